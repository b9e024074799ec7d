package com.prisatia.user.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 订单状态列表：头部下方留出间距
 */
public class MallItemStatusDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public MallItemStatusDecoration(Context context) {
        space = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, 0, 0, space);
        }
    }
}
