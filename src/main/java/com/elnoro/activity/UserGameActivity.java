/*
 * Shows a swipeable stack of user cards fetched from the matching/getFateMatchingList endpoint.
 * initData triggers the first loadlist call, which creates the SwipeCardAdapter and attaches it to
 * the card view. Each later call sends the ids already held by the adapter as "not_in" and appends
 * the returned users through loadMore.
 */
package com.elnoro.activity;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.SwipeCardAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.User;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.elnoro.view.SwipeCardView;
import com.xuexiang.xpage.annotation.Page;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "游戏记录")
public class UserGameActivity extends BaseActivity {

    @BindView(R.id.swipCardsView)
    SwipeCardView swipeCardsView;

    /**
     * Null until the first successful response; loadlist uses this to choose between creating the
     * adapter and appending to it.
     */
    SwipeCardAdapter mAdapter;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        loadlist();
    }

    public void loadlist() {
        Map<String, Object> params = new TreeMap<>();
        // On the first call, or after a failed first request, this stays an empty array.
        JSONArray not_in = new JSONArray();
        if (mAdapter != null) {
            for (User item : mAdapter.getData()) {
                not_in.add(item.getUser_id());
            }
        }

        params.put("not_in", not_in);

        new HttpUtils().post(UserGameActivity.this, "matching/getFateMatchingList", params, true, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // response.data is parsed as a JSON array of User objects.
                List<User> users = JSONObject.parseArray(response.data, User.class);
                if (mAdapter == null) {
                    mAdapter = new SwipeCardAdapter(users);
                    swipeCardsView.setAdapter(mAdapter);
                } else {
                    mAdapter.loadMore(users);
                }
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_game;
    }
}
