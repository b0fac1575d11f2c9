// Stand-in for XUI's BaseTagAdapter (library not served): a list adapter for FlowTagLayout; subclasses give the item layout, a holder and how to bind an item; it also keeps the selected positions.
package com.xuexiang.xui.widget.flowlayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTagAdapter<T, VH> extends BaseAdapter {

    protected Context mContext;
    private final List<T> mDataSource = new ArrayList<>();
    final List<Integer> mSelectedPositions = new ArrayList<>();

    public BaseTagAdapter(Context context) {
        mContext = context;
    }

    protected abstract VH newViewHolder(View convertView);

    protected abstract int getLayoutId();

    protected abstract void convert(VH holder, T item, int position);

    @Override
    public int getCount() {
        return mDataSource.size();
    }

    @Override
    public T getItem(int position) {
        return mDataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            holder = newViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }

    /** Replaces the items; the caller notifies. */
    public void setData(List<T> data) {
        mDataSource.clear();
        mSelectedPositions.clear();
        if (data != null) {
            mDataSource.addAll(data);
        }
    }

    public void clearAndAddTags(List<T> tags) {
        setData(tags);
        notifyDataSetChanged();
    }

    public void setSelectedPositions(List<Integer> positions) {
        mSelectedPositions.clear();
        mSelectedPositions.addAll(positions);
        notifyDataSetChanged();
    }
}
