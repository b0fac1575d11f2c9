/*
 * Shows one payment order passed in through the intent, lets the user pick a payment method from a
 * server-supplied list, and submits the payment. onCreate reads the order and registers the WeChat
 * API. On every resume, getPayInfo fetches the order again; a status of 1 refreshes the user,
 * shows a toast and closes the screen. The pay button posts pay/submitPay, then hands the order to
 * a browser URL, the Alipay SDK on a worker thread, or the WeChat SDK, depending on the selected
 * type. The outcome is read from the server status on the next resume, not from the SDK results.
 */
package com.elnoro.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.elnoro.Adapter.PayTypeAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.PayInfo;
import com.elnoro.entity.Basic.PayType;
import com.elnoro.entity.Basic.Response;
import com.elnoro.utils.Api;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;

@Page(name = "支付")
public class PayActivity extends BaseActivity {
    @BindView(R.id.payNumber)
    TextView payNumber;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.body)
    TextView body;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Holds the method list and the current selection; a negative selected position means nothing
     * is chosen.
     */
    PayTypeAdapter mAdapter;
    /**
     * Starts as the intent extra and is replaced by the server copy each time getPayInfo succeeds.
     */
    PayInfo payInfo;

    private IWXAPI api;
    /**
     * Created when the activity is constructed on the main thread, so Alipay results posted from
     * the worker thread are handled there; it only logs msg.what.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Log.d("初始化", "" + msg.what);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The app must be registered before api.sendReq is used in the wxpay branch.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // Read before super.onCreate so the order is set before any setup the base class runs in
        // onCreate; a missing extra makes initData and getPayInfo throw NullPointerException.
        payInfo = (PayInfo) getIntent().getSerializableExtra("pay_info");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again whenever the user returns from the browser or a payment
        // app, so a completed payment is noticed then.
        getPayInfo();
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(recyclerView, 0);
        mAdapter = new PayTypeAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        payNumber.setText("订单号 " + payInfo.getPay_number());
        money.setText(payInfo.getMoney());
        body.setText(payInfo.getBody());
        getPayTypes();
    }

    @Override
    protected void initListeners() {
        // A tap only moves the selection; payment starts from the pay button.
        mAdapter.setOnItemClickListener((itemView, item, position) -> {
            mAdapter.setSelectPosition(position);
        });
    }

    /**
     * Posts empty parameters; the response data is parsed as a PayType list, and the first entry
     * is preselected so the user can pay without tapping.
     */
    private void getPayTypes() {
        HttpUtils mHttpUtils = new HttpUtils();
        Map<String, Object> params = new TreeMap<>();
        mHttpUtils.post(this, "pay/getPayTypes", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                List<PayType> data = JSONObject.parseArray(response.data, PayType.class);
                mAdapter.refresh(data);
                mAdapter.setSelectPosition(0);
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    /**
     * Sends only pay_id. The response replaces payInfo; any status other than 1 leaves the screen
     * open with no message.
     */
    protected void getPayInfo() {
        HttpUtils mHttpUtils = new HttpUtils();
        Map<String, Object> params = new TreeMap<>();
        params.put("pay_id", payInfo.getPay_id());
        mHttpUtils.post(this, "pay/getPayInfo", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                payInfo = JSONObject.parseObject(response.data, PayInfo.class);
                if(payInfo.getStatus() == 1) {
                    // Both callbacks are empty, so the user response is discarded and its errors
                    // are silent.
                    Api.getInstance().getMyUser(PayActivity.this ,new TreeMap<>(), new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(Response response) {

                        }

                        @Override
                        public void onError(String msg) {

                        }
                    });

                    XToastUtils.toast("支付成功");
                    finish();
                }
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    @OnClick(R.id.payButton)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.payButton:
                // Blocks submission while nothing is selected, which also keeps getSelectItem out
                // of the no-selection case.
                if (mAdapter.getSelectPosition() < 0) {
                    XToastUtils.toast("请选择支付方式");
                    return;
                }

                HttpUtils httpUtils = new HttpUtils();
                Map<String, Object> params = new TreeMap<>();
                // The server receives the order id plus the selected item's type code, which is
                // the same code the switch below dispatches on.
                params.put("pay_id", payInfo.getPay_id());
                params.put("pay_type", mAdapter.getSelectItem().getType());

                httpUtils.post(this, "pay/submitPay", params, "支付中", new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response mResponse) {
                        // A type with no matching case does nothing after a successful submit.
                        switch (mAdapter.getSelectItem().getType()) {
                            // The response data holds an orderInfo string that is itself JSON with
                            // a payurl. ACTION_VIEW opens that URL in whatever app handles it.
                            case "alipayQr":
                            case "wechatLiteH5":
                                try {
                                    org.json.JSONObject jsonObject = new org.json.JSONObject(mResponse.data);
                                    JSONObject orderInfo = JSON.parseObject(jsonObject.getString("orderInfo"));
                                    Intent intent = new Intent();
                                    intent.setAction("android.intent.action.VIEW");
                                    Uri content_url = Uri.parse(orderInfo.getString("payurl"));
                                    intent.setData(content_url);
                                    startActivity(intent);
                                } catch(JSONException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case "alipay":
                                // payV2 blocks until the user finishes in the Alipay flow, so it
                                // runs on a new thread. The orderInfo string is passed through
                                // unchanged, and true asks the SDK to show its loading screen.
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            org.json.JSONObject jsonObject = new org.json.JSONObject(mResponse.data);
                                            PayTask alipay = new PayTask(PayActivity.this);
                                            Map<String, String> result = alipay.payV2(jsonObject.getString("orderInfo"), true);
                                            Message msg = new Message();
                                            msg.what = 1;
                                            msg.obj = result;
                                            // The result map reaches the main thread through
                                            // mHandler, which only logs it; success is still
                                            // confirmed by getPayInfo on resume.
                                            mHandler.sendMessage(msg);
                                        } catch(JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                };
                                new Thread(payRunnable).start();
                                break;
                            case "wxpay":
                                try {
                                    org.json.JSONObject jsonObject = new org.json.JSONObject(mResponse.data);
                                    JSONObject orderInfo = JSON.parseObject(jsonObject.getString("orderInfo"));
                                    // Each request field is copied from the orderInfo key of the
                                    // same meaning, and extData also receives the appid value.
                                    PayReq payReq = new PayReq();
                                    payReq.appId = orderInfo.getString("appid");
                                    payReq.partnerId = orderInfo.getString("partnerid");
                                    payReq.prepayId = orderInfo.getString("prepayid");
                                    payReq.nonceStr = orderInfo.getString("noncestr");
                                    payReq.timeStamp = orderInfo.getString("timestamp");
                                    payReq.packageValue = orderInfo.getString("package");
                                    payReq.sign = orderInfo.getString("sign");
                                    payReq.extData = orderInfo.getString("appid");
                                    api.sendReq(payReq);
                                } catch(JSONException e) {
                                    Log.d("初始化", e.getMessage());
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        XToastUtils.toast(msg);
                    }
                });
                break;
            default:
                break;
        }
    }
}
