/*
 * Lists message-center entries in msg_center_item rows, each showing the message title, its add
 * time and the app name as heading.
 */
package com.prisatia.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisatia.user.R;
import com.prisatia.user.model.MsgModel;
import com.prisatia.user.utils.AppUtils;

import java.util.List;

/**
 * 消息中心Adapter
 */

public class MsgAdapter extends BaseQuickAdapter<MsgModel.ResBean,BaseViewHolder> {
    public MsgAdapter(@Nullable List<MsgModel.ResBean> data) {
        super(R.layout.msg_center_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MsgModel.ResBean item) {
        // Each setText returns the same holder, so the three texts chain onto one row.
        helper.setText(R.id.tv_desc,item.getTitle())
                .setText(R.id.tv_title, AppUtils.getAppName(mContext))
                .setText(R.id.tv_date,item.getAdd_time());
    }
}
