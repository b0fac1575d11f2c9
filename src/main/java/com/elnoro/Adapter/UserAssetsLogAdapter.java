/*
 * Binds asset change records to rows with a routed description, signed value, time and remaining
 * balance. The context is kept from construction so Utils.textViewSetRouter can use it.
 */
package com.elnoro.Adapter;

import android.content.Context;

import com.elnoro.R;
import com.elnoro.entity.Basic.UserAssetsLog;
import com.elnoro.utils.Utils;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class UserAssetsLogAdapter extends BaseRecyclerAdapter<UserAssetsLog> {

    protected Context mContext;

    public UserAssetsLogAdapter(List<UserAssetsLog> dataList, Context context) {
        super(dataList);
        mContext = context;
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, final int position, final UserAssetsLog userAssetsLog) {
        // When routers is null the description is cleared, so a recycled view drops its old text.
        if (userAssetsLog.getRouters() != null) {
            Utils.textViewSetRouter(holder.getView(R.id.desc),userAssetsLog.getRouters(),mContext);
        } else {
            holder.text(R.id.desc, "");
        }
        holder.text(R.id.value,userAssetsLog.getValue());
        // A value of 1 colours the amount with xui_config_color_red. Any other value, including 0,
        // uses colorGreen.
        holder.textColorId(R.id.value,userAssetsLog.getIncrease_or_decrease() == 1 ? R.color.xui_config_color_red : R.color.colorGreen);
        holder.text(R.id.create_time,userAssetsLog.getCreate_time());
        holder.text(R.id.surplus,userAssetsLog.getSurplus());
    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_user_assets_log;
    }

}
