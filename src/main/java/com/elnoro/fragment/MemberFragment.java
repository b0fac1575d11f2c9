/*
 * Shows the current user's membership status for one membership kind and lets them buy or renew
 * it. The kind comes from the "type" argument read in onAttach. The same value drives the
 * commodity list request in initViews and the choice of expiry field and label in initData. The
 * commodity and power lists arrive in one server response and feed two adapters; the commodity
 * adapter also holds the selected item that onViewClicked submits as an order. The fragment
 * registers with the User singleton so that a user update re-runs initData, and it unregisters in
 * onDestroyView.
 */
package com.elnoro.fragment;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.elnoro.Adapter.MemberCommodityAdapter;
import com.elnoro.Adapter.MemberPowerAdapter;
import com.elnoro.R;
import com.elnoro.activity.PayActivity;
import com.elnoro.activity.WebActivity;
import com.elnoro.entity.Basic.MemberCommodity;
import com.elnoro.entity.Basic.MemberPower;
import com.elnoro.entity.Basic.PayInfo;
import com.elnoro.entity.Basic.Response;
import com.elnoro.my.User;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xutil.app.ActivityUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class MemberFragment extends BaseFragment implements User.SetUserListener {
    @BindView(R.id.avatar)
    RadiusImageView mAvatar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.vip)
    ImageView mVip;
    @BindView(R.id.expire_time)
    TextView mExpireTime;
    @BindView(R.id.power_name)
    TextView mPowerName;
    @BindView(R.id.submit_order_button)
    RoundButton mSubmitOrderButton;
    @BindView(R.id.commodityRecyclerView)
    RecyclerView commodityRecyclerView;
    @BindView(R.id.powerRecyclerView)
    RecyclerView powerRecyclerView;

    MemberCommodityAdapter mMemberCommodityAdapter;
    MemberPowerAdapter mMemberPowerAdapter;
    User mUserInfo;
    /**
     * Membership kind: 1, 2 or 3 selects the expiry field and label in initData. It stays 0 when
     * the fragment has no arguments bundle, and then no switch case matches.
     */
    int type;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Defaults to 1 only when a bundle exists but lacks the "type" key; with no bundle at all,
        // type keeps its int default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member;
    }


    @Override
    protected void initViews() {
        // Commodities scroll sideways in a single row, while the power list takes the helper's
        // setup.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);

        commodityRecyclerView.setLayoutManager(linearLayoutManager);

        mMemberCommodityAdapter = new MemberCommodityAdapter();
        commodityRecyclerView.setAdapter(mMemberCommodityAdapter);

        WidgetUtils.initRecyclerView(powerRecyclerView, 0);
        mMemberPowerAdapter = new MemberPowerAdapter();
        powerRecyclerView.setAdapter(mMemberPowerAdapter);


        // The request sends only the membership kind, so each kind gets its own commodity and
        // power lists.
        Map<String, Object> map = new TreeMap<>();
        map.put("type", type);
        new HttpUtils().post(getContext(), "mall/getMemberCommodityList", map, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // Both lists are read from the same data object under separate keys. The commodity
                // list is refreshed before the selection is set, so the position refers to the new
                // items.
                List<MemberCommodity> mMemberCommodityList = JSONObject.parseArray(JSONObject.parseObject(response.data).getString("member_commodity_list"), MemberCommodity.class);
                List<MemberPower> mMemberPowerList = JSONObject.parseArray(JSONObject.parseObject(response.data).getString("member_power_list"), MemberPower.class);
                mMemberCommodityAdapter.refresh(mMemberCommodityList);
                // Preselects the item at index 1, the second entry, so a submit without any tap
                // still has a selected commodity.
                mMemberCommodityAdapter.setSelectPosition(1);
                mMemberPowerAdapter.refresh(mMemberPowerList);
            }

            @Override
            public void onError(String message) {
                // A failed request only shows a toast, and both adapters keep whatever they held
                // before.
                XToastUtils.toast(message);
            }
        });

    }

    @Override
    public void initData() {
        // Also called from onSetUser, so every header field is rewritten on each user update
        // rather than set only once.
        mUserInfo = User.getInstance();
        Glide.with(mAvatar).load(mUserInfo.getUserInfo().getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into(mAvatar);
        mName.setText(mUserInfo.getUserInfo().getName());
        // The badge shows only for VIP, and a null flag counts as false. The SVIP flag only swaps
        // the image, and it is ignored unless the VIP flag is true.
        if (mUserInfo.getUserInfo().getIs_vip() != null && mUserInfo.getUserInfo().getIs_vip()) {
            mVip.setVisibility(View.VISIBLE);
            mVip.setImageResource(R.drawable.vip);
            if (mUserInfo.getUserInfo().getIs_svip() != null && mUserInfo.getUserInfo().getIs_svip()) {
                mVip.setImageResource(R.drawable.svip);
            }
        } else {
            mVip.setVisibility(View.GONE);
        }

        // endTime is in seconds: it is compared with currentTimeMillis / 1000 and multiplied by
        // 1000 for Date. An unmatched type leaves it at 0 and powerName empty.
        long endTime = 0;
        String powerName = "";
        switch (type) {
            case 1:
                endTime = mUserInfo.getUserInfo().getVip_end_time();
                powerName = "VIP会员";
                break;
            case 2:
                endTime = mUserInfo.getUserInfo().getOffline_privilege_end_time();
                powerName = "离线特权";
                break;
            case 3:
                endTime = mUserInfo.getUserInfo().getSvip_end_time();
                powerName = "SVIP会员";
                break;
        }
        // Example: if endTime is 2000 and now is 1500 seconds, the membership is active, so the
        // date of 2,000,000 ms is shown with the expiry suffix and the button reads renew. With
        // endTime 0 the comparison is false, so the not-opened text and the open wording are used.
        mExpireTime.setText(endTime > System.currentTimeMillis() / 1000 ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(endTime * 1000)) + " 到期" : "暂未开通 " + powerName);
        mPowerName.setText(powerName + "权益");
        mSubmitOrderButton.setText("立即" + (endTime > System.currentTimeMillis() / 1000 ? "续费" : "开通") + powerName);
    }

    @Override
    protected void initListeners() {
        // Relies on initData having set mUserInfo and on initViews having created the adapter.
        // This registration is what lets onSetUser refresh the header.
        mUserInfo.addSetUserListener(this);

        //商品选择
        mMemberCommodityAdapter.setOnItemClickListener((itemView, item, position) -> {
            // A tap only moves the selection; the order itself is placed from the submit button.
            mMemberCommodityAdapter.setSelectPosition(position);
        });
    }

    @OnClick({R.id.submit_order_button, R.id.tv_member_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit_order_button:
                Map<String, Object> map = new TreeMap<>();
                // The order carries only the id of the selected commodity, read from the adapter
                // at click time.
                map.put("member_commodity_id", mMemberCommodityAdapter.getSelectItem().getMember_commodity_id());
                new HttpUtils().post(getContext(), "mall/submitMemberOrder", map, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        // The response data is parsed into a PayInfo and handed to the payment
                        // screen under the "pay_info" key.
                        ActivityUtils.startActivity(PayActivity.class, "pay_info", JSONObject.parseObject(response.data, PayInfo.class));
                    }

                    @Override
                    public void onError(String message) {
                        XToastUtils.toast(message);
                    }
                });
                break;
            case R.id.tv_member_service:
                // Opens the member service page in the in-app web screen, passing its address
                // under the "path" key.
                ActivityUtils.startActivity(WebActivity.class,"path","http://www.app-host.example/appApi/Agreement/memberService/o6uDwlbYI1RffHvawfq0");
                break;

        }
    }

    @Override
    public void onSetUser() {
        // User changes arrive here and simply re-run the whole header fill.
        initData();
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the views go away, so later user updates do not call initData on this
        // fragment.
        mUserInfo.removeSetUserListener(this);
        super.onDestroyView();
    }
}
