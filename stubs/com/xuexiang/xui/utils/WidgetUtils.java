// Stand-in for XUI's WidgetUtils (library not served): sets up list/grid RecyclerViews with spacing and builds loading dialogs.
package com.xuexiang.xui.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

public class WidgetUtils {

    public static void initRecyclerView(RecyclerView recyclerView, int dividerHeight) {
        initRecyclerView(recyclerView, dividerHeight, Color.TRANSPARENT);
    }

    /** Vertical list with a divider of dividerHeight pixels in dividerColor between rows. */
    public static void initRecyclerView(RecyclerView recyclerView, int dividerHeight, int dividerColor) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        if (dividerHeight > 0) {
            recyclerView.addItemDecoration(new Spacing(dividerHeight, dividerColor, false));
        }
    }

    /** Grid of spanCount columns with space pixels between cells. */
    public static void initGridRecyclerView(RecyclerView recyclerView, int spanCount, int space) {
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), spanCount));
        if (space > 0) {
            recyclerView.addItemDecoration(new Spacing(space, Color.TRANSPARENT, true));
        }
    }

    public static MiniLoadingDialog getMiniLoadingDialog(Context context) {
        return new MiniLoadingDialog(context);
    }

    public static MiniLoadingDialog getMiniLoadingDialog(Context context, String message) {
        return new MiniLoadingDialog(context, message);
    }

    private static class Spacing extends RecyclerView.ItemDecoration {
        private final int mSize;
        private final boolean mGrid;
        private final Paint mPaint = new Paint();

        Spacing(int size, int color, boolean grid) {
            mSize = size;
            mGrid = grid;
            mPaint.setColor(color);
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.bottom = mSize;
            if (mGrid) {
                outRect.right = mSize;
            }
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (mGrid || mPaint.getColor() == Color.TRANSPARENT) {
                return;
            }
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mSize, mPaint);
            }
        }
    }
}
