// Stand-in for JPTabBar (not served): a bottom bar with one tab (icon + title + badge) per entry of the host activity's @Titles/@NorIcons/@SeleIcons fields.
package com.jpeng.jptabbar;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jpeng.jptabbar.anno.NorIcons;
import com.jpeng.jptabbar.anno.SeleIcons;
import com.jpeng.jptabbar.anno.Titles;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class JPTabBar extends LinearLayout {
    /**
     * These title colours are fixed, and the attrs given to the constructor go only to
     * LinearLayout, so no XML attribute changes colours, sizes or badge style here, unlike
     * JPTabBar, which reads its normal and selected colours and other looks from XML attributes.
     */
    private static final int NORMAL_COLOR = 0xFFA0A0A0;
    private static final int SELECTED_COLOR = 0xFFFF5A7E;

    private final List<ImageView> mIcons = new ArrayList<>();
    private final List<TextView> mTitles = new ArrayList<>();
    private final List<TextView> mBadges = new ArrayList<>();
    private int[] mNormalIcons;
    private int[] mSelectedIcons;
    private int mSelected = -1;
    private OnTabSelectListener mListener;
    private boolean mGradientEnable;
    private boolean mPageAnimateEnable;

    public JPTabBar(Context context) {
        this(context, null);
    }

    public JPTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Object host = findHost(context);
        Object titles = host == null ? null : annotatedValue(host, Titles.class);
        mNormalIcons = host == null ? null : (int[]) annotatedValue(host, NorIcons.class);
        mSelectedIcons = host == null ? null : (int[]) annotatedValue(host, SeleIcons.class);
        if (titles instanceof int[]) {
            for (int id : (int[]) titles) {
                addTab(context.getString(id));
            }
        } else if (titles instanceof String[]) {
            for (String title : (String[]) titles) {
                addTab(title);
            }
        }
        if (!mTitles.isEmpty()) {
            showSelected(0);
        }
    }

    /** The activity (or other context) that declares the annotated fields. */
    private static Object findHost(Context context) {
        while (context != null) {
            if (annotatedField(context.getClass(), Titles.class) != null) {
                return context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }

    private static Field annotatedField(Class<?> clazz, Class<? extends Annotation> annotation) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(annotation)) {
                    return field;
                }
            }
        }
        return null;
    }

    private static Object annotatedValue(Object host, Class<? extends Annotation> annotation) {
        Field field = annotatedField(host.getClass(), annotation);
        if (field == null) {
            return null;
        }
        try {
            field.setAccessible(true);
            return field.get(host);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    private void addTab(String title) {
        final int index = mTitles.size();
        Context context = getContext();
        float dp = getResources().getDisplayMetrics().density;

        LinearLayout tab = new LinearLayout(context);
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        tab.addView(icon, new LayoutParams((int) (24 * dp), (int) (24 * dp)));
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tab.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TextView badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        badge.setGravity(Gravity.CENTER);
        badge.setMinWidth((int) (16 * dp));
        badge.setPadding((int) (4 * dp), 0, (int) (4 * dp), 0);
        GradientDrawable round = new GradientDrawable();
        round.setColor(Color.RED);
        round.setCornerRadius(8 * dp);
        badge.setBackground(round);
        badge.setVisibility(GONE);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, (int) (16 * dp), Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        badgeParams.leftMargin = (int) (20 * dp);

        FrameLayout cell = new FrameLayout(context);
        cell.addView(tab, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        cell.addView(badge, badgeParams);
        cell.setOnClickListener(v -> {
            if (mListener != null && mListener.onInterruptSelect(index)) {
                return;
            }
            setSelectTab(index);
        });
        addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        mIcons.add(icon);
        mTitles.add(text);
        mBadges.add(badge);
    }

    private void showSelected(int index) {
        mSelected = index;
        for (int i = 0; i < mTitles.size(); i++) {
            boolean selected = i == index;
            int[] icons = selected ? mSelectedIcons : mNormalIcons;
            if (icons != null && i < icons.length) {
                mIcons.get(i).setImageResource(icons[i]);
            }
            mTitles.get(i).setTextColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            getChildAt(i).setSelected(selected);
        }
    }

    public void setTabListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    /** Selects the tab and tells the listener. */
    public void setSelectTab(int index) {
        showSelected(index);
        if (mListener != null) {
            mListener.onTabSelect(index);
        }
    }

    /** A page of the content moved to this index: the matching tab is selected. */
    public void onPageSelected(int index) {
        setSelectTab(index);
    }

    public int getSelectPosition() {
        return mSelected;
    }

    public void showBadge(int index, String text) {
        TextView badge = mBadges.get(index);
        badge.setText(text);
        badge.setVisibility(VISIBLE);
    }

    public void hideBadge(int index) {
        mBadges.get(index).setVisibility(GONE);
    }

    public boolean isBadgeShow(int index) {
        return mBadges.get(index).getVisibility() == VISIBLE;
    }

    public String getBadgeText(int index) {
        return mBadges.get(index).getText().toString();
    }

    /** Icons fade between normal and selected colours (kept as a setting; the switch is immediate here). */
    public void setGradientEnable(boolean enable) {
        mGradientEnable = enable;
    }

    /** Tab changes animate the content pages (kept as a setting; there is no ViewPager here). */
    public void setPageAnimateEnable(boolean enable) {
        mPageAnimateEnable = enable;
    }
}
