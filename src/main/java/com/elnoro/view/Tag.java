/*
 * A compact label view that inflates an icon-plus-text layout into itself and styles both children
 * from the Tag XML attributes. Every constructor routes to initViews, which must run before any
 * setter because the setters use the two child views it looks up. The icon is a text view, so its
 * glyph is set as text and tinted through its text color. Setter calls made later override
 * whatever the attributes applied.
 */
package com.elnoro.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnoro.R;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public class Tag extends XUILinearLayout {

    IconFontTextView mTagIcon;
    TextView mTagText;

    public Tag(Context context) {
        super(context);
        initViews(context, null);
    }

    public Tag(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public Tag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    @SuppressLint("ResourceType")
    protected void initViews(Context context, AttributeSet attrs) {
        // Inflating with this view as the root attaches the layout's children directly to the tag,
        // so the two lookups below find them; every later step relies on these references.
        inflate(getContext(), R.layout.tag, this);
        mTagIcon = findViewById(R.id.tagIcon);
        mTagText = findViewById(R.id.tagText);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Tag);
        if (typedArray != null) {
            int tagTextSize = typedArray.getDimensionPixelSize(R.styleable.Tag_tagTextSize, (int) mTagText.getTextSize());
            int tagTextColor = typedArray.getColor(R.styleable.Tag_tagTextColor, mTagText.getCurrentTextColor());

            int tagIconSize = typedArray.getDimensionPixelSize(R.styleable.Tag_tagIconSize, (int) mTagIcon.getTextSize());
            int tagIconColor = typedArray.getColor(R.styleable.Tag_tagIconColor, mTagIcon.getCurrentTextColor());
            // Spacing defaults to 0, which leaves no gap; it becomes the icon's end margin below.
            int tagIconPadding = typedArray.getDimensionPixelSize(R.styleable.Tag_tagIconSpacing, 0);

            String tagText = typedArray.getString(R.styleable.Tag_tagText);
            String tagIcon = typedArray.getString(R.styleable.Tag_tagIcon);


            // Sizes come from getDimensionPixelSize, so they are applied as raw pixels; an unset
            // size or color keeps the inflated layout's default.
            mTagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize);
            mTagText.setTextColor(tagTextColor);

            mTagIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagIconSize);
            mTagIcon.setTextColor(tagIconColor);

            // Fresh wrap-content params replace whatever the layout gave the icon, so only the end
            // margin from tagIconSpacing carries over.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(tagIconPadding);

            mTagIcon.setLayoutParams(params);

            // Null or empty strings are skipped, so the layout's own text and glyph stay in place
            // when the attribute is absent.
            if (tagText != null && !tagText.equals("")) setText(tagText);
            if (tagIcon != null && !tagIcon.equals("")) mTagIcon.setText(tagIcon);
            // The array is released only after every value has been read from it.
            typedArray.recycle();
        }


    }

    public void setText(String text) {
        mTagText.setText(text);
    }

    public void setTextColor(int color) {
        mTagText.setTextColor(color);
    }

    /**
     * iconId is a string resource id passed to TextView.setText(int), not a drawable; the icon is
     * always shown as text.
     */
    public void setIcon(int iconId) {
        mTagIcon.setText(iconId);
    }

    public void setIconColor(int color) {
        mTagIcon.setTextColor(color);
    }

}
