/*
 * Small replacement for Android-PullToRefresh's PullToRefreshBase (not served by any registry): a
 * layout holding the refreshable view under a header; dragging down from the top past a threshold
 * starts a refresh and calls OnRefreshListener2.onPullDownToRefresh.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {
    private static final int PULL_DISTANCE_DP = 60;
    protected final T mRefreshableView;
    private OnRefreshListener2<T> mListener;
    private boolean mRefreshing;
    private float mDownY = -1;

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRefreshableView = createRefreshableView(context);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context);

    /** Whether the refreshable view shows its first row from the top, so a drag down means refresh. */
    protected abstract boolean isReadyForPullDown();

    /** Shows the refreshing state in the header. */
    protected abstract void onRefreshingChanged(boolean refreshing);

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener = listener;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        onRefreshingChanged(false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = isReadyForPullDown() ? event.getY() : -1;
                break;
            // Only a drag down from the top is handled and onPullUpToRefresh is never called; the
            // library can also refresh on a pull from the end.
            case MotionEvent.ACTION_UP:
                float distance = event.getY() - mDownY;
                if (mDownY >= 0 && !mRefreshing && distance > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density) {
                    mRefreshing = true;
                    onRefreshingChanged(true);
                    if (mListener != null) {
                        mListener.onPullDownToRefresh(this);
                    }
                }
                mDownY = -1;
                break;
            default:
                break;
        }
        // Events always reach the children; the library intercepts a pull and moves its header
        // with it.
        return super.dispatchTouchEvent(event);
    }
}
