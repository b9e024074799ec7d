/*
 * Wraps the WeChat prepay response that GetWeChatOrder requests, and Gson fills data from the
 * body's data object by field name. The nested fields are read-only strings that are passed on
 * unchanged, including the sign returned by the server.
 */
package com.prisatia.user.model;

/**
 * 微信预支付订单
 */
public class WeChatOrder {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String partnerid;
        private String prepayid;
        private String packagevalue;
        private String noncestr;
        private String timestamp;
        private String sign;

        public String getPartnerid() { return partnerid; }
        public String getPrepayid() { return prepayid; }
        public String getPackagevalue() { return packagevalue; }
        public String getNoncestr() { return noncestr; }
        public String getTimestamp() { return timestamp; }
        public String getSign() { return sign; }
    }
}
