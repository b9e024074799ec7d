/*
 * Filled only through setters, like ConsumeDataBean: one instalment's id, amount, due date and
 * overdue amount, all as strings, set before the request is serialised.
 */
package com.prisatia.user.model;

/**
 * 还款请求中的一期
 */
public class InstallmentHistoryBean {
    private String id;
    private String amount;
    private String repay_date;
    private String overdue_amount;

    public void setId(String id) { this.id = id; }
    public void setAmount(String amount) { this.amount = amount; }
    public void setRepay_date(String repay_date) { this.repay_date = repay_date; }
    public void setOverdue_amount(String overdue_amount) { this.overdue_amount = overdue_amount; }
}
