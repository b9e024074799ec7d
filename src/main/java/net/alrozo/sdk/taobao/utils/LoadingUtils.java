/*
 * Keeps at most one loading dialog in mDialog, which showProgress replaces and closeProgress
 * dismisses. The dialog cannot be cancelled by the back key or by touching outside it. Failures in
 * show or dismiss are printed, not thrown.
 */
package net.alrozo.sdk.taobao.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * 自定义loading的dialog
 */
public class LoadingUtils {
	Context mContext;
	private Dialog mDialog = null;

	public LoadingUtils(Context context) {
		this.mContext = context;
	}

	public void showProgress(String msg) {
		try {
			// Closing first clears mDialog, so createProgressDialog builds a fresh dialog carrying
			// the new msg instead of returning the old one with its old text.
			closeProgress();
			mDialog = createProgressDialog(msg);
			mDialog.show();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	public boolean isShowing() {
		return mDialog == null ? false : mDialog.isShowing();
	}

	/**
	 * 关闭dialog
	 * 
	 */
	public void closeProgress() {
		try {
			if (mDialog != null) {
				mDialog.dismiss();
				mDialog = null;
			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * 返回自定义的ProgressDialog
	 * 
	 */
	private Dialog createProgressDialog(String text) {
		// When a dialog already exists it is returned unchanged and text is ignored.
		if (mDialog == null) {
			mDialog = new Dialog(mContext,
					WECResourceUtil.getStyleId(mContext, "loading_dialog"));
			LayoutInflater inflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View contentView = inflater.inflate(WECResourceUtil.getLayoutId(mContext, "alrozo_dialog_progress"), null);
			TextView tvText = (TextView) contentView.findViewById(WECResourceUtil.getId(mContext, "tv_text"));
			// A null or empty text hides the label, so only the progress content shows.
			if (!TextUtils.isEmpty(text)) {
				tvText.setText(text);
				tvText.setVisibility(View.VISIBLE);
			} else {
				tvText.setVisibility(View.GONE);
			}
			mDialog.setContentView(contentView);
			mDialog.setCancelable(false);
			mDialog.setCanceledOnTouchOutside(false);
		}
		return mDialog;
	}

}
