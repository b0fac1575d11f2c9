/*
 * Fills a flow layout with string tags, each set as the text of the tagText view. The tagType
 * given to the constructor picks between the selectable-tag layout and the plain one, and DEFAULT
 * is used when none is given.
 */
package com.elnoro.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elnoro.R;
import com.xuexiang.xui.widget.flowlayout.BaseTagAdapter;

public class FlowTagAdapter extends BaseTagAdapter<String, TextView> {
    public static final int SELECT = 1;
    public static final int DEFAULT = 2;
    int tagType = DEFAULT;
    public FlowTagAdapter(Context context) {
        super(context);
    }
    public FlowTagAdapter(Context context, int tagType) {
        super(context);
        this.tagType = tagType;
    }

    @Override
    protected TextView newViewHolder(View view) {
        return view.findViewById(R.id.tagText);
    }

    @Override
    protected int getLayoutId() {
        // Any value other than SELECT, DEFAULT included, falls back to the plain layout.
        switch (tagType){
            case SELECT:
                return R.layout.item_flow_tag_select;
            case DEFAULT:
            default:
                return R.layout.item_flow_tag_default;
        }
    }

    @Override
    protected void convert(TextView textView, String item, int position) {
        textView.setText(item);
    }
}
