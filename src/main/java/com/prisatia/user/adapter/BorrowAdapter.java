/*
 * Fills a list row for each loan product. getView reuses a recycled row when one is given;
 * otherwise it inflates item_pro_info and caches the child views in a ViewHolder stored as the
 * row's tag. The holder's setData then copies the product at that position, read from the
 * inherited mDatas list, into those views. Images go through the Universal Image Loader instance
 * built once in the constructor.
 */
package com.prisatia.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prisatia.user.R;
import com.prisatia.user.model.ProductItemBean;
import com.prisatia.user.utils.ImageLoaderUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BorrowAdapter extends CommonAdapter<ProductItemBean> {
    private List<ProductItemBean> data;
    private ImageLoaderUtil imageLoaderUtil;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;

    public BorrowAdapter(Context context, List datas) {
        super(context, datas);
        data = data;
        // mContext is read only after super returns, so the base constructor must already have
        // stored the context before the image loader helper is built here.
        imageLoaderUtil = new ImageLoaderUtil(mContext);
        imageLoader = imageLoaderUtil.getImageLoader();
        options = imageLoaderUtil.getNormalOption();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Only a fresh row pays for inflation and the findViewById lookups; a recycled row gets
        // its holder back from the tag set below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_pro_info, parent, false);
            viewHolder.findViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setData(mDatas.get(position), position);
        return convertView;
    }

    class ViewHolder {
        private ImageView iv_image;//图片
        private TextView tv_name;//产品名称
        private TextView tv_content;//产品描述
        private TextView tv_type;//产品类型
        private TextView tv_price;//利率
        private TextView tv_price_unit;//利率单位
        private TextView tv_time;//多少天放款
        private TextView tv_sum_apply;//申请人数
        private View view_line;

        private void findViews(View convertView) {
            iv_image = convertView.findViewById(R.id.iv_image);
            tv_name = convertView.findViewById(R.id.tv_name);
            tv_content = convertView.findViewById(R.id.tv_content);
            tv_type = convertView.findViewById(R.id.tv_type);
            tv_price = convertView.findViewById(R.id.tv_price);
            tv_price_unit = convertView.findViewById(R.id.tv_price_unit);
            tv_time = convertView.findViewById(R.id.tv_time);
            tv_sum_apply = convertView.findViewById(R.id.tv_sum_apply);
            view_line = convertView.findViewById(R.id.view_line);
        }

        /**
         * A null bean writes no field, so a reused row keeps the previous product's text and
         * image, but the divider is still set. For example, interest 0.5 with type "1" shows
         * "0.5%" and "/月", and any other type shows "/天". A null interest type throws
         * NullPointerException.
         */
        private void setData(ProductItemBean itemBean, int postion) {
            if (itemBean != null) {
                tv_name.setText(itemBean.getTitle());
                // String.valueOf lets this check accept whatever type getNeed_loan returns; only a
                // value printing as "1" shows the mortgage-required text.
                tv_type.setText("1".equals(String.valueOf(itemBean.getNeed_loan())) ? "需要抵押" : "无需抵押");
                tv_price.setText(itemBean.getInterest() + "%");
                tv_price_unit.setText(itemBean.getInterest_type().equals("1") ? "/月" : "/天");
                tv_time.setText(itemBean.getMoney_time() + "放款");
                tv_content.setText(itemBean.getDescription());
                tv_sum_apply.setText(itemBean.getSum_download());
                imageLoader.displayImage(itemBean.getHead_img(), iv_image);
            }
            // The divider is hidden only under the last row: with 5 items, position 4 gets GONE
            // and positions 0 to 3 get VISIBLE.
            view_line.setVisibility(postion == mDatas.size() - 1 ? View.GONE : View.VISIBLE);
        }
    }
}
