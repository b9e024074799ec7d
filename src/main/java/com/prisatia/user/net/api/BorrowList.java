/*
 * Loads the product list into BorrowAllBean through NetBase.post, always without a loading dialog.
 * A reply whose code is not "0" shows msg as a toast and ends in onFailure(url, -1, code).
 */
package com.prisatia.user.net.api;

import android.content.Context;

import com.prisatia.user.constant.NetConstantValue;
import com.prisatia.user.model.BorrowAllBean;
import com.prisatia.user.net.base.BaseNetCallBack;
import com.prisatia.user.net.base.NetBase;

import org.json.JSONObject;

/**
 * 产品列表
 */
public class BorrowList extends NetBase {

    public BorrowList(Context context) {
        super(context);
    }

    public void getAllBorrowList(JSONObject jsonObject, BaseNetCallBack<BorrowAllBean> callBack) {
        post(NetConstantValue.getBorrowListUrl(), jsonObject, false, true, BorrowAllBean.class, callBack);
    }
}
