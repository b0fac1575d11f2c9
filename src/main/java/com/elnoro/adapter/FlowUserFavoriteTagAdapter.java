/*
 * Feeds plain strings into a flow layout as favourite tags, inflating item_tag_user_favorite for
 * each one and writing the string into its tagText view.
 */
package com.elnoro.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elnoro.R;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

public class FlowUserFavoriteTagAdapter extends BaseTagAdapter<String, TextView> {

    public FlowUserFavoriteTagAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_tag_user_favorite;
    }

    @Override
    protected TextView newViewHolder(View view) {
        // The TextView itself serves as the holder, so convert only has to set its text.
        return view.findViewById(R.id.tagText);
    }

    @Override
    protected void convert(TextView holder, String item, int position) {
        holder.setText(item);
    }
}
