/*
 * Summary response for GetWithdrawalsBill: a type string plus a nested data_small object, both
 * filled by Gson by field name. DataSmall carries only consume_id and is Serializable.
 */
package com.prisatia.user.model;

import java.io.Serializable;

/**
 * 白条账单汇总
 */
public class WithdrawalsBillBigBean {
    private String type;
    private DataSmall data_small;

    public String getType() { return type; }
    public DataSmall getData_small() { return data_small; }

    public static class DataSmall implements Serializable {
        private String consume_id;

        public String getConsume_id() { return consume_id; }
    }
}
