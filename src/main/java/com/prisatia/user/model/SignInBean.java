/*
 * Holds the sign-in response. Gson fills it from the JSON body by matching keys to field names, so
 * the snake_case names must stay as they are. Only data is exposed, and SignIn hands it to
 * UserUtil.saveUser, which copies every DataBean field into SharedPreferences.
 */
package com.prisatia.user.model;

/**
 * 登录返回的用户信息及各项认证状态
 */
public class SignInBean {
    private String code;
    private String msg;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * User record and per-item verification statuses, each kept as the raw string the server sent.
     */
    public static class DataBean {
        private String id;
        private String mobile;
        private String real_name_status;
        private String self_info_status;
        private String contact_status;
        private String bank_status;
        private String face_status;
        private String real_name;
        private String id_card_num;
        private String bind_card;
        private String is_set_pay_pass;

        public String getId() { return id; }
        public String getMobile() { return mobile; }
        public String getReal_name_status() { return real_name_status; }
        public String getSelf_info_status() { return self_info_status; }
        public String getContact_status() { return contact_status; }
        public String getBank_status() { return bank_status; }
        public String getFace_status() { return face_status; }
        public String getReal_name() { return real_name; }
        public String getId_card_num() { return id_card_num; }
        public String getBind_card() { return bind_card; }
        public String getIs_set_pay_pass() { return is_set_pay_pass; }
    }
}
