// Stand-in for SmartRefreshLayout (not served): a FrameLayout around its content; pulling down past a threshold refreshes, pulling up at the end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * No header or footer view is ever added: the content moves under the finger and snaps back on
 * release, and a running refresh or load-more shows nothing on screen. SmartRefreshLayout instead
 * keeps its header or footer open until the matching finish call.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    private final int mTouchSlop;
    /** How far (px) the content must be pulled to start a refresh or load-more. */
    private final float mTriggerDistance;
    private float mDownX;
    private float mDownY;
    /** +1 while pulling down to refresh, -1 while pulling up to load more, 0 otherwise. */
    private int mPullDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (mRefreshing) {
            return false;
        }
        // The refresh listener runs at once, inside this call, while SmartRefreshLayout first
        // animates its header open and calls the listener afterwards.
        mRefreshing = true;
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mRefreshing || mLoading || mNoMoreData) {
            return false;
        }
        mLoading = true;
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Only the flag is cleared, and at once, while SmartRefreshLayout also closes its header
        // with an animation.
        mRefreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mRefreshing;
    }

    @Override
    public boolean isLoading() {
        return mLoading;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
                    if (dy > 0 && canPullDown()) {
                        mPullDirection = 1;
                    } else if (dy < 0 && canPullUp()) {
                        mPullDirection = -1;
                    }
                }
                break;
            default:
                break;
        }
        return mPullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPullDirection == 0) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger at half speed, only in the pull's direction.
                setContentOffset(mPullDirection > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2));
                return true;
            case MotionEvent.ACTION_UP:
                setContentOffset(0);
                if (Math.abs(dy / 2) >= mTriggerDistance) {
                    if (mPullDirection > 0) {
                        autoRefresh();
                    } else {
                        autoLoadMore();
                    }
                }
                mPullDirection = 0;
                return true;
            case MotionEvent.ACTION_CANCEL:
                setContentOffset(0);
                mPullDirection = 0;
                return true;
            default:
                return true;
        }
    }

    private boolean canPullDown() {
        return mEnableRefresh && !mRefreshing && !canContentScroll(this, -1);
    }

    private boolean canPullUp() {
        return mEnableLoadMore && !mNoMoreData && !mRefreshing && !mLoading && !canContentScroll(this, 1);
    }

    /** Whether the touched content (at the down point) can still scroll in the direction. */
    private boolean canContentScroll(ViewGroup group, int direction) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != VISIBLE || !isUnderDown(child)) {
                continue;
            }
            if (child.canScrollVertically(direction)) {
                return true;
            }
            if (child instanceof ViewGroup && canContentScroll((ViewGroup) child, direction)) {
                return true;
            }
        }
        return false;
    }

    private boolean isUnderDown(View child) {
        int[] mine = new int[2];
        int[] theirs = new int[2];
        getLocationInWindow(mine);
        child.getLocationInWindow(theirs);
        float x = mDownX + mine[0] - theirs[0];
        float y = mDownY + mine[1] - theirs[1];
        return x >= 0 && y >= 0 && x < child.getWidth() && y < child.getHeight();
    }

    private void setContentOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }
}
