/*
 * Binds ranking entries to rows showing avatar, name, rank number, value and signature, all taken
 * from the entry's nested user info.
 */
package com.elnoro.Adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.entity.RankingList;
import com.xuexiang.xui.adapter.recyclerview.BaseRecyclerAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;

public class RankingListAdapter extends BaseRecyclerAdapter<RankingList> {

    @Override
    protected void bindData(RecyclerViewHolder holder, int position, RankingList rankingList) {
        Glide.with(holder.getView(R.id.avatar))
                .load(rankingList.getUser_info().getAvatar())
                .apply(GlideMediaLoader.getRequestOptions())
                .into(((ImageView) holder.getView(R.id.avatar)));
        holder.text(R.id.name, rankingList.getUser_info().getName());
        // The displayed rank is the list position plus 4, so position 0 shows "4" and position 2
        // shows "6".
        holder.text(R.id.ranking, Integer.toString(position + 4));
        // The real_person view is made visible on every row, without checking any flag.
        holder.getView(R.id.real_person).setVisibility(View.VISIBLE);
        holder.text(R.id.value, rankingList.getValue());
        // A null signature becomes an empty string, so a recycled row does not keep the previous
        // user's signature.
        holder.text(R.id.sign, rankingList.getUser_info().getSign() != null ? rankingList.getUser_info().getSign() : "");
    }


    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_ranking_list;
    }


}
