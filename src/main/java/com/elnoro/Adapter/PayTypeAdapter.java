/*
 * Binds payment options to rows, choosing an icon glyph and text colour from the type code and
 * marking the currently selected row.
 */
package com.elnoro.Adapter;

import android.graphics.Color;
import android.view.View;

import com.elnoro.R;
import com.elnoro.entity.Basic.PayType;
import com.elnoro.view.IconFontTextView;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class PayTypeAdapter extends BaseRecyclerAdapter<PayType> {

    @Override
    protected void bindData(RecyclerViewHolder holder, final int position, final PayType payType) {
        holder.text(R.id.name, payType.getName());
        IconFontTextView type = holder.getView(R.id.type);
        // Two type codes map to each icon. For example, both "wechatLiteH5" and "wxpay" get the
        // wx_pay_icon glyph with colour "#1dd24f".
        switch (payType.getType()) {
            case "wechatLiteH5":
            case "wxpay":
                type.setText(R.string.wx_pay_icon);
                type.setTextColor(Color.parseColor("#1dd24f"));
                break;
            case "alipayQr":
            case "alipay":
                type.setText(R.string.alipay_icon);
                type.setTextColor(Color.parseColor("#1ea8cd"));
                break;
        }
        // The recommend badge appears only on the first row, position 0, whatever its type.
        holder.visible(R.id.recommend,position==0 ? View.VISIBLE : View.GONE);
        // getSelectPosition comes from the base adapter, so exactly the row at that index is drawn
        // as selected.
        holder.select(R.id.select, getSelectPosition() == position);
    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_pay_type;
    }



}
