/*
 * Lets the current user, held by the User singleton, edit their profile. initViews builds two
 * grouped lists of rows, one for their own details and one for wanted-partner details, and
 * initData fills each row from the User data. Tapping a row opens a date picker, an options
 * picker, a city screen or a text-edit screen, and each chosen value goes through submit, which
 * sends a one-field edit and then asks for the user again. Rows redraw only when onSetUser reruns
 * initData. initData reads views made in initViews, and the handlers and initListeners read
 * mMyUser, which initData assigns, so that order must hold.
 */
package com.elnoro.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.elnoro.Adapter.FlowTagAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.Config;
import com.elnoro.entity.Basic.Response;
import com.elnoro.my.GlobalConfig;
import com.elnoro.my.User;
import com.elnoro.utils.Api;
import com.elnoro.utils.Dialog;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.flowlayout.FlowTagLayout;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.data.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "资料编辑")
public class UserEditActivity extends BaseActivity implements User.SetUserListener {
    @BindView(R.id.avatar)RadiusImageView mAvatar;
    @BindView(R.id.basicsMaterialGroupListView)XUIGroupListView mBasicsMaterialGroupListView;
    @BindView(R.id.favoriteMaterialGroupListView)XUIGroupListView mFavoriteMaterialGroupListView;

    GlobalConfig mGlobalConfig;
    /**
     * Shared User instance, assigned in initData; every row handler reads it, and onDestroy
     * unregisters from it.
     */
    User mMyUser;

    @BindView(R.id.sign)TextView mSign;
    @BindView(R.id.myTagFlowTag) FlowTagLayout mMyTagFlowTag;
    /**
     * Shows the user's tags for display only; checking is turned off in initViews, and editing
     * happens on UserEditLabelActivity.
     */
    FlowTagAdapter mMyTagFlowTagAdapter;

    /**
     * Rows are created in initViews and filled in initData; each keeps its label and shows the
     * current value as detail text.
     */
    XUICommonListItemView mNameView;
    XUICommonListItemView mGenderView;
    XUICommonListItemView mBirthdateView;
    XUICommonListItemView mLiveCityView;
    XUICommonListItemView mHeightView;
    XUICommonListItemView mFigureView;
    XUICommonListItemView mEmotionStatusView;
    XUICommonListItemView mEducationView;
    XUICommonListItemView mOccupationView;
    XUICommonListItemView mIncomeView;

    XUICommonListItemView mFavoriteEducationView;
    XUICommonListItemView mFavoriteIncomeView;
    XUICommonListItemView mFavoriteEmotionStatusView;
    XUICommonListItemView mFavoriteFigureView;
    XUICommonListItemView mFavoriteHeightView;

