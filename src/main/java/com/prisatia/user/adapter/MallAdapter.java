/*
 * Binds each mall product to a fragment_mall_item row: BaseQuickAdapter inflates the layout and
 * calls convert per item, which loads the thumbnail with Glide and sets the description and price.
 */
package com.prisatia.user.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prisatia.user.R;
import com.prisatia.user.model.MallProModel;

import java.util.List;

public class MallAdapter extends BaseQuickAdapter<MallProModel,BaseViewHolder> {
    public MallAdapter(@Nullable List<MallProModel> data) {
        super(R.layout.fragment_mall_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallProModel item) {
        Glide.with(mContext).load(item.getGoods_thumb()).into((ImageView) helper.getView(R.id.im_pro));

        helper.setText(R.id.tv_pro_desc,item.getGoods_description());
        // The price is printed as the getter returns it with a yuan sign prefixed, e.g. 99.00
        // becomes "¥99.00".
        helper.setText(R.id.tv_money,"¥"+item.getGoods_price());

    }
}
