/*
 * Fills one horizontal row from a UserInfo: the name, a VIP or SVIP badge, a Gender view given the
 * gender and age, and a city tag. mCityVisible remembers the caller's choice from
 * setCityVisibility, so a later setUserInfo with a city keeps the tag hidden when asked, while a
 * missing city hides it regardless.
 */
package com.elnoro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnoro.R;
import com.elnoro.entity.basis.UserInfo;

/**
 * One line about a user: name, VIP badge, gender and age, and city. The city tag is hidden when
 * the user has none.
 */
public class UserData extends LinearLayout {
    TextView mName;
    ImageView mVip;
    Gender mGender;
    Tag mCity;
    /**
     * Starts as true, so the city shows whenever a user has one until setCityVisibility says
     * otherwise.
     */
    private boolean mCityVisible = true;

    public UserData(Context context) {
        super(context);
        initViews();
    }

    public UserData(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public UserData(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(getContext(), R.layout.view_user_data, this);
        mName = findViewById(R.id.userName);
        mVip = findViewById(R.id.userVip);
        mGender = findViewById(R.id.userGender);
        mCity = findViewById(R.id.userCity);
    }

    public void setUserInfo(UserInfo userInfo) {
        mName.setText(userInfo.username);
        // SVIP replaces the VIP badge only when VIP is also set, as on the feed cards.
        if (userInfo.is_vip != null && userInfo.is_vip) {
            mVip.setVisibility(VISIBLE);
            mVip.setImageResource(userInfo.is_svip != null && userInfo.is_svip ? R.drawable.svip : R.drawable.vip);
        } else {
            mVip.setVisibility(GONE);
        }
        mGender.setGender(userInfo.gender);
        mGender.setAge(userInfo.age);
        // An empty city string is treated the same as null.
        if (userInfo.live_city != null && !userInfo.live_city.equals("")) {
            mCity.setText(userInfo.live_city);
            mCity.setVisibility(mCityVisible ? VISIBLE : GONE);
        } else {
            mCity.setVisibility(GONE);
        }
    }

    public void setGenderVisibility(int visibility) {
        mGender.setVisibility(visibility);
    }

    public void setCityVisibility(int visibility) {
        // Any value other than VISIBLE, INVISIBLE as well as GONE, makes later setUserInfo calls
        // use GONE.
        mCityVisible = visibility == VISIBLE;
        mCity.setVisibility(visibility);
    }
}
