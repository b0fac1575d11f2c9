/*
 * Feeds plain strings into a flow layout as editable label tags, inflating
 * item_tag_user_label_edit for each and putting the string into its tagText view.
 */
package com.elnoro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elnoro.R;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

public class FlowUserLabelEditTagAdapter extends BaseTagAdapter<String, TextView> {

    public FlowUserLabelEditTagAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_tag_user_label_edit;
    }

    @Override
    protected TextView newViewHolder(View view) {
        // The found TextView is the whole holder; convert writes the tag string straight into it.
        return view.findViewById(R.id.tagText);
    }

    @Override
    protected void convert(TextView holder, String tag, int position) {
        holder.setText(tag);
    }
}
