package com.prisatia.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏：左侧返回（设置监听后显示）、中间标题、右侧文字
 */
public class TitleBar extends LinearLayout implements View.OnClickListener {
    private TextView tv_left, tv_title, tv_right;
    private TitleBarListener mListener;

    public interface TitleBarListener {
        void onLeftClick(View view);

        void onRightClick(View view);

        void onAddressClick(View view);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        tv_left = addText("返回", 0);
        tv_title = addText(attrs == null ? "" : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"), 1);
        tv_title.setGravity(Gravity.CENTER);
        tv_right = addText("完成", 0);
        tv_left.setVisibility(GONE);
        tv_right.setVisibility(GONE);
        tv_left.setOnClickListener(this);
        tv_right.setOnClickListener(this);
    }

    private TextView addText(String text, float weight) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setPadding(24, 24, 24, 24);
        addView(textView, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return textView;
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setRightTextVisible(int visibility) {
        tv_right.setVisibility(visibility);
    }

    /** The back text shows once a listener takes its clicks. */
    public void setListener(TitleBarListener listener) {
        mListener = listener;
        tv_left.setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view == tv_left) {
            mListener.onLeftClick(view);
        } else if (mListener != null) {
            mListener.onRightClick(view);
        }
    }
}
