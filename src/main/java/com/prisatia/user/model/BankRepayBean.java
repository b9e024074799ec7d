/*
 * Response wrapper whose data is Serializable, so it can be put into an Intent or Bundle.
 * consumeId is the only field that can be set after parsing, so the app can attach it before
 * passing the data on.
 */
package com.prisatia.user.model;

import java.io.Serializable;

/**
 * 银行卡还款请求的返回
 */
public class BankRepayBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private int status;
        private String repay_id;
        private String consumeId;

        public int getStatus() { return status; }
        public String getRepay_id() { return repay_id; }
        public String getConsumeId() { return consumeId; }
        public void setConsumeId(String consumeId) { this.consumeId = consumeId; }
    }
}
