/*
 * Lists Power entries, showing each one's name, description and an icon glyph. The glyph is a
 * string resource chosen by the entry's icon key, which is why the adapter holds a Context.
 */
package com.elnoro.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.elnoro.R;
import com.elnoro.entity.basis.Power;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class PowerAdapter extends BaseRecyclerAdapter<Power> {
    /**
     * Used only to resolve the icon string resources in bindData.
     */
    public Context mContext;

    public PowerAdapter(List<Power> data, Context context) {
        super(data);
        mContext = context;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_power;
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, Power item) {
        holder.text(R.id.name, item.name);
        holder.text(R.id.describe, item.describe);
        // A switch on a String throws on null, so icon must be set. A key that matches no case
        // leaves the icon view's text as it was.
        switch (item.icon){
            case "send-power":
                holder.text(R.id.icon,mContext.getString(R.string.power_send));
                break;
            case "country-power":
                holder.text(R.id.icon,mContext.getString(R.string.power_country));
                break;
            case "greet":
                holder.text(R.id.icon,mContext.getString(R.string.power_greet));
                break;
            case "vip-power":
                holder.text(R.id.icon,mContext.getString(R.string.power_vip));
                break;
            case "phone-power":
                holder.text(R.id.icon,mContext.getString(R.string.power_phone));
                break;
            case "see":
                holder.text(R.id.icon,mContext.getString(R.string.power_see));
                break;
            case "svip-icon":
                holder.text(R.id.icon,mContext.getString(R.string.power_svip));
                break;
        }
    }
}
