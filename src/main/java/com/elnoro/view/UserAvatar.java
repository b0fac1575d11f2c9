/*
 * Inflates a circular avatar image with a gender badge over it and fills both from a UserInfo. The
 * badge stays hidden until setGenderVisibility shows it, because setUserInfo changes only its text
 * and background.
 */
package com.elnoro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.basis.UserInfo;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

/**
 * A user's round avatar with a small gender badge in its lower corner; the badge starts hidden.
 */
public class UserAvatar extends FrameLayout {
    RadiusImageView mAvatar;
    IconFontTextView mGender;

    public UserAvatar(Context context) {
        super(context);
        initViews();
    }

    public UserAvatar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UserAvatar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor ends here, so the child views are looked up only after the layout has been
     * inflated into this frame; before the inflate, findViewById would find nothing.
     */
    private void initViews() {
        inflate(getContext(), R.layout.view_user_avatar, this);
        mAvatar = findViewById(R.id.userAvatarImage);
        mGender = findViewById(R.id.userAvatarGender);
        mAvatar.setCircle(true);
        mGender.setVisibility(GONE);
    }

    public void setUserInfo(UserInfo userInfo) {
        // Glide ties the request to the image view's lifecycle and applies the same request
        // options as the XUI image preview loader.
        Glide.with(mAvatar).load(userInfo.avatar).apply(GlideMediaLoader.getRequestOptions()).into(mAvatar);
        // As in Gender, only 1 is male; anything else shows as female.
        if (userInfo.gender == 1) {
            mGender.setText(R.string.male_icon);
            mGender.setBackgroundResource(R.drawable.gender_nan_bg);
        } else {
            mGender.setText(R.string.female_icon);
            mGender.setBackgroundResource(R.drawable.gender_nv_bg);
        }
    }

    public void setGenderVisibility(int visibility) {
        mGender.setVisibility(visibility);
    }
}
