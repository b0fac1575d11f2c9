// Stand-in for XUI's GuideCaseView (library not served): a full-screen dimmed overlay over the activity showing a guide picture; a tap dismisses it.
package com.xuexiang.xui.widget.guidview;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class GuideCaseView extends FrameLayout {

    private final Activity mActivity;

    GuideCaseView(Activity activity, int pictureResId) {
        super(activity);
        mActivity = activity;
        setBackgroundColor(0xB3000000);
        ImageView picture = new ImageView(activity);
        picture.setImageResource(pictureResId);
        addView(picture, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> dismiss());
    }

    public void show() {
        ((ViewGroup) mActivity.getWindow().getDecorView()).addView(this,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        ((ViewGroup) getParent()).removeView(this);
    }

    public static class Builder {
        private final Activity mActivity;
        private int mPictureResId;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder picture(int resId) {
            mPictureResId = resId;
            return this;
        }

        public GuideCaseView build() {
            return new GuideCaseView(mActivity, mPictureResId);
        }
    }
}
