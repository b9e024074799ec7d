/*
 * Base for simple responses. Subclasses such as AddOrderStatusModel and BorrowTemp add no fields
 * of their own.
 */
package com.prisatia.user.model;

/**
 * 只有 code 与 msg 的通用返回
 */
public class ResponseBean {
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
