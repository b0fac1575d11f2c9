/*
 * Image banner from the XUI library that supplies its own item layout and image view id, and
 * narrows each item by 32 dp from the width the base class reports.
 */
package com.elnoro.view;

import android.content.Context;
import android.util.AttributeSet;

import com.elnoro.R;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.banner.widget.banner.base.BaseImageBanner;

public class RadiusImageBanner extends BaseImageBanner<RadiusImageBanner> {

    public RadiusImageBanner(Context context) {
        super(context);
    }

    public RadiusImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getItemLayoutId() {
        // Paired with getImageViewId: the id returned there has to exist in this layout.
        return R.layout.item_tadius_image_banner;
    }

    @Override
    protected int getImageViewId() {
        return R.id.riv;
    }

    @Override
    public int getItemWidth() {
        // For example, on a screen with density 3, 32 dp is 96 px, so a base width of 1080 px
        // becomes 984 px.
        return super.getItemWidth() - DensityUtils.dp2px(getContext(), 32);
    }
}
