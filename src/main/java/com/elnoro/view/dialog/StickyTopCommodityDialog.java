/*
 * Bottom dialog offering two sticky-top plans as tabs, each page a StickyTopFragment told its plan
 * through a "type" argument. submitMemberOrder takes a commodity id and a pay type, creates a
 * sticky-top order on the server or reuses the previous one for the same id, and starts payment
 * through Utils.pay. Each time the dialog resumes with an order on hand, onResume asks
 * pay/getPayInfo for its status; status 1 refreshes the user, shows a success toast and dismisses.
 * The window captured in onCreateView is reused in onStart.
 */
package com.elnoro.view.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.R;
import com.elnoro.entity.Basic.PayInfo;
import com.elnoro.entity.Basic.Response;
import com.elnoro.utils.Api;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.Utils;
import com.elnoro.utils.XToastUtils;
import com.elnoro.view.dialog.fragment.StickyTopFragment;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class StickyTopCommodityDialog extends DialogFragment {
    private static final String TAG = StickyTopCommodityDialog.class.getSimpleName();

    StickyTopFragment StickyTopFragment1;
    StickyTopFragment StickyTopFragment2;

    public PayInfo payInfo;
    private Window window;

    int sticky_top_commodity_id  =0;
    int type=0;
    /**
     * type is the 1-based tab to open first, 1 or 2 in tab order.
     */
    public StickyTopCommodityDialog(int type){
        this.type=type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is cached here so that onStart, which runs after the view is created, can
        // size and place it.
        window = getDialog().getWindow();
        //设置dialog的动画
        window.setWindowAnimations(R.style.bottom_dialog_style);

        View root = inflater.inflate(R.layout.dialog_skicky_top_commodity_1, null);

        final ViewPager viewPager = root.findViewById(R.id.view_pager);
        EasyIndicator easyIndicator = root.findViewById(R.id.indicator);
        FragmentAdapter<Fragment> fragmentAdapter = new FragmentAdapter<>(getChildFragmentManager());


        // Each page gets its plan through the "type" argument, 1 or 2 matching the tab order
        // below.
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        StickyTopFragment1 = new StickyTopFragment();
        StickyTopFragment1.setArguments(bundle);
        fragmentAdapter.addFragment(StickyTopFragment1, "推荐置顶");

        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        StickyTopFragment2 = new StickyTopFragment();
        StickyTopFragment2.setArguments(bundle2);
        fragmentAdapter.addFragment(StickyTopFragment2, "同城置顶");
        easyIndicator.setTabTitles(new String[]{"推荐置顶", "同城置顶"});
        // With two pages, a limit of 2 keeps both alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        easyIndicator.setViewPager(viewPager, fragmentAdapter);
        // Converts the 1-based type to a page index; for example type 2 opens page 1, the second
        // tab.
        viewPager.setCurrentItem(--type);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume","1");
        // payInfo is set by submitMemberOrder, so the status query runs on each resume from the
        // first order onward.
        if (payInfo != null) {

            Map<String, Object> treeMap = new TreeMap<>();
            treeMap.put("pay_id", payInfo.getPay_id());

            new HttpUtils().post(getContext(), "pay/getPayInfo", treeMap, new HttpUtils.Callback() {
                @Override
                public void onSuccess(Response response) {
                    payInfo = JSONObject.parseObject(response.data, PayInfo.class);
                    // Status 1 counts as paid: the user is refreshed through getMyUser, whose
                    // callbacks do nothing here, then a success toast shows and the dialog closes.
                    // Any other status waits for the next resume.
                    if (payInfo.getStatus() == 1) {
                        Api.getInstance().getMyUser(getContext(), new TreeMap<>(), new HttpUtils.Callback() {
                            @Override
                            public void onSuccess(Response response) {

                            }

                            @Override
                            public void onError(String msg) {

                            }
                        });
                        XToastUtils.toast("支付成功");
                        dismiss();
                    }
                }

                @Override
                public void onError(String msg) {
                    XToastUtils.toast(msg);

                }
            });
        }
    }

    public void submitMemberOrder(int sticky_top_commodity_id, String pay_type){
        // Choosing the same commodity again while an order exists pays that order with the
        // requested pay type instead of creating another; while payInfo is null, a new order is
        // submitted.
        if(sticky_top_commodity_id== this.sticky_top_commodity_id && payInfo!=null){
            Utils.pay(getContext(),payInfo.getPay_id(),pay_type);
        } else {
            // The id is stored before the request, so it names the latest attempted commodity even
            // if the request fails.
            this.sticky_top_commodity_id=sticky_top_commodity_id;

            Map<String, Object> treeMap = new TreeMap<>();
            treeMap.put("sticky_top_commodity_id", this.sticky_top_commodity_id);

            // Orders go to mall/submitStickyTopOrder keyed by sticky_top_commodity_id.
            new HttpUtils().post(getContext(), "mall/submitStickyTopOrder", treeMap, new HttpUtils.Callback() {
                @Override
                public void onSuccess(Response response) {
                    try {
                        // The new order replaces payInfo, which onResume then checks; a failure
                        // while parsing or paying is only logged.
                        payInfo = JSONObject.parseObject(response.data, PayInfo.class);
                        Utils.pay(getContext(),payInfo.getPay_id(),pay_type);

                    } catch (Exception e) {
                        Log.e(TAG, Objects.requireNonNull(e.getMessage()));
                    }
                }

                @Override
                public void onError(String msg) {
                    XToastUtils.toast(msg);

                }
            });
        }


    }

    @Override
    public void onStart() {
        // This runs before super.onStart, so the dialog is full width, content height and anchored
        // to the bottom with a transparent background by the time it shows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置对话框位置
        window.setGravity(Gravity.BOTTOM);

        //设置对话框背景色
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        super.onStart();
    }

}
