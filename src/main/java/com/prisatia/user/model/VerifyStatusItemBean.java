/*
 * One entry of a verification list, holding a name, its status, a url and a need_id_card_pass
 * flag, all as strings. Unlike the response beans it has setters, so it can be built or changed
 * locally as well as filled by Gson.
 */
package com.prisatia.user.model;

/**
 * 认证列表中的一项
 */
public class VerifyStatusItemBean {
    private String name;
    private String status;
    private String url;
    private String need_id_card_pass;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getNeed_id_card_pass() { return need_id_card_pass; }
    public void setNeed_id_card_pass(String need_id_card_pass) { this.need_id_card_pass = need_id_card_pass; }
}
