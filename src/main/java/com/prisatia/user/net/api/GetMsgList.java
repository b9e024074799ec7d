/*
 * Loads the message list into MsgModel, with no loading dialog and with checkCode false. A 200
 * body such as {"code":"5"} still parses and reaches onSuccess, and no toast is shown.
 */
package com.prisatia.user.net.api;

import android.content.Context;

import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.MsgModel;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;

import org.json.JSONObject;

/**
 * 消息列表，code 由调用方判断
 */
public class GetMsgList extends NetBase {

    public GetMsgList(Context context) {
        super(context);
    }

    public void getMsgList(JSONObject jsonObject, BaseNetCallBack<MsgModel> callBack) {
        post(NetConstantValue.getMsgListUrl(), jsonObject, false, false, MsgModel.class, callBack);
    }
}
