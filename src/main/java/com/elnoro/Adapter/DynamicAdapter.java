/*
 * Hands each post to the Dynamic view in its row, which does all the rendering. The list given to
 * the constructor is the adapter's starting data.
 */
package com.elnoro.Adapter;

import androidx.annotation.NonNull;

import com.elnoro.R;
import com.elnoro.entity.DynamicInfo;
import com.elnoro.view.Dynamic;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

import java.util.List;

public class DynamicAdapter extends BaseRecyclerAdapter<DynamicInfo> {
    public DynamicAdapter(List<DynamicInfo> dynamicList) {
        super(dynamicList);
    }

    @Override
    protected void bindData(@NonNull RecyclerViewHolder holder, int position, DynamicInfo item) {
        Dynamic dynamic = holder.getView(R.id.dynamic);
        dynamic.setDynamicInfo(item);
    }

    @Override
    protected int getItemLayoutId(int position) {
        return R.layout.item_dynamic;
    }
}
