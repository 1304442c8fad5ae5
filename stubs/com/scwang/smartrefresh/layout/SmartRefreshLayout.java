/*
 * A pull past the touch slop is claimed by onInterceptTouchEvent when pullDirection allows it. On
 * release, onTouchEvent calls refresh or loadMore, and the header or footer stays visible until
 * the matching finish call. mRefreshing and mLoading keep the two from overlapping. Unlike
 * SmartRefreshLayout, which moves the header with the finger and animates it back, this stub shows
 * nothing during the pull.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Small replacement for SmartRefreshLayout 1.x (the library is not served). It hosts one content
 * view: a pull down while the content is at its top refreshes, a pull up at its end (or reaching
 * the end, with auto load-more) loads more. The header and footer show while they run, until
 * finishRefresh / finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private View mContent;
    private View mHeader;
    private View mFooter;
    private float mHeaderHeightDp = 55;
    private float mFooterHeightDp = 55;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private float mDownY;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        if (mContent != null) {
            mContent.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
                if (mEnableAutoLoadMore && !v.canScrollVertically(1) && v.canScrollVertically(-1)) {
                    loadMore();
                }
            });
        }
    }

    public void setRefreshHeader(View header) {
        mHeader = replace(mHeader, header, mHeaderHeightDp, Gravity.TOP);
    }

    public void setRefreshFooter(View footer) {
        mFooter = replace(mFooter, footer, mFooterHeightDp, Gravity.BOTTOM);
    }

    public void setHeaderHeight(float heightDp) {
        mHeaderHeightDp = heightDp;
        mHeader = replace(mHeader, mHeader, heightDp, Gravity.TOP);
    }

    public void setFooterHeight(float heightDp) {
        mFooterHeightDp = heightDp;
        mFooter = replace(mFooter, mFooter, heightDp, Gravity.BOTTOM);
    }

    private View replace(View old, View view, float heightDp, int gravity) {
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, dp(heightDp), gravity));
        }
        return view;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enable) {
        mEnableLoadMore = enable;
    }

    public void setEnableAutoLoadMore(boolean enable) {
        mEnableAutoLoadMore = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(ev.getY() - mDownY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                int direction = pullDirection(dy);
                if (direction > 0 && dy >= dp(mHeaderHeightDp) / 2f) {
                    refresh();
                } else if (direction < 0 && -dy >= dp(mFooterHeightDp) / 2f) {
                    loadMore();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * 1 for a pull down at the content's top, -1 for a pull up at its end with load-more on, else 0.
     */
    private int pullDirection(float dy) {
        if (dy > mTouchSlop && (mContent == null || !mContent.canScrollVertically(-1))) {
            return 1;
        }
        if (-dy > mTouchSlop && mEnableLoadMore && (mContent == null || !mContent.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    private void refresh() {
        if (mRefreshing || mLoading) {
            return;
        }
        mRefreshing = true;
        show(mHeader, true);
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void loadMore() {
        if (mRefreshing || mLoading || !mEnableLoadMore) {
            return;
        }
        mLoading = true;
        show(mFooter, true);
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private static void show(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public boolean isLoading() {
        return mLoading;
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    /**
     * success is ignored here and the header is simply hidden, whereas the library lets its header
     * show a failed refresh.
     */
    public void finishRefresh(boolean success) {
        mRefreshing = false;
        show(mHeader, false);
    }

    public void finishLoadMore(boolean success) {
        mLoading = false;
        show(mFooter, false);
    }
}
