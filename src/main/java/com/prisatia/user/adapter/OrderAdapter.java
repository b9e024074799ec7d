/*
 * Binds each mall order to a mall_order_item row. convert loads the thumbnail with Glide and sets
 * the description, total price and order time. It then styles tv_status by the order status code.
 * Only codes "0" (refund) and "3" (repay) register tv_status as a clickable child, so child-click
 * listeners fire only for those rows. Codes "1", "5" and "6" show plain text, and any other code
 * hides the view.
 */
package com.prisatia.user.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisatia.user.R;
import com.prisatia.user.model.MallProModel;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<MallProModel,BaseViewHolder> {
    public OrderAdapter(@Nullable List<MallProModel> data) {
        super(R.layout.mall_order_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MallProModel item) {
        Glide.with(mContext).load(item.getGoods_thumb()).into((ImageView) helper.getView(R.id.im_pro));

        helper.setText(R.id.tv_desc,item.getGoods_description())
              .setText(R.id.tv_money,"¥"+item.getTotal_price())
              .setText(R.id.tv_order_time,"订单时间："+item.getFinal_time());
        item.getStatus();
    // Every branch sets visibility explicitly, so a reused row never keeps the previous order's
    // status shown or hidden.
    TextView tv_status = ((TextView) helper.getView(R.id.tv_status));
       // Putting the literal first makes a null status fall through to the last branch and hide
       // the view instead of throwing.
       if("0".equals(item.getOrder_status())){
            helper.setText(R.id.tv_status,"申请退款").addOnClickListener(R.id.tv_status);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_status.setBackgroundResource(R.drawable.select_bt);
            tv_status.setVisibility(View.VISIBLE);
        }else if("3".equals(item.getOrder_status())){
            helper.setText(R.id.tv_status,"前往还款").addOnClickListener(R.id.tv_status);
            tv_status.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_status.setBackgroundResource(R.drawable.select_bt);
            tv_status.setVisibility(View.VISIBLE);
        }else if("1".equals(item.getOrder_status())){
            helper.setText(R.id.tv_status,"退款审核中");
            tv_status.setTextColor(mContext.getResources().getColor(R.color.commo_text_color));
            tv_status.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tv_status.setVisibility(View.VISIBLE);
        }else if("5".equals(item.getOrder_status())){
            tv_status.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            tv_status.setTextColor(mContext.getResources().getColor(R.color.commo_text_color));
            helper.setText(R.id.tv_status,"审核失败");
            // Clearing the background after setting the colour leaves statuses "5" and "6" with no
            // background at all, unlike "1", which keeps the white colour.
            tv_status.setBackground(null);
            tv_status.setVisibility(View.VISIBLE);

        }else if("6".equals(item.getOrder_status())){
            tv_status.setTextColor(mContext.getResources().getColor(R.color.commo_text_color));
            tv_status.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            helper.setText(R.id.tv_status,"退款失败");
            tv_status.setBackground(null);
            tv_status.setVisibility(View.VISIBLE);
        }else{
            tv_status.setVisibility(View.GONE);
        }
    }
}
