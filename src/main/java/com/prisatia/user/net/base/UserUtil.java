/*
 * Keeps the signed-in user's profile and verification statuses in SharedPreferences, one string
 * per key, read and written through the SharedPreferencesUtil singleton. SignIn fills it with
 * saveUser after a successful login, SaveSelfInfo and the setters update single values, and
 * clearUser removes them. Every getter reads straight from storage, so values survive process
 * restarts and there is no in-memory copy to keep in sync.
 */
package com.prisatia.user.net.base;

import android.content.Context;
import android.provider.Settings;

import com.prisatia.user.model.SignInBean;
import com.prisatia.user.utils.SharedPreferencesUtil;

import java.util.UUID;

/**
 * 登录用户的信息，保存在 SharedPreferences 中
 */
public class UserUtil {
    /**
     * Preference keys: changing one leaves values already stored under the old key unread.
     */
    private static final String ID = "user_id", MOBILE = "user_mobile", PASSWORD = "user_password",
            REAL_NAME_STATUS = "real_name_status", SELF_INFO_STATUS = "self_info_status",
            CONTACT_STATUS = "contact_status", BANK_STATUS = "bank_status", FACE_STATUS = "face_status",
            REAL_NAME = "real_name", ID_NUM = "id_card_num", BIND_CARD = "bind_card", PAY_PASS = "is_set_pay_pass";

    private static String get(Context context, String key) {
        return SharedPreferencesUtil.getInstance(context).getString(key);
    }

    private static void put(Context context, String key, String value) {
        SharedPreferencesUtil.getInstance(context).putString(key, value);
    }

    /**
     * Copies each DataBean field to its key. The password key is not touched, because only
     * setLoginPassword writes it.
     */
    public static void saveUser(Context context, SignInBean.DataBean user) {
        put(context, ID, user.getId());
        put(context, MOBILE, user.getMobile());
        put(context, REAL_NAME_STATUS, user.getReal_name_status());
        put(context, SELF_INFO_STATUS, user.getSelf_info_status());
        put(context, CONTACT_STATUS, user.getContact_status());
        put(context, BANK_STATUS, user.getBank_status());
        put(context, FACE_STATUS, user.getFace_status());
        put(context, REAL_NAME, user.getReal_name());
        put(context, ID_NUM, user.getId_card_num());
        put(context, BIND_CARD, user.getBind_card());
        put(context, PAY_PASS, user.getIs_set_pay_pass());
    }

    /**
     * Removes all twelve keys, the password included, but leaves device_id, so the device
     * identifier stays the same after sign-out.
     */
    public static void clearUser(Context context) {
        SharedPreferencesUtil.getInstance(context).remove(ID, MOBILE, PASSWORD, REAL_NAME_STATUS, SELF_INFO_STATUS,
                CONTACT_STATUS, BANK_STATUS, FACE_STATUS, REAL_NAME, ID_NUM, BIND_CARD, PAY_PASS);
    }

    /**
     * Prefers the system ANDROID_ID. If that is null or empty, it falls back to the id stored
     * under device_id, and the first time creates and saves a random UUID so that later calls
     * return the same value.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id == null || id.isEmpty()) {
            id = get(context, "device_id");
            if (id.isEmpty()) {
                id = UUID.randomUUID().toString();
                put(context, "device_id", id);
            }
        }
        return id;
    }

    /**
     * Each getter returns whatever the store holds for its key, so before any login it returns the
     * store's result for a missing key.
     */
    public static String getId(Context context) { return get(context, ID); }
    public static String getMobile(Context context) { return get(context, MOBILE); }
    /**
     * Written only by setLoginPassword and removed by clearUser.
     */
    public static String getLoginPsw(Context context) { return get(context, PASSWORD); }
    public static void setLoginPassword(Context context, String password) { put(context, PASSWORD, password); }
    public static String getRealNameCreditStatus(Context context) { return get(context, REAL_NAME_STATUS); }
    public static void setRealNameCreditStatus(Context context, String status) { put(context, REAL_NAME_STATUS, status); }
    public static String getSelfInfoStatus(Context context) { return get(context, SELF_INFO_STATUS); }
    public static void setSelfInfoStatus(Context context, String status) { put(context, SELF_INFO_STATUS, status); }
    public static String getContactInfoStatus(Context context) { return get(context, CONTACT_STATUS); }
    public static void setContactInfoStatus(Context context, String status) { put(context, CONTACT_STATUS, status); }
    public static String getBankInfoStatus(Context context) { return get(context, BANK_STATUS); }
    public static void setBankInfoStatus(Context context, String status) { put(context, BANK_STATUS, status); }
    public static String getFacePassStatus(Context context) { return get(context, FACE_STATUS); }
    public static void setFacePassStatus(Context context, String status) { put(context, FACE_STATUS, status); }
    public static String getRealName(Context context) { return get(context, REAL_NAME); }
    public static void setRealName(Context context, String name) { put(context, REAL_NAME, name); }
    public static String getIdNum(Context context) { return get(context, ID_NUM); }
    public static void setIdNum(Context context, String idNum) { put(context, ID_NUM, idNum); }
    public static String getBindCard(Context context) { return get(context, BIND_CARD); }
    public static void setBindCard(Context context, String bindCard) { put(context, BIND_CARD, bindCard); }
    /**
     * Has no setter here, so only saveUser writes this value.
     */
    public static String getIsSetPayPass(Context context) { return get(context, PAY_PASS); }
}
