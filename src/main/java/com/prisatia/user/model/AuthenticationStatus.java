/*
 * Mirrors the verification-status response. data holds one entry per verification channel, and
 * each entry has its own empty subclass of PassBean, so all channels share the same five string
 * fields. status is the only field that can change after parsing, which lets the client update one
 * item locally.
 */
package com.prisatia.user.model;

/**
 * 各项认证的开关、是否必须、状态与地址
 */
public class AuthenticationStatus {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * JSON keys must match these field names exactly, such as jd_pass or mb_mobile_pass, for
         * parsing to fill them. A missing key leaves its getter returning null.
         */
        private MobileCreditBean mobile_credit_pass;
        private TaoBaoPassBean taobao_pass;
        private JingDongPassBean jd_pass;
        private ZhimaPassBean zhima_pass;
        private AliPassBean alipay_pass;
        private MBMobilePassBean mb_mobile_pass;

        public MobileCreditBean getMobile_credit_pass() { return mobile_credit_pass; }
        public TaoBaoPassBean getTaobao_pass() { return taobao_pass; }
        public JingDongPassBean getJd_pass() { return jd_pass; }
        public ZhimaPassBean getZhima_pass() { return zhima_pass; }
        public AliPassBean getAlipay_pass() { return alipay_pass; }
        public MBMobilePassBean getMb_mobile_pass() { return mb_mobile_pass; }
    }

    public static class PassBean {
        /**
         * All flags are strings, so callers compare text values, not booleans or numbers.
         */
        private String open;
        private String is_force;
        private String status;
        private String url;
        private String need_id_card_pass;

        public String getOpen() { return open; }
        public String getIs_force() { return is_force; }
        public String getStatus() { return status; }
        /**
         * The only setter, so status is the one field the app can overwrite after parsing.
         */
        public void setStatus(String status) { this.status = status; }
        public String getUrl() { return url; }
        public String getNeed_id_card_pass() { return need_id_card_pass; }
    }

    /**
     * These empty subclasses add no fields; they only give each channel a distinct type.
     */
    public static class MobileCreditBean extends PassBean {
    }

    public static class TaoBaoPassBean extends PassBean {
    }

    public static class JingDongPassBean extends PassBean {
    }

    public static class ZhimaPassBean extends PassBean {
    }

    public static class AliPassBean extends PassBean {
    }

    public static class MBMobilePassBean extends PassBean {
    }
}
