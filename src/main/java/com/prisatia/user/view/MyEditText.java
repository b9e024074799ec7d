package com.prisatia.user.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带右侧图标的输入框，点击图标回调 MyEditTextListener.onRightClick
 */
public class MyEditText extends EditText {
    private MyEditTextListener mListener;

    public interface MyEditTextListener {
        boolean onRightClick(android.view.View view);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MyEditTextListener listener) {
        mListener = listener;
    }

    public String getEditTextString() {
        return getText().toString().trim();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable right = getCompoundDrawables()[2];
        if (mListener != null && right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getIntrinsicWidth()) {
            return mListener.onRightClick(this);
        }
        return super.onTouchEvent(event);
    }
}
