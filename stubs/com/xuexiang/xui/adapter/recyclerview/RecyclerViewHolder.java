// Stand-in for XUI's RecyclerViewHolder (library not served): a view holder that caches child views by id and sets them.
package com.xuexiang.xui.adapter.recyclerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (T) view;
    }

    public RecyclerViewHolder text(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
        return this;
    }

    public RecyclerViewHolder text(int id, int textRes) {
        ((TextView) getView(id)).setText(textRes);
        return this;
    }

    public RecyclerViewHolder textColorId(int id, int colorRes) {
        ((TextView) getView(id)).setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        return this;
    }

    public RecyclerViewHolder visible(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public RecyclerViewHolder click(int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    public RecyclerViewHolder backgroundResId(int id, int resId) {
        getView(id).setBackgroundResource(resId);
        return this;
    }

    public RecyclerViewHolder select(int id, boolean selected) {
        getView(id).setSelected(selected);
        return this;
    }

    public RecyclerViewHolder enable(int id, boolean enabled) {
        getView(id).setEnabled(enabled);
        return this;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View itemView, T item, int position);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View itemView, T item, int position);
    }
}
