/*
 * Lists exchangeable rewards in the task-row layout, showing the shop item's name and the points
 * needed. Each row has a button that asks the server to exchange that reward. On success the
 * owning IntegralShopActivity reloads the user's capital and the server message is toasted; on
 * failure the error message is toasted.
 */
package com.elnoro.adapter;

import androidx.annotation.NonNull;

import com.elnoro.R;
import com.elnoro.activity.IntegralShopActivity;
import com.elnoro.entity.Reward;
import com.elnoro.entity.Basic.Response;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class RewardAdapter extends BaseRecyclerAdapter<Reward> {

    /**
     * Serves as the HTTP call's context and is told to refresh capital after an exchange.
     */
    IntegralShopActivity mActivity;

    public RewardAdapter(List<Reward> data, IntegralShopActivity activity) {
        super(data);
        mActivity = activity;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_task;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, final Reward item) {
        holder.text(R.id.task_name, item.shop_info.name);
        // need is an int, so it is turned into a string before it is set as text.
        holder.text(R.id.task_explain, Integer.toString(item.need));
        RoundButton button = holder.getView(R.id.button);
        button.setText("兑换");
        button.setOnClickListener(param->{
            // Only reward_id is sent, read from the item captured when the row was bound.
            Map<String, Object> option = new TreeMap<>();
            option.put("reward_id", item.reward_id);
            new HttpUtils().post(mActivity, "app/Task/exchange", option, new HttpUtils.Callback() {
                @Override
                public void onSuccess(Response response) {
                    mActivity.loadUserCapital();
                    XToastUtils.toast(response.msg);
                }

                @Override
                public void onError(String msg) {
                    XToastUtils.toast(msg);
                }
            });
        });
    }
}
