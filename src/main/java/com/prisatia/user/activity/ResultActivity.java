/*
 * Runs camera-based face verification, or, for any other requested mode, reports at once that
 * ID-card scanning is unavailable. super.onCreate first runs BaseActivity's layout, findViews and
 * setListensers, and only then is the mode checked. The captured picture comes back in
 * onActivityResult. It is JPEG-encoded, Base64-encoded and posted with the user id to the
 * face-check endpoint. Only a successful response marks the face status as passed and returns
 * RESULT_FIRST_USER. Every other outcome finishes without setting a result.
 */
package com.prisatia.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.TextView;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.ResponseBean;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;
import com.prisatia.user.net.base.UserUtil;
import com.prisatia.user.view.TitleBar;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

/**
 * 扫描结果：scan_id_card_key 为 200 时扫描身份证（本机没有身份证扫描，返回 202 改为手动输入），
 * 为 201 时用相机拍照做人脸识别，通过后人脸认证状态为 1，返回 RESULT_FIRST_USER
 */
public class ResultActivity extends BaseActivity {
    /**
     * 200, 201 and 202 are values of the scan_id_card_key extra or result codes. TAKE_PHOTO is the
     * request code matched again in onActivityResult.
     */
    private static final int SCAN_ID_CARD = 200, SCAN_FACE = 201, NO_ID_CARD_SCANNER = 202, TAKE_PHOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to SCAN_ID_CARD, so the activity takes the no-scanner path.
        int type = getIntent().getIntExtra("scan_id_card_key", SCAN_ID_CARD);
        if (type == SCAN_FACE) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
        } else {
            // Any mode other than SCAN_FACE, including unknown values, ends here with result 202,
            // so the caller can switch to manual entry.
            setResult(NO_ID_CARD_SCANNER);
            backActivity();
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.activity_text;
    }

    @Override
    protected void findViews() {
        ((TitleBar) findViewById(R.id.tb_title)).setTitle("人脸识别");
        ((TextView) findViewById(R.id.tv_content)).setText("请拍摄本人正面照片");
    }

    @Override
    protected void setListensers() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture, a different request code or a missing extras bundle all finish
        // without setResult. The caller then sees the default cancelled result.
        if (requestCode != TAKE_PHOTO || resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            backActivity();
            return;
        }
        // No output URI was given to the camera, so the standard capture intent returns only a
        // small thumbnail Bitmap under the "data" extra, and that thumbnail is what gets uploaded.
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Compresses at quality 90 into memory. NO_WRAP keeps the Base64 text free of line breaks,
        // so it is a single JSON string value.
        photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        try {
            JSONObject json = new JSONObject().put("customer_id", UserUtil.getId(mContext))
                    .put("image", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
            new NetBase(mContext).post(NetConstantValue.getFaceCheckUrl(), json, true, true, ResponseBean.class,
                    new BaseNetCallBack<ResponseBean>() {
                        @Override
                        public void onSuccess(ResponseBean paramT) {
                            // The face status is stored as the string "1" before finishing, so
                            // screens that read it afterwards see the pass.
                            UserUtil.setFacePassStatus(mContext, "1");
                            setResult(Activity.RESULT_FIRST_USER);
                            backActivity();
                        }

                        @Override
                        public void onFailure(String url, int errorType, int errorCode) {
                            // A failed check finishes with no result set, the same as a cancelled
                            // capture.
                            backActivity();
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
