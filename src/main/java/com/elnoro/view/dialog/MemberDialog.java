/*
 * Bottom dialog offering three membership plans as tabs, each page a MemberFragment told its plan
 * through a "type" argument. submitMemberOrder takes a commodity id and a pay type, creates an
 * order on the server or reuses the previous one for the same id, and starts payment through
 * Utils.pay. Each time the dialog resumes with an order on hand, onResume asks pay/getPayInfo for
 * its status; status 1 refreshes the user, shows a success toast and dismisses. The window
 * captured in onCreateView is reused in onStart to size and place the dialog.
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
import com.elnoro.view.dialog.fragment.MemberFragment;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;

import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class MemberDialog extends DialogFragment {
    private static final String TAG = MemberDialog.class.getSimpleName();

    MemberFragment MemberFragment1;
    MemberFragment MemberFragment2;
    MemberFragment MemberFragment3;

    private IWXAPI api;
    public PayInfo payInfo;
    private Window window;
    int member_commodity_id =0;
    int type=0;
    /**
     * type is the 1-based tab to open first, from 1 to 3 in tab order; onCreateView turns it into
     * a page index.
     */
    public MemberDialog(int type){
        this.type=type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Creates the WeChat open SDK client and registers the app with it before the view is
        // built; the client is kept in api.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        // The window is cached here so that onStart, which runs after the view is created, can
        // size and place it.
        window = getDialog().getWindow();
        //设置dialog的动画
        window.setWindowAnimations(R.style.bottom_dialog_style);

        View root = inflater.inflate(R.layout.dialog_member_commodity_1, null);

        final ViewPager viewPager = root.findViewById(R.id.view_pager);
        EasyIndicator easyIndicator = root.findViewById(R.id.indicator);
        FragmentAdapter<Fragment> fragmentAdapter = new FragmentAdapter<>(getChildFragmentManager());


        // Each page gets its plan through the "type" argument, 1 to 3 matching the tab order
        // below.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        MemberFragment1 = new MemberFragment();
        MemberFragment1.setArguments(bundle1);
        fragmentAdapter.addFragment(MemberFragment1, "VIP会员");

        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        MemberFragment2= new MemberFragment();
        MemberFragment2.setArguments(bundle2);
        fragmentAdapter.addFragment(MemberFragment2, "离线特权");

        Bundle bundle3 = new Bundle();
        bundle3.putInt("type", 3);
        MemberFragment3 = new MemberFragment();
        MemberFragment3.setArguments(bundle3);
        fragmentAdapter.addFragment(MemberFragment3, "SVIP会员");

        easyIndicator.setTabTitles(new String[]{"VIP会员", "离线特权","SVIP会员"});
        // A limit of 2 with three pages keeps every page alive, so switching tabs does not
        // recreate the fragments.
        viewPager.setOffscreenPageLimit(2);
        easyIndicator.setViewPager(viewPager, fragmentAdapter);
        // Converts the 1-based type to a page index; for example type 3 opens page 2, the third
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
                    // Any other status keeps the dialog open for the next resume to check again.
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



    public void submitMemberOrder(int member_commodity_id, String pay_type){
        // Choosing the same commodity again while an order exists pays that order with the
        // requested pay type instead of creating a new one; while payInfo is still null, the call
        // submits a new order.
        if(member_commodity_id == this.member_commodity_id && payInfo!=null){
            Utils.pay(getContext(),payInfo.getPay_id(),pay_type);
        } else {
            // The id is stored before the request, so it names the latest attempted commodity even
            // if the request fails.
            this.member_commodity_id=member_commodity_id;
            Map<String, Object> treeMap = new TreeMap<>();
            treeMap.put("member_commodity_id", this.member_commodity_id);
            new HttpUtils().post(getContext(), "mall/submitMemberOrder", treeMap, new HttpUtils.Callback() {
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
        // to the bottom by the time it shows.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //设置对话框位置
        window.setGravity(Gravity.BOTTOM);

        //设置对话框背景色
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));

        super.onStart();
    }

}
