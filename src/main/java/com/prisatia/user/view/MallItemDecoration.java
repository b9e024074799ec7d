package com.prisatia.user.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 商城商品网格的间距（头部 banner 不加间距）
 */
public class MallItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public MallItemDecoration(Context context) {
        space = (int) (5 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.set(space, space, space, space);
        }
    }
}
