/*
 * Shows a two-column grid of users from "user/getHomeList", requested with the screen filter and
 * type from the arguments and, once known, the device location. The first loadlist is started
 * either by the location listener or by a five-second fallback on the handler. After that,
 * isLoaded keeps further location updates from restarting the list. loadlist's callback fills the
 * adapter, advances the page counter and switches the state layout between placeholder, empty or
 * error view and content. onDestroyView detaches the listener and drops the pending fallback.
 */
package com.elnoro.fragment;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.HomeCardAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.Paginate;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.User;
import com.elnoro.entity.Basic.UserScreen;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.LocationUtils;
import com.elnoro.utils.XToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.statelayout.CustomStateOptions;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class HomeCardFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.state)
    StatefulLayout mState;

    HomeCardAdapter mAdapter;

    /**
     * This filter is converted to JSON and sent as "screen" on every request.
     */
    public UserScreen mUserScreen;

    /**
     * This becomes true at the start of the first loadlist call, before any response, so from then
     * on neither location updates nor the timer start loads.
     */
    Boolean isLoaded = false;
    Integer page = 1;
    /**
     * It stays null without arguments; with arguments but no "type" key it falls back to
     * "recommend".
     */
    String type;
    /**
     * This is the latest location from the listener; it is null until the first update, and
     * requests omit "location" while it is null.
     */
    LocationUtils.TextLocation mTextLocation;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(getArguments() != null){
            mUserScreen = (UserScreen) getArguments().getSerializable("user_screen");
            type = getArguments().getString("type","recommend");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_card;
    }

    @Override
    protected void initViews() {
        WidgetUtils.initGridRecyclerView(mRecyclerView, 2, 0);
        mAdapter = new HomeCardAdapter();
        mRecyclerView.setAdapter(mAdapter);

        LocationUtils.getInstance().startLocation(getActivity());

        // The locating placeholder stays until the first loadlist replaces or clears it.
        mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_5).message("定位中..."));
    }

    @Override
    protected void initListeners(){
        mAdapter.setOnItemClickListener((itemView, item, position) -> {
            XRouter.getInstance().build("/app/com/UserInfoActivity")
                    .withSerializable("user_info",  item)
                    .navigation();
        });

        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadlist("onRefresh", refreshLayout));
        mRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadlist("onLoadMore", refreshLayout));

        LocationUtils.getInstance().addRefreshTestLocationListener(mRefreshTestLocationListener);

        // As a fallback, if no location update has started a load within 5000 ms, the list is
        // fetched without a location.
        handler.postDelayed(new Runnable() {
            public void run() {
                if(!isLoaded){
                    loadlist("onRefresh", mRefreshLayout);
                }
            }
        }, 5000);
    }

    Handler handler = new Handler();

    LocationUtils.refreshTestLocationListener mRefreshTestLocationListener = new LocationUtils.refreshTestLocationListener() {
        @Override
        public void onRefreshMapLocation(LocationUtils.TextLocation mLocation) {
            // The location is stored on every update, so later refreshes and load-mores send the
            // newest position even after isLoaded stops automatic loads.
            mTextLocation = mLocation;

            if (!isLoaded) {
                loadlist("onRefresh", mRefreshLayout);
            }

        }
    };


    public void loadlist(String method, final RefreshLayout refreshLayout) {
        if (method.equals("onRefresh")) {
            page = 1;
           if(mAdapter.getItemCount() == 0)
            mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_4).message("查询中..."));
        }

       // isLoaded is set before the request, so even a failed first load counts and the fallback
       // will not retry it.
       isLoaded = true;
        Map<String, Object> params = new TreeMap<String, Object>();
        params.put("page", page);
        params.put("type", type);
        params.put("screen", (JSONObject) JSONObject.toJSON(mUserScreen));
        params.put("pagesize", 20);

        // The added parameter nests an address object (province, city, district) inside the
        // latitude/longitude object.
        if (mTextLocation != null) {
            JSONObject location = new JSONObject();
            location.put("latitude", mTextLocation.getLatitude());
            location.put("longitude", mTextLocation.getLongitude());

            JSONObject address = new JSONObject();
            address.put("province", mTextLocation.getProvince());
            address.put("city", mTextLocation.getCity());
            address.put("district", mTextLocation.getDistrict());

            location.put("address", address);

            params.put("location", location);
        }



        new HttpUtils().post(getContext(), "user/getHomeList", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<User> items = JSONObject.parseArray(paginate.getData(), User.class);
                if (page == 1) {
                    mAdapter.refresh(items);
                    refreshLayout.finishRefresh();
                    refreshLayout.resetNoMoreData();
                    mRefreshLayout.setEnableLoadMore(true);
                    mRefreshLayout.setEnableRefresh(true);
                } else {
                    mAdapter.loadMore(items);
                    refreshLayout.finishLoadMore();
                }

                // Once loaded rows reach the server total, load-more is closed with no more data;
                // with a total of 0 this happens on the first page.
                if (mAdapter.getItemCount() >= paginate.getTotal()) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }

                if (mAdapter.getItemCount() == 0) {
                    mRefreshLayout.setEnableLoadMore(false);
                    mRefreshLayout.setEnableRefresh(false);
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message("暂无数据").buttonText("刷新")
                            .buttonClickListener(v -> loadlist("onRefresh", mRefreshLayout) ));
                }else {
                    mState.showContent();
                }


                // page advances only here, so onError leaves page unchanged and a retry asks for
                // the same page.
                page++;
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);

                if (page == 1) {
                    refreshLayout.finishRefresh();
                }else{
                    refreshLayout.finishLoadMore();
                }
                // An empty list swaps the loading placeholder for the failure and the empty state's button.
                if (mAdapter.getItemCount() == 0)
                    mState.showCustom(new CustomStateOptions().image(R.drawable.default_page_1).message(msg).buttonText("刷新")
                            .buttonClickListener(v -> loadlist("onRefresh", mRefreshLayout) ));
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Removed here because the listener is registered with a shared LocationUtils instance;
        // the fallback load must not run on the unbound views either.
        LocationUtils.getInstance().removeRefreshTestLocationListener(mRefreshTestLocationListener);
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }
}
