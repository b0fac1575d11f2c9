/*
 * Shows purchasable shop items with their price and, when it differs, the original amount struck
 * through. The row whose position equals the adapter's selected position is drawn as selected.
 */
package com.elnoro.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elnoro.R;
import com.elnoro.entity.basis.ShopInfo;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class ShopAdapter extends BaseRecyclerAdapter<ShopInfo> {

    public View item_view;

    public ShopAdapter(List<ShopInfo> data) {
        super(data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_shop;
    }

    @Override
    public void bindData(@NonNull RecyclerViewHolder holder, int position, ShopInfo item) {
        View view = holder.getView(R.id.item_view);
        holder.text(R.id.name, item.name);
        holder.text(R.id.price, item.price + "元");
        TextView money = holder.getView(R.id.money);

        // money and price are compared with equals, so money must not be null. When they match
        // there is no discount and the original amount is hidden.
        if (item.money.equals(item.price)) {
            money.setVisibility(View.GONE);
        } else {
            money.setVisibility(View.VISIBLE);
            money.setText("原价：" + item.money);
            // Strike-through is added to the paint's other flags. The hidden branch does not clear
            // it, so the recycled view keeps the flag.
            money.getPaint().setFlags(money.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Both branches set the state, so a recycled row drops a stale selection.
        if (getSelectPosition() == position) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
    }
}
