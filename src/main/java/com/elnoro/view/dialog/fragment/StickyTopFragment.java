/*
 * Shows a purchase page for a sticky-top placement inside a StickyTopCommodityDialog, where the
 * "type" argument picks the recommend list (1) or the same-city list (2). initViews sets up the
 * commodity and payment RecyclerViews and sends two independent POSTs that fill them. initData
 * shows the user's avatar and name, the placement's expiry date or a not-opened note, a tip line
 * and the order button label. Taps only move each adapter's selection, and the order button passes
 * the selected commodity id and payment type to the parent dialog.
 */
package com.elnoro.view.dialog.fragment;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.elnoro.Adapter.MemberCommodityAdapter;
import com.elnoro.Adapter.MemberPowerAdapter;
import com.elnoro.Adapter.PayTypeAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.MemberCommodity;
import com.elnoro.entity.Basic.PayType;
import com.elnoro.entity.Basic.Response;
import com.elnoro.fragment.BaseFragment;
import com.elnoro.my.User;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.elnoro.view.dialog.StickyTopCommodityDialog;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class StickyTopFragment extends BaseFragment {
    private static final String TAG = MemberFragment.class.getSimpleName();

    @BindView(R.id.avatar)
    RadiusImageView mAvatar;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.expire_time)
    TextView mExpireTime;
    @BindView(R.id.open_tips)
    TextView mOpenTips;
    @BindView(R.id.commodityRecyclerView)
    RecyclerView commodityRecyclerView;
    @BindView(R.id.payTypeRecyclerView)
    RecyclerView mPayTypeRecyclerView;
    @BindView(R.id.submit_order_button)
    RoundButton mSubmitOrderButton;

    /**
     * Placement code from the arguments: 1 recommend-list top, 2 same-city top; it stays 0 when no
     * arguments were given.
     */
    int type;
    User mUserInfo;

    MemberCommodityAdapter mMemberCommodityAdapter;
    MemberPowerAdapter mMemberPowerAdapter;
    PayTypeAdapter mPayTypeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sticky_top_dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // With arguments present but no "type" key the placement defaults to 1; this runs before
        // initViews sends it to the server.
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1);
        }
    }

    @Override
    protected void initViews() {
        //RecycleView init
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,  false);
        commodityRecyclerView.setLayoutManager(linearLayoutManager);
        mMemberCommodityAdapter = new MemberCommodityAdapter();
        commodityRecyclerView.setAdapter(mMemberCommodityAdapter);

        //RecycleView init
        WidgetUtils.initRecyclerView(mPayTypeRecyclerView, 1);
        mPayTypeAdapter = new PayTypeAdapter();
        mPayTypeRecyclerView.setAdapter(mPayTypeAdapter);

        // 获取置顶商品列表
        Map<String, Object> hashMap = new TreeMap<>();
        // The placement type selects which commodity list the server returns.
        hashMap.put("type", type);
        new HttpUtils()
                .post(getContext(), "mall/getStickyTopCommodityList", hashMap, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            // Unlike the membership request, data here is the commodity array
                            // itself, with no perk list.
                            List<MemberCommodity> memberCommodityList = JSONObject.parseArray(response.data, MemberCommodity.class);
                            mMemberCommodityAdapter.refresh(memberCommodityList);
                            // Preselects index 1, the second commodity, while the payment list
                            // starts at index 0.
                            mMemberCommodityAdapter.setSelectPosition(1);
                        } catch (Exception e) {
                            Log.e(TAG, Objects.requireNonNull(e.getMessage()));
                        }

                    }
                    @Override
                    public void onError(String message) {
                        // On a request error the message is shown as a toast and the commodity
                        // list keeps its earlier content.
                        XToastUtils.toast(message);
                    }
                });

        // Runs alongside the commodity request; the two callbacks may arrive in either order.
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

        // Loads the avatar URL of the cached user into the round image view, using the shared
        // Glide request options.
        Glide.with(mAvatar)
                .load(mUserInfo.getUserInfo().getAvatar())
                .apply(GlideMediaLoader.getRequestOptions())
                .into(mAvatar);
        mName.setText(mUserInfo.getUserInfo().getName());

        long endTime = 0;
        String title = "";
        String openTips = "";
        // Any other type leaves endTime 0 and an empty title and tip, so the page reads 暂未开通 and
        // the button reads 立即开通.
        switch (type) {
            case 1:
                endTime = mUserInfo.getUserInfo().getRecommend_sticky_top_end_time();
                title = "推荐置顶";
                openTips = "开通后，你将获得在首页推荐列表置顶展示特权，超多曝光哦~";
                break;
            case 2:
                endTime = mUserInfo.getUserInfo().getNearby_sticky_top_end_time();
                title = "同城置顶";
                openTips = "开通后，你将获得在首页同城列表置顶展示特权，超多曝光哦~";
                break;
        }
        // endTime is stored in seconds: it is compared with the current time divided by 1000 and
        // multiplied by 1000 to build a Date, so an active placement shows its day as yyyy-MM-dd
        // followed by 到期, and any other shows 暂未开通.
        mExpireTime.setText(endTime > (System.currentTimeMillis() / 1000) ? (new SimpleDateFormat("yyyy-MM-dd").format(new Date(endTime * 1000)) + " 到期") : "暂未开通");
        mOpenTips.setText(openTips);
        // Same test as the expiry line: for type 1, endTime 5000 against now 4000 gives 立即续费推荐置顶,
        // and endTime 3000 gives 立即开通推荐置顶.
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
     * The cast requires this fragment to be a child of StickyTopCommodityDialog; it submits the
     * currently selected commodity id and the payment method's type code.
     */
    @OnClick(R.id.submit_order_button)
    public void onViewClicked(View view) {
        ((StickyTopCommodityDialog)getParentFragment()).submitMemberOrder(mMemberCommodityAdapter.getSelectItem().getMember_commodity_id(), mPayTypeAdapter.getSelectItem().getType());
    }
}
