package com.prisatia.user.net.push;

import com.prisatia.user.net.base.GsonUtil;
import com.prisatia.user.net.base.JpushBaseBean;
import com.prisatia.user.net.base.JpushCallBack;

/**
 * 推送：审核账号(额度)完成
 */
public class JpushVerifyFinished {

    public void VerifyFinished(int type, String result, JpushCallBack jpushCallBack) {
        JpushBaseBean bean = GsonUtil.json2bean(result, JpushBaseBean.class);
        jpushCallBack.callBack(type, bean, null);
    }
}
