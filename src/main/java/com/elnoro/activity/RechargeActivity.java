/*
 * Loads recharge packages into a three-column grid and pay types into a list, preselecting the
 * first entry of each, and reads the coin balance on every onResume. Taps move each adapter's
 * select position. Submitting sends the selected package's id to mall/submitRechargeOrder and
 * passes the returned pay id, with the selected pay type, to Utils.pay. The pay type is read again
 * when the order answer arrives, not when the button is pressed.
 */
package com.elnoro.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.PayTypeAdapter;
import com.elnoro.Adapter.RechargeCommodityAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.PayInfo;
import com.elnoro.entity.Basic.PayType;
import com.elnoro.entity.Basic.RechargeCommodity;
import com.elnoro.entity.Basic.Response;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.Utils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Coin recharge as a full page (the gift dialog has the same as a bottom sheet): the coin balance,
 * the recharge packages and the pay types; submitting orders the chosen package and pays it with
 * the chosen type. The balance is read again on every return, so a completed payment shows.
 */
@Page(name = "充值")
public class RechargeActivity extends BaseActivity {
    @BindView(R.id.userAssets)
    TextView mUserAssets;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.payTypeRecyclerView)
    RecyclerView mPayTypeRecyclerView;

    RechargeCommodityAdapter mRechargeCommodityAdapter;
    PayTypeAdapter mPayTypeAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the screen first appears, so this one call covers the first
        // balance read too.
        getMyAssets();
    }

    @Override
    protected void initViews() {
        WidgetUtils.initGridRecyclerView(mRecyclerView, 3, 0);
        mRechargeCommodityAdapter = new RechargeCommodityAdapter();
        mRecyclerView.setAdapter(mRechargeCommodityAdapter);
        WidgetUtils.initRecyclerView(mPayTypeRecyclerView, 1);
        mPayTypeAdapter = new PayTypeAdapter();
        mPayTypeRecyclerView.setAdapter(mPayTypeAdapter);
    }

    @Override
    protected void initData() {
        new HttpUtils().post(this, "mall/getRechargeCommodityList", new TreeMap<String, Object>(), true, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                List<RechargeCommodity> list = JSONObject.parseArray(response.data, RechargeCommodity.class);
                mRechargeCommodityAdapter.refresh(list);
                // The first package is preselected so there is always one to order.
                mRechargeCommodityAdapter.setSelectPosition(0);
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
        new HttpUtils().post(this, "pay/getPayTypes", new TreeMap<String, Object>(), new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                List<PayType> payTypes = JSONObject.parseArray(response.data, PayType.class);
                mPayTypeAdapter.refresh(payTypes);
                // As with the packages, the first pay type is preselected, so both choices are
                // made before any tap.
                mPayTypeAdapter.setSelectPosition(0);
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    @Override
    protected void initListeners() {
        // A tap only moves the selection, and nothing is ordered until submit.
        mRechargeCommodityAdapter.setOnItemClickListener((itemView, item, position) -> mRechargeCommodityAdapter.setSelectPosition(position));
        mPayTypeAdapter.setOnItemClickListener((itemView, item, position) -> mPayTypeAdapter.setSelectPosition(position));
    }

    protected void getMyAssets() {
        // Type 1 is the coin balance; the text is shown as the server gives it.
        Map<String, Object> params = new TreeMap<>();
        params.put("type", 1);
        new HttpUtils().post(this, "user/getMyAssets", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                mUserAssets.setText(response.data);
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    @OnClick(R.id.submitOrder)
    public void onViewClicked(View view) {
        if (mRechargeCommodityAdapter.getSelectItem() == null || mPayTypeAdapter.getSelectItem() == null) {
            XToastUtils.toast("请选择充值金额和支付方式");
            return;
        }
        Map<String, Object> params = new TreeMap<>();
        // Only the package goes into the order, while the pay type is used once the order exists.
        params.put("recharge_commodity_id", mRechargeCommodityAdapter.getSelectItem().getRecharge_commodity_id());
        new HttpUtils().post(this, "mall/submitRechargeOrder", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // The order answer carries a pay id, which Utils.pay uses together with the pay
                // type's type value to start the payment.
                PayInfo payInfo = JSONObject.parseObject(response.data, PayInfo.class);
                // The pay type is taken from the adapter at this moment, so if the choice changes
                // while the order request is under way, the new choice is used.
                Utils.pay(RechargeActivity.this, payInfo.getPay_id(), mPayTypeAdapter.getSelectItem().getType());
            }

            @Override
            public void onError(String msg) {
                // A failed order starts no payment and leaves the balance untouched.
                XToastUtils.toast(msg);
            }
        });
    }
}
