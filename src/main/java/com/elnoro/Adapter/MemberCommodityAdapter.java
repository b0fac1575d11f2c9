/*
 * Lists membership commodities with a name, a price and, when it differs, a struck-through
 * original price. It also marks the base adapter's selected row by setting that row's item view to
 * selected, using the item_member_commodity layout.
 */
package com.elnoro.Adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elnoro.R;
import com.elnoro.entity.Basic.MemberCommodity;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class MemberCommodityAdapter extends BaseRecyclerAdapter<MemberCommodity> {
    public MemberCommodityAdapter() {}

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, MemberCommodity item) {
        View view = holder.getView(R.id.item_view);
        holder.text(R.id.name, item.getName());
        // The price is shown after a yuan sign, as the item holds it.
        holder.text(R.id.price, "￥ " + item.getPrice());

        // original_price must be non-null, since equals is called on it. When it equals the price,
        // the original price is hidden, so only discounted items show it.
        if(item.getOriginal_price().equals(item.getPrice())) {
            holder.visible(R.id.originalPrice, View.GONE);
        } else {
            holder.visible(R.id.originalPrice, View.VISIBLE);
            holder.text(R.id.originalPrice, "原价：" + item.getOriginal_price());
            TextView originalPrice = holder.getView(R.id.originalPrice);
            // Strike-through is added to the paint's other flags. The flag is never cleared, so a
            // recycled view stays struck through, though it is hidden whenever the prices match.
            originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Only the row at getSelectPosition is marked selected, and every other row is explicitly
        // cleared, so a recycled view never keeps an earlier selection.
        if(getSelectPosition() == position) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_member_commodity;
    }
}
