// Stand-in for XUI's BaseImageBanner (library not served): pages of images side by side, one child view per item, auto-advancing; a tap calls the item listener.
package com.xuexiang.xui.widget.banner.widget.banner.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseImageBanner<T extends BaseImageBanner<T>> extends ViewGroup {
    private static final long SCROLL_INTERVAL_MILLIS = 5000L;

    public interface OnItemClickListener<E> {
        void onItemClick(View view, E item, int position);
    }

    private final List<BannerItem> mItems = new ArrayList<>();
    private OnItemClickListener<BannerItem> mListener;
    private boolean mIsOnePageLoop = true;
    private boolean mScrolling;
    private int mCurrent;
    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            if (!mItems.isEmpty()) {
                mCurrent = (mCurrent + 1) % mItems.size();
                // Advancing here only shifts the pages at the next layout pass, with no scroll
                // animation, and the stub handles no touches, so pages cannot be swiped, unlike
                // XUI's banner, which is built on a ViewPager.
                requestLayout();
            }
            postDelayed(this, SCROLL_INTERVAL_MILLIS);
        }
    };

    public BaseImageBanner(Context context) {
        super(context);
    }

    public BaseImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Layout of one page; 0 means a plain image with the item's title as caption. */
    protected int getItemLayoutId() {
        return 0;
    }

    /** Id of the image view inside getItemLayoutId(). */
    protected int getImageViewId() {
        return 0;
    }

    public int getItemWidth() {
        int width = getMeasuredWidth();
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
    }

    @SuppressWarnings("unchecked")
    public T setSource(List<BannerItem> items) {
        mItems.clear();
        mItems.addAll(items);
        mCurrent = 0;
        removeAllViews();
        for (int i = 0; i < mItems.size(); i++) {
            final int position = i;
            final BannerItem item = mItems.get(i);
            View page;
            ImageView image;
            if (getItemLayoutId() != 0) {
                page = LayoutInflater.from(getContext()).inflate(getItemLayoutId(), this, false);
                image = page.findViewById(getImageViewId());
            } else {
                FrameLayout frame = new FrameLayout(getContext());
                image = new ImageView(getContext());
                frame.addView(image, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (item.title != null && !item.title.isEmpty()) {
                    TextView caption = new TextView(getContext());
                    caption.setText(item.title);
                    caption.setTextColor(Color.WHITE);
                    caption.setBackgroundColor(0x66000000);
                    frame.addView(caption, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
                }
                page = frame;
            }
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(image).load(item.imgUrl).apply(GlideMediaLoader.getRequestOptions()).into(image);
            page.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClick(v, item, position);
                }
            });
            addView(page);
        }
        requestLayout();
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setOnItemClickListener(OnItemClickListener<BannerItem> listener) {
        mListener = listener;
        return (T) this;
    }

    /** Whether a banner with a single page keeps the auto-advance timer running. */
    @SuppressWarnings("unchecked")
    public T setIsOnePageLoop(boolean isOnePageLoop) {
        mIsOnePageLoop = isOnePageLoop;
        return (T) this;
    }

    public void startScroll() {
        removeCallbacks(mNextPage);
        mScrolling = mItems.size() > 1 || (mIsOnePageLoop && !mItems.isEmpty());
        if (mScrolling) {
            postDelayed(mNextPage, SCROLL_INTERVAL_MILLIS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mScrolling) {
            startScroll();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
        int itemWidth = getItemWidth();
        boolean exactHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY;
        int childHeightSpec = exactHeight ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(width, exactHeight ? MeasureSpec.getSize(heightMeasureSpec) : height);
    }

    /** Pages sit side by side; the current one is centred. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int itemWidth = getItemWidth();
        int left = (getMeasuredWidth() - itemWidth) / 2 - mCurrent * itemWidth;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left + i * itemWidth, 0, left + (i + 1) * itemWidth, child.getMeasuredHeight());
        }
    }
}
