/*
 * Both fields are filled only by JSON parsing and have no setters. Either one is null when the
 * server leaves it out.
 */
package com.prisatia.user.model;

/**
 * 支付宝还款：线上为跳转地址，线下为收款账户
 */
public class AlipayUrlBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String url;
        private String company;

        public String getUrl() { return url; }
        public String getCompany() { return company; }
    }
}
