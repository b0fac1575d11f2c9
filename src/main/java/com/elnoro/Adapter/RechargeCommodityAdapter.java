/*
 * Binds recharge packages to selectable rows with count, price, bonus lines and an optional
 * activity label.
 */
package com.elnoro.Adapter;

import android.view.View;

import com.elnoro.R;
import com.elnoro.entity.Basic.RechargeCommodity;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class RechargeCommodityAdapter extends BaseRecyclerAdapter<RechargeCommodity> {

    @Override
    protected void bindData(RecyclerViewHolder holder, final int position, final RechargeCommodity rechargeCommodity) {

        View itemView = holder.getView(R.id.item_view);
        holder.text(R.id.number,Integer.toString(rechargeCommodity.getNumber()));
        // The price is prefixed with "￥ ", so a price of 30 shows as "￥ 30".
        holder.text(R.id.price,"￥ " + rechargeCommodity.getPrice());
        StringBuilder stringBuilder = new StringBuilder();
        // Joins the give items with newlines and no trailing separator. For example, ["a", "b"]
        // becomes "a\nb", and an empty list gives "".
        for (int i = 0; i < rechargeCommodity.getGive().size(); i++) {
            if (i != 0){
                stringBuilder.append("\n");
            }
            stringBuilder.append(rechargeCommodity.getGive().get(i));
        }
        holder.text(R.id.give,stringBuilder);
        // Selection is set on the whole item view, and only the row equal to the base adapter's
        // selected position is selected.
        itemView.setSelected(getSelectPosition() == position);
        // An empty activity string hides the label. Any other value shows it with that text.
        if ("".equals(rechargeCommodity.getActivity())){
            holder.visible(R.id.activity,View.GONE);
        }else {
            holder.visible(R.id.activity,View.VISIBLE);
            holder.text(R.id.activity,rechargeCommodity.getActivity());
        }
    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_recharge_commodity;
    }


}
