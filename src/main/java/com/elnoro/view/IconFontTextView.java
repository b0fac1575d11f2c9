/*
 * Text view that draws its text with the iconfont.ttf typeface from the app assets, so icon glyph
 * strings set on it render as icons.
 */
package com.elnoro.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class IconFontTextView extends AppCompatTextView {
    /**
     * Every constructor loads the icon font.
     */
    public IconFontTextView(Context context) {
        super(context);
        init(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * A new Typeface is created from the asset for each instance; nothing is cached between views.
     */
    private void init(Context context) {
        //字体库
        this.setTypeface(Typeface.createFromAsset(context.getAssets(), "iconfont.ttf"));
    }

}
