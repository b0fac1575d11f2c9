/*
 * Shows the user's wealth and charm grade details on two tabs. initViews reads which tab to open,
 * then initData calls loadGrade. loadGrade posts to user/getMyGrade and parses charm_info and
 * wealth_info from the response into UserExperience objects. Only after that does it build the
 * fragments and attach the pager, so no pages exist until the request succeeds.
 */
package com.elnoro.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.UserExperience;
import com.elnoro.fragment.MyGradeFragment;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

import java.util.TreeMap;

@Page(name = "我的等级")
public class MyGradeActivity extends BaseActivity {

    @BindView(R.id.indicator)
    EasyIndicator mIndicator;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    MyGradeFragment CharmGradeFragment;
    MyGradeFragment WealthGradeFragment;

    /**
     * Overwritten in initViews by the intent extra, which is null when the extra is absent.
     */
    String current = "charm_info";

    @Override
    protected void initViews() {
        current = getIntent().getStringExtra("current");
    }

    @Override
    protected void initData() {
        loadGrade();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_grade;
    }

    public void loadGrade() {
        new HttpUtils().post(
                this,
                "user/getMyGrade",
                new TreeMap<>(),
                new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        // response.data is parsed as one JSON object holding both entries. Each
                        // entry is read back as a string and parsed into a UserExperience.
                        JSONObject jsonObject = JSONObject.parseObject(response.data);

                        UserExperience charmInfo = JSONObject.parseObject(jsonObject.getString("charm_info"), UserExperience.class);
                        UserExperience wealthInfo = JSONObject.parseObject(jsonObject.getString("wealth_info"), UserExperience.class);

                        // Wealth is added first, so it is page 0 and charm is page 1, the reverse
                        // of the parse order above.
                        final FragmentAdapter<MyGradeFragment> adapter = new FragmentAdapter<>(getSupportFragmentManager());

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("info", wealthInfo);
                        WealthGradeFragment = new MyGradeFragment();
                        WealthGradeFragment.setArguments(bundle);
                        adapter.addFragment(WealthGradeFragment, "财富等级");

                        bundle = new Bundle();
                        bundle.putSerializable("info", charmInfo);
                        CharmGradeFragment = new MyGradeFragment();
                        CharmGradeFragment.setArguments(bundle);
                        adapter.addFragment(CharmGradeFragment, "魅力等级");

                        mIndicator.setTabTitles(new String[]{"财富等级", "魅力等级"});
                        mIndicator.setViewPager(mViewPager, adapter);
                        // Only "wealth_info" selects page 0. Any other value, for example
                        // "charm_info" or a missing extra (null), selects page 1.
                        mViewPager.setCurrentItem("wealth_info".equals(current) ? 0 : 1);
                    }

                    @Override
                    public void onError(String msg) {
                        // On failure no pages are created; only the error text is shown.
                        XToastUtils.toast(msg);
                    }
                }
        );
    }
}
