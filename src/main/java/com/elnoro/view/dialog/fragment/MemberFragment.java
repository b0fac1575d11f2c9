/*
 * Shows a membership purchase page inside a MemberDialog, where the "type" argument picks the
 * tier. The tier decides which expiry time and label the order button shows and which commodity
 * list the server returns. initViews wires two RecyclerViews and a banner, then fires two
 * independent POSTs whose callbacks fill the commodity list with its perk banner and the
 * payment-method list. Item taps only move each adapter's selection. The order button hands the
 * selected commodity id and payment type to the parent dialog.
 */
package com.elnoro.view.dialog.fragment;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.MemberCommodityAdapter;
import com.elnoro.Adapter.MemberPowerAdapter;
import com.elnoro.Adapter.PayTypeAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.MemberCommodity;
import com.elnoro.entity.Basic.MemberPower;
import com.elnoro.entity.Basic.PayType;
import com.elnoro.entity.Basic.Response;
import com.elnoro.fragment.BaseFragment;
import com.elnoro.my.User;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.elnoro.view.dialog.MemberDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.banner.recycler.BannerLayout;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class MemberFragment extends BaseFragment {
    private static final String TAG = MemberFragment.class.getSimpleName();

    @BindView(R.id.banner)
    BannerLayout mBanner;
    @BindView(R.id.commodityRecyclerView)
    RecyclerView commodityRecyclerView;
    @BindView(R.id.payTypeRecyclerView)
    RecyclerView mPayTypeRecyclerView;
    @BindView(R.id.submit_order_button)
    RoundButton mSubmitOrderButton;

    /**
     * Tier code read from the arguments: 1 VIP, 2 offline privilege, 3 SVIP, as mapped in
     * initData; it stays 0 when no arguments were supplied.
     */
    int type;
    User mUserInfo;
    /**
     * WeChat SDK handle, created and registered in initViews.
     */
    private IWXAPI api;

    MemberCommodityAdapter mMemberCommodityAdapter;
    MemberPowerAdapter mMemberPowerAdapter;

    PayTypeAdapter mPayTypeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // With arguments present but no "type" key the tier defaults to 1; onAttach runs before
        // the view is built, so the request in initViews already sees this value.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
        }
    }

    @Override
    protected void initViews() {
        // The WeChat API object is created and registered again each time the views are built.
        api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", false);
        // 注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");

        //RecycleView init
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,  false);
        commodityRecyclerView.setLayoutManager(linearLayoutManager);
        mMemberCommodityAdapter = new MemberCommodityAdapter();
        commodityRecyclerView.setAdapter(mMemberCommodityAdapter);

        //RecycleView init
        WidgetUtils.initRecyclerView(mPayTypeRecyclerView, 1);
        mPayTypeAdapter = new PayTypeAdapter();
        mPayTypeRecyclerView.setAdapter(mPayTypeAdapter);

        // 获取会员商品和权益数据
        Map<String, Object> hashMap = new TreeMap<>();
        // The tier is the only request parameter, so the server answers with the commodities and
        // perks of that tier.
        hashMap.put("type", type);
        new HttpUtils()
                .post(getContext(), "mall/getMemberCommodityList", hashMap, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            // Both lists come from one data object and both are parsed before any
                            // adapter is touched, so a failure in either parse leaves the
                            // commodity list and banner unchanged and only logs the message.
                            List<MemberCommodity> memberCommodityList = JSONObject.parseArray(JSONObject.parseObject(response.data).getString("member_commodity_list"), MemberCommodity.class);
                            List<MemberPower> memberPowerList = JSONObject.parseArray(JSONObject.parseObject(response.data).getString("member_power_list"), MemberPower.class);
                            mMemberCommodityAdapter.refresh(memberCommodityList);
                            // Preselects index 1, the second commodity; the payment list instead
                            // starts at index 0.
                            mMemberCommodityAdapter.setSelectPosition(1);
                            // The perk adapter is created only here, so the banner has no adapter
                            // until this response arrives.
                            mMemberPowerAdapter = new MemberPowerAdapter(memberPowerList);
                            mBanner.setAdapter(mMemberPowerAdapter);
                        } catch (Exception e) {
                            Log.e(TAG, Objects.requireNonNull(e.getMessage()));
                        }

                    }
                    @Override
                    public void onError(String message) {
                        // On a request error the message is shown as a toast and the commodity
                        // list and banner keep their earlier content.
                        XToastUtils.toast(message);
                    }
                });

        // The payment list is fetched alongside the commodity request; neither waits for the
        // other, and their callbacks may arrive in either order.
        getPayTypes();
    }

    private void getPayTypes() {
        // 获取支付方式
        Map<String, Object> hashMap1 = new TreeMap<>();
        new HttpUtils()
                .post(getContext(), "pay/getPayTypes", hashMap1, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            // Here data is a bare JSON array, unlike the commodity response, which
                            // wraps its two lists in an object.
                            List<PayType> payTypes = JSONObject.parseArray(response.data, PayType.class);
                            mPayTypeAdapter.refresh(payTypes);
                            mPayTypeAdapter.setSelectPosition(0);
                        } catch (Exception e) {
                            Log.e(TAG, Objects.requireNonNull(e.getMessage()));
                        }
                    }
                    @Override
                    public void onError(String message) {
                        XToastUtils.toast(message);
                    }
                });
    }

    @Override
    public void initData() {
        mUserInfo = User.getInstance();

        // Tier values other than 1 to 3 keep endTime 0 and an empty title, which yields the plain
        // label 立即开通.
        long endTime = 0;
        String title = "";
        switch (type) {
            case 1:
                endTime = mUserInfo.getUserInfo().getVip_end_time();
                title = "VIP会员";
                break;
            case 2:
                endTime = mUserInfo.getUserInfo().getOffline_privilege_end_time();
                title = "离线特权";
                break;
            case 3:
                endTime = mUserInfo.getUserInfo().getSvip_end_time();
                title = "SVIP会员";
                break;
        }

        // endTime is in seconds, so the current time is divided by 1000 before comparing; for tier
        // 1, endTime 5000 against now 4000 gives 立即续费VIP会员, while endTime 3000 gives 立即开通VIP会员.
        mSubmitOrderButton.setText("立即" + (endTime > (System.currentTimeMillis() / 1000) ? "续费" : "开通") + title);
    }

    @Override
    protected void initListeners() {
        //setup click listener
        mMemberCommodityAdapter.setOnItemClickListener((view, item, position) -> {
            mMemberCommodityAdapter.setSelectPosition(position);
        });

        //setup click listener
        mPayTypeAdapter.setOnItemClickListener((view, item, position) -> {
            mPayTypeAdapter.setSelectPosition(position);
        });
    }

    /**
     * The cast requires this fragment to be a child of MemberDialog; it sends whichever items are
     * selected at tap time, the commodity id and the payment method's type code.
     */
    @OnClick(R.id.submit_order_button)
    public void onViewClicked(View view) {
        ((MemberDialog)getParentFragment()).submitMemberOrder(mMemberCommodityAdapter.getSelectItem().getMember_commodity_id(), mPayTypeAdapter.getSelectItem().getType());
    }
}
