package com.elnoro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.huxq17.swipecardsview.BaseCardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of cards from a BaseCardAdapter. The top card follows a horizontal drag and leaves to the
 * left or right once dragged far enough (or through slideCardOut); the card behind it then moves
 * up. Only getVisibleCardCount() card views exist; a card that left is rebound and put at the
 * bottom of the stack.
 */
public class SwipeCard extends FrameLayout {

    public enum SlideType {
        LEFT, RIGHT
    }

    public interface CardsSlideListener {
        /**
         * The card of this adapter position is now on top.
         */
        void onShow(int index);

        /**
         * The card of this adapter position has left the stack in the given direction.
         */
        void onCardVanish(int index, SlideType type);

        /**
         * The top card was tapped.
         */
        void onItemClick(View cardImageView, int index);

        /**
         * The top card is being dragged; progress runs from 0 (in place) to 1 (far enough to leave).
         */
        void onCardMove(View view, SlideType slideType, float progress);
    }

    /**
     * Used for both the slide-out and the spring-back, in milliseconds.
     */
    private static final long SLIDE_DURATION = 300;

    private BaseCardAdapter mAdapter;
    private CardsSlideListener mCardsSlideListener;
    /**
     * Card views, top card first.
     */
    private final List<View> mCards = new ArrayList<>();
    /**
     * Adapter position of the top card. It reaches getCount() once every card has left, and then
     * every card view is GONE.
     */
    private int mShowingIndex;
    /**
     * -1 matches no position, so the first bindCards always reports onShow for the top position.
     */
    private int mShownIndex = -1;
    private boolean mRetainLastCard;
    private boolean mEnableSwipe = true;
    /**
     * True from the start of a slide-out until onCardGone. While it is set, canSlide refuses and a
     * new press does not land on the card.
     */
    private boolean mSliding;
    private boolean mDragging;
    private boolean mTouchOnCard;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;
    private final int mCardOffset;

    public SwipeCard(Context context) {
        this(context, null);
    }

    public SwipeCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Vertical step between stacked cards, 10 dp: at density 3 each card sits 30 px below the
        // one above it.
        mCardOffset = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * With true the last card cannot be swiped away, so the stack never runs empty.
     */
    public void retainLastCard(boolean retain) {
        mRetainLastCard = retain;
    }

    public void enableSwipe(boolean enable) {
        mEnableSwipe = enable;
    }

    public void setCardsSlideListener(CardsSlideListener listener) {
        mCardsSlideListener = listener;
    }

