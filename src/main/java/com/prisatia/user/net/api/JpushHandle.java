/*
 * Routes an incoming push message by its numeric msg_type. The raw JSON is parsed once to read the
 * type, and the full string is then handed to a per-type handler along with the caller's callback;
 * type 4 instead sends a local broadcast. Unknown types are ignored, and any exception is reported
 * to analytics.
 */
package com.prisatia.user.net.api;

import android.content.Context;

import com.prisatia.user.net.base.GsonUtil;
import com.prisatia.user.net.base.JpushBaseBean;
import com.prisatia.user.net.base.JpushCallBack;
import com.prisatia.user.net.push.JpushLogUpdateFinished;
import com.prisatia.user.net.push.JpushLotOfVerifyStatus;
import com.prisatia.user.net.push.JpushMsgSys;
import com.prisatia.user.net.push.JpushVerifyFinished;
import com.prisatia.user.net.push.JpushWithdrawalsVerifyFinished;
import com.prisatia.user.utils.LogUtil;
import com.prisatia.user.utils.SendBroadCastUtil;
import com.umeng.analytics.MobclickAgent;

public class JpushHandle {

	private Context mContext;

	public JpushHandle(Context context) {
		mContext = context;
	}

	public void jpushHandle(String result, JpushCallBack jpushCallBack) {
		try {
			JpushBaseBean jpushBaseBean = GsonUtil.json2bean(result,
					JpushBaseBean.class);
			// A missing or empty msg_type ends processing quietly, before parseInt could throw.
			if(jpushBaseBean.msg_type==null || "".equals(jpushBaseBean.msg_type)){
				return;
			}
			// A non-numeric type such as "a" makes parseInt throw, which lands in the catch below
			// and gets reported.
			int type = Integer.parseInt(jpushBaseBean.msg_type);
			switch (type) {
			case 1:// 审核账号(额度)完成
				JpushVerifyFinished mJpushVerifyFinished = new JpushVerifyFinished();
				mJpushVerifyFinished.VerifyFinished(type, result, jpushCallBack);
				break;
			case 2: // 提现完成
				JpushWithdrawalsVerifyFinished mJpushWithdrawalsVerifyFinished = new JpushWithdrawalsVerifyFinished();
				mJpushWithdrawalsVerifyFinished.VerifyFinished(type, result,
						jpushCallBack);
				break;
			case 3:// 更新或更新日志完成
				JpushLogUpdateFinished jpushLogUpdateFinished = new JpushLogUpdateFinished();
				jpushLogUpdateFinished.updateLogFinished(type, result,
						jpushCallBack);
				break;
			case 4:
				// This is the only case that ignores jpushCallBack: listeners registered for this
				// action string get a broadcast with no extra data.
				SendBroadCastUtil broadCastUtil = new SendBroadCastUtil(mContext);
				broadCastUtil.sendBroad(
						"repay_withdrawal_success_action",
						null);
				break;
			case 5:
				JpushLotOfVerifyStatus jpushLotOfVerifyStatus = new JpushLotOfVerifyStatus();
				jpushLotOfVerifyStatus.JpushLotOfVerifyStatus(type, result,
						jpushCallBack);
				break;
			case 6:
				JpushMsgSys jpushMsgSys = new JpushMsgSys();
				jpushMsgSys.jpshMsgSys(type, result, jpushCallBack);
				break;
			default:
				break;
			}
		} catch (Exception e) {
			// The error is sent to Umeng analytics with the exception text and also printed, but
			// the callback is not told.
			MobclickAgent.reportError(mContext, LogUtil.getException(e));
			e.printStackTrace();
		}
	}
}
