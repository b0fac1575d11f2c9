/*
 * Shows a ranking of users by posting one request for the first page of 20 users of type
 * "be_visited". The first three results go into fixed podium views, and the rest go to the list
 * adapter. The request is made once from initData and needs the adapter created in initViews;
 * errors only show a toast.
 */
package com.elnoro.fragment;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.elnoro.Adapter.RankingListAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.Paginate;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.RankingList;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RankingListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ranking1avatar)
    RadiusImageView ranking1avatar;
    @BindView(R.id.ranking1name)
    TextView ranking1name;
    @BindView(R.id.ranking1value)
    TextView ranking1value;
    @BindView(R.id.ranking2avatar)
    RadiusImageView ranking2avatar;
    @BindView(R.id.ranking2name)
    TextView ranking2name;
    @BindView(R.id.ranking2value)
    TextView ranking2value;
    @BindView(R.id.ranking3avatar)
    RadiusImageView ranking3avatar;
    @BindView(R.id.ranking3name)
    TextView ranking3name;
    @BindView(R.id.ranking3value)
    TextView ranking3value;

    RankingListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ranking_list;
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(mRecyclerView, 1);
        mAdapter = new RankingListAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Page 1 with 20 items per page; the TreeMap keeps the parameters ordered by key.
        Map<String, Object> param = new TreeMap<>();
        param.put("page", 1);
        param.put("type", "be_visited");
        param.put("pagesize", 20);
        new HttpUtils().post(getContext(), "user/getUserList", param, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                // The paginated response carries its rows as JSON text, which is parsed here into
                // ranking entries.
                List<RankingList> data = JSONObject.parseArray(paginate.getData(), RankingList.class);
                // Each podium slot is filled only when the result has that many rows, so with two
                // results the third slot keeps its layout defaults.
                if(data.size() >= 1){
                    // Avatars load through Glide with the preview loader's shared request options.
                    Glide.with(ranking1avatar).load(data.get(0).getUser_info().getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into(ranking1avatar);
                    ranking1name.setText(data.get(0).getUser_info().getName());
                    ranking1value.setText(data.get(0).getValue());
                }
                if(data.size() >= 2){
                    Glide.with(ranking2avatar).load(data.get(1).getUser_info().getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into(ranking2avatar);
                    ranking2name.setText(data.get(1).getUser_info().getName());
                    ranking2value.setText(data.get(1).getValue());
                }
                if(data.size() >= 3){
                    Glide.with(ranking3avatar).load(data.get(2).getUser_info().getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into(ranking3avatar);
                    ranking3name.setText(data.get(2).getUser_info().getName());
                    ranking3value.setText(data.get(2).getValue());
                }
                // Rows after the first three go to the list; with 20 results, indices 3 to 19 give
                // 17 rows.
                if(data.size() >= 4) {
                    mAdapter.loadMore(data.subList(3, data.size()));
                }
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }
}
