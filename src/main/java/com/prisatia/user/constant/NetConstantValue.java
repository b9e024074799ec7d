/*
 * Builds every endpoint address on demand from BASE_URL, so changing BASE_URL at runtime redirects
 * all later calls. API endpoints share one api/ prefix through the private api helper. Mall pages
 * live under mall/. Their suffixes are returned bare, for callers to append.
 */
package com.prisatia.user.constant;

/**
 * 所有接口地址都由 BASE_URL 拼出，默认指向本机的后台
 */
public class NetConstantValue {
    /**
     * Not final, and read again on every getter call. Reassigning it affects URLs built later, but
     * not strings already built.
     */
    public static String BASE_URL = "http://127.0.0.1:8080/";
    /** 签名密钥，与后台约定 */
    public static final String SIGN_KEY = "prisatia_sign_key";

    private static String api(String name) {
        return BASE_URL + "api/" + name;
    }

    /**
     * Each getter maps to one server action name. The two names differ in places: getFaceIdUrl
     * uses getFaceId, and getSignInUrl uses signIn.
     */
    public static String getSignInUrl() { return api("signIn"); }
    public static String getRegisterUrl() { return api("register"); }
    public static String getResetPasswordUrl() { return api("resetPassword"); }
    public static String getFaceIdUrl() { return api("getFaceId"); }
    public static String getFaceCheckUrl() { return api("faceCheck"); }
    public static String getBorrowListUrl() { return api("borrowList"); }
    public static String getBorrowDetailsUrl() { return api("borrowDetails"); }
    public static String getBorrowToServerUrl() { return api("borrowToServer"); }
    public static String getSelWithdrawalsUrl() { return api("selWithdrawals"); }
    public static String getOrderStatusUrl() { return api("getOrderStatus"); }
    public static String getAddOrderStatusUrl() { return api("addOrderStatus"); }
    public static String getOrderPayResultUrl() { return api("getOrderPayResult"); }
    public static String getOrderListUrl() { return api("getOrderList"); }
    public static String getAuthListStatusUrl() { return api("getAuthListStatus"); }
    public static String getUploadContactsUrl() { return api("uploadContacts"); }
    public static String getSaveContactsUrl() { return api("saveContacts"); }
    public static String getBindBankListUrl() { return api("getBindBankList"); }
    public static String getAddBankCardUrl() { return api("addBankCard"); }
    public static String getSelfInfoUrl() { return api("getSelfInfo"); }
    public static String getSaveSelfInfoUrl() { return api("saveSelfInfo"); }
    public static String getSaveIdCardUrl() { return api("saveIdCard"); }
    public static String getWhiteBillUrl() { return api("getWhiteBill"); }
    public static String getRepayTypeListUrl() { return api("getRepayTypeList"); }
    public static String getRepaymentUrl() { return api("repayment"); }
    public static String getBfVerifyUrl() { return api("bfVerify"); }
    public static String getWeChatOrderUrl() { return api("getWeChatOrder"); }
    public static String getAlipayUrl() { return api("getAlipayUrl"); }
    public static String getMsgListUrl() { return api("getMsgList"); }
    public static String getWithdrawalsBillUrl() { return api("getWithdrawalsBill"); }

    public static String getMallFragUrl() { return BASE_URL + "mall/"; }
    /**
     * Returned without the base or a value. Callers join the mall root, this suffix and a state
     * value, giving mall/member_order.html?state= followed by the state.
     */
    public static String getMallStatusUrlSuffix() { return "member_order.html?state="; }
    /**
     * Also a bare page name, to be appended to the mall root.
     */
    public static String getMallGoBackSuffix() { return "member_refund.html"; }
}
