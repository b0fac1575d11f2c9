/*
 * Shows the signed-in user's own profile: a banner of avatar and album images, name, VIP badge,
 * age and gender, signature, basic and preferred attributes, tags, recent dynamic thumbnails,
 * authentications, wealth and charm grades, and a gift wall. initViews creates every adapter and
 * layout manager, and initData then fills them, so initViews must run first. initData reads the
 * User singleton and starts the dynamic and gift-wall requests, while onResume fetches
 * authentications and grades on every resume. initListeners registers the activity with User, so
 * onSetUser reruns initData; onDestroy removes that registration. The tappable boxes open the
 * matching edit or detail screens.
 */
package com.elnoro.activity;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.FlowTagAdapter;
import com.elnoro.Adapter.GiftWallAdapter;
import com.elnoro.Adapter.LastDynamicAdapter;
import com.elnoro.Adapter.UserAttributeAdapter;
import com.elnoro.Adapter.UserAuthAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.Paginate;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.UserAttribute;
import com.elnoro.entity.Basic.UserAuth;
import com.elnoro.entity.Basic.UserExperience;
import com.elnoro.entity.DynamicInfo;
import com.elnoro.entity.GiftWall;
import com.elnoro.my.GlobalConfig;
import com.elnoro.my.User;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.Utils;
import com.elnoro.utils.XToastUtils;
import com.elnoro.view.Gender;
import com.elnoro.view.ImageViewInfo;
import com.elnoro.view.UserInfoScrollview;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "我的详情")
public class MyUserInfoActivity extends BaseActivity implements User.SetUserListener {


