/*
 * Response for installment bills: code and msg describe the outcome, and res holds one ResBean per
 * bill. Amounts and times stay strings, so callers convert them before doing arithmetic or
 * formatting.
 */
package com.prisatia.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * 白条分期账单，金额单位为分
 */
public class WhiteBillModel {
    private String code;
    private String msg;
    private List<ResBean> res;

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public List<ResBean> getRes() { return res; }

    /**
     * Implements Serializable, so a single bill can be written with Java serialization.
     */
    public static class ResBean implements Serializable {
        private String id;
        private String consume_id;
        private String amount;
        private String overdue_amount;
        private String repayment_time;

        public String getId() { return id; }
        public String getConsume_id() { return consume_id; }
        public String getAmount() { return amount; }
        public String getOverdue_amount() { return overdue_amount; }
        public String getRepayment_time() { return repayment_time; }
    }
}
