/*
 * Flat response in which code, msg and order_id are all strings, so success is checked by
 * comparing the code text.
 */
package com.prisatia.user.model;

/**
 * 下单付款的结果，code 为 "0" 时 order_id 为新订单号
 */
public class OrderPayResultModel {
    private String code;
    private String msg;
    private String order_id;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrder_id() {
        return order_id;
    }
}
