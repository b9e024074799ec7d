/*
 * Each repayment channel is an int flag. A channel missing from the JSON parses to 0, which is not
 * the enabled value 1.
 */
package com.prisatia.user.model;

/**
 * 可用的还款渠道，1 为开启
 */
public class RepayTypeListBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private int unionPay;
        /**
         * Spelled wxPayy, and the JSON key must use that same spelling to be filled.
         */
        private int wxPayy;
        private int alipayOnline;
        private int alipayOffline;
        private int bfPay;

        public int getUnionPay() { return unionPay; }
        public int getWxPayy() { return wxPayy; }
        public int getAlipayOnline() { return alipayOnline; }
        public int getAlipayOffline() { return alipayOffline; }
        public int getBfPay() { return bfPay; }
    }
}
