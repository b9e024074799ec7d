/*
 * Personal-information response. It holds the name, the ID number, font_img_url and back_img_url,
 * qq_num, home and company addresses, the company phone and two control fields, all as read-only
 * strings.
 */
package com.prisatia.user.model;

/**
 * 个人信息
 */
public class SelfInfoBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private String user_name;
        private String id_card_num;
        private String font_img_url;
        private String back_img_url;
        private String qq_num;
        /**
         * Each place has two address parts, a big_address field and a detailed address field, for
         * both the user and the company.
         */
        private String user_big_address;
        private String user_address;
        private String company_name;
        private String company_phone;
        private String company_big_address;
        private String company_address;
        /**
         * is_can_change and alert_msg are strings too, so callers compare text. alert_msg is null
         * when the server sends none.
         */
        private String is_can_change;
        private String alert_msg;

        public String getUser_name() { return user_name; }
        public String getId_card_num() { return id_card_num; }
        public String getFont_img_url() { return font_img_url; }
        public String getBack_img_url() { return back_img_url; }
        public String getQq_num() { return qq_num; }
        public String getUser_big_address() { return user_big_address; }
        public String getUser_address() { return user_address; }
        public String getCompany_name() { return company_name; }
        public String getCompany_phone() { return company_phone; }
        public String getCompany_big_address() { return company_big_address; }
        public String getCompany_address() { return company_address; }
        public String getIs_can_change() { return is_can_change; }
        public String getAlert_msg() { return alert_msg; }
    }
}
