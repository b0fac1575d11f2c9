/*
 * Scroll view that turns its vertical scroll offset into a ratio from 0 to 1 and uses it to fade
 * an attached TitleBar from transparent with white icons to opaque white with black icons.
 * setActivity, setTitleBar and setMoveView must all be called before the first scroll event,
 * because onScrollChanged uses all three.
 */
package com.elnoro.view;

import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.xuexiang.xui.utils.StatusBarUtils;

public class UserInfoScrollview extends NestedScrollView {
    Activity mActivity;
    TitleBar mTitleBar;
    View mMoveView;

    public UserInfoScrollview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UserInfoScrollview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserInfoScrollview(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged( int l,  int t,  int oldl,  int oldt) {
        super.onScrollChanged(l, t, oldl,oldt);

        // The ratio is the offset divided by the move view's height minus the title bar and status
        // bar heights. Example: move view 600 px, title bar 150 px and status bar 50 px leave 400;
        // a scroll of 200 px gives 0.5.
        float ratio= (float) t/(mMoveView.getMeasuredHeight()-mTitleBar.getMeasuredHeight()- StatusBarUtils.getStatusBarHeight(getContext()));
        if (ratio>=1){
            ratio=1;
        }else if(ratio<=0){
            ratio=0;
        }
        ArgbEvaluator argbEvaluator=new ArgbEvaluator();
        int iconColor=(int) argbEvaluator.evaluate(ratio,0xffffffff,0xff000000);
        // 0x000000 has alpha 0, so the background fades from fully transparent to opaque white as
        // the ratio goes from 0 to 1.
        int backgroundColor=(int)argbEvaluator.evaluate(ratio,0x000000,0xffffffff);
        mTitleBar.setLeftIconColor(iconColor);
        mTitleBar.setRightColor(iconColor);
        mTitleBar.setBackgroundColor(backgroundColor);
        mTitleBar.setCenterAlpha(ratio);
        // The status bar mode flips once, at ratio 0.5: dark mode while the bar is mostly
        // transparent, light mode once it is mostly white.
        if (ratio<0.5){
            StatusBarUtils.setStatusBarDarkMode(mActivity);
        }else {
            StatusBarUtils.setStatusBarLightMode(mActivity);

        }
    }

    public void setActivity(Activity activity){
        mActivity=activity;
    }
    public void setTitleBar(TitleBar titleBar){mTitleBar=titleBar;}
    public void setMoveView(View moveView){
        mMoveView=moveView;
    }
}
