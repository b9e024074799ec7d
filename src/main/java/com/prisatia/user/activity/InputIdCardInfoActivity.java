/*
 * Collects real-name data by hand: a name, an 18-character ID number, and camera photos of both
 * sides of the ID card. Tapping either image starts the camera with its own request code, and
 * onActivityResult saves the returned bitmap as a JPEG in app storage, keeping its path in fontImg
 * or backImg. Submit validates everything and sends both photos as Base64 text. On success it
 * stores the name, number and status "1" in UserUtil and returns result 6 with both photo paths.
 */
package com.prisatia.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.prisatia.user.R;
import com.prisatia.user.base.BaseActivity;
import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.ResponseBean;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;
import com.prisatia.user.net.base.UserUtil;
import com.prisatia.user.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 手动输入身份证信息：姓名、身份证号与正反面照片，保存后实名认证状态为 1，
 * 返回结果 6 与照片路径 fontImg / backImg
 */
public class InputIdCardInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * FONT_PHOTO and BACK_PHOTO are request codes that tell onActivityResult which side a photo
     * belongs to; INPUT_SUCCESS is the result code returned to the caller.
     */
    private static final int FONT_PHOTO = 1, BACK_PHOTO = 2, INPUT_SUCCESS = 6;
    private EditText et_name;
    private EditText et_id_num;
    private ImageView iv_font_id_img;
    private ImageView iv_back_id_img;
    /**
     * Paths of the saved photos. Each stays null until its side is taken, and save refuses to
     * submit while either one is null.
     */
    private String fontImg;
    private String backImg;

    @Override
    protected int setContentView() {
        return R.layout.activity_input_id_card;
    }

    @Override
    protected void findViews() {
        et_name = (EditText) findViewById(R.id.et_name);
        et_id_num = (EditText) findViewById(R.id.et_id_num);
        iv_font_id_img = (ImageView) findViewById(R.id.iv_font_id_img);
        iv_back_id_img = (ImageView) findViewById(R.id.iv_back_id_img);
    }

    @Override
    protected void setListensers() {
        iv_font_id_img.setOnClickListener(this);
        iv_back_id_img.setOnClickListener(this);
        findViewById(R.id.bt_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_font_id_img:
                // No output file is passed to the camera, so it returns a small bitmap in the
                // result's "data" extra.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), FONT_PHOTO);
                break;
            case R.id.iv_back_id_img:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), BACK_PHOTO);
                break;
            case R.id.bt_submit:
                save();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, or a result without extras, leaves the earlier photo and path
        // unchanged.
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        Bitmap photo = (Bitmap) data.getExtras().get("data");
        // The file names are fixed, so retaking a side overwrites its earlier file. Any request
        // code other than FONT_PHOTO is treated as the back side.
        File file = new File(getFilesDir(), requestCode == FONT_PHOTO ? "id_card_font.jpg" : "id_card_back.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure the path is not set, so that side still counts as missing.
            return;
        }
        if (requestCode == FONT_PHOTO) {
            fontImg = file.getPath();
            iv_font_id_img.setImageBitmap(photo);
        } else {
            backImg = file.getPath();
            iv_back_id_img.setImageBitmap(photo);
        }
    }

    private void save() {
        final String name = et_name.getText().toString().trim();
        // Upper-casing lets a lowercase check letter pass: "12345678901234567x" becomes
        // "12345678901234567X", which matches 17 digits followed by a digit or X.
        final String idNum = et_id_num.getText().toString().trim().toUpperCase();
        if (name.isEmpty() || !idNum.matches("\\d{17}[\\dX]") || fontImg == null || backImg == null) {
            ToastUtil.showToast(mContext, "请填写姓名、18位身份证号并拍摄身份证正反面");
            return;
        }
        try {
            // Both photo files are read and encoded here, so a read failure throws IOException and
            // the request is never sent.
            JSONObject json = new JSONObject().put("customer_id", UserUtil.getId(mContext)).put("user_name", name)
                    .put("id_card_num", idNum).put("font_img", encode(fontImg)).put("back_img", encode(backImg));
            new NetBase(mContext).post(NetConstantValue.getSaveIdCardUrl(), json, true, true, ResponseBean.class,
                    new BaseNetCallBack<ResponseBean>() {
                        @Override
                        public void onSuccess(ResponseBean paramT) {
                            UserUtil.setRealName(mContext, name);
                            UserUtil.setIdNum(mContext, idNum);
                            UserUtil.setRealNameCreditStatus(mContext, "1");
                            Intent result = new Intent();
                            result.putExtra("fontImg", fontImg);
                            result.putExtra("backImg", backImg);
                            // Returns result code 6 with both paths; by the time the caller
                            // receives it, UserUtil already holds the name, number and status.
                            setResult(INPUT_SUCCESS, result);
                            backActivity();
                        }

                        @Override
                        public void onFailure(String url, int errorType, int errorCode) {
                        }
                    });
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    private String encode(String path) throws IOException {
        // The buffer is sized from the file length, so the whole file is held in memory before
        // encoding.
        byte[] bytes = new byte[(int) new File(path).length()];
        try (java.io.FileInputStream in = new java.io.FileInputStream(path)) {
            int read = 0;
            while (read < bytes.length) {
                read += in.read(bytes, read, bytes.length - read);
            }
        }
        // NO_WRAP keeps the Base64 text on one line, without the line breaks the default flag
        // inserts every 76 characters.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
