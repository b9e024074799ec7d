/*
 * Draws an order's status history as a vertical timeline. convert sets each row's date, title and
 * description. It picks the connector visibility and icon by comparing the row's adapter position
 * with 1 and with the size of the list kept from the constructor.
 */
package com.prisatia.user.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisatia.user.R;
import com.prisatia.user.model.OrderStatusModel;

import java.util.List;

public class MallStatusAdapter extends BaseQuickAdapter<OrderStatusModel.OrderStatusBean,BaseViewHolder> {
    List<OrderStatusModel.OrderStatusBean> data;
    public MallStatusAdapter(@Nullable List<OrderStatusModel.OrderStatusBean> data) {
        super(R.layout.mall_order_status_item, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderStatusModel.OrderStatusBean item) {
        int position = helper.getAdapterPosition();
        // Position 1 gets the time icon and a hidden upper connector; every other position gets
        // time_1 and a visible one.
        if(position == 1){//第一个角标

            helper.getView(R.id.view1).setVisibility(View.INVISIBLE);//上部view隐藏
            helper.getView(R.id.im_status).setBackgroundResource(R.mipmap.time);
        }else{//其他
            helper.getView(R.id.view1).setVisibility(View.VISIBLE);//上部view显示
            helper.getView(R.id.im_status).setBackgroundResource(R.mipmap.time_1);
        }
        // With 4 items, position 4 hides the lower connector and positions below it show it;
        // INVISIBLE keeps the row's layout spacing.
        if(position==data.size()){
            helper.getView(R.id.view2).setVisibility(View.INVISIBLE);//底部view隐藏
        }else{
            helper.getView(R.id.view2).setVisibility(View.VISIBLE);//底部view显示
        }
        helper.setText(R.id.tv_date,item.getAdd_time());
        helper.setText(R.id.tv_status,item.getTitle());
        helper.setText(R.id.tv_status_desc,item.getDesc());
    }
}
