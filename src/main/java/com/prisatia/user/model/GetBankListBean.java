/*
 * Here data is a JSON array directly, not an object. Each BankBean is one bound card with its
 * number and bank name, and data is null if the array is absent.
 */
package com.prisatia.user.model;

import java.util.List;

/**
 * 已绑定的银行卡
 */
public class GetBankListBean {
    private List<BankBean> data;

    public List<BankBean> getData() {
        return data;
    }

    public static class BankBean {
        private String card_num;
        private String bank_name;

        public String getCard_num() { return card_num; }
        public String getBank_name() { return bank_name; }
    }
}
