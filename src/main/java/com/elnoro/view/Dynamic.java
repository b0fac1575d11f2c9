/*
 * Card view for one post: setDynamicInfo fills the author row, badges, text, topic, image grid and
 * counters from a DynamicInfo, and the listeners set once in initListeners read the current
 * mDynamicInfo when tapped. A like goes to the server first and changes the bound DynamicInfo only
 * on success, after which the card rebinds itself. An image tap hands the on-screen bounds of each
 * grid cell to the previewer, and the more menu reports another author's post or deletes one's
 * own. A DynamicInfo must be bound before any listener fires, since each one reads mDynamicInfo.
 */
package com.elnoro.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elnoro.R;
import com.elnoro.activity.DynamicTopicInfoActivity;
import com.elnoro.activity.ReportActivity;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.DynamicInfo;
import com.elnoro.utils.Dialog;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.Utils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.widget.dialog.bottomsheet.BottomSheet;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.nine.ItemImageClickListener;
import com.xuexiang.xui.widget.imageview.nine.NineGridImageView;
import com.xuexiang.xui.widget.imageview.nine.NineGridImageViewAdapter;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Dynamic extends LinearLayout {
    RadiusImageView mAvatar;
    TextView mName;
    Gender mGender;
    View mRealName;
    View mRealPerson;
    ImageView mVip;
    HeartbeatBtn mHeartbeatBtn;
    TextView mText;
    NineGridImageView mImages;
    View giftBox;
    View commentBox;
    TextView mComment;
    View mFabulousBox;
    TextView mFabulous;
    IconFontTextView mFabulousIcon;
    TextView mTimeBrowseCity;
    TextView mTopicName;
    IconFontTextView mMore;
    DynamicInfo mDynamicInfo;
    NineGridImageViewAdapter mAdapter;

    public Dynamic(Context context) {
        super(context);
        initViews();
    }

    public Dynamic(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public Dynamic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Listeners are attached once, after the image adapter is set, and read mDynamicInfo at tap
     * time, so one card can be rebound to different posts without registering them again.
     */
    private void initViews() {
        inflate(getContext(), R.layout.dynamic, this);
        mAvatar = findViewById(R.id.avatar);
        mName = findViewById(R.id.name);
        mGender = findViewById(R.id.gender);
        mRealName = findViewById(R.id.real_name);
        mRealPerson = findViewById(R.id.real_person);
        mVip = findViewById(R.id.vip);
        mHeartbeatBtn = findViewById(R.id.heartbeatBtn);
        mText = findViewById(R.id.text);
        mImages = findViewById(R.id.images);
        giftBox = findViewById(R.id.giftBox);
        commentBox = findViewById(R.id.commentBox);
        mComment = findViewById(R.id.comment);
        mFabulousBox = findViewById(R.id.fabulousBox);
        mFabulous = findViewById(R.id.fabulous);
        mFabulousIcon = findViewById(R.id.fabulousIcon);
        mTimeBrowseCity = findViewById(R.id.time_browse_city);
        mTopicName = findViewById(R.id.topicName);
        mMore = findViewById(R.id.more);
        // Loads each grid cell's image from its URL with Glide, using the shared preview request
        // options.
        mAdapter = new NineGridImageViewAdapter<ImageViewInfo>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, ImageViewInfo info) {
                Glide.with(imageView.getContext())
                        .load(info.getUrl())
                        .apply(GlideMediaLoader.getRequestOptions())
                        .into(imageView);
            }

            @Override
            protected ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }
        };
        mImages.setAdapter(mAdapter);
        initListeners();
    }

    private void initListeners() {
        // Opens the author's profile through a route path and passes the user info as a serialized
        // extra.
        mAvatar.setOnClickListener(view -> {
            XRouter.getInstance().build("/app/com/UserInfoActivity")
                    .withSerializable("user_info", mDynamicInfo.getUser_info())
                    .navigation();
        });
        giftBox.setOnClickListener(view -> {
            Dialog.createGiftMallDialog(getContext(), mDynamicInfo.getUser_id());
        });
        mFabulousBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The post and its liked state at the tap; the answer updates that post even if
                // the card has been rebound meanwhile.
                final DynamicInfo info = mDynamicInfo;
                final boolean liked = info.getIs_fabulous();
                Map<String, Object> map = new TreeMap<>();
                map.put("dynamic_id", info.getDynamic_id());
                // A post the user already likes is unliked, and any other post is liked; the
                // choice rests on the state captured above, not on whatever the card shows now.
                String url = liked ? "dynamic/removeDynamicFabulous" : "dynamic/dynamicFabulous";
                new HttpUtils().post(getContext(), url, map, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        // Updates the count locally only after the server confirms, using the
                        // pre-toggle state. For example, a liked post at 5 goes to 4 and becomes
                        // unliked. A second answer for the same state (a double tap) changes
                        // nothing more.
                        if (info.getIs_fabulous() == liked) {
                            info.setFabulous(info.getFabulous() + (liked ? -1 : 1));
                            info.setIs_fabulous(!liked);
                        }
                        XToastUtils.toast(response.msg);
                        // Rebinds the whole card so the icon, colour and count reflect the new
                        // state, unless it now shows another post.
                        if (mDynamicInfo == info) setDynamicInfo(info);
                    }

                    @Override
                    public void onError(String err) {
                        XToastUtils.toast(err);
                    }
                });
            }
        });

        mImages.setItemImageClickListener(new ItemImageClickListener<ImageViewInfo>() {
            @Override
            public void onItemImageClick(ImageView imageView, int index, List<ImageViewInfo> images) {
                // Copies each cell's on-screen rectangle onto the image at the same position in
                // the list, so the previewer gets each image's bounds.
                for (int i = 0; i < mImages.getChildCount(); i++) {
                    Rect rect = new Rect();
                    mImages.getChildAt(i).getGlobalVisibleRect(rect);
                    images.get(i).setBounds(rect);
                }
                // The preview is opened from the Activity that hosts the tapped image view.
                Activity activity = (Activity) imageView.getContext();
                Utils.previewImage(activity, index, images);
            }
        });

        mMore.setOnClickListener(view -> new BottomSheet.BottomListSheetBuilder(getContext())
                .addItem(mDynamicInfo.getIs_self() ? "删除" : "举报")
                .setIsCenter(true)
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialog.dismiss();
                    // With only one item the position is not checked, and ownership alone chooses
                    // between reporting and deleting.
                    if (!mDynamicInfo.getIs_self()) {
                        // The author's id is passed to the report screen boxed as an Integer under
                        // user_id.
                        ActivityUtils.startActivity(ReportActivity.class, "user_id", Integer.valueOf(mDynamicInfo.getUser_id()));
                    } else {
                        Map<String, Object> map = new TreeMap<>();
                        map.put("dynamic_id", mDynamicInfo.getDynamic_id());
                        // Either the server's reply message or the error text is shown as a toast.
                        new HttpUtils().post(getContext(), "dynamic/delDynamic", map, new HttpUtils.Callback() {
                            @Override
                            public void onSuccess(Response response) {
                                XToastUtils.toast(response.msg);
                            }

                            @Override
                            public void onError(String err) {
                                XToastUtils.toast(err);
                            }
                        });
                    }
                })
                .build()
                .show());
    }

    /**
     * Rebinds every part of the card from the given post, so the same call also refreshes the card
     * after a local change, as the like handler does.
     */
    public void setDynamicInfo(DynamicInfo dynamicInfo) {
        mDynamicInfo = dynamicInfo;
        Glide.with(mAvatar).load(mDynamicInfo.getUser_info().getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into(mAvatar);
        if (mDynamicInfo.getIs_self()) {
            // The heartbeat button is hidden on one's own posts and otherwise bound to the author.
            mHeartbeatBtn.setVisibility(GONE);
        } else {
            mHeartbeatBtn.setVisibility(VISIBLE);
            mHeartbeatBtn.setUserInfo(dynamicInfo.getUser_info());
        }
        // A comment count of zero shows the label 评论 instead of 0, while the like count always
        // shows its number, even 0.
        mComment.setText(mDynamicInfo.getComment() == 0 ? "评论" : Integer.toString(mDynamicInfo.getComment()));
        mFabulous.setText(Integer.toString(mDynamicInfo.getFabulous()));
        // A liked post gets the solid icon and the primary colour on both icon and count;
        // otherwise it gets the outline icon and grey.
        if (mDynamicInfo.getIs_fabulous()) {
            mFabulousIcon.setText(R.string.fabulous_solid_icon);
            mFabulousIcon.setTextColor(getResources().getColor(R.color.iconColorPrimary));
            mFabulous.setTextColor(getResources().getColor(R.color.iconColorPrimary));
        } else {
            mFabulousIcon.setText(R.string.fabulous_icon);
            mFabulousIcon.setTextColor(getResources().getColor(R.color.colorSecondaryGrey));
            mFabulous.setTextColor(getResources().getColor(R.color.colorSecondaryGrey));
        }
        mName.setText(mDynamicInfo.getUser_info().getName());
        mGender.setGender(mDynamicInfo.getUser_info().getGender());
        mGender.setAge(mDynamicInfo.getUser_info().getAge());
        mRealName.setVisibility(mDynamicInfo.getUser_info().getIs_real_name_auth() ? VISIBLE : GONE);
        mRealPerson.setVisibility(mDynamicInfo.getUser_info().getIs_real_person_auth() ? VISIBLE : GONE);
        // A null VIP flag counts as not VIP. The SVIP flag matters only when VIP is true, and then
        // it replaces the VIP badge.
        if (mDynamicInfo.getUser_info().getIs_vip() == null || !mDynamicInfo.getUser_info().getIs_vip()) {
            mVip.setVisibility(GONE);
        } else {
            mVip.setVisibility(VISIBLE);
            mVip.setImageResource(R.drawable.vip);
            if (mDynamicInfo.getUser_info().getIs_svip() != null && mDynamicInfo.getUser_info().getIs_svip()) {
                mVip.setImageResource(R.drawable.svip);
            }
        }
        mText.setText(mDynamicInfo.getText());
        // Joins creation time, view count and city into one line: the time, then " 浏览", the count,
        // "次 " and the city.
        mTimeBrowseCity.setText(mDynamicInfo.getCreate_time() + " 浏览" + mDynamicInfo.getBrowse() + "次 " + mDynamicInfo.getCity());
        if (mDynamicInfo.getDynamic_topic_info() != null) {
            mTopicName.setVisibility(VISIBLE);
            mTopicName.setText("# " + mDynamicInfo.getDynamic_topic_info().getName());
            mTopicName.setSelected(true);
            // Opens the topic screen for whichever post is bound when the label is tapped.
            mTopicName.setOnClickListener(view -> ActivityUtils.startActivity(DynamicTopicInfoActivity.class, "dynamic_topic_info", mDynamicInfo.getDynamic_topic_info()));
        } else {
            // Posts without a topic hide the label; the earlier listener remains, but a hidden
            // view takes no taps.
            mTopicName.setVisibility(GONE);
        }
        // Wraps each image URL for the grid in the same order, which the click listener relies on
        // to pair cells with images.
        List<ImageViewInfo> mImageViewInfos = new ArrayList<>();
        for (String image : mDynamicInfo.getImages()) {
            mImageViewInfos.add(new ImageViewInfo(image));
        }
        mImages.setImagesData(mImageViewInfos, 0);
    }
}
