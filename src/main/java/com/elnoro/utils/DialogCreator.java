/*
 * Builds and shows the app's popup dialogs and wires their buttons to backend requests. Most
 * methods get a styled window from createDialog, fill it from a request made through HttpUtils or
 * Api, and close it or open another screen once a follow-up request succeeds; createMemberDialog
 * sets up its own window the same way. Several methods send their request first and build or show
 * the dialog only in the success callback, so a failed request shows nothing but a toast (the
 * check-in request shows nothing at all). Pair and recommend dialogs live in static fields, so
 * every caller shares them and their listeners.
 */
package com.elnoro.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.elnoro.R;
import com.elnoro.activity.PayActivity;
import com.elnoro.activity.ReportActivity;
import com.elnoro.activity.UserInfoActivity;
import com.elnoro.adapter.ContinuityAdapter;
import com.elnoro.adapter.DynamicInfoCommentAdapter;
import com.elnoro.adapter.GiftAdapter;
import com.elnoro.Adapter.ImageSelectGridAdapter;
import com.elnoro.adapter.RecommendAdapter;
import com.elnoro.adapter.ShopAdapter;
import com.elnoro.entity.Dynamic;
import com.elnoro.entity.HomeCard;
import com.elnoro.entity.MyData;
import com.elnoro.entity.Paginate;
import com.elnoro.entity.RecommendUser;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.basis.Continuity;
import com.elnoro.entity.basis.DynamicComment;
import com.elnoro.entity.basis.Gift;
import com.elnoro.entity.basis.PayInfo;
import com.elnoro.entity.basis.ShopInfo;
import com.elnoro.entity.basis.UserInfo;
import com.elnoro.fragment.MemberFragment;
import com.elnoro.im.Im;
import com.elnoro.im.ImClient;
import com.elnoro.view.IconFontTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.adapter.recyclerview.RecyclerViewHolder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.grouplist.XUICommonListItemView;
import com.xuexiang.xui.widget.grouplist.XUIGroupListView;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xui.widget.tabbar.EasyIndicator;
import com.xuexiang.xutil.app.ActivityUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Static factory for the app's popup dialogs. Every method needs a UI-thread Context. Most methods
 * build a fresh Dialog on each call. The pair and recommend dialogs are cached in static fields
 * and built again when a call comes from another Context than the one they were built for.
 */
public class DialogCreator {

    /**
     * Created on the first call to createPairDialog and reused while calls come from the same
     * Context. Its views are refilled and its listeners replaced on each successful fetch.
     */
    private static Dialog PairDialog;
    /**
     * Cached recommend dialog. Unlike PairDialog, its listeners are attached only when it is
     * built, not on every fetch.
     */
    private static Dialog recommendDialog;
    /**
     * Replaced together with recommendDialog. The item listener, the greeting button and the fetch
     * callback all read this field rather than a captured local.
     */
    private static RecommendAdapter mRecommendAdapter;


