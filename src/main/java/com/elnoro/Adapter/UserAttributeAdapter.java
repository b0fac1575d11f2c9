/*
 * Shows each user attribute as a name and value pair in two text views.
 */
package com.elnoro.Adapter;

import com.elnoro.R;
import com.elnoro.entity.Basic.UserAttribute;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;

public class UserAttributeAdapter extends BaseRecyclerAdapter<UserAttribute> {

    @Override
    protected void bindData(RecyclerViewHolder holder, final int position, final UserAttribute userAttribute) {
        holder.text(R.id.name, userAttribute.getName());
        holder.text(R.id.value, userAttribute.getValue());
    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_use_attribute;
    }



}
