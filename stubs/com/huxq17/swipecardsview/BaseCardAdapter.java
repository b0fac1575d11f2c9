// Stand-in for SwipeCardsView's BaseCardAdapter (not served): supplies the card count, card layout and binding of a swipe-card stack.
package com.huxq17.swipecardsview;

import android.view.View;

public abstract class BaseCardAdapter {

    public abstract int getCount();

    /** Layout inflated for each card. */
    public abstract int getCardLayoutId();

    /** Fills the card view with the item at position. */
    public abstract void onBindData(int position, View cardview);

    /** How many cards are stacked on screen at once. */
    public int getVisibleCardCount() {
        return 3;
    }
}
