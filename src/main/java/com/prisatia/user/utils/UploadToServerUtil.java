package com.prisatia.user.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.ResponseBean;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;
import com.prisatia.user.net.base.UserUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 读取手机通讯录并上传到后台，结果通过 UploadCallBack 回调
 */
public class UploadToServerUtil extends NetBase {
    public static final int TYPE_CONTACTS = 1;
    private UploadCallBack mCallBack;

    public interface UploadCallBack {
        void uploadSuccessCallBack(int type);

        void uploadFailCallBack(int type);
    }

    public UploadToServerUtil(Context context, UploadCallBack callBack) {
        super(context);
        mCallBack = callBack;
    }

    /**
     * 手机通讯录中的联系人，每项为 {姓名, 号码}
     */
    public static List<String[]> readContacts(Context context) {
        List<String[]> contacts = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                contacts.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
        }
        return contacts;
    }

    public void uploadContacts() {
        JSONArray contacts = new JSONArray();
        try {
            for (String[] contact : readContacts(mContext)) {
                contacts.put(new JSONObject().put("name", contact[0]).put("phone", contact[1]));
            }
            JSONObject json = new JSONObject();
            json.put("customer_id", UserUtil.getId(mContext));
            json.put("contacts", contacts);
            post(NetConstantValue.getUploadContactsUrl(), json, true, true, ResponseBean.class, new BaseNetCallBack<ResponseBean>() {
                @Override
                public void onSuccess(ResponseBean paramT) {
                    mCallBack.uploadSuccessCallBack(TYPE_CONTACTS);
                }

                @Override
                public void onFailure(String url, int errorType, int errorCode) {
                    mCallBack.uploadFailCallBack(TYPE_CONTACTS);
                }
            });
        } catch (JSONException e) {
            mCallBack.uploadFailCallBack(TYPE_CONTACTS);
        }
    }
}
