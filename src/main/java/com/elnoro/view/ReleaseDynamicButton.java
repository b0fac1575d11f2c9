/*
 * Layout with two expanding rings that pulse around a central rounded box. initViews inflates the
 * layout, rounds the three views and starts an endless scale-and-fade loop on the first ring. It
 * then posts the same loop for the second ring 550 ms later through mHandler, so the two pulses
 * stay offset. onDetachedFromWindow undoes both: it drops the posted start if it has not yet run
 * and cancels whichever loops exist.
 */
package com.elnoro.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.elnoro.R;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

public class ReleaseDynamicButton extends LinearLayout {

    XUILinearLayout mBorder1;
    XUILinearLayout mBorder2;
    XUILinearLayout mBox;
    AnimatorSet animatorSet1;
    /**
     * Null until the posted runnable runs, 550 ms after construction.
     */
    AnimatorSet animatorSet2;
    /**
     * Bound to the looper of the thread that builds the view, and holds the delayed start of the
     * second ring.
     */
    final Handler mHandler = new Handler();

    public ReleaseDynamicButton(Context context) {
        super(context);

        initViews(context, null);
    }

    public ReleaseDynamicButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews(context, attrs);
    }

    public ReleaseDynamicButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews(context, attrs);
    }

    protected void initViews(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.release_dynamic_button, this);

        mBorder1 = findViewById(R.id.border1);
        mBorder2 = findViewById(R.id.border2);
        mBox = findViewById(R.id.box);

        // Radius 30 dp on both rings and 23 dp on the inner box, with no shadow.
        mBorder1.setRadiusAndShadow(DensityUtils.dp2px(getContext(), 30), 0, 0);
        mBorder2.setRadiusAndShadow(DensityUtils.dp2px(getContext(), 30), 0, 0);
        mBox.setRadiusAndShadow(DensityUtils.dp2px(getContext(), 23), 0, 0);

        animatorSet1 = new AnimatorSet();
        // The three scale keyframes are spread evenly over the cycle: 0.6 at the start, 1.0 at the
        // midpoint and 0.99 at the end, while alpha fades from 1 to 0 across the whole cycle.
        ObjectAnimator animator1ScaleX = ObjectAnimator.ofFloat(mBorder1, "scaleX", 0.6F, 1.0F, 0.99F);
        ObjectAnimator animator1ScaleY = ObjectAnimator.ofFloat(mBorder1, "scaleY", 0.6F, 1.0F, 0.99F);
        ObjectAnimator animator1Alpha = ObjectAnimator.ofFloat(mBorder1, "alpha", 1, 0);

        // Repeat is set on each animator because AnimatorSet has no repeat count of its own; the
        // children loop separately but stay in step because they share one duration.
        animator1ScaleX.setRepeatCount(ValueAnimator.INFINITE);
        animator1ScaleY.setRepeatCount(ValueAnimator.INFINITE);
        animator1Alpha.setRepeatCount(ValueAnimator.INFINITE);

        // The duration set on the AnimatorSet replaces each child's own, so all three run for 3000
        // ms.
        animatorSet1.setDuration(3000);
        animatorSet1.play(animator1ScaleX).with(animator1ScaleY).with(animator1Alpha);
        mBorder1.setVisibility(View.VISIBLE);
        animatorSet1.start();

        // The 550 ms delay puts the second ring's cycle behind the first, so the rings alternate
        // within each 3000 ms period.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animatorSet2 = new AnimatorSet();
                ObjectAnimator animator2ScaleX = ObjectAnimator.ofFloat(mBorder2, "scaleX", 0.6F, 1.0F, 0.99F);
                ObjectAnimator animator2ScaleY = ObjectAnimator.ofFloat(mBorder2, "scaleY", 0.6F, 1.0F, 0.99F);
                ObjectAnimator animator2Alpha = ObjectAnimator.ofFloat(mBorder2, "alpha", 1, 0);

                animator2ScaleX.setRepeatCount(ValueAnimator.INFINITE);
                animator2ScaleY.setRepeatCount(ValueAnimator.INFINITE);
                animator2Alpha.setRepeatCount(ValueAnimator.INFINITE);

                animatorSet2.setDuration(3000);
                animatorSet2.play(animator2ScaleX).with(animator2ScaleY).with(animator2Alpha);

                animatorSet2.start();
                // mBorder2 is made visible only as its own loop starts.
                mBorder2.setVisibility(View.VISIBLE);

            }
        }, 550);
    }

    /**
     * Ends the pulse with the view: the pending second ring is dropped and both loops cancelled.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passing null removes every pending callback on this handler, so a detach within the
        // first 550 ms stops the second ring from ever being built.
        mHandler.removeCallbacksAndMessages(null);
        animatorSet1.cancel();
        // The null check covers that early detach, when animatorSet2 was never assigned.
        if (animatorSet2 != null) animatorSet2.cancel();
    }
}
