/*
 * Shows a verification checklist with one row per VerifyStatusItemBean. The bean's name key
 * selects a label and icon, and its status code selects the status text and colour. getView
 * recycles rows through a ViewHolder kept in the view's tag and reads every value from the list
 * handed to the constructor. getItem and getItemId give null and 0 for every row, so row data
 * comes only from that list.
 */
package com.prisatia.user.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatia.user.R;
import com.prisatia.user.model.VerifyStatusItemBean;

import java.util.List;

public class VerifyItemAdapter extends BaseAdapter {
    private List<VerifyStatusItemBean> datas;
    private LayoutInflater layoutInflater;
    private Context mContext;

    public VerifyItemAdapter(Context context, List<VerifyStatusItemBean> datas) {
        this.datas = datas;
        // The context is kept for the ContextCompat colour lookups made when binding the status
        // text.
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list must not be null, since the count is read straight from it.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // With a null parent, the layout_ attributes on the item's root view are not applied.
            convertView = layoutInflater.inflate(R.layout.verify_item_view, null);
            viewHolder = new ViewHolder();
            viewHolder.iv_verify_logo = (ImageView) convertView.findViewById(R.id.iv_verify_logo);
            viewHolder.tv_verify_name = (TextView) convertView.findViewById(R.id.tv_verify_name);
            viewHolder.tv_verify_status = (TextView) convertView.findViewById(R.id.tv_verify_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        //名称

        switch (datas.get(position).getName()) {
            // Switching on a String throws NullPointerException for a null name. A name matching
            // no case sets nothing, so a reused row keeps the label and icon it showed before.
            case "verify_mobile":
                viewHolder.tv_verify_name.setText("运营商认证");
                viewHolder.iv_verify_logo.setImageResource(R.mipmap.approver_phone);
                break;
            case "verify_taobao":
                viewHolder.tv_verify_name.setText("淘宝认证");
                viewHolder.iv_verify_logo.setImageResource(R.mipmap.approve_tao);
                break;
            case "verify_jingdong":
                viewHolder.tv_verify_name.setText("京东认证");
                viewHolder.iv_verify_logo.setImageResource(R.mipmap.jingdong);
                break;
            case "verify_ali":
                viewHolder.tv_verify_name.setText("支付宝认证");
                viewHolder.iv_verify_logo.setImageResource(R.mipmap.pay_icon);
                break;
            case "verify_zhima":
                viewHolder.tv_verify_name.setText("芝麻认证");
                viewHolder.iv_verify_logo.setImageResource(R.mipmap.ali_icon);
                break;
            case "verify_mb_mobile":
                viewHolder.tv_verify_name.setText("通话记录");
                viewHolder.iv_verify_logo.setImageResource(R.mipmap.phone_icon_logo);
                break;
        }
        //0未完成1完成2已失效

        switch (datas.get(position).getStatus()) {
            // Any other non-null code, e.g. "3", falls to default and looks the same as "0". A
            // null status throws NullPointerException.
            case "0":
                viewHolder.tv_verify_status.setText("未完成");
                viewHolder.tv_verify_status.setTextColor(ContextCompat.getColor(mContext, R.color.vertify_no_success));
                break;
            case "1":
                viewHolder.tv_verify_status.setText("认证完成");
                viewHolder.tv_verify_status.setTextColor(ContextCompat.getColor(mContext, R.color.vertity_success));
                break;
            case "2":
                viewHolder.tv_verify_status.setText("已失效");
                viewHolder.tv_verify_status.setTextColor(ContextCompat.getColor(mContext, R.color.had_too_long_time));
                break;
            default:
                viewHolder.tv_verify_status.setText("未完成");
                viewHolder.tv_verify_status.setTextColor(ContextCompat.getColor(mContext, R.color.vertify_no_success));
                break;
        }

        return convertView;
    }

    /**
     * Caches the three child views of one row so a recycled row skips the findViewById lookups.
     */
    private class ViewHolder {
        private ImageView iv_verify_logo;//认证logo
        private TextView tv_verify_name;//认证项目名称
        private TextView tv_verify_status;//认证状态
    }
}