    /**
     * Builds getVisibleCardCount() views once and later swipes reuse them. With a count of 0 the
     * stack stays empty and never takes a touch.
     */
    public void setAdapter(BaseCardAdapter adapter) {
        mAdapter = adapter;
        mShowingIndex = 0;
        mShownIndex = -1;
        mSliding = false;
        removeAllViews();
        mCards.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getVisibleCardCount(); i++) {
            View card = inflater.inflate(adapter.getCardLayoutId(), this, false);
            mCards.add(card);
            // Each later card goes below the ones before it.
            addView(card, 0);
        }
        bindCards();
    }

    /**
     * Rebinds the stack after the adapter's data changed, with the card of this position on top.
     */
    public void notifyDatasetChanged(int index) {
        if (mAdapter == null) return;
        mShowingIndex = index;
        bindCards();
    }

    /**
     * Sends the top card out as if it had been swiped that way.
     */
    public void slideCardOut(SlideType type) {
        if (!canSlide()) return;
        View top = mCards.get(0);
        // Before the first layout the stack's width is 0, so the card's own width sets the
        // distance.
        int width = getWidth() == 0 ? top.getWidth() : getWidth();
        float direction = type == SlideType.LEFT ? -1 : 1;
        mSliding = true;
        // 1.5 widths carries the rotated card clear of the stack. onCardGone runs only when the
        // animation ends.
        top.animate()
                .translationX(direction * width * 1.5f)
                .rotation(direction * 20)
                .setDuration(SLIDE_DURATION)
                .withEndAction(() -> onCardGone(type))
                .start();
    }

    /**
     * Refuses while a slide runs and once no adapter position is left. It also refuses on the last
     * position after retainLastCard(true).
     */
    private boolean canSlide() {
        if (mAdapter == null || mSliding || mCards.isEmpty()) return false;
        int count = mAdapter.getCount();
        if (mShowingIndex >= count) return false;
        return !(mRetainLastCard && mShowingIndex == count - 1);
    }

    private void onCardGone(SlideType type) {
        // Read before the increment so that onCardVanish names the card that left.
        int index = mShowingIndex;
        // The view that left moves to the end of the list and to child index 0, the bottom of the
        // drawing order. bindCards then gives it the next unseen position.
        View top = mCards.remove(0);
        mCards.add(top);
        removeView(top);
        addView(top, 0);
        mShowingIndex++;
        mSliding = false;
        if (mCardsSlideListener != null) mCardsSlideListener.onCardVanish(index, type);
        // Rebinding comes after the listener, so onShow for the new top card follows onCardVanish.
        bindCards();
    }

    /**
     * Depth d gets translationY d × offset and scale 1 − 0.05 d: with three cards the scales are
     * 1, 0.95 and 0.9. Views past the last position are hidden instead of bound.
     */
    private void bindCards() {
        int count = mAdapter.getCount();
        for (int depth = 0; depth < mCards.size(); depth++) {
            View card = mCards.get(depth);
            int position = mShowingIndex + depth;
            // Stops a running slide or spring-back first, or the animation would overwrite the
            // resets below.
            card.animate().cancel();
            card.setTranslationX(0);
            card.setRotation(0);
            card.setTranslationY(depth * mCardOffset);
            card.setScaleX(1 - depth * 0.05f);
            card.setScaleY(1 - depth * 0.05f);
            if (position < count) {
                card.setVisibility(VISIBLE);
                mAdapter.onBindData(position, card);
            } else {
                card.setVisibility(GONE);
            }
        }
        // The listener hears of each top card once, not again on a plain rebind.
        if (mShowingIndex < count && mShowingIndex != mShownIndex) {
            mShownIndex = mShowingIndex;
            if (mCardsSlideListener != null) mCardsSlideListener.onShow(mShowingIndex);
        }
    }

    /**
     * Drag distance as a share of a third of the width: width 900 and dx −150 give 0.5. An
     * unmeasured stack reports 1.
     */
    private float progress(float dx) {
        float distance = getWidth() / 3f;
        return distance <= 0 ? 1 : Math.min(1, Math.abs(dx) / distance);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // A horizontal drag on a card is taken from the card's own children.
                if (mEnableSwipe && canSlide() && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                    mDragging = true;
                    // Once the gesture is intercepted, no DOWN reaches onTouchEvent, so the
                    // on-card flag is set here.
                    mTouchOnCard = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mCards.isEmpty() || mAdapter == null) return super.onTouchEvent(ev);
        View top = mCards.get(0);
        // Measured from the last DOWN. The DOWN case below resets the origin and does not use this
        // value.
        float dx = ev.getX() - mDownX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                // Only a press inside the visible top card's bounds counts. Returning false lets
                // the rest of that gesture pass by.
                mTouchOnCard = !mSliding && top.getVisibility() == VISIBLE
                        && ev.getX() >= top.getLeft() && ev.getX() <= top.getRight()
                        && ev.getY() >= top.getTop() && ev.getY() <= top.getBottom();
                return mTouchOnCard;
            case MotionEvent.ACTION_MOVE:
                if (!mTouchOnCard) return false;
                // A drag that starts on the stack itself needs only the slop here, with no
                // horizontal bias as in the intercept path.
                if (!mDragging && mEnableSwipe && canSlide() && Math.abs(dx) > mTouchSlop) mDragging = true;
                if (mDragging) {
                    top.setTranslationX(dx);
                    // 15 degrees per full width of drag: a drag of half the width tilts the card
                    // 7.5 degrees.
                    top.setRotation(getWidth() == 0 ? 0 : dx / getWidth() * 15);
                    if (mCardsSlideListener != null) {
                        mCardsSlideListener.onCardMove(top, dx < 0 ? SlideType.LEFT : SlideType.RIGHT, progress(dx));
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mTouchOnCard) return false;
                if (mDragging) {
                    SlideType type = dx < 0 ? SlideType.LEFT : SlideType.RIGHT;
                    // A quarter of the width releases the card, which is less than the third where
                    // progress reaches 1. At width 800 the card leaves past 200 px, when progress
                    // is only about 0.75.
                    if (Math.abs(dx) > getWidth() / 4f) {
                        // The slide starts from the card's current drag offset.
                        slideCardOut(type);
                    } else {
                        // Not far enough: the card springs back.
                        top.animate().translationX(0).rotation(0).setDuration(SLIDE_DURATION).start();
                        if (mCardsSlideListener != null) mCardsSlideListener.onCardMove(top, type, 0);
                    }
                } else if (mCardsSlideListener != null && mShowingIndex < mAdapter.getCount()) {
                    mCardsSlideListener.onItemClick(top, mShowingIndex);
                }
                mDragging = false;
                mTouchOnCard = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag springs back with no onCardMove call.
                if (mDragging) top.animate().translationX(0).rotation(0).setDuration(SLIDE_DURATION).start();
                mDragging = false;
                mTouchOnCard = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