    /**
     * Requests one match from app/Pair/receivePair and, on success, fills the cached dialog with
     * that user's avatar, name, age, city, distance and signature, then shows it. show_no_pair
     * decides whether the third button appears. It is applied on every fetch because the cached
     * dialog keeps the visibility left by the previous call.
     */
    public static void createPairDialog(final Context context, final boolean show_no_pair) {

        // The dialog's window belongs to the Context it was built with (the base of its theme
        // wrapper), so a call from another Context builds it again.
        if (PairDialog == null || ((ContextWrapper) PairDialog.getContext()).getBaseContext() != context) {
            // CENTER gravity gives the pair card the centre animation and 80% of the screen width.
            PairDialog = DialogCreator.createDialog(context, R.layout.dialog_pair, Gravity.CENTER);
            PairDialog.setCancelable(true);
            PairDialog.setCanceledOnTouchOutside(true);
        }

        // An open card is left alone and no new match is requested, so its views are not refilled
        // while the user is looking at them.
        if (PairDialog.isShowing()) return;

        // The request sends an empty parameter map.
        Map<String, Object> map = new TreeMap<>();
        HttpUtils utils = new HttpUtils();
        utils.post(context, "app/Pair/receivePair", map, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // The user fields read below come from the nested user_info object of the parsed
                // HomeCard.
                HomeCard info = JSONObject.parseObject(response.data, HomeCard.class);
                Window window = PairDialog.getWindow();
                RadiusImageView avatar = window.findViewById(R.id.avatar);
                // Glide is bound to the calling context, so the avatar load follows that context's
                // lifecycle.
                Glide.with(context).load(info.user_info.avatar).apply(GlideMediaLoader.getRequestOptions()).into(avatar);
                ((TextView) window.findViewById(R.id.username)).setText(info.user_info.username);
                ((TextView) window.findViewById(R.id.age)).setText("年龄：" + info.user_info.age + "岁");
                ((TextView) window.findViewById(R.id.live_city)).setText(info.user_info.live_city);
                ((TextView) window.findViewById(R.id.distance_online)).setText(info.distance_online);
                ((TextView) window.findViewById(R.id.sign)).setText("恋爱签名：" + info.user_info.sign);
                // Views are looked up again on each fetch. setOnClickListener holds one listener
                // per view, so the listeners set below replace the ones from the last fetch, and
                // each closure captures the current info.
                View leftButton = window.findViewById(R.id.leftButton);
                View rightButton = window.findViewById(R.id.rightButton);
                View noPairButton = window.findViewById(R.id.noPairButton);

                // Declining only closes the dialog; no request is sent.
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PairDialog.dismiss();
                    }
                });

                // Accepting sends a greeting to the shown user and, only if that succeeds, opens a
                // chat with the same user id.
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String, Object> map = new TreeMap<>();
                        map.put("other_party_user_id", info.user_info.id);
                        Api.getInstance().sayHello(context, map, new HttpUtils.Callback() {
                            @Override
                            public void onSuccess(Response response) {
                                Map<String, Object> sparams = new TreeMap<>();
                                sparams.put("userid", info.user_info.id);
                                Api.getInstance().toChat(context, sparams);
                            }

                            @Override
                            public void onError(String error) {
                                XToastUtils.toast(error);

                            }
                        });
                        // The dismiss runs right after the greeting request is sent, not inside
                        // its callback, so the card closes whether or not the greeting succeeds. A
                        // failure surfaces only as the toast.
                        PairDialog.dismiss();
                    }
                });
                // The dialog is reused across calls, so both branches must set the visibility.
                // Otherwise a button shown for one caller would stay visible for a caller that
                // passed false.
                if(show_no_pair){
                    noPairButton.setVisibility(View.VISIBLE);
                    noPairButton.setOnClickListener(view -> {
                        // Epoch seconds plus 12 hours (60*60*12 = 43,200 s). For a clock at
                        // 1,700,000,000 s the stored value is 1,700,043,200.
                        long time = System.currentTimeMillis()/1000+60*60*12;
                        SettingSPUtils.getInstance().setPairTime(time);
                        PairDialog.dismiss();
                    });
                }else{
                    noPairButton.setVisibility(View.GONE);
                }

                // The dialog appears only after every field has been filled, so stale data from an
                // earlier match is never visible.
                PairDialog.show();
            }
            @Override
            public void onError(String error) {
                // On failure the dialog stays hidden and only the toast appears.
                XToastUtils.toast(error);
            }

        });
    }

    /**
     * Shows the recommended-user list with multi-select greeting. The dialog, its adapter and its
     * listeners are built once per Context. Later calls from it only refetch the list.
     */
    public static void createRecommendDialog(final Context context) {

        // All listener setup happens inside this block so that it runs once per Context; a call
        // from another Context builds the dialog again, as the pair dialog does. The listeners
        // read the shared mRecommendAdapter, which keeps them valid across refreshes.
        if (recommendDialog == null || ((ContextWrapper) recommendDialog.getContext()).getBaseContext() != context) {
            // Built with CENTER gravity like the pair card. Everything up to the closing brace of
            // this block runs once per built dialog.
            recommendDialog = DialogCreator.createDialog(context, R.layout.dialog_recommend, Gravity.CENTER);
            Window window = recommendDialog.getWindow();
            SwipeRecyclerView recyclerView = window.findViewById(R.id.recyclerView);
            RoundButton sayHelloButton = window.findViewById(R.id.sayHelloButton);
            View noRecommend = window.findViewById(R.id.noRecommend);
            WidgetUtils.initRecyclerView(recyclerView, 40, -1);
            // Starts empty. Rows arrive only through refresh in the fetch callback below.
            mRecommendAdapter = new RecommendAdapter(new ArrayList<>());
            mRecommendAdapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<RecommendUser>() {
                @Override
                public void onItemClick(View itemView, RecommendUser itemData, int position) {
                    // The flag lives on the RecommendUser object itself. Flipping it and redrawing
                    // every row is all that selecting or deselecting does; the greeting button
                    // reads the flags later.
                    itemData.choice = !itemData.choice;
                    mRecommendAdapter.notifyDataSetChanged();
                }
            });
            // Collects the ids of the chosen users, in list order, into a JSON array. For rows
            // chosen true, false, true the array is [id of row 0, id of row 2]. With nothing
            // chosen, an empty array is still posted.
            sayHelloButton.setOnClickListener(v -> {
                Map<String, Object> map = new TreeMap<>();
                JSONArray jsonArray = new JSONArray();
                // The loop relies on getItemCount matching the size of getData.
                for (int i = 0; i < mRecommendAdapter.getItemCount(); i++) {
                    if (mRecommendAdapter.getData().get(i).choice == true) {
                        jsonArray.add(mRecommendAdapter.getData().get(i).user_info.id);
                    }
                }

                map.put("user_ids", jsonArray);
                HttpUtils utils = new HttpUtils();
                utils.post(context, "app/Index/recommendSayHello", map, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        // The dialog closes only when the greeting request succeeds. On error it
                        // stays open with the selection intact.
                        recommendDialog.dismiss();

                    }

                    @Override
                    public void onError(String error) {
                        XToastUtils.toast(error);
                    }
                });
            });
            noRecommend.setOnClickListener(v -> {
                // Epoch seconds plus one hour (3,600 s), stored through SettingSPUtils before the
                // dialog closes.
                long time = System.currentTimeMillis()/1000+60*60*1;
                SettingSPUtils.getInstance().setRecommendTime(time);
                recommendDialog.dismiss();
            });
            // The adapter is attached last, after all its listeners are set.
            recyclerView.setAdapter(mRecommendAdapter);
            recommendDialog.setCancelable(true);
            recommendDialog.setCanceledOnTouchOutside(true);

        }

        // As with the pair card, an open dialog is not refetched, so the user's current selection
        // is kept.
        if (recommendDialog.isShowing()) return;

        Map<String, Object> map = new TreeMap<>();
        HttpUtils utils = new HttpUtils();
        utils.post(context, "app/Index/recommend", map, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // The response is paginated. The user rows are in paginate.getData() and are
                // parsed into RecommendUser objects.
                Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                List<RecommendUser> list = JSONObject.parseArray(paginate.getData(), RecommendUser.class);
                // Each fetch parses new RecommendUser objects, so choices made in an earlier
                // showing do not carry over.
                mRecommendAdapter.refresh(list);
                // Shown only after the list has been handed to the adapter.
                recommendDialog.show();
            }
            @Override
            public void onError(String error) {
                XToastUtils.toast(error);
            }
        });
    }

    /**
     * Bottom sheet that asks for a new avatar. It shows the stored review-failure reason when
     * there is one, and its button starts a one-image, square-cropped picture selection.
     */
    public static void createUploadAvatarDialog(Context context) {
        Dialog dialog = DialogCreator.createDialog(context, R.layout.dialog_upload_avatar, Gravity.BOTTOM);
        Window window = dialog.getWindow();
        RoundButton uploadButton = window.findViewById(R.id.uploadButton);
        TextView reason = window.findViewById(R.id.reason);
        // The reason line is shown only when the stored text is not empty; otherwise it is hidden.
        if (!MyData.getInstance().register_examine_reason.equals("")) {
            reason.setVisibility(View.VISIBLE);
            reason.setText("审核不通过原因：" + MyData.getInstance().register_examine_reason);
        } else {
            reason.setVisibility(View.GONE);
        }
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast means this button only works when the dialog was created from an
                // Activity.
                PictureSelectionModel model = Utils.getPictureSelector((Activity) context)
                        .enableCrop(true)// 是否裁剪
                        .isGif(false)// 是否显示gif图片
                        .withAspectRatio(1, 1)
                        .showCropFrame(true)// 是否显示裁剪矩形边框
                        .showCropGrid(true)// 是否显示裁剪矩形网格
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .cropCompressQuality(80)// 裁剪压缩质量
                        .minimumCompressSize(500)// 小于500k的图片不压缩
                        .maxSelectNum(1)
                        .selectionMode(PictureConfig.SINGLE);
                // The selector is launched with request code 1, and the sheet closes immediately.
                // The chosen image is not handled here.
                Utils.toPictureSelector(context, model, 1);
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();

    }

    /**
     * Uploads the album held in the caller's adapter. Local files are uploaded first, then the
     * full album, remote entries plus new URLs, is saved through editUser. The dialog closes only
     * when that save succeeds.
     */
    public static void createUploadAlbumDialog(Context context, ImageSelectGridAdapter mDialogAdapter) {
        Dialog dialog = DialogCreator.createDialog(context, R.layout.dialog_upload_album, Gravity.BOTTOM);
        Window window = dialog.getWindow();
        RoundButton uploadButton = window.findViewById(R.id.uploadButton);
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> paths = new ArrayList<>();
                List<String> oldPaths = new ArrayList<>();
                for (int i = 0; i < mDialogAdapter.getData().size(); i++) {
                    String filePath;
                    // Both sides of the condition need isCompressed, so the compressed path is
                    // used exactly when the item was compressed, cropped or not. Otherwise the
                    // original path is used.
                    if (mDialogAdapter.getData().get(i).isCompressed() || (mDialogAdapter.getData().get(i).isCut() && mDialogAdapter.getData().get(i).isCompressed())) {
                        filePath = mDialogAdapter.getData().get(i).getCompressPath();
                    } else {
                        filePath = mDialogAdapter.getData().get(i).getPath();
                    }
                    if (filePath.contains("http")) {
                        oldPaths.add(filePath);
                    } else {
                        paths.add(filePath);
                        Log.e("getPath", filePath);
                    }
                }
                // Only local files need uploading. With none, the else branch saves the kept
                // remote entries directly.
                if (paths.size() > 0) {
                    Api.getInstance().uploadFiles(context, paths, new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(Response response) {
                            Map<String, Object> map = new TreeMap<>();
                            JSONArray jsonArray = new JSONArray();
                            // Kept remote entries come first in the saved album, followed by the
                            // uploaded ones. Two kept URLs and one upload give [old1, old2, new1].
                            jsonArray.addAll(JSONObject.parseArray(JSON.toJSONString(oldPaths)));
                            // The upload response data is parsed as a JSON array of strings, which
                            // are taken to be the new files' URLs.
                            jsonArray.addAll(JSONObject.parseArray(response.data, String.class));
                            // The whole album is sent, not just the additions, so an entry the
                            // user removed from the adapter is absent from what is saved.
                            map.put("album", jsonArray);
                            Api.getInstance().editUser(context, map, new HttpUtils.Callback() {
                                @Override
                                public void onSuccess(Response response) {
                                    XToastUtils.toast(response.msg);
                                    dialog.dismiss();
                                }

                                @Override
                                public void onError(String error) {
                                    XToastUtils.toast(error);
                                }
                            });
                        }

                        @Override
                        public void onError(String error) {
                            XToastUtils.toast(error);
                        }
                    });
                } else {
                    // No local files means the album is saved as the remote entries kept.
                    Map<String, Object> map = new TreeMap<>();
                    JSONArray jsonArray = new JSONArray();
                    jsonArray.addAll(oldPaths);
                    map.put("album", jsonArray);
                    Api.getInstance().editUser(context, map, new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(Response response) {
                            XToastUtils.toast(response.msg);
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(String error) {
                            XToastUtils.toast(error);
                        }
                    });
                }

            }
        });

        RecyclerView recyclerView = window.findViewById(R.id.recycler_view);
        // Four columns, scrolling vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The caller's adapter is attached directly, so the grid shows the same list the upload
        // loop reads.
        recyclerView.setAdapter(mDialogAdapter);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    /**
     * Asks for check-in state and builds the dialog only when the response's is_check_in flag is
     * true. The button posts the check-in and closes the dialog on success.
     */
    public static void createCheckInDialog(final Context context) {
        TreeMap<String, Object> map = new TreeMap<>();
        new HttpUtils().post(context, "app/Task/checkInInfo", map, true, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                JSONObject jsonObject = JSONObject.parseObject(response.data);
                // When the flag is false the method ends here and no dialog is created.
                if (!jsonObject.getBoolean("is_check_in")) {
                    return;
                }
                // The streak entries come from the continuity_list string in the same response and
                // fill a seven-column grid.
                List<Continuity> list = JSONObject.parseArray(jsonObject.getString("continuity_list"), Continuity.class);
                Dialog dialog = DialogCreator.createDialog(context, R.layout.dialog_check_in, Gravity.CENTER);
                Window window = dialog.getWindow();
                SwipeRecyclerView recyclerView = window.findViewById(R.id.recyclerView);
                RoundButton checkInButton = window.findViewById(R.id.checkInButton);
                checkInButton.setOnClickListener((v) -> {
                    new HttpUtils().post(context, "app/Task/checkIn", new TreeMap<>(), new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(Response response) {
                            XToastUtils.toast(response.msg);
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(String error) {
                            XToastUtils.toast(error);
                        }
                    });
                });
                WidgetUtils.initGridRecyclerView(recyclerView, 7, 20);
                dialog.setCancelable(true);

                dialog.setCanceledOnTouchOutside(true);
                ContinuityAdapter adapter = new ContinuityAdapter(list);
                recyclerView.setAdapter(adapter);
                // Shown only after the adapter is attached.
                dialog.show();
            }
            // Errors are ignored here, with no toast, unlike the other methods.
            @Override
            public void onError(String error) {
            }

        });
    }

    /**
     * Bottom sheet of actions on a user profile. It takes the UserInfoActivity itself so it can
     * call operationBox after chat or follow state changes. Labels are chosen once from the
     * userInfo flags when the sheet is built.
     */
    public static void createUserMoreDialog(final UserInfoActivity mUserInfoActivity, final UserInfo userInfo) {
        Dialog dialog = DialogCreator.createDialog(mUserInfoActivity, R.layout.dialog_user_more, Gravity.BOTTOM);
        Window window = dialog.getWindow();
        LinearLayout chatBox = window.findViewById(R.id.chatBox);
        TextView chatText = window.findViewById(R.id.chatText);
        // ischat selects between the direct-message label and the greeting label. The chat
        // listener below makes the same choice.
        if (userInfo.ischat) {
            chatText.setText("私信");
        } else {
            chatText.setText("打招呼");
        }

        // The follow label and heart icon both follow isfollow. The icon text comes from string
        // resources of the activity.
        LinearLayout followBox = window.findViewById(R.id.followBox);
        IconFontTextView followIcon = window.findViewById(R.id.followIcon);
        TextView followText = window.findViewById(R.id.followText);
        if (userInfo.isfollow) {
            followText.setText("取消喜欢");
            followIcon.setText(mUserInfoActivity.getString(R.string.lovesolid));
        } else {
            followText.setText("喜欢");
            followIcon.setText(mUserInfoActivity.getString(R.string.love));
        }

        LinearLayout blackBox = window.findViewById(R.id.blackBox);
        TextView blackText = window.findViewById(R.id.blackText);
        if (userInfo.isblack) {
            blackText.setText("取消拉黑");
        } else {
            blackText.setText("拉黑");
        }

        LinearLayout reportBox = window.findViewById(R.id.reportBox);

        // A user who can already be messaged gets the chat opened directly. Otherwise a greeting
        // is sent first, and only on success is the chat opened, ischat set and the activity's
        // buttons redrawn.
        chatBox.setOnClickListener(v -> {
            Map<String, Object> map = new TreeMap<>();
            if (userInfo.ischat) {
                map.put("userid", userInfo.id);
                Api.getInstance().toChat(mUserInfoActivity, map);
            } else {
                map.put("other_party_user_id", userInfo.id);
                Api.getInstance().sayHello(mUserInfoActivity, map, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        Map<String, Object> sparams = new TreeMap<>();
                        sparams.put("userid", userInfo.id);
                        Api.getInstance().toChat(mUserInfoActivity, sparams);
                        userInfo.ischat = true;
                        mUserInfoActivity.operationBox();
                    }

                    @Override
                    public void onError(String error) {
                        XToastUtils.toast(error);
                    }
                });
            }
            // In both branches the sheet closes as soon as the action starts, without waiting for
            // the greeting result.
            dialog.dismiss();
        });

        // Toggles follow state. The local flag is flipped, the activity's operationBox is called
        // and the sheet closes only after the server call succeeds. An error leaves all three
        // unchanged.
        followBox.setOnClickListener(v -> {
            Map<String, Object> map = new TreeMap<>();
            if (userInfo.isfollow) {
                map.put("userid", userInfo.id);
                Api.getInstance().delFollow(mUserInfoActivity, map, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        XToastUtils.toast(response.msg);
                        userInfo.isfollow = false;
                        mUserInfoActivity.operationBox();
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String error) {
                        XToastUtils.toast(error);
                    }
                });
            } else {
                map.put("userid", userInfo.id);
                Api.getInstance().addFollow(mUserInfoActivity, map, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        XToastUtils.toast(response.msg);
                        userInfo.isfollow = true;
                        mUserInfoActivity.operationBox();
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String error) {
                        XToastUtils.toast(error);
                    }
                });
            }
        });

        // Toggles the block list the same way, but without calling operationBox, so the activity's
        // buttons are not redrawn here.
        blackBox.setOnClickListener(v -> {
            Map<String, Object> map = new TreeMap<>();
            if (userInfo.isblack) {
                map.put("userid", userInfo.id);
                Api.getInstance().delBlack(mUserInfoActivity, map, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        XToastUtils.toast(response.msg);
                        userInfo.isblack = false;
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String error) {
                        XToastUtils.toast(error);
                    }
                });
            } else {
                map.put("userid", userInfo.id);
                Api.getInstance().addBlack(mUserInfoActivity, map, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        XToastUtils.toast(response.msg);
                        userInfo.isblack = true;
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String error) {
                        XToastUtils.toast(error);
                    }
                });
            }
        });

        // Report type 1 is used for users (type 2 is used for dynamics in createDynamicDialog).
        // The sheet stays open behind the report screen.
        reportBox.setOnClickListener(v -> {
            Map<String, Object> map = new TreeMap<>();
            map.put("type", 1);
            map.put("to_id", userInfo.id);
            ActivityUtils.startActivity(ReportActivity.class, map);
        });

        dialog.setCancelable(true);

        dialog.setCanceledOnTouchOutside(true);

        dialog.show();

    }

    /**
     * Bottom sheet for chat settings with three rows: clear history, block toggle and report. The
     * dialog is returned after it is shown so the caller can hold it.
     */
    public static Dialog createUserChatSetDialog(Context context, UserInfo userInfo) {
        Dialog dialog = DialogCreator.createDialog(context, R.layout.dialog_user_chat_set, Gravity.BOTTOM);
        Window window = dialog.getWindow();
        XUIGroupListView groupListView =  window.findViewById(R.id.groupListView);
        XUICommonListItemView clear = groupListView.createItemView("清空聊天记录");
        clear.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        // The block row's label is fixed when the sheet is built. A successful toggle dismisses
        // the sheet, so a stale label is never shown.
        XUICommonListItemView black = groupListView.createItemView(userInfo.isblack ? "移除黑名单" : "加入黑名单");
        black.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        XUICommonListItemView report = groupListView.createItemView("举报");
        report.setAccessoryType(XUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        XUIGroupListView.newSection(context)
                .setUseTitleViewForSectionSpace(false)
                .addItemView(clear, (v) -> {
                    // Clearing needs confirmation. On confirm, stored messages for this user id
                    // are deleted, ImClient is told the conversation changed, and only the confirm
                    // dialog closes; the settings sheet stays open.
                    DialogLoader.getInstance().showConfirmDialog(context, "确认清空聊天记录？", "确认", (dialog1, which) -> {
                        Im.getInstance(context).delReadMessage(userInfo.id);
                        ImClient.getInstance().onConversationChanged();
                        dialog1.dismiss();
                        XToastUtils.toast("操作成功");
                    }, "取消", (dialog1, which) -> dialog1.dismiss());
                })
                .addItemView(black, (v) -> {
                    // Same add or remove block-list logic as in createUserMoreDialog, using the
                    // plain context.
                    Map<String, Object> map = new TreeMap<>();
                    if (userInfo.isblack) {
                        map.put("userid", userInfo.id);
                        Api.getInstance().delBlack(context, map, new HttpUtils.Callback() {
                            @Override
                            public void onSuccess(Response response) {
                                XToastUtils.toast(response.msg);
                                userInfo.isblack = false;
                                dialog.dismiss();
                            }

                            @Override
                            public void onError(String error) {
                                XToastUtils.toast(error);
                            }
                        });
                    } else {
                        map.put("userid", userInfo.id);
                        Api.getInstance().addBlack(context, map, new HttpUtils.Callback() {
                            @Override
                            public void onSuccess(Response response) {
                                XToastUtils.toast(response.msg);
                                userInfo.isblack = true;
                                dialog.dismiss();
                            }

                            @Override
                            public void onError(String error) {
                                XToastUtils.toast(error);
                            }
                        });
                    }
                })
                .addItemView(report, (v) -> {
                    // Same report extras as the profile sheet: type 1 and the user's id.
                    Map<String, Object> map = new TreeMap<>();
                    map.put("type", 1);
                    map.put("to_id", userInfo.id);
                    ActivityUtils.startActivity(ReportActivity.class, map);
                })
                .addTo(groupListView);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
        // Returned after show(), so the caller gets a dialog that is already visible.
        return dialog;
    }

    /**
     * Bottom sheet of actions on a dynamic. oneself == 0 shows the top option and hides delete;
     * any other value shows delete and hides top.
     */
    public static void createDynamicDialog(Context context, Dynamic dynamic) {
        Dialog dialog = DialogCreator.createDialog(context, R.layout.dialog_dynamic_more, Gravity.BOTTOM);

        View toReport = dialog.getWindow().findViewById(R.id.toReport);
        View top = dialog.getWindow().findViewById(R.id.top);
        View del = dialog.getWindow().findViewById(R.id.del);
        if (dynamic.oneself == 0) {
            top.setVisibility(View.VISIBLE);
            del.setVisibility(View.GONE);
        } else {
            del.setVisibility(View.VISIBLE);
            top.setVisibility(View.GONE);
        }

        toReport.setOnClickListener((v) -> {
            Map<String, Object> map = new TreeMap<>();
            map.put("type", 2);
            map.put("to_id", dynamic.id);
            ActivityUtils.startActivity(ReportActivity.class, map);
        });

        top.setOnClickListener((v) -> {
            // The top option only shows a toast; no request is sent.
            XToastUtils.toast("功能未开放");
        });

        del.setOnClickListener((v) -> {
            // Deleting needs confirmation. A successful delete closes both the confirm dialog and
            // the sheet. On error both stay open and a toast is shown. Cancel closes both.
            DialogLoader.getInstance().showConfirmDialog(context, "动态删除后不可恢复。是否确认？", "确认", (dialog1, which) -> {
                Map<String, Object> map = new TreeMap<>();
                map.put("id", dynamic.id);
                HttpUtils utils = new HttpUtils();
                utils.post(context, "app/Dynamic/delDynamic", map, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        XToastUtils.toast(response.msg);
                        dialog1.dismiss();
                        dialog.dismiss();
                    }

                    @Override
                    public void onError(String error) {
                        XToastUtils.toast(error);
                    }
                });
            }, "取消", (dialog1, which) -> {
                dialog1.dismiss();
                dialog.dismiss();
            });

        });

        dialog.setCancelable(true);

        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    /**
     * Builds its own window instead of using createDialog, with the same bottom animation, gravity
     * and full-width layout that createDialog gives BOTTOM dialogs. The content is a ViewPager of
     * three MemberFragment pages managed by the given FragmentManager.
     */
    public static Dialog createMemberDialog(Context context, FragmentManager manager) {
        Dialog dialog = new Dialog(context, R.style.default_dialog_style);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_member, null);
        EasyIndicator easyIndicator = view.findViewById(R.id.easy_indicator);
        ViewPager viewPager = view.findViewById(R.id.view_pager);
        // Tab titles are matched to pages by position, so this array's order must follow the
        // addFragment calls below.
        easyIndicator.setTabTitles(new String[]{"VIP会员", "离线特权", "SVIP会员"});
        // The fragments are added through the caller's FragmentManager, so that manager must
        // belong to the host that stays alive while the dialog is open.
        FragmentAdapter mFmAdapter = new FragmentAdapter<>(manager);
        mFmAdapter.addFragment(new MemberFragment(), "VIP会员");
        mFmAdapter.addFragment(new MemberFragment(), "离线特权");
        mFmAdapter.addFragment(new MemberFragment(), "SVIP会员");
        easyIndicator.setViewPager(viewPager, mFmAdapter);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.bottom_dialog_style);
        window.setGravity(Gravity.BOTTOM);
        // Full width, with the height set by the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();

        return dialog;
    }

    /**
     * Fetches the gift shop and the user's coin balance, then shows a five-column gift grid.
     * Tapping a gift sends it to receive_user_id at once, with no confirmation.
     */
    public static void createGiftDialog(Context context, int receive_user_id) {
        new HttpUtils().post(context, "app/UserCapital/giftShop", new TreeMap<>(), true, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                JSONObject jsonObject = JSONObject.parseObject(response.data);
                // The gift list and the coin balance both come from the same response object.
                List<Gift> giftList = JSONObject.parseArray(jsonObject.getString("shopList"), Gift.class);
                Dialog dialog = DialogCreator.createDialog(context, R.layout.dialog_gift, Gravity.BOTTOM);
                Window window = dialog.getWindow();
                SwipeRecyclerView recyclerView = window.findViewById(R.id.recyclerView);
                TextView coinView = window.findViewById(R.id.coin);
                RoundButton coinShopButton = window.findViewById(R.id.coinShopButton);
                WidgetUtils.initGridRecyclerView(recyclerView, 5, 0);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                coinView.setText(jsonObject.getString("coin"));
                GiftAdapter adapter = new GiftAdapter(giftList);
                coinShopButton.setOnClickListener((v) -> {
                    // Opens the coin shop on top without closing the gift sheet. The coin figure
                    // shown here is not refreshed afterwards.
                    DialogCreator.createCoinShopDialog(context);
                });
                adapter.setOnItemClickListener(new RecyclerViewHolder.OnItemClickListener<Gift>() {
                    @Override
                    public void onItemClick(View itemView, Gift itemData, int position) {
                        Map<String, Object> map = new TreeMap<>();
                        map.put("gift_shop_id", itemData.gift_shop_id);
                        // receive_user_id comes from the method argument and is the same for every
                        // gift sent from this sheet.
                        map.put("receive_user_id", receive_user_id);
                        new HttpUtils().post(context, "app/UserCapital/giftGive", map, new HttpUtils.Callback() {
                            @Override
                            public void onSuccess(Response response) {
                                XToastUtils.toast(response.msg);
                                // One successful gift closes the sheet. On error the sheet stays
                                // open for another try.
                                dialog.dismiss();
                            }

                            @Override
                            public void onError(String error) {
                                XToastUtils.toast(error);
                            }
                        });
                    }
                });
                recyclerView.setAdapter(adapter);
                dialog.show();
            }

            @Override
            public void onError(String error) {
                XToastUtils.toast(error);
            }
        });
    }

    /**
     * Collects a name and an ID number, checks only their lengths, and posts them. The returned
     * payment info opens PayActivity for a result, and the dialog closes.
     */
    public static void createRealNameDialog(Activity activity) {
        Dialog dialog = DialogCreator.createDialog(activity, R.layout.dialog_real_name, Gravity.CENTER);
        Window window = dialog.getWindow();
        RoundButton commitButton = window.findViewById(R.id.commitButton);
        EditText name = window.findViewById(R.id.name);
        EditText idcard = window.findViewById(R.id.idcard);

        commitButton.setOnClickListener((view) -> {
            // The name needs at least two characters: "A" is rejected and "Ab" passes. The ID
            // number is checked the same way against 18, and nothing else about either value is
            // checked.
            if (name.getText().toString().length() < 2) {
                XToastUtils.toast("真实姓名格式错误");
                return;
            }
            if (idcard.getText().toString().length() < 18) {
                XToastUtils.toast("身份证号格式错误");
                return;
            }
            Map<String, Object> map = new TreeMap<>();
            map.put("name", name.getText());
            map.put("idcard", idcard.getText());
            new HttpUtils().post(activity, "app/User/realName", map, new HttpUtils.Callback() {
                @Override
                public void onSuccess(Response response) {
                    PayInfo payInfo = JSONObject.parseObject(response.data, PayInfo.class);
                    Map<String, Object> mapz = new TreeMap<>();
                    mapz.put("pay_info", payInfo);
                    // Request code 104 sends the payment outcome back to this activity's result
                    // handler.
                    ActivityUtils.startActivityForResult(activity, PayActivity.class, 104, mapz);
                    dialog.dismiss();
                }

                @Override
                public void onError(String error) {
                    XToastUtils.toast(error);
                }
            });
        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    /**
     * Bottom sheet listing a dynamic's comments page by page. The load-more listener keeps its own
     * page counter, and autoLoadMore starts the first fetch so page 1 loads without the user
     * pulling.
     */
    public static void createDynamicCommentDialog(Context context, int id) {
        Dialog dialog = DialogCreator.createDialog(context, R.layout.dialog_dynamic_comment, Gravity.BOTTOM);
        Window window = dialog.getWindow();
        RecyclerView recyclerView = window.findViewById(R.id.recyclerView);
        SmartRefreshLayout refreshLayout = window.findViewById(R.id.refreshLayout);
        WidgetUtils.initRecyclerView(recyclerView, 0);
        DynamicInfoCommentAdapter adapter = new DynamicInfoCommentAdapter(new ArrayList<>());
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            // Next page to ask for; starts at 1 and advances only after a page has arrived.
            int page = 1;

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Map<String, Object> map = new TreeMap<>();
                // Each request sends the current page with the dynamic id. The first request asks
                // for page 1, the next for page 2 after page 1 has arrived, and so on.
                map.put("page", page);
                map.put("dynamic_id", id);
                new HttpUtils().post(context, "app/Dynamic/getDynamicComment", map, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        Paginate paginate = JSONObject.parseObject(response.data, Paginate.class);
                        List<DynamicComment> list = JSONObject.parseArray(paginate.getData(), DynamicComment.class);
                        // New comments are appended to the rows already shown, not replacing them.
                        adapter.loadMore(list);
                        // A failed request leaves the counter unchanged, so the next load-more
                        // asks for the same page again.
                        page++;
                    }

                    @Override
                    public void onError(String error) {
                        XToastUtils.toast(error);
                    }
                });
                // The loading indicator is closed as soon as the request is sent, before the
                // response arrives.
                refreshLayout.finishLoadMore();
            }
        });
        // Triggers the listener above once, before the sheet is shown.
        refreshLayout.autoLoadMore();

        recyclerView.setAdapter(adapter);

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        dialog.show();
    }

    /**
     * Fetches the coin packages and shows them in a three-column grid with the first one
     * preselected. Submitting posts an order for the selected package and opens PayActivity with
     * the returned payment info.
     */
    public static void createCoinShopDialog(Context context) {
        TreeMap<String, Object> map = new TreeMap<>();
        new HttpUtils().post(context, "app/Shop/coinShop", map, true, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                List<ShopInfo> list = JSONObject.parseArray(response.data, ShopInfo.class);
                Dialog dialog = DialogCreator.createDialog(context, R.layout.dialog_coin_shop, Gravity.BOTTOM);
                Window window = dialog.getWindow();
                SwipeRecyclerView recyclerView = window.findViewById(R.id.recyclerView);
                WidgetUtils.initGridRecyclerView(recyclerView, 3, 0);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                ShopAdapter adapter = new ShopAdapter(list);
                // Preselecting position 0 gives the submit button a package to order even if the
                // user taps none.
                adapter.setSelectPosition(0);
                adapter.setOnItemClickListener((view, itemData, position) -> {
                    // A tap only moves the selection; the order is placed by the submit button.
                    adapter.setSelectPosition(position);
                });
                RoundButton submitOrderButton = window.findViewById(R.id.submitOrderButton);
                submitOrderButton.setOnClickListener((v) -> {
                    Map<String, Object> m = new TreeMap<>();
                    // The order is for whichever item the adapter currently reports as selected.
                    m.put("shop_id", adapter.getSelectItem().shop_id);

                    new HttpUtils().post(context, "app/Shop/submitOrder", m, new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(Response response) {
                            PayInfo payInfo = JSONObject.parseObject(response.data, PayInfo.class);
                            // PayActivity opens over the shop; the shop dialog is not dismissed.
                            ActivityUtils.startActivity(PayActivity.class, "pay_info", payInfo);
                        }

                        @Override
                        public void onError(String error) {
                            XToastUtils.toast(error);
                        }
                    });

                });
                recyclerView.setAdapter(adapter);
                dialog.show();
            }

            @Override
            public void onError(String error) {
                XToastUtils.toast(error);
            }
        });
    }
    /**
     * Prompt that sends the user to the push settings screen. Its no-reminder link records the
     * choice through the given SettingSPUtils before closing, and the close icon just closes. The
     * dialog is returned so the caller can attach listeners.
     */
    public static Dialog createPushDialog(Context context, SettingSPUtils utils) {
        Dialog dialog = DialogCreator.createDialog(context, R.layout.dialog_push, Gravity.CENTER);
        Window window = dialog.getWindow();
        RoundButton toPushSetButton = window.findViewById(R.id.toPushSetButton);
        TextView noReminder = window.findViewById(R.id.noReminder);
        IconFontTextView closeIcon = window.findViewById(R.id.closeIcon);
        // Opening the push settings leaves the prompt open.
        toPushSetButton.setOnClickListener(v -> {
            Utils.toPushSet(context);
        });
        noReminder.setOnClickListener(v -> {
            utils.setIsNoReminderPush(true);
            // cancel() rather than dismiss() means any OnCancelListener the caller sets on the
            // returned dialog also runs.
            dialog.cancel();
        });
        closeIcon.setOnClickListener(v -> {
            dialog.cancel();
        });
        dialog.show();
        return dialog;
    }

    /**
     * Shared builder behind most dialogs here. It inflates the layout into a dialog themed
     * default_dialog_style, sizes it full width with content height, then applies animation and
     * placement by gravity. The dialog is returned unshown and uncancellable-state untouched, so
     * callers set those themselves.
     */
    public static Dialog createDialog(Context context, int layout, int gravity) {
        Dialog dialog = new Dialog(context, R.style.default_dialog_style);
        // Inflating with a null parent drops the layout file's root layout parameters, which is
        // why the window size is set explicitly on the next lines.
        dialog.setContentView(LayoutInflater.from(context).inflate(layout, null));
        Window window = dialog.getWindow();
        // This size holds for BOTTOM and for other gravities. For CENTER, the width is overwritten
        // below.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        switch (gravity) {
            case Gravity.BOTTOM:
                window.setWindowAnimations(R.style.bottom_dialog_style);
                window.setGravity(Gravity.BOTTOM);
                break;
            case Gravity.CENTER:
                window.setWindowAnimations(R.style.center_dialog_style);
                window.setGravity(Gravity.CENTER);
                // centered dialogs take 80% of the screen width
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                WindowManager.LayoutParams params = window.getAttributes();
                // The cast truncates. A 1080 px display gives 864; a 1081 px display gives 864.8,
                // stored as 864.
                params.width = (int) (display.getWidth() * 0.8);
                window.setAttributes(params);
                break;
            // Any other gravity keeps the full-width layout and the theme's default animation and
            // placement.
            default:
        }

        return dialog;
    }
}
