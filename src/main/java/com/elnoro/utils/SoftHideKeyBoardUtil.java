package com.elnoro.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * For full-screen (translucent status bar) activities, where adjustResize does not work: the
 * content is shrunk to the part of the window the soft keyboard leaves visible, and restored when
 * the keyboard goes away.
 */
public class SoftHideKeyBoardUtil {
    private final View mChildOfContent;
    private final FrameLayout.LayoutParams mLayoutParams;
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity) {
        // The instance lives only through the layout listener it registers. Call this once per
        // activity, or listeners pile up.
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        // The activity's own layout. setContentView must have run first, or this is null.
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        mLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect visible = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(visible);
        // With a translucent status bar the content starts at the window top, so the bottom edge
        // is the usable height.
        int usableHeight = visible.bottom;
        if (usableHeight == mUsableHeightPrevious) return;
        int fullHeight = mChildOfContent.getRootView().getHeight();
        // The root view is not laid out yet. The previous height is left unchanged, so the next
        // layout pass tries again.
        if (fullHeight == 0) return;
        // More than a quarter of the screen covered means the keyboard is up.
        mLayoutParams.height = fullHeight - usableHeight > fullHeight / 4 ? usableHeight : FrameLayout.LayoutParams.MATCH_PARENT;
        mChildOfContent.requestLayout();
        mUsableHeightPrevious = usableHeight;
    }
}
