/*
 * Custom top bar that inflates a status-bar spacer plus left, center and right sections into a
 * RelativeLayout and exposes setters to fill them. Each content setter also makes its target view
 * visible, so sections that are never set keep whatever visibility the layout gives them. The
 * right side holds an icon/text view and a separate button, and which one receives the right click
 * listener depends on whether the button is visible when setRightClickListener runs.
 * UserInfoScrollview drives the left and right colors, the background and the center alpha while
 * scrolling.
 */
package com.elnoro.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class TitleBar extends RelativeLayout {
    private View mStatusBar;
    private LinearLayout mLeftLayout;
    private TextView mLeftIcon;
    private TextView mLeftText;

    private LinearLayout mCenterLayout;
    RadiusImageView mTitleAvatar;
    TextView mTitleText;
    TextView mSubTitleText;
    private LinearLayout mRightLayout;
    private TextView mRightIcon;
    private RoundButton mRightBtn;


    public TitleBar(Context context) {
        super(context);
        initViews();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @SuppressLint("ResourceType")
    private void initViews() {
        inflate(getContext(), R.layout.title_bar, this);

        mStatusBar=findViewById(R.id.statusBar);

        mLeftLayout=findViewById(R.id.leftLayout);
        mLeftIcon=findViewById(R.id.leftIcon);
        mLeftText=findViewById(R.id.leftText);

        mCenterLayout=findViewById(R.id.centerLayout);
        mTitleAvatar=findViewById(R.id.titleAvatar);
        mTitleText=findViewById(R.id.titleText);
        mSubTitleText=findViewById(R.id.subTitleText);

        mRightLayout=findViewById(R.id.rightLayout);
        mRightIcon=findViewById(R.id.rightIcon);
        mRightBtn=findViewById(R.id.rightBtn);

        // The bar starts with a solid white background; setImmersive clears it.
        setBackgroundResource(R.color.colorWhite);
    }

    public void setImmersive(){
        // Sizes the spacer to the device status bar height so the bar's content starts below it,
        // then sets background resource 0 to remove the white background.
        LayoutParams layoutParams=(LayoutParams) mStatusBar.getLayoutParams();
        layoutParams.height=StatusBarUtils.getStatusBarHeight(getContext());
        mStatusBar.setLayoutParams(layoutParams);
        setBackgroundResource(0);
    }


    public void setLeftIconColor(int color){
        mLeftIcon.setTextColor(color);
    }
    public void setLeftText(String text){
        mLeftText.setText(text);
        mLeftText.setVisibility(VISIBLE);
    }
    public void setLeftClickListener(OnClickListener onClickListener){
        // The listener goes on the whole left layout, so a tap anywhere in it, icon or text,
        // triggers it; the layout is also made visible.
        mLeftLayout.setOnClickListener(onClickListener);
        mLeftLayout.setVisibility(VISIBLE);
    }

    public void setTitle(String title){
        mTitleText.setVisibility(VISIBLE);
        mTitleText.setText(title);
    }
    public void setTitleColor(int color){
        mTitleText.setTextColor(color);
    }
    public void setSubTitle(String subTitle){
        mSubTitleText.setVisibility(VISIBLE);
        mSubTitleText.setText(subTitle);
    }
    public void setSubTitleColor(int color){
        mSubTitleText.setTextColor(color);
    }
    public void setTitleAvatar(String url){
        mTitleAvatar.setVisibility(VISIBLE);
        // Loads the URL through Glide with the request options from XUI's GlideMediaLoader, bound
        // to this view's context.
        Glide.with(getContext()).load(url).apply(GlideMediaLoader.getRequestOptions()).into(mTitleAvatar);
    }
    public void setCenterAlpha(float alpha){
        // Alpha 0 hides the avatar, title and subtitle together and 1 shows them fully;
        // UserInfoScrollview passes its scroll ratio here.
        mCenterLayout.setAlpha(alpha);

    }
    public void setCenterClickListener(OnClickListener onClickListener){
        mCenterLayout.setOnClickListener(onClickListener);

    }

    public void setRightIcon(String icon){
        mRightIcon.setText(icon);
        mRightIcon.setVisibility(VISIBLE);
    }
    public void setRightText(String text){
        // Reuses the right icon view for text, so it replaces any icon glyph; the 14 goes through
        // setTextSize(float), which reads it as sp.
        mRightIcon.setText(text);
        mRightIcon.setTextSize(14);
        mRightIcon.setVisibility(VISIBLE);

    }
    public void setRightColor(int color){
        // Tints whatever the right icon view holds, glyph or text; the right button keeps its own
        // color.
        mRightIcon.setTextColor(color);
    }

    public void setRightBtn(String text){

        mRightBtn.setText(text);
        mRightBtn.setVisibility(VISIBLE);
    }

    public void setRightClickListener(OnClickListener listener){
        // Visibility is checked only at call time: setRightBtn must run first for the button to
        // get the listener, otherwise it stays on the right layout.
        if(mRightBtn.getVisibility()==VISIBLE){
            mRightBtn.setOnClickListener(listener);
        }else {
            mRightLayout.setOnClickListener(listener);
        }
    }

}
