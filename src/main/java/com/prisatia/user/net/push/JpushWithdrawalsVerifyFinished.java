package com.prisatia.user.net.push;

import com.prisatia.user.net.base.GsonUtil;
import com.prisatia.user.net.base.JpushBaseBean;
import com.prisatia.user.net.base.JpushCallBack;

/**
 * 推送：提现完成
 */
public class JpushWithdrawalsVerifyFinished {

    public void VerifyFinished(int type, String result, JpushCallBack jpushCallBack) {
        JpushBaseBean bean = GsonUtil.json2bean(result, JpushBaseBean.class);
        jpushCallBack.callBack(type, bean, "withdrawals_verify_finished_action");
    }
}
