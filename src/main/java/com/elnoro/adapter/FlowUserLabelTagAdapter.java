/*
 * Feeds plain strings into a flow layout as read-only label tags, inflating item_tag_user_label
 * for each and showing the string in its tagText view.
 */
package com.elnoro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elnoro.R;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

public class FlowUserLabelTagAdapter extends BaseTagAdapter<String, TextView> {

    public FlowUserLabelTagAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_tag_user_label;
    }

    @Override
    protected TextView newViewHolder(View view) {
        // The TextView found here is the holder itself, and convert sets only its text.
        return view.findViewById(R.id.tagText);
    }

    @Override
    protected void convert(TextView holder, String item, int position) {
        holder.setText(item);
    }
}
