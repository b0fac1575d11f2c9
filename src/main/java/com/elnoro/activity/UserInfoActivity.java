/*
 * Shows another user's profile screen, starting from a User passed in the intent extra "user_info"
 * and then redrawing it from a fresh server copy. initViews sets up the title bar menu, list
 * layouts and adapters, then starts two requests: loadUserInfo, whose success replaces mUserInfo
 * and calls initData, and loadLastDynamic. initData fills every section from mUserInfo and hands
 * the parts that actions can change to small view methods (contactView, heartbeatView,
 * chatBtnView, blackView, authenticationView). Heartbeat, blacklist and say-hello actions change a
 * flag on mUserInfo only inside the server success callback, then call the matching view method to
 * redraw that part. initData refreshes adapters that initViews creates, so initViews must have run
 * first.
 */
package com.elnoro.activity;

import android.graphics.Rect;
import android.util.Log;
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
import com.elnoro.entity.Basic.User;
import com.elnoro.entity.Basic.UserAttribute;
import com.elnoro.entity.Basic.UserAuth;
import com.elnoro.entity.DynamicInfo;
import com.elnoro.entity.GiftWall;
import com.elnoro.my.GlobalConfig;
import com.elnoro.utils.Api;
import com.elnoro.utils.Dialog;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.Utils;
import com.elnoro.utils.XToastUtils;
import com.elnoro.view.Gender;
import com.elnoro.view.IconFontTextView;
import com.elnoro.view.ImageViewInfo;
import com.elnoro.view.Tag;
import com.elnoro.view.UserInfoScrollview;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.layout.XUILinearLayout;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "个人详情")
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.banner)
    SimpleImageBanner mBanner;

    @BindView(R.id.vip)
    ImageView mVip;

    @BindView(R.id.id_distance)
    TextView mIdDistance;

    @BindView(R.id.gender)
    Gender mGender;

    @BindView(R.id.basicMaterialRecyclerView)
    RecyclerView mBasicMaterialRecyclerView;

    @BindView(R.id.authentication)
    RecyclerView mAuthentication;

    @BindView(R.id.seeContactBtn)
    View mSeeContactBtn;

    /**
     * Shown or hidden by blackView, always the opposite of mRemoveBlackBtn.
     */
    @BindView(R.id.bottomBox)
    View mBottomBox;

    @BindView(R.id.heartbeatIcon)
    IconFontTextView mHeartbeatIcon;

    @BindView(R.id.heartbeatText)
    TextView mHeartbeatText;

    @BindView(R.id.chatBtn)
    Tag mChatBtn;

    @BindView(R.id.removeBlackBtn)
    View mRemoveBlackBtn;

    @BindView(R.id.favoriteMaterialText)
    TextView mFavoriteMaterialText;

    @BindView(R.id.favoriteMaterialRecyclerView)
    RecyclerView mFavoriteMaterialRecyclerView;

    /**
     * Only loadLastDynamic makes this visible, and only when at least one dynamic comes back;
     * nothing here hides it again.
     */
    @BindView(R.id.lastDynamicBox)
    View mLastDynamicBox;

    @BindView(R.id.lastDynamicTitle)
    TextView mLastDynamicTitle;

    @BindView(R.id.wealthGradeText)
    TextView wealthGradeText;

    @BindView(R.id.charmGradeText)
    TextView charmGradeText;

    @BindView(R.id.wealthGradeBox)
    XUILinearLayout wealthGradeBox;

    @BindView(R.id.charmGradeBox)
    XUILinearLayout charmGradeBox;

    @BindView(R.id.lastDynamic)
    RecyclerView mLastDynamic;

    @BindView(R.id.userInfoScrollview)
    UserInfoScrollview mUserInfoScrollview;

    @BindView(R.id.sign)
    TextView mSign;

    @BindView(R.id.signBox)
    View mSignBox;

    /**
     * Holds both level boxes; initData shows it only when privacy settings exist and do not hide
     * levels.
     */
    @BindView(R.id.gradeBox)
    LinearLayout gradeBox;

    @BindView(R.id.name)
    TextView mName;

    @BindView(R.id.giftWallBox)
    View mGiftWallBox;

    @BindView(R.id.giftWall)
    RecyclerView mGiftWall;

    @BindView(R.id.myTagFlowTagBox)
    View mMyTagFlowTagBox;

    @BindView(R.id.myTagFlowTag)
    FlowTagLayout mMyTagFlowTag;

    /**
     * Every view method reads this object. loadUserInfo replaces the whole instance, and the
     * action callbacks flip its flags in place.
     */
    User mUserInfo;
    UserAuthAdapter mUserAuthAdapter;
    LastDynamicAdapter mLastDynamicAdapter;
    /**
     * Both attribute lists share one adapter class: this one shows the user's own details,
     * mFavoriteMaterialAdapter the preferred partner details.
     */
    UserAttributeAdapter mBasicMaterialAdapter;
    UserAttributeAdapter mFavoriteMaterialAdapter;
    GiftWallAdapter mGiftWallAdapter;
    FlowTagAdapter mMyTagFlowTagAdapter;
    V2TIMMessageManager mV2TIMMessageManager;
    GlobalConfig mGlobalConfig;


    /**
     * Builds the screen before any data arrives: menu, list layouts and adapters first, then the
     * two network requests whose callbacks fill those adapters.
     */
    @Override
    protected void initViews() {
        // Callers must put a User under "user_info"; every method after this dereferences
        // mUserInfo.
        mUserInfo = (User) getIntent().getSerializableExtra("user_info");
        StatusBarUtils.translucent(this);
        StatusBarUtils.setStatusBarDarkMode(this);
        mV2TIMMessageManager = V2TIMManager.getMessageManager();
        mTitleBar.setImmersive();
        mTitleBar.setLeftIconColor(getResources().getColor(R.color.colorWhite));
        mTitleBar.setRightIcon(getString(R.string.more_icon));
        mTitleBar.setRightColor(getResources().getColor(R.color.colorWhite));
        // The title starts fully transparent; the scroll view set up below receives the title bar
        // and banner.
        mTitleBar.setCenterAlpha(0);
        // The sheet is built on each tap, so its labels follow the current flags; a null flag
        // reads as false. The order of the three addItem calls fixes positions 0, 1 and 2 in the
        // switch.
        mTitleBar.setRightClickListener(v -> new BottomSheet.BottomListSheetBuilder(this)
                .addItem(mUserInfo.getIs_heartbeat() != null && mUserInfo.getIs_heartbeat() ? "取消心动" : "心动")
                .addItem("举报")
                .addItem(mUserInfo.getIs_pull_black() != null && mUserInfo.getIs_pull_black() ? "移除黑名单" : "拉黑")
                .setIsCenter(true)
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    switch (position) {
                        case 0:
                            Api.getInstance().heartbeat(this, mUserInfo.getUser_id(), mUserInfo.getIs_heartbeat(), new HttpUtils.Callback() {
                                @Override
                                public void onSuccess(Response data) {
                                    XToastUtils.toast(data.msg);
                                    // The flag is flipped only after the server confirms. The
                                    // request was sent with the old value, where null counts as
                                    // false.
                                    mUserInfo.setIs_heartbeat(!Boolean.TRUE.equals(mUserInfo.getIs_heartbeat()));
                                    heartbeatView();
                                    // The sheet stays open on error, so the user can retry.
                                    dialog.dismiss();
                                }

                                @Override
                                public void onError(String msg) {
                                    XToastUtils.toast(msg);
                                }
                            });
                            break;
                        case 1:
                            dialog.dismiss();
                            // Opens the report screen with the id as an Integer extra under
                            // "user_id"; the sheet closes at once, as no request is made here.
                            ActivityUtils.startActivity(ReportActivity.class, "user_id", Integer.valueOf(mUserInfo.getUser_id()));
                            break;
                        case 2:
                            // Sends the current blacklist flag, which may be null, and the server
                            // reply toggles it.
                            Api.getInstance().pullBlack(this, mUserInfo.getUser_id(), mUserInfo.getIs_pull_black(), new HttpUtils.Callback() {
                                @Override
                                public void onSuccess(Response data) {
                                    XToastUtils.toast(data.msg);
                                    // Null counts as false, so a null flag becomes true after
                                    // success.
                                    mUserInfo.setIs_pull_black(!Boolean.TRUE.equals(mUserInfo.getIs_pull_black()));
                                    blackView();
                                    dialog.dismiss();
                                }

                                @Override
                                public void onError(String msg) {
                                    XToastUtils.toast(msg);
                                }
                            });
                            break;
                    }
                }).build().show());
        // The scroll view receives the title bar, the banner as the view to move, and this
        // activity.
        mUserInfoScrollview.setTitleBar(mTitleBar);
        mUserInfoScrollview.setMoveView(mBanner);
        mUserInfoScrollview.setActivity(this);
        // Gives both level boxes a 5dp corner radius with no shadow.
        wealthGradeBox.setRadiusAndShadow(DensityUtils.dp2px(this, 5), 0, 0);
        charmGradeBox.setRadiusAndShadow(DensityUtils.dp2px(this, 5), 0, 0);
        //左右布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mLastDynamic.setLayoutManager(layoutManager);
        mLastDynamicAdapter = new LastDynamicAdapter();
        mLastDynamic.setAdapter(mLastDynamicAdapter);
        //认证
        LinearLayoutManager userAuthLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mAuthentication.setLayoutManager(userAuthLayoutManager);
        mUserAuthAdapter = new UserAuthAdapter();
        mAuthentication.setAdapter(mUserAuthAdapter);
        //基本资料
        WidgetUtils.initGridRecyclerView(mBasicMaterialRecyclerView, 3, 0);
        mBasicMaterialAdapter = new UserAttributeAdapter();
        mBasicMaterialRecyclerView.setAdapter(mBasicMaterialAdapter);
        //喜好
        WidgetUtils.initGridRecyclerView(mFavoriteMaterialRecyclerView, 3, 0);
        mFavoriteMaterialAdapter = new UserAttributeAdapter();
        mFavoriteMaterialRecyclerView.setAdapter(mFavoriteMaterialAdapter);
        //标签
        mMyTagFlowTagAdapter = new FlowTagAdapter(this);
        mMyTagFlowTag.setAdapter(mMyTagFlowTagAdapter);
        mMyTagFlowTag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_NONE);
        //礼物墙
        WidgetUtils.initGridRecyclerView(mGiftWall, 4, 0);
        mGiftWallAdapter = new GiftWallAdapter();
        mGiftWall.setAdapter(mGiftWallAdapter);
        // Both requests start only after every adapter exists, because their callbacks refresh
        // those adapters.
        loadUserInfo();
        // Uses the user id from the intent, so it does not wait for loadUserInfo.
        loadLastDynamic();
    }

    /**
     * Redraws every section from mUserInfo. It runs again each time loadUserInfo succeeds, so it
     * must work on both the intent copy and the server copy.
     */
    @Override
    protected void initData() {
        mGlobalConfig = GlobalConfig.getInstance();
        if (mUserInfo.getAvatar() != null) {
            // A failure while setting the title avatar is only logged, so the rest of the screen
            // still fills in.
            try {
                mTitleBar.setTitleAvatar(mUserInfo.getAvatar());
            } catch (Exception e) {
                Log.e("initData", String.valueOf(e.getMessage()));
            }
        }

        if (mUserInfo.getName() != null) {
            mTitleBar.setTitle(mUserInfo.getName());
            mName.setText(mUserInfo.getName());
        }

        // The distance subtitle needs privacy settings present, distance not hidden, and a
        // non-empty distance; a null privacy object hides it.
        if (mUserInfo.getPrivacy_set() != null && !mUserInfo.getPrivacy_set().getHide_distancea()) {
            if (mUserInfo.getDistance() != null && !"".equals(mUserInfo.getDistance())) {
                mTitleBar.setSubTitle(mUserInfo.getDistance());
            }
        }
        // Banner order is the avatar first, then album photos in album order. For example, an
        // avatar and two album photos give positions 0, 1 and 2.
        List<BannerItem> list = new ArrayList<>();
        if (mUserInfo.getAvatar() != null) {
            BannerItem temp = new BannerItem();
            temp.imgUrl = mUserInfo.getAvatar();
            temp.title = "头像";
            list.add(temp);
        }
        if (mUserInfo.getAlbum() != null) {
            for (String item : mUserInfo.getAlbum()) {
                BannerItem temp = new BannerItem();
                temp.imgUrl = item;
                temp.title = "相册";
                list.add(temp);
            }
        }

        // VIP shows the vip image, and a user who is also SVIP gets the svip image instead;
        // non-VIP hides the badge.
        if (mUserInfo.getIs_vip() != null && mUserInfo.getIs_vip()) {
            mVip.setVisibility(View.VISIBLE);
            mVip.setImageResource(R.drawable.vip);
            if (mUserInfo.getIs_svip() != null && mUserInfo.getIs_svip()) {
                mVip.setImageResource(R.drawable.svip);
            }
        } else {
            mVip.setVisibility(View.GONE);
        }
        // The banner shows every item once, with no single-page loop, and auto-scrolls.
        mBanner.setSource(list)
                .setOnItemClickListener((view, item, position) -> {
                    // On click, gathers the on-screen rectangle of each banner child by index, so
                    // the preview can open at the tapped position with matching bounds.
                    List<ImageViewInfo> rectList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        Rect rect = new Rect();
                        mBanner.getChildAt(i).getGlobalVisibleRect(rect);
                        rectList.add(new ImageViewInfo(list.get(i).imgUrl, rect));
                    }
                    Utils.previewImage(this, position, rectList);
                })
                .setIsOnePageLoop(false)
                .startScroll();
        // Age and gender must both be non-zero. Gender code 1 picks the first preference label,
        // and any other non-zero code picks the second.
        if (mUserInfo.getAge() != 0 && mUserInfo.getGender() != 0) {
            mGender.setVisibility(View.VISIBLE);
            mGender.setAge(mUserInfo.getAge());
            mGender.setGender(mUserInfo.getGender());
            mFavoriteMaterialText.setText(mUserInfo.getGender() == 1 ? "心仪女生" : "心仪男生");
        }

        // With id 1024, distance "3km" and online true, this builds "ID:1024 · 距离:3km · 在线".
        // Without privacy settings it stays "ID:1024 · ".
        StringBuilder idDistance = new StringBuilder();
        idDistance.append("ID:");
        idDistance.append(mUserInfo.getUser_id());
        idDistance.append(" · ");
        if (mUserInfo.getPrivacy_set() != null) {
            if (!mUserInfo.getPrivacy_set().getHide_grade()) {
                gradeBox.setVisibility(View.VISIBLE);
                // Levels are read from the wealth and charm info objects and shown as "LV." plus
                // the grade.
                wealthGradeText.setText("LV." + mUserInfo.getWealth_info().getGrade());
                charmGradeText.setText("LV." + mUserInfo.getCharm_info().getGrade());
            } else {
                gradeBox.setVisibility(View.GONE);
            }
            if (!mUserInfo.getPrivacy_set().getHide_distancea()) {
                if (mUserInfo.getDistance() != null && !"".equals(mUserInfo.getDistance())) {
                    idDistance.append("距离:");
                    idDistance.append(mUserInfo.getDistance());
                    idDistance.append(" · ");
                }
            }
            // The online text is added only inside this branch, so a user with no privacy settings
            // shows no online status.
            idDistance.append(mUserInfo.getOnline() ? "在线" : "刚刚在线");

            // The gift wall request runs only when gifts are not hidden; otherwise the box is
            // hidden straight away.
            if (!mUserInfo.getPrivacy_set().getHide_gift()) {
                loadGiftWall();
            } else {
                mGiftWallBox.setVisibility(View.GONE);
            }
        } else {
            gradeBox.setVisibility(View.GONE);
            mGiftWallBox.setVisibility(View.GONE);
        }

        mIdDistance.setText(idDistance);

        // These helpers are separate so that action callbacks can redraw just their part without
        // rerunning initData.
        contactView();

        heartbeatView();

        chatBtnView();

        blackView();

        authenticationView();

        // The sign box is shown for non-empty text only; an empty sign does not hide it here, so
        // it keeps whatever visibility it already had.
        if (mUserInfo.getSign() != null && !mUserInfo.getSign().equals("")) {
            mSignBox.setVisibility(View.VISIBLE);
            mSign.setText(mUserInfo.getSign());
        }

        // Both attribute lists are rebuilt from mUserInfo on each call, replacing the adapters'
        // previous data.
        mBasicMaterialAdapter.refresh(getBasicMaterialData());
        mFavoriteMaterialAdapter.refresh(getFavoriteMaterialData());
        // Tags replace the previous set and show their box only when the list is non-empty; an
        // empty list leaves the box as it was.
        if (mUserInfo.getTag() != null && mUserInfo.getTag().size() > 0) {
            mMyTagFlowTagBox.setVisibility(View.VISIBLE);
            mMyTagFlowTagAdapter.clearAndAddTags(mUserInfo.getTag());
        }


    }

    /**
     * Shows the contact button only when the contact flag is true; null hides it.
     */
    protected void contactView() {
        if (mUserInfo.getIs_contact() != null && mUserInfo.getIs_contact()) {
            mSeeContactBtn.setVisibility(View.VISIBLE);
        } else {
            mSeeContactBtn.setVisibility(View.GONE);
        }
    }

    /**
     * The icon is the same in both states; only the text switches between cancel and heartbeat.
     */
    protected void heartbeatView() {
        mHeartbeatIcon.setText(R.string.heartbeat_icon);
        if (mUserInfo.getIs_heartbeat() != null && mUserInfo.getIs_heartbeat()) {
            mHeartbeatText.setText("取消心动");
        } else {
            mHeartbeatText.setText("心动");
        }
    }

    /**
     * A true chat flag shows the private-message label and icon; false or null shows the say-hello
     * label and icon, which onViewClicked uses to pick the request.
     */
    protected void chatBtnView() {
        if (mUserInfo.getIs_chat() != null && mUserInfo.getIs_chat()) {
            mChatBtn.setText("私信");
            mChatBtn.setIcon(R.string.chat_icon);
        } else {
            mChatBtn.setText("打招呼");
            mChatBtn.setIcon(R.string.say_hello_icon);
        }
    }

    /**
     * Builds one real-person entry and one real-name entry from the user's flags, treating null as
     * not verified, then sorts verified entries first.
     */
    protected void authenticationView() {
        List<UserAuth> list = new ArrayList<>();
        UserAuth userAuth = new UserAuth();
        userAuth.setType(UserAuth.REAL_PERSON);
        userAuth.setIs_authentication(mUserInfo.getIs_real_person_auth() != null && mUserInfo.getIs_real_person_auth());
        list.add(userAuth);
        UserAuth realNameUserAuth = new UserAuth();
        realNameUserAuth.setType(UserAuth.REAL_NAME);
        realNameUserAuth.setIs_authentication(mUserInfo.getIs_real_name_auth() != null && mUserInfo.getIs_real_name_auth());
        list.add(realNameUserAuth);
        // Collections.sort is stable, so equal entries keep real-person before real-name. If only
        // real-name is verified, the order becomes real-name, real-person.
        Collections.sort(list, new Comparator<UserAuth>() {
            @Override
            public int compare(UserAuth o1, UserAuth o2) {
                if (o1.getIs_authentication() && !o2.getIs_authentication()) {
                    return -1;
                } else if (!o1.getIs_authentication() && o2.getIs_authentication()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        mUserAuthAdapter.refresh(list);
    }

    /**
     * A blacklisted user gets only the remove button; otherwise the bottom action box shows and
     * the remove button hides.
     */
    protected void blackView() {
        if (mUserInfo.getIs_pull_black() != null && mUserInfo.getIs_pull_black()) {
            mBottomBox.setVisibility(View.GONE);
            mRemoveBlackBtn.setVisibility(View.VISIBLE);
        } else {
            mBottomBox.setVisibility(View.VISIBLE);
            mRemoveBlackBtn.setVisibility(View.GONE);
        }
    }


    /**
     * Returns six rows in fixed order: city, height, figure, emotion, education, income.
     */
    protected List<UserAttribute> getBasicMaterialData() {
        List<UserAttribute> list = new ArrayList<>();
        UserAttribute userAttributeCity = new UserAttribute();
        userAttributeCity.setName("城市");
        // City shows only when privacy settings exist and do not hide it. A null or empty city
        // leaves the value unset.
        if (mUserInfo.getPrivacy_set() != null && !mUserInfo.getPrivacy_set().getHide_city() && mUserInfo.getCity() != null && !mUserInfo.getCity().equals("")) {
            userAttributeCity.setValue(mUserInfo.getCity());
        }
        list.add(userAttributeCity);
        UserAttribute height = new UserAttribute();
        height.setName("身高");
        // The remaining rows pass "--" to their User getter.
        height.setValue(mUserInfo.getHeightString("--"));
        list.add(height);
        UserAttribute figure = new UserAttribute();
        figure.setName("身材");
        figure.setValue(mUserInfo.getFigureString("--"));
        list.add(figure);
        UserAttribute emotion = new UserAttribute();
        emotion.setName("情感");
        emotion.setValue(mUserInfo.getEmotion_statusString("--"));
        list.add(emotion);
        UserAttribute education = new UserAttribute();
        education.setName("学历");
        education.setValue(mUserInfo.getEducationString("--"));
        list.add(education);
        UserAttribute income = new UserAttribute();
        income.setName("收入");
        income.setValue(mUserInfo.getIncomeString("--"));
        list.add(income);
        return list;
    }

    /**
     * Returns the same rows as getBasicMaterialData minus city, in the same order, each passing
     * "不限" to its User getter.
     */
    protected List<UserAttribute> getFavoriteMaterialData() {
        List<UserAttribute> list = new ArrayList<>();
        UserAttribute height = new UserAttribute();
        height.setName("身高");
        height.setValue(mUserInfo.getFavorite_heightString("不限"));
        list.add(height);
        UserAttribute figure = new UserAttribute();
        figure.setName("身材");
        figure.setValue(mUserInfo.getFavorite_figureString("不限"));
        list.add(figure);
        UserAttribute emotion = new UserAttribute();
        emotion.setName("情感");
        emotion.setValue(mUserInfo.getFavorite_emotion_statusString("不限"));
        list.add(emotion);
        UserAttribute education = new UserAttribute();
        education.setName("学历");
        education.setValue(mUserInfo.getFavorite_educationString("不限"));
        list.add(education);
        UserAttribute income = new UserAttribute();
        income.setName("收入");
        income.setValue(mUserInfo.getFavorite_incomeString("不限"));
        list.add(income);
        return list;
    }


    /**
     * On success, parses the reply into a new User and redraws everything. On error, only a toast
     * is shown and the current data stays.
     */
    protected void loadUserInfo() {
        Api.getInstance().getUserInfo(this, mUserInfo.getUser_id(), new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response data) {
                mUserInfo = JSONObject.parseObject(data.data, User.class);
                initData();
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    /**
     * Fetches only the first page of up to 10 of this user's dynamics, to build the horizontal
     * image strip.
     */
    protected void loadLastDynamic() {
        int page = 1;
        int pagesize = 10;
        // A TreeMap sends the parameters in key order: page, pagesize, type, user_id.
        Map<String, Object> map = new TreeMap<>();
        map.put("page", page);
        map.put("type", "user");
        map.put("user_id", mUserInfo.getUser_id());
        map.put("pagesize", pagesize);
        new HttpUtils().post(this, "dynamic/getDynamicList", map, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response data) {
                Paginate paginate = JSONObject.parseObject(data.data, Paginate.class);
                // The page's data field holds the dynamic list as JSON, so it gets a second parse.
                List<DynamicInfo> list = JSONObject.parseArray(paginate.getData(), DynamicInfo.class);
                List<String> imgList = new ArrayList<>();
                for (DynamicInfo item : list) {
                    // Only each dynamic's first image is shown; a dynamic without images adds
                    // nothing.
                    if (!item.getImages().isEmpty()) imgList.add(item.getImages().get(0));
                }
                mLastDynamicAdapter.refresh(imgList);

                // An empty list leaves the box as it was. The adapter is still refreshed, here
                // with an empty list.
                if (list.size() > 0) {
                    mLastDynamicBox.setVisibility(View.VISIBLE);
                    // The title count is the server total, which can be larger than the number of
                    // images shown. For example, a total of 25 with 10 fetched, 8 of them with
                    // images, shows 8 images under "（25）".
                    mLastDynamicTitle.setText("最新动态（" + paginate.getTotal() + "）");
                }
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    /**
     * Loads the gift wall; initData calls this only when gifts are not hidden by privacy settings.
     */
    protected void loadGiftWall() {
        Map<String, Object> map = new TreeMap<>();
        map.put("user_id", mUserInfo.getUser_id());
        new HttpUtils().post(this, "user/getUserGiftWall", map, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response data) {
                List<GiftWall> list = JSONObject.parseArray(data.data, GiftWall.class);
                // An empty reply hides the box and leaves the adapter data unchanged.
                if (list.size() > 0) {
                    mGiftWallBox.setVisibility(View.VISIBLE);
                    mGiftWallAdapter.refresh(list);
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
     * One handler for every bottom and section button, dispatched on the clicked view id.
     */
    @OnClick({R.id.seeContactBtn, R.id.giftBtn, R.id.chatBtn, R.id.heartbeatBtn, R.id.lastDynamicBox, R.id.removeBlackBtn})
    public void onViewClicked(View view) {
        // This map is used only by the lastDynamicBox case.
        Map<String, Object> map = new TreeMap<>();
        switch (view.getId()) {
            case R.id.seeContactBtn:
                // The contact dialog opens only while the contact flag is true.
                if (mUserInfo.getIs_contact()) {
                    Dialog.createSeeUserContactDialog(this, mUserInfo.getUser_id());
                }
                break;
            case R.id.removeBlackBtn:
                // Always sends true as the current state, because this button shows only while the
                // user is blacklisted. On success the flag is set to false and blackView shows the
                // bottom box again.
                Api.getInstance().pullBlack(this, mUserInfo.getUser_id(), true, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response data) {
                        XToastUtils.toast(data.msg);
                        mUserInfo.setIs_pull_black(false);
                        blackView();
                    }

                    @Override
                    public void onError(String msg) {
                        XToastUtils.toast(msg);
                    }
                });
                break;
            case R.id.heartbeatBtn:
                // Works like menu item 0, except there is no sheet to dismiss.
                Api.getInstance().heartbeat(this, mUserInfo.getUser_id(), mUserInfo.getIs_heartbeat(), new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response data) {
                        XToastUtils.toast(data.msg);
                        mUserInfo.setIs_heartbeat(!Boolean.TRUE.equals(mUserInfo.getIs_heartbeat()));
                        heartbeatView();
                    }

                    @Override
                    public void onError(String msg) {
                        XToastUtils.toast(msg);
                    }
                });
                break;
            case R.id.chatBtn:
                // A null chat flag counts as false and takes the say-hello path.
                if (Boolean.TRUE.equals(mUserInfo.getIs_chat())) {
                    Api.getInstance().toChat(mUserInfo);
                } else {
                    Map<String, Object> mapSayHello = new TreeMap<>();
                    mapSayHello.put("user_id", mUserInfo.getUser_id());
                    new HttpUtils().post(this, "chat/sayHello", mapSayHello, new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(Response data) {
                            // After a successful greeting, the flag is set first so the button
                            // redraws as private message, then the chat opens; on error nothing
                            // changes.
                            mUserInfo.setIs_chat(true);
                            chatBtnView();
                            Api.getInstance().toChat(mUserInfo);
                        }

                        @Override
                        public void onError(String msg) {
                            XToastUtils.toast(msg);
                        }
                    });
                }
                break;
            case R.id.lastDynamicBox:
                // Opens the user's full dynamic list with the name and user_id as extras.
                map.put("name", mUserInfo.getName());
                map.put("user_id", mUserInfo.getUser_id());
                ActivityUtils.startActivity(UserDynamicActivity.class, map);
                break;
            case R.id.giftBtn:
                // Opens the gift dialog for this user.
                Dialog.createGiftMallDialog(this, mUserInfo.getUser_id());
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }
}