    /**
     * Option lists for the pickers; a value submitted from a picker is a position in the matching
     * list.
     */
    Config mConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_edit;
    }

    @Override
    protected void initViews() {
        // Read before the sections are built so the picker handlers have their option lists when
        // tapped.
        mConfig = GlobalConfig.getInstance().getConfig();

        //基本资料
        mNameView = mBasicsMaterialGroupListView.createItemView("昵称");
        // A chevron accessory marks a row that opens an editor.
        mNameView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // Gender gets no chevron and is added with a null click handler, so it is shown but cannot
        // be changed from this screen.
        mGenderView=  mBasicsMaterialGroupListView.createItemView("性别");
        mBirthdateView = mBasicsMaterialGroupListView.createItemView("生日");
        mBirthdateView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mLiveCityView = mBasicsMaterialGroupListView.createItemView("所在地");
        mLiveCityView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mHeightView = mBasicsMaterialGroupListView.createItemView("身高");
        mHeightView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mFigureView = mBasicsMaterialGroupListView.createItemView("身材");
        mFigureView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mEmotionStatusView= mBasicsMaterialGroupListView.createItemView("情感状态");
        mEmotionStatusView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mEducationView = mBasicsMaterialGroupListView.createItemView("学历");
        mEducationView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mOccupationView = mBasicsMaterialGroupListView.createItemView("职业");
        mOccupationView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mIncomeView= mBasicsMaterialGroupListView.createItemView("年收入");
        mIncomeView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // Rows appear in the order addItemView is called, not the order they were created.
        XUIGroupListView.newSection(this)
                .setUseTitleViewForSectionSpace(false) //设置分割线部分显示为背景色，否则默认显示背景色为白色
                .addItemView(mNameView,view -> {
                    // The text editor receives the field to edit and its current value as extras;
                    // nothing is submitted from here.
                    Map<String, Object> map=new TreeMap<>();
                    map.put("type","name");
                    map.put("value",mMyUser.getUserInfo().getName());
                    ActivityUtils.startActivity(UserEditTextActivity.class,map);
                })
                .addItemView(mGenderView,null)
                //日期

                .addItemView(mBirthdateView,view -> {
                    // Birthdate is read as dash-separated numbers in two or three parts: "1995-06"
                    // gives year 1995, month index 5 (Calendar months start at 0) and day 1, while
                    // "1995-06-15" gives day 15.
                    String[] birthdateArray= mMyUser.getUserInfo().getBirthdate().split("-");
                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.set(
                        Integer.parseInt(birthdateArray[0]),
                        Integer.parseInt(birthdateArray[1])-1,
                        birthdateArray.length==3?Integer.parseInt(birthdateArray[2]):1);

                    Calendar startDate = Calendar.getInstance();
                    startDate.set(1950, 1, 1);

                    // The end bound is today minus 18 years, so no later birthday can be picked.
                    Calendar endDate = Calendar.getInstance();
                    endDate.add(Calendar.YEAR,-18);
                    new TimePickerBuilder(this, (date, v) -> {
                        // The confirmed date is formatted with DateUtils' yyyyMMdd format and sent
                        // as the birthdate field.
                        String birthdate=DateUtils.date2String(date,DateUtils.yyyyMMdd.get());
                        submit("birthdate",birthdate);
                    }).setSubmitColor(getResources().getColor(R.color.textColorPrimary))
                            .setCancelColor(getResources().getColor(R.color.colorGrey))
                            .setDate(selectedDate)
                            .setRangDate(startDate, endDate)
                            .setTitleText("生日")
                            .build().show();
                })
                .addItemView(mLiveCityView,view -> {
                    // Request code 100 is matched in onActivityResult, which submits the returned
                    // city name.
                    ActivityUtils.startActivityForResult(this, CityPickerActivity.class,100);
                })
                .addItemView(mHeightView,view -> {
                    // Each picker row passes the option list, the user's stored position for that
                    // field, and the key to submit under.
                    showPickerView("身高",mConfig.getHeight(), mMyUser.getUserInfo().getHeight(),"height");
                })
                .addItemView(mFigureView,view -> {
                    showPickerView("身材", mConfig.getFigure(), mMyUser.getUserInfo().getFigure(),"figure");
                })
                .addItemView(mEmotionStatusView,view -> {
                    showPickerView("情感状态", mConfig.getEmotion_status(), mMyUser.getUserInfo().getEmotion_status(),"emotion_status");
                })
                .addItemView(mEducationView,view -> {
                    showPickerView("学历", mConfig.getEducation(), mMyUser.getUserInfo().getEducation(),"education");
                })

                .addItemView(mIncomeView,view -> {
                    showPickerView("年收入", mConfig.getIncome(), mMyUser.getUserInfo().getIncome(),"income");
                })
                .addTo(mBasicsMaterialGroupListView);

        //期望资料
        mFavoriteIncomeView= mFavoriteMaterialGroupListView.createItemView("年收入");
        mFavoriteIncomeView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mFavoriteEducationView = mFavoriteMaterialGroupListView.createItemView("学历");
        mFavoriteEducationView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        mFavoriteEmotionStatusView= mFavoriteMaterialGroupListView.createItemView("情感状态");
        mFavoriteEmotionStatusView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        mFavoriteFigureView = mFavoriteMaterialGroupListView.createItemView("身材");
        mFavoriteFigureView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        mFavoriteHeightView = mFavoriteMaterialGroupListView.createItemView("身高");
        mFavoriteHeightView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        XUIGroupListView.newSection(this)
                .setUseTitleViewForSectionSpace(false) //设置分割线部分显示为背景色，否则默认显示背景色为白色
                .addItemView(mFavoriteEducationView,view -> {
                    // Wanted-partner rows work like the basic ones but read and write the
                    // favorite_ fields.
                    showPickerView("学历", mConfig.getFavorite_education(), mMyUser.getUserInfo().getFavorite_education(),"favorite_education");
                })
                .addItemView(mFavoriteIncomeView,view -> {
                    showPickerView("年收入", mConfig.getFavorite_income(), mMyUser.getUserInfo().getFavorite_income(),"favorite_income");
                })
                .addItemView(mFavoriteEmotionStatusView,view -> {
                    showPickerView("情感状态", mConfig.getFavorite_emotion_status(), mMyUser.getUserInfo().getFavorite_emotion_status(),"favorite_emotion_status");
                })
                .addItemView( mFavoriteFigureView,view -> {
                    showPickerView("身材", mConfig.getFavorite_figure(), mMyUser.getUserInfo().getFavorite_figure(),"favorite_figure");
                })
                .addItemView(mFavoriteHeightView,view -> {
                    showPickerView("身高", mConfig.getFavorite_height(), mMyUser.getUserInfo().getFavorite_height(),"favorite_height");
                })
                  .addTo(mFavoriteMaterialGroupListView);

        mMyTagFlowTagAdapter = new FlowTagAdapter(this);
        mMyTagFlowTag.setAdapter(mMyTagFlowTagAdapter);
        // With checking turned off, the tag cloud only displays the user's tags.
        mMyTagFlowTag.setTagCheckedMode(FlowTagLayout.FLOW_TAG_CHECKED_NONE);
    }



    @Override
    protected void initData() {

        // initData also runs from onSetUser, so every row is rewritten from the latest User data
        // each time it is called.
        mGlobalConfig=GlobalConfig.getInstance();
        mMyUser=User.getInstance();

        //头像
        Glide.with(mAvatar).load(mMyUser.getUserInfo().getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into(mAvatar);

        mNameView.setDetailText(mMyUser.getUserInfo().getName());
        // Gender 1 shows one label, and any other value, including 0, shows the other.
        mGenderView.setDetailText(mMyUser.getUserInfo().getGender()==1?"男":"女");
        mBirthdateView.setDetailText(mMyUser.getUserInfo().getBirthdate());
        // City must be non-null here; an empty string shows the placeholder text instead.
        mLiveCityView.setDetailText(mMyUser.getUserInfo().getCity().equals("")?"待完善":mMyUser.getUserInfo().getCity());
        // Each display getter receives a fallback text: own fields pass one placeholder and
        // wanted-partner fields pass another.
        mHeightView.setDetailText(mMyUser.getUserInfo().getHeightString("待完善"));
        mFigureView.setDetailText(mMyUser.getUserInfo().getFigureString("待完善"));
        mEmotionStatusView.setDetailText(mMyUser.getUserInfo().getEmotion_statusString("待完善"));
        mEducationView.setDetailText(mMyUser.getUserInfo().getEducationString("待完善"));
        mIncomeView.setDetailText(mMyUser.getUserInfo().getIncomeString("待完善"));
        mFavoriteIncomeView.setDetailText(mMyUser.getUserInfo().getFavorite_incomeString("不限"));
        mFavoriteEducationView.setDetailText(mMyUser.getUserInfo().getFavorite_educationString("不限"));
        mFavoriteEmotionStatusView.setDetailText(mMyUser.getUserInfo().getFavorite_emotion_statusString("不限"));
        mFavoriteFigureView.setDetailText(mMyUser.getUserInfo().getFavorite_figureString("不限"));
        mFavoriteHeightView.setDetailText(mMyUser.getUserInfo().getFavorite_heightString("不限"));


        // A null or empty signature shows a prompt in place of the signature.
        mSign.setText(mMyUser.getUserInfo().getSign()==null||"".equals(mMyUser.getUserInfo().getSign())
                ?"添加个性签名，交友成功率提高2倍"
                : mMyUser.getUserInfo().getSign());

        // The tag list is replaced as a whole and the adapter is told to redraw.
        mMyTagFlowTagAdapter.setData(mMyUser.getUserInfo().getTag());
        mMyTagFlowTagAdapter.notifyDataSetChanged();
    }

    @Override
    public void initListeners() {
        // Registered so the User instance can call onSetUser; onDestroy removes it.
        mMyUser.addSetUserListener(this);
    }

    /**
     * Opens a one-column picker over options with selectedIndex preselected, and on confirm
     * submits the chosen position, not its text, under key. An out-of-range index resets to 0:
     * with five options, a stored -1 or 7 preselects the first entry. options must be non-null.
     */
    public  void showPickerView(String title, List<String> options, int selectedIndex, final String key){
        //重置越界
        if(selectedIndex<0||selectedIndex>=options.size()){selectedIndex=0;}
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (v, options1, option2, options3) -> {
            submit(key,options1);
            return false;
        }).setTitleText(title)
                .setSelectOptions(selectedIndex)
                .setSubmitColor(getResources().getColor(R.color.textColorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorGrey))
                .build();
        pickerView.setPicker(options);
        pickerView.show();
    }


    /**
     * Handles the three targets wired in the view binding: the avatar opens the upload dialog, the
     * tag row opens the tag editor, and the signature opens the text editor with the current
     * signature, or an empty string when it is null.
     */
    @OnClick({R.id.avatarBox,R.id.myTag,R.id.signBox})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avatarBox:{
                Dialog.createUploadAvatarDialog(this);
                break;
            }
            case R.id.myTag:{

                ActivityUtils.startActivity(UserEditLabelActivity.class);

                break;
            }
            case R.id.signBox:{

                Map<String, Object> map=new TreeMap<>();
                map.put("type","sign");
                map.put("value",mMyUser.getUserInfo().getSign()!=null?mMyUser.getUserInfo().getSign():"");
                ActivityUtils.startActivity(UserEditTextActivity.class,map);

                break;
            }
        }
    }

    /**
     * Sends one field as a single-entry map to editUser. On success it toasts the server message
     * and requests the user again with no parameters. That request's callbacks are empty, so rows
     * change only when onSetUser fires. On failure only the error is toasted and the rows keep
     * their old values.
     */
    public void submit(String key,Object value){
        Map<String, Object> map=new TreeMap<>();
        map.put(key,value);
        Api.getInstance().editUser(this, map, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                XToastUtils.toast( response.msg);
                Api.getInstance().getMyUser(UserEditActivity.this, new TreeMap<>(), new HttpUtils.Callback() {
                    @Override
                    public void onError(String msg) {
                    }
                    @Override
                    public void onSuccess(Response response) {
                    }
                });
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast( msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode){
                //头像选择结果
                case 1:
                {
                    Log.i("onActivityResult",""+resultCode);
                    // Request code 1 carries picked images; only the first item's compressed path
                    // is uploaded.
                    List<String> imageList=new ArrayList<>();
                    List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                    // Requires at least one picked item.
                    imageList.add(mediaList.get(0).getCompressPath());

                    Api.getInstance().uploadImages(this,imageList, new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(Response response) {
                            // The upload response data is parsed as a JSON array, and its first
                            // element is submitted as the avatar value.
                            submit("avatar", JSONObject.parseArray(response.data).get(0));
                        }

                        @Override
                        public void onError(String msg) {
                            XToastUtils.toast( msg);
                        }
                    });

                    break;
                }


                case 100:{
                    // The city screen returns its choice in the city_name extra.
                    submit("city",data.getStringExtra("city_name"));
                    break;
                }

                default:
                    break;
            }
        }
    }

    @Override
    public void onSetUser() {
        // Redraws every row from the current User data.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown so the User instance no longer calls initData on this
        // screen.
        mMyUser.removeSetUserListener(this);
        super.onDestroy();
    }
}
