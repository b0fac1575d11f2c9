/*
 * Page that shows one fixed remote image and a button. initViews sets the title bar's right text
 * and loads the image with Glide into the bound RadiusImageView, using the shared request options
 * from GlideMediaLoader. Clicking the button opens the commodity dialog.
 */
package com.elnoro.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.utils.Dialog;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

@Page(name = "恋爱盲盒")
public class LoveBlindBoxActivity extends BaseActivity {
    @BindView(R.id.img)
    RadiusImageView mImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_love_blind_box;
    }

    @Override
    protected void initViews() {
        mTitleBar.setRightText("盲盒记录");
        Glide.with(mImg).load("http://images.example/93ad5ef86a16f35c4a5876f8e2ad69101669443781397104?imageView2/1/w/400/h/400").apply(GlideMediaLoader.getRequestOptions()).into(mImg);
    }

    /**
     * Bound to the view with id loginButton in this layout; the view argument is not used.
     */
    @OnClick(R.id.loginButton)
    public void onViewClicked(View view) {
        Dialog.createLoveBlindBoxCommodityDialog(this);
    }
}
