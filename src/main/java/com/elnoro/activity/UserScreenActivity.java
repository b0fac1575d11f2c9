/*
 * Lets the user edit a set of search filters and hands the result back to the screen that started
 * it. The filter object arrives as an intent extra, and each of six list rows opens a wheel
 * picker. A picker's handler writes the chosen index or age range back into that object and calls
 * initData, which redraws every row's detail text from the object and the shared config lists. The
 * confirm and reset buttons both end the activity with RESULT_OK: confirm returns the edited
 * filters, and reset returns a fresh UserScreen.
 */
package com.elnoro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.elnoro.R;
import com.elnoro.entity.Basic.Config;
import com.elnoro.entity.Basic.UserScreen;
import com.elnoro.my.GlobalConfig;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

@Page(name = "搜索")
public class UserScreenActivity extends BaseActivity {

    @BindView(R.id.conditionGroupListView)
    XUIGroupListView mConditionGroupListView;

    public static final int SUBMIT = 100;

    /**
     * Key used both for the incoming extra read in onCreate and for the extra placed on the result
     * intent.
     */
    public static final String USER_SCREEN = "user_screen";

    /**
     * Row views created in initViews; initData refreshes their detail texts after every change.
     */
    XUICommonListItemView mFavoriteAgeView;
    XUICommonListItemView mFavoriteMaritalView;
    XUICommonListItemView mFavoriteIncomeView;
    XUICommonListItemView mFavoriteHeightView;
    XUICommonListItemView mFavoriteFigureView;
    XUICommonListItemView mFavoriteEducationView;

    /**
     * Supplies the option lists for all rows except age, so the stored filter indices are
     * positions in these lists.
     */
    Config mConfig;
    GlobalConfig mGlobalConfig;

    UserScreen mUserScreen; //接收筛选条件

    /**
     * Age wheel labels; position i stands for age i + 18.
     */
    private List<String> mAgeOption = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before the superclass onCreate, so it is already set if that call leads to
        // initViews or initData. Both of those, and every picker handler, dereference mUserScreen
        // without a null check, so the extra is required.
        mUserScreen = (UserScreen) getIntent().getSerializableExtra(USER_SCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_screen;
    }

    @Override
    protected void initViews() {
        mConfig = GlobalConfig.getInstance().getConfig();
        // Fills 53 entries from 18 to 70, so index 0 is "18岁" and index 52 is "70岁".
        for (int i=18; i<=70; i++) {
            mAgeOption.add(i + "岁");
        }
        mFavoriteMaritalView = mConditionGroupListView.createItemView("情感状态");
        mFavoriteMaritalView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        mFavoriteAgeView = mConditionGroupListView.createItemView("年龄");
        mFavoriteAgeView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        mFavoriteIncomeView = mConditionGroupListView.createItemView("月收入");
        mFavoriteIncomeView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        mFavoriteHeightView = mConditionGroupListView.createItemView("身高");
        mFavoriteHeightView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        mFavoriteFigureView = mConditionGroupListView.createItemView("身材");
        mFavoriteFigureView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        mFavoriteEducationView = mConditionGroupListView.createItemView("学历");
        mFavoriteEducationView.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);

