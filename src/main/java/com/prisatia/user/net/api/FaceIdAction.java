/*
 * Requests face recognition credentials from the server and stores them globally. getFaceId signs
 * the request body and posts it. It then parses the reply into a FaceIdBean, copies the API key
 * and secret into GlobalParams, and passes the bean to the caller's callback.
 */
package com.prisatia.user.net.api;

import android.content.Context;

import com.prisatia.user.constant.GlobalParams;
import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.FaceIdBean;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.CallBack;
import com.prisatia.user.net.base.GsonUtil;
import com.prisatia.user.net.base.NetBase;
import com.prisatia.user.utils.SignUtils;

import org.json.JSONObject;

public class FaceIdAction extends NetBase {

	/**
	 * Holds the signed body of the latest request and is overwritten on each getFaceId call.
	 */
	private JSONObject mJSONObject;
	private Context mContext;

	public FaceIdAction(Context context) {
		super(context);
	}

	/**
	 * 获取faceId
	 */

	public void getFaceId(JSONObject jsonObject,
			final BaseNetCallBack<FaceIdBean> callBack) {
		try {
			mJSONObject = SignUtils.signJsonNotContainList(jsonObject);
			// When signing yields null, no request is sent and the callback is not invoked.
			if (mJSONObject != null) {
				getDataFromServerByPost(NetConstantValue.getFaceIdUrl(),
						mJSONObject, true, new CallBack() {
							@Override
							public void onSuccess(String result, String url) {
								FaceIdBean bean = GsonUtil.json2bean(result,
										FaceIdBean.class);
								// The key and secret are written before callBack.onSuccess, so the
								// callback already sees the new values.
								GlobalParams.FACE_PLUS_API_KEY = bean.getData()
										.getFace_push_api_key();
								GlobalParams.FACE_PLUS_API_SECRET = bean
										.getData().getFace_push_api_secret();
								if (callBack != null) {
									callBack.onSuccess(bean);
								}
							}

							@Override
							public void onFailure(String result,
									int errorType, int errorCode) {
								if (callBack != null) {
									callBack.onFailure(result, errorType, errorCode);
								}
							}
						});
			}
		} catch (Exception e) {
			if (callBack != null) {
				// An exception thrown while signing or starting the post is reported as errorType
				// -3 and errorCode -1000 with an empty message.
				callBack.onFailure("", -3, -1000);
			}
			e.printStackTrace();
		}
	}
}
