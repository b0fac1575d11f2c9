// Stand-in for XUI's MarqueeView (library not served): a ViewFlipper that cycles through the item views its MarqueeFactory makes.
package com.xuexiang.xui.widget.textview.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

public class MarqueeView extends ViewFlipper {

    private MarqueeFactory<? extends View, ?> mMarqueeFactory;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeFactory(MarqueeFactory<? extends View, ?> factory) {
        mMarqueeFactory = factory;
        factory.attachedToMarqueeView(this);
        refreshChildViews();
    }

    void refreshChildViews() {
        removeAllViews();
        for (View view : mMarqueeFactory.mViews) {
            addView(view);
        }
    }
}
