// Stand-in for XUI's XUIGroupListView (library not served): a vertical list of sections of XUICommonListItemView rows, each row with its click listener.
package com.xuexiang.xui.widget.grouplist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class XUIGroupListView extends LinearLayout {

    public XUIGroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static Section newSection(Context context) {
        return new Section(context);
    }

    public XUICommonListItemView createItemView(CharSequence title) {
        return createItemView(null, title, null, XUICommonListItemView.HORIZONTAL, XUICommonListItemView.ACCESSORY_TYPE_NONE);
    }

    public XUICommonListItemView createItemView(Drawable imageDrawable, CharSequence title, String detailText, int orientation, int accessoryType) {
        XUICommonListItemView itemView = new XUICommonListItemView(getContext());
        itemView.setImageDrawable(imageDrawable);
        itemView.setText(title);
        itemView.setDetailText(detailText);
        itemView.setOrientation(orientation);
        itemView.setAccessoryType(accessoryType);
        int height = Math.round(56 * getResources().getDisplayMetrics().density);
        itemView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        return itemView;
    }

    public static class Section {
        private final Context mContext;
        private final List<XUICommonListItemView> mItems = new ArrayList<>();
        private final List<View.OnClickListener> mListeners = new ArrayList<>();
        private boolean mUseTitleViewForSectionSpace = true;
        private int mLeftIconWidth = LayoutParams.WRAP_CONTENT;
        private int mLeftIconHeight = LayoutParams.WRAP_CONTENT;

        Section(Context context) {
            mContext = context;
        }

        public Section setUseTitleViewForSectionSpace(boolean useTitleViewForSectionSpace) {
            mUseTitleViewForSectionSpace = useTitleViewForSectionSpace;
            return this;
        }

        public Section setLeftIconSize(int width, int height) {
            mLeftIconWidth = width;
            mLeftIconHeight = height;
            return this;
        }

        public Section addItemView(XUICommonListItemView itemView, View.OnClickListener listener) {
            mItems.add(itemView);
            mListeners.add(listener);
            return this;
        }

        public void addTo(XUIGroupListView groupListView) {
            int gap = Math.round(10 * mContext.getResources().getDisplayMetrics().density);
            // Sections are set apart by a gap; with the title-view spacing the first section gets one too.
            if (mUseTitleViewForSectionSpace || groupListView.getChildCount() > 0) {
                groupListView.addView(new View(mContext), new LayoutParams(LayoutParams.MATCH_PARENT, gap));
            }
            for (int i = 0; i < mItems.size(); i++) {
                XUICommonListItemView item = mItems.get(i);
                LayoutParams iconParams = (LayoutParams) item.mImageView.getLayoutParams();
                iconParams.width = mLeftIconWidth;
                iconParams.height = mLeftIconHeight;
                item.mImageView.setLayoutParams(iconParams);
                View.OnClickListener listener = mListeners.get(i);
                if (listener != null) {
                    item.setOnClickListener(listener);
                } else if (item.getAccessoryType() == XUICommonListItemView.ACCESSORY_TYPE_SWITCH) {
                    item.setOnClickListener(v -> item.getSwitch().toggle());
                }
                if (i > 0) {
                    View divider = new View(mContext);
                    divider.setBackgroundColor(0xFFEEEEEE);
                    groupListView.addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
                }
                groupListView.addView(item);
            }
        }
    }
}
