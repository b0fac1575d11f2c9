package com.elnoro.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The card stack as the game record screen places it in its layout; it behaves like SwipeCard.
 */
public class SwipeCardView extends SwipeCard {

    /**
     * Adds no behaviour. The three constructors only pass through, so layouts can inflate it with
     * or without a style.
     */
    public SwipeCardView(Context context) {
        super(context);
    }

    public SwipeCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
