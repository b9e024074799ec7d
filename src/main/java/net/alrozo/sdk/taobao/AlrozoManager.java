package net.alrozo.sdk.taobao;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import net.alrozo.sdk.taobao.activity.AlrozoProtocolActivity;
import net.alrozo.sdk.taobao.utils.EncrptyUtils;
import net.alrozo.sdk.taobao.utils.MetadataUtil;
import net.alrozo.sdk.taobao.utils.SignUtils;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * 淘宝授权入口：拼出签名后的授权地址，打开授权页（requestCode 0xffff）
 */
public class AlrozoManager {
    /** 授权页地址，默认指向本机的后台 */
    public static String AUTH_URL = "http://127.0.0.1:8080/taobao/auth";
    public static final int REQUEST_CODE = 0xffff;
    /** 授权结果（JSON）在返回 Intent 中的键；授权页最后转到 AUTH_URL + "/result?json=..." */
    public static final String EXTRA_RESULT = "net.alrozo.sdk.taobao.EXTRA_RESULT";

    public static void startTaobaoAuth(Activity activity, String cid) {
        try {
            String source = MetadataUtil.getSourceValue(activity);
            String timestamp = String.valueOf(System.currentTimeMillis());
            String versionCode = String.valueOf(activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), 0).versionCode);
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("source", source));
            params.add(new BasicNameValuePair("timestamp", timestamp));
            params.add(new BasicNameValuePair("version_code", versionCode));
            params.add(new BasicNameValuePair("cid", cid));
            params.add(new BasicNameValuePair("key", EncrptyUtils.getKey(source, timestamp, versionCode, cid)));
            String sign = SignUtils.getInstance().signNameValue(params, MetadataUtil.getSignkey(activity));
            Uri.Builder url = Uri.parse(AUTH_URL).buildUpon();
            for (NameValuePair pair : params) {
                url.appendQueryParameter(pair.getName(), pair.getValue());
            }
            url.appendQueryParameter("sign", sign);
            Intent intent = new Intent(activity, AlrozoProtocolActivity.class);
            intent.putExtra("URL", url.build().toString());
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
