/*
 * Holder the app fills before sending a repayment request. It has setters but no getters, so its
 * values leave the object only through field-level serialisation. Amounts and dates are plain
 * strings, so formatting them is the caller's job.
 */
package com.prisatia.user.model;

import java.util.List;

/**
 * 还款请求中的一笔消费
 */
public class ConsumeDataBean {
    /**
     * Each consumption carries its own list of instalments.
     */
    private List<InstallmentHistoryBean> installment_history;
    private String consume_id;
    private String repay_date;
    private String amount;
    private String overdue_amount;
    private String type;

    public void setInstallment_history(List<InstallmentHistoryBean> installment_history) { this.installment_history = installment_history; }
    public void setConsume_id(String consume_id) { this.consume_id = consume_id; }
    public void setRepay_date(String repay_date) { this.repay_date = repay_date; }
    public void setAmount(String amount) { this.amount = amount; }
    public void setOverdue_amount(String overdue_amount) { this.overdue_amount = overdue_amount; }
    public void setType(String type) { this.type = type; }
}