        // Rows appear in the order they are added here, not the order they were created above.
        // Each click handler seeds its picker with the value currently stored in mUserScreen.
        XUIGroupListView.newSection(this)
                .setUseTitleViewForSectionSpace(false)
                .setLeftIconSize(DensityUtils.dp2px(this, 30), ViewGroup.LayoutParams.WRAP_CONTENT)
                .addItemView(mFavoriteMaritalView, view ->
                        showPickerView("情感状态", mConfig.getFavorite_emotion_status(), mUserScreen.emotion_status, new OnOptionsSelectListener() {
                            @Override
                            public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                                // Stores the position in the config list rather than its text;
                                // initData turns it back into text.
                                mUserScreen.emotion_status = options1;
                                initData();
                                return false;
                            }
                        }))
                .addItemView(mFavoriteAgeView, view -> {
                    //条件选择器
                    OptionsPickerView agePicker = new OptionsPickerBuilder(UserScreenActivity.this, (v, options1, option2, options3) -> {
                        // Converts both wheel positions back to ages and orders them, so a
                        // reversed pick still gives a valid range. For example, wheels at 10 and 2
                        // give min 20 and max 28.
                        mUserScreen.age.min = Math.min(options1, option2) + 18;
                        mUserScreen.age.max = Math.max(options1, option2) + 18;
                        initData();
                        return false;
                    })
                            .setSubmitColor(getResources().getColor(R.color.textColorPrimary))
                            .setCancelColor(getResources().getColor(R.color.colorGrey))
                            .setTitleText("年龄")
                            .setSelectOptions(mUserScreen.age.min - 18,mUserScreen.age.max - 18)
                            .build();
                    // Both wheels share the same list, so either one can hold the lower bound.
                    agePicker.setNPicker(mAgeOption, mAgeOption);
                    agePicker.show();
                })
                .addItemView(mFavoriteIncomeView, view ->
                        showPickerView("年收入", mConfig.getFavorite_income(),mUserScreen.income, new OnOptionsSelectListener() {
                                    @Override
                                    public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                                        mUserScreen.income = options1;
                                        initData();
                                        return false;
                                    }
                                }))
                .addItemView(mFavoriteHeightView, view ->
                        showPickerView("身高", mConfig.getFavorite_height(),mUserScreen.height, new OnOptionsSelectListener() {
                            @Override
                            public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                                mUserScreen.height = options1;
                                initData();
                                return false;
                            }
                        }))
                .addItemView(mFavoriteFigureView, view ->
                        showPickerView("身材", mConfig.getFavorite_figure(),mUserScreen.figure, new OnOptionsSelectListener() {
                            @Override
                            public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                                mUserScreen.figure = options1;
                                initData();
                                return false;
                            }
                        }))
                .addItemView(mFavoriteEducationView, view ->
                        showPickerView("学历", mConfig.getFavorite_education(),mUserScreen.education, new OnOptionsSelectListener() {
                            @Override
                            public boolean onOptionsSelect(View v, int options1, int option2, int options3) {
                                mUserScreen.education = options1;
                                initData();
                                return false;
                            }
                        }))
                .addTo(mConditionGroupListView);

    }

    @Override
    protected void initData() {
        mGlobalConfig = GlobalConfig.getInstance();

        // Shows a range only when both bounds are positive; if either is zero, the row reads "不限".
        if (mUserScreen.age.min > 0 && mUserScreen.age.max > 0) {
            mFavoriteAgeView.setDetailText(mUserScreen.age.min + "岁 ~ " + mUserScreen.age.max + "岁");
        } else {
            mFavoriteAgeView.setDetailText("不限");
        }
        // Each stored index is used directly with get, so it must lie inside its config list or
        // the call throws IndexOutOfBoundsException.
        mFavoriteMaritalView.setDetailText(mConfig.getFavorite_emotion_status().get(mUserScreen.emotion_status));
        mFavoriteIncomeView.setDetailText(mConfig.getFavorite_income().get(mUserScreen.income));
        mFavoriteHeightView.setDetailText(mConfig.getFavorite_height().get(mUserScreen.height));
        mFavoriteFigureView.setDetailText(mConfig.getFavorite_figure().get(mUserScreen.figure));
        mFavoriteEducationView.setDetailText(mConfig.getFavorite_education().get(mUserScreen.education));
    }

    /**
     * Shows a one-wheel picker over list, starting at the given index: the currently selected
     * index of whatever field is being edited.
     */
    public void showPickerView(String title, List<String> list, int selectedIndex, OnOptionsSelectListener listener) {
        // The caller's listener receives the selection; this method only builds the picker, sets
        // its title and start index, and shows it.
        OptionsPickerView singlePicker = new OptionsPickerBuilder(UserScreenActivity.this, listener)
                .setTitleText(title)
                .setSelectOptions(selectedIndex)
                .setSubmitColor(getResources().getColor(R.color.textColorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorGrey))
                .build();
        // Data is attached after build, and the start index given above is applied against this
        // list.
        singlePicker.setPicker(list);
        singlePicker.show();
    }

    @OnClick({R.id.confirmBtn, R.id.resetBtn})
    public void onViewClicked(View view) {
        // Both buttons fall through to the same setResult and finish, so the caller always gets
        // RESULT_OK and tells the two apart only by the filters in the extra.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.confirmBtn:
                intent.putExtra(USER_SCREEN, mUserScreen);
                break;
            case R.id.resetBtn:
                // A new, default filter object acts as the "cleared" result instead of the edited
                // one.
                intent.putExtra(USER_SCREEN, new UserScreen());//传空实体类
                break;
            default:
                break;
        }
        setResult(RESULT_OK, intent);
        finish();
    }
}
