package com.elnoro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * Vertical layout whose first child is a header that scrolls away, whose middle children (the tab
 * bar) then stay stuck at the top, and whose last child (the pager) fills the rest of the height.
 * Scrolling comes from dragging the header or from a nested scrolling list inside the last child:
 * the list first collapses the header, and only scrolls itself once the header is gone; pulling
 * down at the top of the list brings the header back. Listeners get the collapse fraction, 0 with
 * the header fully shown and 1 with it fully gone.
 */
public class StickyNavigationLayout extends LinearLayout {

    public interface OnScrollChangeListener {
        void onScroll(float percent);
    }

    private OnScrollChangeListener mOnScrollChangeListener;
    private int mHeaderHeight;
    private final OverScroller mScroller;
    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mMaxFlingVelocity;
    private VelocityTracker mVelocityTracker;
    private float mLastY;
    private float mDownY;
    private boolean mDragging;

    public StickyNavigationLayout(Context context) {
        this(context, null);
    }

    public StickyNavigationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyNavigationLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Forced vertical, because the header, stuck-bar and pager arithmetic assumes stacked
        // children.
        setOrientation(VERTICAL);
        mScroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        mOnScrollChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        // With fewer than two children there is no header to hide. A range of 0 pins the offset at
        // 0.
        if (count < 2) {
            mHeaderHeight = 0;
            return;
        }
        // The header's height is the whole scroll range.
        mHeaderHeight = getChildAt(0).getMeasuredHeight();
        // The last child gets the visible height minus the stuck children, so once the header has
        // scrolled away the tab bar and the pager exactly fill the view.
        int stuck = 0;
        // Children between the first and the last stay stuck; GONE ones take no space.
        for (int i = 1; i < count - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) stuck += child.getMeasuredHeight();
        }
        View content = getChildAt(count - 1);
        // Clamped at 0 so a tall tab bar cannot give a negative size. With a view 1800 high, no
        // padding and a 120 tab bar, the pager gets 1680.
        int height = Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - stuck);
        // Measured after super so this height wins. The width from the first pass is kept, and the
        // pager then reaches past the bottom edge by the header's height.
        content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        // If the header has shrunk, the offset is pulled back into range.
        if (getScrollY() > mHeaderHeight) scrollTo(0, mHeaderHeight);
    }

    /**
     * The vertical offset stays between 0 (header shown) and the header's height (header gone).
     */
    @Override
    public void scrollTo(int x, int y) {
        // One clamp covers drags, flings and nested scrolls alike.
        if (y < 0) y = 0;
        if (y > mHeaderHeight) y = mHeaderHeight;
        super.scrollTo(x, y);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangeListener != null) {
            // With a 600 header and an offset of 150 this gives 0.25. A header of 0 gives 0
            // instead of a division by zero.
            mOnScrollChangeListener.onScroll(mHeaderHeight == 0 ? 0 : (float) t / mHeaderHeight);
        }
    }

    @Override
    public void computeScroll() {
        // scrollTo clamps every fling step. This stops once the scroller has finished.
        if (mScroller.computeScrollOffset()) {
            scrollTo(0, mScroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    private void fling(int velocityY) {
        // The fling is bounded by 0 and the header height, so it stops at either end.
        mScroller.fling(0, getScrollY(), 0, velocityY, 0, 0, 0, mHeaderHeight);
        postInvalidateOnAnimation();
    }

    // Nested scrolling: a list inside the pager hands its scroll here first.

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are taken; horizontal pager swipes pass by.
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // A finger moving up (dy > 0) hides the header first. Pulling down shows it only when the
        // list is already at its top.
        boolean hide = dy > 0 && getScrollY() < mHeaderHeight;
        boolean show = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hide || show) {
            int before = getScrollY();
            scrollTo(0, before + dy);
            // Only what the clamp let through is consumed; the list scrolls the rest. At 550 of
            // 600 with dy 100, 50 is consumed here and 50 goes to the list.
            consumed[1] = getScrollY() - before;
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        boolean hide = velocityY > 0 && getScrollY() < mHeaderHeight;
        boolean show = velocityY < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hide || show) {
            // Returning true takes the whole fling, so the list gets none of it, even past the
            // header's end.
            fling((int) velocityY);
            return true;
        }
        return false;
    }

    // Direct drags that start on the header or the tab bar.

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // mDownY stays fixed for the slop test; mLastY follows the finger for step deltas.
                mDownY = mLastY = ev.getY();
                mDragging = false;
                // A touch stops a running fling.
                if (!mScroller.isFinished()) mScroller.abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a vertical drag that starts above the pager belongs to this layout.
                View content = getChildAt(getChildCount() - 1);
                // Adding the scroll offset turns the touch y into content coordinates, the same
                // frame as content.getTop. With no children, every drag counts.
                boolean onHeader = content == null || mDownY + getScrollY() < content.getTop();
                if (onHeader && Math.abs(ev.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    mLastY = ev.getY();
                    // From here the child gets a cancel and the rest of the gesture comes to
                    // onTouchEvent.
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The tracker is created per gesture and recycled on up or cancel. After an intercept the
        // gesture starts here with a move.
        if (mVelocityTracker == null) mVelocityTracker = VelocityTracker.obtain();
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                if (!mScroller.isFinished()) mScroller.abortAnimation();
                // Returning true on down keeps the rest of the gesture here when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up gives a positive dy, which raises the offset and hides the
                // header.
                float dy = mLastY - ev.getY();
                if (!mDragging && Math.abs(dy) > mTouchSlop) mDragging = true;
                if (mDragging) {
                    scrollTo(0, (int) (getScrollY() + dy));
                    mLastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000, mMaxFlingVelocity);
                    // Negated, because a finger moving up has negative y velocity but must fling
                    // towards hiding. The velocity is in pixels per second, capped at the maximum.
                    int velocityY = (int) -mVelocityTracker.getYVelocity();
                    if (Math.abs(velocityY) > mMinFlingVelocity) fling(velocityY);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Released so the next gesture obtains a fresh tracker.
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