    @BindView(R.id.id_distance)
    TextView mIdDistance;
    @BindView(R.id.favoriteMaterialText)
    TextView mFavoriteMaterialText;
    @BindView(R.id.gender)
    Gender mGender;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.vip)
    ImageView mVip;
    @BindView(R.id.userInfoScrollview)
    UserInfoScrollview mUserInfoScrollview;
    @BindView(R.id.sign)
    TextView mSign;
    @BindView(R.id.lastDynamicTitle)
    TextView mLastDynamicTitle;
    @BindView(R.id.lastDynamic)
    RecyclerView mLastDynamic;
    @BindView(R.id.authentication)
    RecyclerView mAuthentication;
    @BindView(R.id.myTagFlowTag)
    FlowTagLayout mMyTagFlowTag;
    @BindView(R.id.giftWall)
    RecyclerView mGiftWall;
    @BindView(R.id.gradeBox)
    LinearLayout gradeBox;
    @BindView(R.id.giftWallBox)
    View mGiftWallBox;
    @BindView(R.id.wealthGradeText)
    TextView wealthGradeText;
    @BindView(R.id.wealthGradeBox)
    XUILinearLayout wealthGradeBox;
    @BindView(R.id.charmGradeText)
    TextView charmGradeText;
    @BindView(R.id.charmGradeBox)
    XUILinearLayout charmGradeBox;


    /**
     * Shared User singleton, assigned in initData. initListeners, onViewClicked and the load
     * methods all dereference it, so none of them may run before initData.
     */
    User mUserInfo;
    @BindView(R.id.banner)
    SimpleImageBanner mBanner;

    GlobalConfig mGlobalConfig;

    /**
     * The same adapter class backs two grids: the user's own attributes and the attributes they
     * prefer in others.
     */
    UserAttributeAdapter mBasicMaterialAdapter;
    @BindView(R.id.basicMaterialRecyclerView)
    RecyclerView mBasicMaterialRecyclerView;
    UserAttributeAdapter mFavoriteMaterialAdapter;
    @BindView(R.id.favoriteMaterialRecyclerView)
    RecyclerView mFavoriteMaterialRecyclerView;
    UserAuthAdapter mUserAuthAdapter;

    FlowTagAdapter mMyTagFlowTagAdapter;

    LastDynamicAdapter mLastDynamicAdapter;

    GiftWallAdapter mGiftWallAdapter;

    /**
     * Authentications and grades are fetched here rather than in initData, so they reload every
     * time the screen returns to the foreground, including its first showing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getMyAuth();
        getMyGrade();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_user_info;
    }

    @OnClick({R.id.seeContactBtn, R.id.basicMaterialBox, R.id.favoriteMaterialBox, R.id.lastDynamicBox, R.id.myTagFlowTagBox, R.id.authenticationBox, R.id.wealthGradeBox, R.id.charmGradeBox, R.id.signBox})
    public void onViewClicked(View view) {
        // Only the dynamics and signature cases fill this map. The other cases either pass no
        // extras or pass a single key and value directly.
        Map<String, Object> extras = new TreeMap<>();

        switch (view.getId()) {

            case R.id.basicMaterialBox:
            case R.id.favoriteMaterialBox:
                ActivityUtils.startActivity(UserEditActivity.class);
                break;

            case R.id.lastDynamicBox:

                extras.put("name", "我的");
                // The user id is passed so the dynamics screen lists this user's posts.
                extras.put("user_id", mUserInfo.getUserInfo().getUser_id());
                ActivityUtils.startActivity(UserDynamicActivity.class, extras);
                break;

            case R.id.myTagFlowTagBox: //编辑标签
                ActivityUtils.startActivity(UserEditLabelActivity.class);
                break;

            case R.id.authenticationBox:
                ActivityUtils.startActivity(AuthenticationCenterActivity.class);
                break;

            case R.id.wealthGradeBox:

                // The value under "current" is the same key that getMyGrade reads from the grade
                // response. The charm case below passes "charm_info" in the same way.
                ActivityUtils.startActivity(MyGradeActivity.class, "current", "wealth_info");
                break;

            case R.id.charmGradeBox:
                ActivityUtils.startActivity(MyGradeActivity.class, "current", "charm_info");
                break;

            case R.id.seeContactBtn: //查看联系方式
                ActivityUtils.startActivity(SetContactActivity.class);
                break;
            case R.id.signBox: //个性签名
                extras.put("type", "sign");
                // A null signature is sent as an empty string, so the editor never receives null.
                extras.put("value", mUserInfo.getUserInfo().getSign() != null ? mUserInfo.getUserInfo().getSign() : "");
                ActivityUtils.startActivity(UserEditTextActivity.class, extras);
                break;

        }
    }


    @Override
    protected void initViews() {
        // 状态栏透明和间距处理
        StatusBarUtils.translucent(this);
        StatusBarUtils.setStatusBarDarkMode(this);
        mTitleBar.setImmersive();
        mTitleBar.setLeftIconColor(getResources().getColor(R.color.colorWhite));
        mTitleBar.setRightBtn("编辑资料");
        // The title text starts fully transparent. The title bar and banner are then handed to the
        // custom scroll view, which receives the activity as well.
        mTitleBar.setCenterAlpha(0);
        mTitleBar.setRightClickListener((view) -> {
            ActivityUtils.startActivity(UserEditActivity.class);
        });
        mUserInfoScrollview.setTitleBar(mTitleBar);
        mUserInfoScrollview.setMoveView(mBanner);

        mUserInfoScrollview.setActivity(this);

        // Corners are rounded with a 5 dp radius converted to pixels for the screen density, and
        // both remaining arguments are zero.
        wealthGradeBox.setRadiusAndShadow(DensityUtils.dp2px(this, 5), 0, 0);
        charmGradeBox.setRadiusAndShadow(DensityUtils.dp2px(this, 5), 0, 0);

        // Dynamics and authentications scroll horizontally, each with its own layout manager. A
        // RecyclerView cannot share one manager instance.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mLastDynamic.setLayoutManager(layoutManager);
        mLastDynamicAdapter = new LastDynamicAdapter();
        mLastDynamic.setAdapter(mLastDynamicAdapter);

        LinearLayoutManager userAuthLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mAuthentication.setLayoutManager(userAuthLayoutManager);
        mUserAuthAdapter = new UserAuthAdapter();
        mAuthentication.setAdapter(mUserAuthAdapter);

        // Both attribute lists use three-column grids with 0 as the third argument.
        WidgetUtils.initGridRecyclerView(mBasicMaterialRecyclerView, 3, 0);
        mBasicMaterialAdapter = new UserAttributeAdapter();
        mBasicMaterialRecyclerView.setAdapter(mBasicMaterialAdapter);

        WidgetUtils.initGridRecyclerView(mFavoriteMaterialRecyclerView, 3, 0);
        mFavoriteMaterialAdapter = new UserAttributeAdapter();
        mFavoriteMaterialRecyclerView.setAdapter(mFavoriteMaterialAdapter);

        mMyTagFlowTagAdapter = new FlowTagAdapter(this);
        mMyTagFlowTag.setAdapter(mMyTagFlowTagAdapter);

        // Tags are display only. With the checked mode set to none, tapping a tag selects nothing.
        mMyTagFlowTag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_NONE);

        // The gift wall uses a four-column grid.
        WidgetUtils.initGridRecyclerView(mGiftWall, 4, 0);

        mGiftWallAdapter = new GiftWallAdapter();
        mGiftWall.setAdapter(mGiftWallAdapter);

    }

    @Override
    protected void initData() {
        mUserInfo = User.getInstance();
        mGlobalConfig = GlobalConfig.getInstance();

        mTitleBar.setTitleAvatar(mUserInfo.getUserInfo().getAvatar());
        mTitleBar.setTitle(mUserInfo.getUserInfo().getName());

        // The avatar is always at index 0, followed by the album URLs in order, so banner position
        // p is list index p. With one avatar and two album photos the list holds 3 items, and
        // tapping the last photo gives position 2.
        List<BannerItem> list = new ArrayList<>();

        BannerItem item = new BannerItem();
        item.imgUrl = mUserInfo.getUserInfo().getAvatar();
        item.title = "头像";
        list.add(item);

        for (String url : mUserInfo.getUserInfo().getAlbum()) {

            BannerItem albumItem = new BannerItem();
            albumItem.imgUrl = url;
            albumItem.title = "相册";

            list.add(albumItem);
        }

        // Each tap rebuilds the preview list, pairing every URL with the on-screen bounds of the
        // banner child at the same index. previewImage then opens at the tapped position. Looping
        // is turned off before scrolling starts.
        mBanner.setSource(list).setOnItemClickListener((view, item1, position) -> {
            List<ImageViewInfo> previews = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                Rect bounds = new Rect();

                mBanner.getChildAt(i).getGlobalVisibleRect(bounds);

                previews.add(new ImageViewInfo(list.get(i).imgUrl, bounds));
            }

            Utils.previewImage(MyUserInfoActivity.this, position, previews);
        }).setIsOnePageLoop(false).startScroll();

        mName.setText(mUserInfo.getUserInfo().getName());

        // The SVIP image replaces the VIP one, but it is checked only inside the VIP branch. A
        // user flagged SVIP but not VIP gets the badge hidden.
        if(mUserInfo.getUserInfo().getIs_vip()) {
            mVip.setVisibility(View.VISIBLE);

            mVip.setImageResource(R.drawable.vip);

            if(mUserInfo.getUserInfo().getIs_svip()) {
                mVip.setImageResource(R.drawable.svip);
            }

        } else {
            mVip.setVisibility(View.GONE);
        }

        mGender.setAge(mUserInfo.getUserInfo().getAge());

        mGender.setGender(mUserInfo.getUserInfo().getGender());

        // A gender value of 1 selects the first label, and any other value selects the second.
        mFavoriteMaterialText.setText(mUserInfo.getUserInfo().getGender() == 1 ? "心仪女生" : "心仪男生");

        mIdDistance.setText("ID:" + mUserInfo.getUserInfo().getUser_id());

        loadLastDynamic();

        loadGiftWall();

        // A null or empty signature shows a prompt text in its place.
        mSign.setText(mUserInfo.getUserInfo().getSign() != null && !"".equals(mUserInfo.getUserInfo().getSign()) ? mUserInfo.getUserInfo().getSign() : "添加个性签名，交友成功率提高2倍");


        mBasicMaterialAdapter.refresh(getBasicMaterialData());

        mFavoriteMaterialAdapter.refresh(getFavoriteMaterialData());


        // The tag adapter is fed the user's tag list directly and then told to redraw.
        mMyTagFlowTagAdapter.setData(mUserInfo.getUserInfo().getTag());
        mMyTagFlowTagAdapter.notifyDataSetChanged();

    }


    @Override
    public void initListeners() {

        mUserInfo.addSetUserListener(this);
    }

    /**
     * Builds six rows in a fixed order: city, height, figure, emotion, education and income. The
     * string passed to each getter is the fallback the getter returns when the field has no value.
     */
    protected List<UserAttribute> getBasicMaterialData() {
        List<UserAttribute> list = new ArrayList<>();

        UserAttribute item6 = new UserAttribute();

        item6.setName("城市");
        // An empty city leaves the row's value unset instead of using "--", so the adapter decides
        // what an unset value looks like.
        if (!mUserInfo.getUserInfo().getCity().equals("")) {
            item6.setValue(mUserInfo.getUserInfo().getCity());
        }
        list.add(item6);

        UserAttribute item = new UserAttribute();
        item.setName("身高");
        item.setValue(mUserInfo.getUserInfo().getHeightString("--"));
        list.add(item);

        UserAttribute item1 = new UserAttribute();
        item1.setName("身材");
        item1.setValue(mUserInfo.getUserInfo().getFigureString("--"));
        list.add(item1);

        UserAttribute item2 = new UserAttribute();

        item2.setName("情感");
        item2.setValue(mUserInfo.getUserInfo().getEmotion_statusString("--"));
        list.add(item2);

        UserAttribute item3 = new UserAttribute();

        item3.setName("学历");
        item3.setValue(mUserInfo.getUserInfo().getEducationString("--"));
        list.add(item3);

        UserAttribute item4 = new UserAttribute();
        item4.setName("收入");
        item4.setValue(mUserInfo.getUserInfo().getIncomeString("--"));
        list.add(item4);



        return list;
    }

    /**
     * Mirrors the basic list without a city row, giving five rows. Each getter falls back to the
     * given "不限" text when no preference is set.
     */
    protected List<UserAttribute> getFavoriteMaterialData() {
        List<UserAttribute> list = new ArrayList<>();

        UserAttribute item = new UserAttribute();
        item.setName("身高");
        item.setValue(mUserInfo.getUserInfo().getFavorite_heightString("不限"));
        list.add(item);

        UserAttribute item1 = new UserAttribute();
        item1.setName("身材");
        item1.setValue(mUserInfo.getUserInfo().getFavorite_figureString("不限"));
        list.add(item1);

        UserAttribute item2 = new UserAttribute();

        item2.setName("情感");
        item2.setValue(mUserInfo.getUserInfo().getFavorite_emotion_statusString("不限"));
        list.add(item2);

        UserAttribute item3 = new UserAttribute();

        item3.setName("学历");
        item3.setValue(mUserInfo.getUserInfo().getFavorite_educationString("不限"));
        list.add(item3);

        UserAttribute item4 = new UserAttribute();
        item4.setName("收入");
        item4.setValue(mUserInfo.getUserInfo().getFavorite_incomeString("不限"));
        list.add(item4);
        return list;
    }

    /**
     * Posts with no parameters. The response data is a JSON array of authentication entries.
     */
    protected void getMyAuth() {
        Map<String, Object> params = new TreeMap<>();

        new HttpUtils().post(this, "user/getMyAuth", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                List<UserAuth> auth = JSONObject.parseArray(response.data, UserAuth.class);

                // Authenticated entries are moved ahead of unauthenticated ones. Collections.sort
                // is stable, so the server order holds within each group. For example, [A no, B
                // yes, C no, D yes] becomes [B, D, A, C].
                Collections.sort(auth, new Comparator<UserAuth>() {

                    @Override
                    public int compare(UserAuth o1, UserAuth o2) {

                        if(o1.getIs_authentication() && !o2.getIs_authentication()) {
                            return -1;
                        }

                        if(!o1.getIs_authentication() && o2.getIs_authentication()) {
                            return 1;
                        }

                        return 0;
                    }
                });

                mUserAuthAdapter.refresh(auth);
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);

            }
        });

    }

    /**
     * The response data holds two nested JSON values, wealth_info and charm_info. Each is pulled
     * out as a string and then parsed into a UserExperience.
     */
    protected void getMyGrade() {

        Map<String, Object> params = new TreeMap<>();

        new HttpUtils().post(this, "user/getMyGrade", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                String wealth_info = JSONObject.parseObject(response.data).getString("wealth_info");
                String charm_info = JSONObject.parseObject(response.data).getString("charm_info");

                UserExperience wealth_exp = JSONObject.parseObject(wealth_info, UserExperience.class);
                UserExperience charm_exp = JSONObject.parseObject(charm_info, UserExperience.class);

                // The grade is shown after a "LV." prefix, so a grade of 3 reads "LV.3".
                wealthGradeText.setText("LV." + wealth_exp.getGrade());

                charmGradeText.setText("LV." + charm_exp.getGrade());
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });

    }

    /**
     * A placeholder-only list is shown first, so the adapter's first cell appears before the
     * request returns. The successful response replaces it.
     */
    protected void loadLastDynamic() {

        mLastDynamicAdapter.refresh(new ArrayList<String>() {
            {
                add("");
            }
        });

        // Requests page 1 with up to 10 dynamics of type user for this user.
        Map<String, Object> params = new TreeMap<>();
        params.put("page", 1);
        params.put("type", "user");
        params.put("user_id", mUserInfo.getUserInfo().getUser_id());
        params.put("pagesize", 10);

        new HttpUtils().post(this, "dynamic/getDynamicList", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // The response is parsed twice: first as a Paginate, then its data field as the
                // list of dynamics.
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);

                List<DynamicInfo> userDynamics = JSONObject.parseArray(paginate.getData(), DynamicInfo.class);

                List<String> thumbnails = new ArrayList<>();

                for (DynamicInfo dynamic : userDynamics) {
                    // Only the first image of each dynamic is shown as its thumbnail; a dynamic
                    // without images adds none.
                    if (!dynamic.getImages().isEmpty()) thumbnails.add(dynamic.getImages().get(0));
                }

                // The empty string at index 0 is a placeholder slot for the adapter's first cell.
                // The thumbnails follow it in the response's order. It must stay in step with the
                // placeholder list set at the top of this method.
                thumbnails.add(0, "");

                mLastDynamicAdapter.refresh(thumbnails);
                // The count in the title comes from the Paginate total, not from
                // thumbnails.size(), so it is unaffected by dynamics that have no image.
                mLastDynamicTitle.setText("最新动态（" + paginate.getTotal() + "）");
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    /**
     * Requests the gift wall for this user.
     */
    protected void loadGiftWall() {

        Map<String, Object> params = new TreeMap<>();
        params.put("user_id", mUserInfo.getUserInfo().getUser_id());

        new HttpUtils().post(this, "user/getUserGiftWall", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                List<GiftWall> gifts = JSONObject.parseArray(response.data, GiftWall.class);

                // An empty list hides the whole gift-wall box, and a non-empty one shows it and
                // fills the grid. On error the visibility is left unchanged.
                if (gifts.size() > 0) {
                    mGiftWallBox.setVisibility(View.VISIBLE);
                    mGiftWallAdapter.refresh(gifts);
                } else {
                    mGiftWallBox.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    /**
     * Called by User after the user data changes. It reruns all of initData, which rebuilds the
     * banner and reissues the dynamic and gift-wall requests. Authentications and grades refresh
     * only in onResume.
     */
    @Override
    public void onSetUser() {
        initData();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in initListeners, so later onSetUser calls do not reach
        // this destroyed activity.
        mUserInfo.removeSetUserListener(this);
        super.onDestroy();
    }
}
