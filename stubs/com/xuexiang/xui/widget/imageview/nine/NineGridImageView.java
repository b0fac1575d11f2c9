// Stand-in for XUI's NineGridImageView (library not served): lays out up to nine images in a grid (one large, four in 2x2, else three columns) through its adapter and reports taps.
package com.xuexiang.xui.widget.imageview.nine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class NineGridImageView<T> extends ViewGroup {

    private static final int MAX_SIZE = 9;

    private NineGridImageViewAdapter<T> mAdapter;
    private ItemImageClickListener<T> mItemImageClickListener;
    private List<T> mImgDataList;
    private final int mGap;
    private int mColumnCount;
    private int mCellSize;

    public NineGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGap = Math.round(4 * getResources().getDisplayMetrics().density);
    }

    public void setAdapter(NineGridImageViewAdapter<T> adapter) {
        mAdapter = adapter;
    }

    public void setItemImageClickListener(ItemImageClickListener<T> itemImageClickListener) {
        mItemImageClickListener = itemImageClickListener;
    }

    /** spanType is accepted for the library's signature; the grid always uses the plain layout. */
    public void setImagesData(List<T> lists, int spanType) {
        removeAllViews();
        mImgDataList = lists;
        if (lists == null || lists.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int count = Math.min(lists.size(), MAX_SIZE);
        mColumnCount = count == 4 ? 2 : Math.min(count, 3);
        for (int i = 0; i < count; i++) {
            final int index = i;
            final ImageView imageView = mAdapter.generateImageView(getContext());
            imageView.setOnClickListener(v -> {
                if (mItemImageClickListener != null) {
                    mItemImageClickListener.onItemImageClick(imageView, index, mImgDataList);
                }
            });
            addView(imageView, generateDefaultLayoutParams());
            mAdapter.onDisplayImage(getContext(), imageView, lists.get(i));
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int height = 0;
        if (count > 0) {
            int contentWidth = width - getPaddingLeft() - getPaddingRight();
            int gridSize = (contentWidth - 2 * mGap) / 3;
            // A single image takes the room of two cells.
            mCellSize = count == 1 ? gridSize * 2 + mGap : gridSize;
            int rows = (count + mColumnCount - 1) / mColumnCount;
            height = rows * mCellSize + (rows - 1) * mGap + getPaddingTop() + getPaddingBottom();
            int cellSpec = MeasureSpec.makeMeasureSpec(mCellSize, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            int row = i / mColumnCount;
            int column = i % mColumnCount;
            int left = getPaddingLeft() + column * (mCellSize + mGap);
            int top = getPaddingTop() + row * (mCellSize + mGap);
            getChildAt(i).layout(left, top, left + mCellSize, top + mCellSize);
        }
    }
}
