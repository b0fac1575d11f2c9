/*
 * Shows the picked media as a grid with an extra "add" cell after the last item, shown only while
 * the list holds fewer than mSelectMax items. Tapping the add cell calls OnAddPicClickListener,
 * tapping a picture calls OnItemClickListener, and the delete icon removes that item from the list
 * in place. The adapter keeps the caller's list reference, so removals change the caller's list
 * too. setSelectList does not refresh the grid, but update does.
 */
package com.elnoro.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.elnoro.R;

import java.util.ArrayList;
import java.util.List;

public class ImageSelectGridAdapter extends RecyclerView.Adapter<ImageSelectGridAdapter.ViewHolder> {
    /**
     * View types returned by getItemViewType: TYPE_CAMERA marks the add cell and TYPE_PICTURE
     * marks a media cell.
     */
    public static final int TYPE_CAMERA = 1;
    public static final int TYPE_PICTURE = 2;
    private LayoutInflater mInflater;
    protected ImageSelectGridAdapter.OnItemClickListener mItemClickListener;
    /**
     * Cap on picked items. Once the list reaches this size, getItemCount stops adding the extra
     * cell.
     */
    private int mSelectMax = 9;
    /**
     * When false, onBindViewHolder ends by hiding the delete icon with GONE on every cell,
     * whatever its type.
     */
    private Boolean mAllowDel = true;
    /**
     * 图片集合
     */
    private List<LocalMedia> mList = new ArrayList<>();
    /**
     * 添加图片的接口
     */
    private ImageSelectGridAdapter.OnAddPicClickListener mOnAddPicClickListener;

    public ImageSelectGridAdapter(Context context, ImageSelectGridAdapter.OnAddPicClickListener mOnAddPicClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
    }

    public ImageSelectGridAdapter(Context context, ImageSelectGridAdapter.OnAddPicClickListener mOnAddPicClickListener, Boolean mAllowDel) {
        mInflater = LayoutInflater.from(context);
        this.mOnAddPicClickListener = mOnAddPicClickListener;
        this.mAllowDel = mAllowDel;
    }

    public void setSelectMax(int mSelectMax) {
        this.mSelectMax = mSelectMax;
    }

    /**
     * Swaps the list without notifying RecyclerView, so the caller must refresh the grid itself or
     * use update instead.
     */
    public void setSelectList(List<LocalMedia> mList){
        this.mList = mList;
    }


    public void update(List<LocalMedia> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so the caller sees removals made by the delete icon.
     */
    public List<LocalMedia> getData() {
        return mList;
    }

    @Override
    public int getItemCount() {
        // Reserves one slot for the add cell while there is room. With a max of 9, three items
        // give 4 cells, the last one being the add cell, and nine items give 9 cells with no add
        // cell.
        if (mList.size() < mSelectMax) {
            return mList.size() + 1;
        } else {
            return mList.size();
        }
    }


    @Override
    public int getItemViewType(int position) {
        if (isShowAddItem(position)) {
            return TYPE_CAMERA;
        } else {
            return TYPE_PICTURE;
        }
    }


    @Override
    public ImageSelectGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both view types inflate the same layout, and onBindViewHolder sets it up differently for
        // each.
        View view = mInflater.inflate(R.layout.item_select_image, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Only the slot one past the last item is the add cell. When the list is full, getItemCount
     * never reaches that position.
     */
    private boolean isShowAddItem(int position) {
        return position == mList.size();
    }

    @Override
    public void onBindViewHolder(ImageSelectGridAdapter.ViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_CAMERA) {
            holder.ivSelectPic.setImageResource(R.drawable.ic_add_image);
            holder.ivSelectPic.setOnClickListener(view -> mOnAddPicClickListener.onAddPicClick());
            // INVISIBLE keeps the icon's space, so the add cell lines up with the picture cells.
            holder.llDelete.setVisibility(View.INVISIBLE);
        } else {
            holder.llDelete.setVisibility(View.VISIBLE);
            holder.llDelete.setOnClickListener(view -> {
                // The position is read when the click happens, not at bind time, because earlier
                // removals shift the items after them.
                int index = holder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界,具体可参考getAdapterPosition()源码，
                if (index != RecyclerView.NO_POSITION) {
                    mList.remove(index);
                    notifyItemRemoved(index);
                    // A full grid had no add cell; it comes back in the freed last slot.
                    if (mList.size() == mSelectMax - 1) {
                        notifyItemInserted(mList.size());
                    }
                    // Rebinds the cells from the removed index onward so that they show their
                    // shifted items.
                    notifyItemRangeChanged(index, mList.size());
                }
            });
            LocalMedia media = mList.get(position);
            int mimeType = media.getMimeType();
            // Path choice: cropped and compressed uses the compressed path, cropped only uses the
            // cut path, compressed only uses the compressed path, and anything else uses the
            // original path.
            String path = "";
            if (media.isCut()) {
                if (media.isCompressed()) {
                    path = media.getCompressPath();
                } else {
                    path = media.getCutPath();
                }
            } else if(media.isCompressed() || (media.isCut() && media.isCompressed())) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }
            // Audio shows a fixed placeholder instead of being loaded with Glide.
            if (mimeType == PictureMimeType.ofAudio()) {
                holder.ivSelectPic.setImageResource(R.drawable.pic_audio_placeholder);
            } else {
                // Centre-crops the image to the cell, shows a flat colour until it loads, and
                // caches both the source and the transformed image on disk.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f4)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(holder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(holder.ivSelectPic);
            }
            // The listener is attached only if one is set when the cell is bound, so setting it
            // later affects only cells bound afterwards.
            if (mItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> {
                    int adapterPosition = holder.getAdapterPosition();
                    mItemClickListener.onItemClick(adapterPosition, v);
                });
            }
        }
        // Runs after both branches, so it overrides the visibility that each branch set.
        if(!mAllowDel){
            holder.llDelete.setVisibility(View.GONE);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnAddPicClickListener {
        void onAddPicClick();
    }


    /**
     * Holds the picture view and the delete icon found in item_select_image.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivSelectPic;
        AppCompatImageView llDelete;


        public ViewHolder(View view) {
            super(view);
            ivSelectPic = view.findViewById(R.id.iv_select_pic);
            llDelete = view.findViewById(R.id.ll_delete);

        }
    }

    /**
     * 设置Item点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(ImageSelectGridAdapter.OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
