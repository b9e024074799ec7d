/*
 * Feeds a grid with one square image per URL string, loading each through ImageLoaderUtil's image
 * loader with its normal display options. Views are recycled: a new ImageView is built only when
 * the grid passes no convertView.
 */
package com.prisatia.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.prisatia.user.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 借款流程图：每格一张图片
 */
public class BorrowStepGridAdapter extends CommonAdapter<String> {
    private ImageLoaderUtil imageLoaderUtil;

    public BorrowStepGridAdapter(Context context, List<String> datas) {
        super(context, datas);
        imageLoaderUtil = new ImageLoaderUtil(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes every recycled view is one of the ImageViews created below.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // Converts 50 dp to pixels. On a screen with density 2.0 this gives 100 px per side.
            int size = (int) (50 * mContext.getResources().getDisplayMetrics().density);
            imageView = new ImageView(mContext);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        // displayImage runs on every bind, so a recycled view is pointed at the URL for its new
        // position.
        imageLoaderUtil.getImageLoader().displayImage(mDatas.get(position), imageView, imageLoaderUtil.getNormalOption());
        return imageView;
    }
}
