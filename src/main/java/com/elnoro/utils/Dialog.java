/*
 * Static helpers that build and show the app's pop-up dialogs: avatar upload, pairing and
 * recommendation prompts, gift mall and gift animation, push reminder, contact view, purchase and
 * recharge sheets, daily sign-in and a lucky-draw wheel. Nearly every builder goes through
 * createDialog, which inflates a layout into a styled android.app.Dialog and sizes it for a bottom
 * sheet or a centered card. Most data-driven dialogs make an HttpUtils request first and build or
 * show the dialog only inside onSuccess, so a failed request shows a toast or nothing at all.
 * Follow-up actions chain further requests whose success dismisses the dialog and opens the next
 * screen or dialog. The "hide for an hour" buttons store an epoch-seconds deadline in
 * SettingSPUtils.
 */
package com.elnoro.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.config.PictureConfig;
import com.elnoro.Adapter.GiftCommodityAdapter;
import com.elnoro.Adapter.MemberCommodityAdapter;
import com.elnoro.Adapter.PayTypeAdapter;
import com.elnoro.Adapter.RechargeCommodityAdapter;
import com.elnoro.Adapter.RecommendUserAdapter;
import com.elnoro.R;
import com.elnoro.activity.PayActivity;
import com.elnoro.entity.Basic.ContactSet;
import com.elnoro.entity.Basic.GiftCommodity;
import com.elnoro.entity.Basic.GiftElem;
import com.elnoro.entity.Basic.MemberCommodity;
import com.elnoro.entity.Basic.PayInfo;
import com.elnoro.entity.Basic.PayType;
import com.elnoro.entity.Basic.RechargeCommodity;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.SignIn;
import com.elnoro.entity.Basic.User;
import com.elnoro.entity.RecommendUser;
import com.elnoro.view.IconFontTextView;
import com.elnoro.view.dialog.MemberDialog;
import com.elnoro.view.dialog.StickyTopCommodityDialog;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.imageview.preview.loader.GlideMediaLoader;
import com.xuexiang.xutil.app.ActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Holds static factory methods only and keeps no instance state; each dialog's state lives in the
 * local variables its listeners capture.
 */
@SuppressWarnings("rawtypes")
public class Dialog {
    /**
     * Log tag used when showing a fragment-based dialog fails.
     */
    private static final String TAG  = Dialog.class.getSimpleName();

    //创建上传头像Dialog
    public static void createUploadAvatarDialog(final Context context)
    {
        // Builds a bottom sheet and shows it at once; the picker is launched only when the button
        // is tapped.
        final android.app.Dialog dialog = createDialog(context, R.layout.dialog_upload_avatar, Gravity.BOTTOM);
        RoundButton uploadButton = dialog.getWindow().findViewById(R.id.uploadButton);
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity, so callers must pass an Activity. The picker is
                // set for one image, cropped to a 1:1 square with the crop frame and grid visible,
                // rotation off, compress quality 80 and no GIFs.
                PictureSelectionModel pictureSelectionModel = Utils.getPictureSelector((Activity) context)
                        .enableCrop(true)
                        .isGif(false)
                        .withAspectRatio(1, 1)
                        .showCropFrame(true)
                        .showCropGrid(true)
                        .rotateEnabled(false)
                        .cropCompressQuality(80)
                        .minimumCompressSize(500)
                        .selectionMode(PictureConfig.SINGLE);
                // The picker is launched before the sheet is dismissed, so the sheet stays open
                // until the picker has been started.
                Utils.toPictureSelector(context, pictureSelectionModel, 1);
                dialog.dismiss();
            }
        });
        // The sheet closes on back or on an outside tap.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    //创建配对Dialog
    public static android.app.Dialog createPairDialog(final Context context)
    {
        // The dialog is built at once but shown only after the pair-user request succeeds. Callers
        // get back a dialog that stays hidden when the request fails.
        final android.app.Dialog dialog = Dialog.createDialog(context, R.layout.dialog_pair_user, Gravity.CENTER);
        Window dialogWindow = dialog.getWindow();
        final RadiusImageView avatar = dialogWindow.findViewById(R.id.avatar);
        final TextView name = dialogWindow.findViewById(R.id.name);
        final TextView age = dialogWindow.findViewById(R.id.age);
        final TextView city = dialogWindow.findViewById(R.id.city);
        final TextView sign = dialogWindow.findViewById(R.id.sign);
        View leftButton = dialogWindow.findViewById(R.id.leftButton);
        final View rightButton = dialogWindow.findViewById(R.id.rightButton);
        View noPairButton = dialogWindow.findViewById(R.id.noPairButton);
        // The left button only closes the dialog.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // "No pair" stores a time one hour ahead and then closes the dialog.
        noPairButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The time is stored in seconds: the current time in milliseconds divided by 1000,
                // plus 3600. For example, a current time of 1,000,000,000,000 ms gives
                // 1,000,000,000 + 3600 = 1,000,003,600.
                SettingSPUtils.getInstance().setPairTime((System.currentTimeMillis()/1000)+3600);
                dialog.dismiss();
            }
        });
        final TextView distance_online = dialogWindow.findViewById(R.id.distance_online);
        // Sends an empty parameter map; the server picks the user to pair with.
        new HttpUtils().post(context, "User/getPairUserInfo", new TreeMap<String, Object>(), new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // Each text field uses an empty string when the server leaves it null, so no
                // literal "null" is ever displayed.
                final User userInfo = JSONObject.parseObject(response.data, User.class);
                Glide.with(avatar).load(userInfo.getAvatar()).apply(GlideMediaLoader.getRequestOptions()).into(avatar);
                name.setText(userInfo.getName());
                age.setText("年龄："+userInfo.getAge()+"岁");
                // City and distance show an empty string when null, and the signature keeps its
                // fixed prefix even when empty.
                city.setText(userInfo.getCity()!=null?userInfo.getCity():"");
                sign.setText("恋爱签名："+(userInfo.getSign()!=null?userInfo.getSign():""));
                distance_online.setText(userInfo.getDistance()!=null?userInfo.getDistance():"");
                // The greet button is wired only here, once the user's id is known. Before the
                // data arrives, a tap does nothing.
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, Object> map = new TreeMap<>();
                        map.put("user_id", userInfo.getUser_id());
                        // On success, the dialog closes and the chat with the paired user opens.
                        // On failure, the server message is toasted and the dialog stays open.
                        new HttpUtils().post(context, "chat/sayHello", map, new HttpUtils.Callback() {
                            @Override
                            public void onSuccess(Response response) {
                                dialog.dismiss();
                                Api.getInstance().toChat(userInfo);
                            }

                            @Override
                            public void onError(String msg) {
                                XToastUtils.toast(msg);
                            }
                        });
                    }
                });
                // Shown only after the views are filled, so the user never sees a blank card.
                dialog.show();
            }

            // A failed request is ignored: no toast is shown and the dialog is never shown.
            @Override
            public void onError(String msg) {

            }
        });
        // Returned before the request completes, so callers hold a reference they can dismiss or
        // test later.
        return dialog;
    }

    //创建推荐
    public static android.app.Dialog createRecommendDialog(final Context context)
    {
        // Builds the recommendation dialog, fills a three-column grid from the server and shows it
        // only when at least one user comes back.
        final android.app.Dialog dialog = Dialog.createDialog(context, R.layout.dialog_recommend_user, Gravity.CENTER);
        Window dialogWindow = dialog.getWindow();
        IconFontTextView closeIcon = dialogWindow.findViewById(R.id.closeIcon);
        RecyclerView recyclerView = dialogWindow.findViewById(R.id.recyclerView);
        final RoundButton sayHelloButton = dialogWindow.findViewById(R.id.sayHelloButton);
        View noRecommend = dialogWindow.findViewById(R.id.noRecommend);
        // Sets a three-column grid with no spacing.
        WidgetUtils.initGridRecyclerView(recyclerView, 3, 0);
        final RecommendUserAdapter mRecommendUserAdapter = new RecommendUserAdapter();
        // A tap flips the item's chosen flag and redraws the whole list, so the checked look
        // follows the data model.
        mRecommendUserAdapter.setOnItemClickListener((itemView, item, position) -> {
            item.setChoice( !item.getChoice());
            mRecommendUserAdapter.notifyDataSetChanged();
        });
        // Collects the ids of the users still chosen and greets them all in one batch request.
        sayHelloButton.setOnClickListener((v) -> {
            Map<String, Object> map = new TreeMap<>();
            JSONArray jsonArray = new JSONArray();
            // Ids are gathered into a JSONArray in adapter order. If none are chosen, the array is
            // sent empty.
            for (RecommendUser recommendUser : mRecommendUserAdapter.getData()){
                if (recommendUser.getChoice()){
                    jsonArray.add(recommendUser.getUser_id());
                }
                // After its id has been read, every item's flag is set back to chosen, including
                // unchecked ones.
                recommendUser.setChoice(true);
            }
            map.put("user_ids", jsonArray);
            // On success, cancel() closes the dialog, which also runs any cancel listener the
            // caller attached. On failure, the server message is toasted.
            new HttpUtils().post(context, "chat/batchSayHello", map, new HttpUtils.Callback() {
                @Override
                public void onSuccess(Response response) {
                    dialog.cancel();
                }

                @Override
                public void onError(String msg) {
                    XToastUtils.toast(msg);
                }
            });
        });
        // Like "no pair", this hides recommendations for one hour, stored as epoch seconds, then
        // cancels the dialog.
        noRecommend.setOnClickListener((v) -> {
            // Stores the current epoch seconds plus 3600.
            SettingSPUtils.getInstance().setRecommendTime((System.currentTimeMillis()/1000)+3600);
            dialog.cancel();
        });
        closeIcon.setOnClickListener((v) -> {
            dialog.cancel();
        });
        recyclerView.setAdapter(mRecommendUserAdapter);
        // Loads the users to recommend; the dialog is shown only from this callback.
        new HttpUtils().post(context, "User/getRecommendUserList", new TreeMap<String, Object>(), new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                final List<RecommendUser> recommendUsers = JSONObject.parseArray(response.data, RecommendUser.class);
                // An empty list returns early and leaves the dialog hidden.
                if (recommendUsers.size() <= 0){
                    return;
                }
                // Every recommended user starts out chosen, so by default the batch greeting goes
                // to all of them.
                for (RecommendUser recommendUser: recommendUsers){
                    recommendUser.setChoice(true);
                }
                mRecommendUserAdapter.refresh(recommendUsers);
                // Shown only after the adapter holds the data.
                dialog.show();
            }

            @Override
            public void onError(String msg) {

            }
        });
        // Returned unshown; it appears later only when the request returns users.
        return dialog;
    }

    //创建礼物Dialog
    public static void createGiftMallDialog(final Context context, final int user_id)
    {
        // Fetches the gift list and the user's coin balance first, then builds the bottom sheet
        // inside onSuccess, so nothing shows when the request fails.
        new HttpUtils().post(context, "mall/getGiftCommodityList", new TreeMap<String, Object>(), true, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // The response data is an object with a "gift_commodity_list" array and a "coin"
                // value; both are read from this same object.
                JSONObject data = JSONObject.parseObject(response.data);
                final List<GiftCommodity> mGiftCommodityList = JSONObject.parseArray(data.getString("gift_commodity_list"), GiftCommodity.class);
                // Each call builds a new dialog, so gift selection state never carries over
                // between openings.
                final android.app.Dialog dialog = Dialog.createDialog(context, R.layout.dialog_gift_mall, Gravity.BOTTOM);
                Window dialogWindow = dialog.getWindow();
                RecyclerView recyclerView = dialogWindow.findViewById(R.id.recyclerView);
                TextView coin = dialogWindow.findViewById(R.id.coin);
                RoundButton rechargeBtn = dialogWindow.findViewById(R.id.rechargeBtn);
                TextView intimacyText = dialogWindow.findViewById(R.id.intimacyText);
                RoundButton giftGiveBtn = dialogWindow.findViewById(R.id.giftGiveBtn);
                WidgetUtils.initGridRecyclerView(recyclerView, 5, 0);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                // Shows the coin balance as the raw string from the response.
                coin.setText(data.getString("coin"));
                final GiftCommodityAdapter giftCommodityAdapter = new GiftCommodityAdapter();
                giftCommodityAdapter.refresh(mGiftCommodityList);
                // Opens the recharge dialog, which makes its own request, and then closes this
                // sheet.
                rechargeBtn.setOnClickListener((v) -> {
                    Dialog.createRechargeDialog(context);
                    dialog.dismiss();
                });
                giftGiveBtn.setOnClickListener((v) -> {
                    // A negative selected position means no gift is chosen yet. The give request
                    // is sent only after the user picks one.
                    if (giftCommodityAdapter.getSelectPosition() < 0){
                        XToastUtils.toast("请选择要赠送的礼物");
                        return;
                    }
                    Map<String, Object> map = new TreeMap<>();
                    // Sends the chosen gift's id and the recipient user_id given to this method.
                    map.put("gift_commodity_id", giftCommodityAdapter.getSelectItem().getGift_commodity_id());
                    map.put("user_id", user_id);
                    new HttpUtils().post(context, "mall/giftGive", map, new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(Response response) {
                            dialog.dismiss();
                            // After the gift is given, this sheet closes and the short animation
                            // dialog shows the gift returned by the server.
                            createGiftGiveDialog(context,  JSONObject.parseObject(response.data, GiftElem.class));
                        }

                        @Override
                        public void onError(String msg) {
                            XToastUtils.toast(msg);
                        }
                    });
                });
                // Selecting a gift also updates the intimacy text from its price. For example, a
                // price of 10 shows "增加亲密度10℃".
                giftCommodityAdapter.setOnItemClickListener((itemView, item, position) -> {
                    giftCommodityAdapter.setSelectPosition(position);
                    // The gift price is used directly as the intimacy amount shown.
                    intimacyText.setText("增加亲密度"+item.getGift_price() +"℃");
                });
                recyclerView.setAdapter(giftCommodityAdapter);
                // The adapter is attached before show, so the grid is filled when the sheet
                // appears.
                dialog.show();
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    //礼物赠送成功提示
    public static void createGiftGiveDialog(final Context context, final GiftElem giftElem)
    {
        // Shows a centered image of the given gift that closes itself after one second, or earlier
        // on back or an outside tap.
        final android.app.Dialog dialog = createDialog(context, R.layout.dialog_gift_give, Gravity.CENTER);
        ImageView giftUrl = dialog.getWindow().findViewById(R.id.giftUrl);
        Glide.with(giftUrl).load(giftElem.getGift_url()).apply(GlideMediaLoader.getRequestOptions()).into(giftUrl);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The close is posted on the image view's handler with a 1000 ms delay, so it runs on the
        // UI thread once the view is attached.
        giftUrl.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 1000);
    }

    //创建通知提醒
    public static android.app.Dialog createPushDialog(final Context context, final SettingSPUtils settingSPUtils)
    {
        // Builds the push reminder dialog, shows it at once and returns it so the caller can keep
        // a handle on it.
        final android.app.Dialog dialog = Dialog.createDialog(context, R.layout.dialog_push, Gravity.CENTER);
        Window dialogWindow = dialog.getWindow();
        RoundButton toPushSetButton = dialogWindow.findViewById(R.id.toPushSetButton);
        TextView noReminder = dialogWindow.findViewById(R.id.noReminder);
        IconFontTextView closeIcon = dialogWindow.findViewById(R.id.closeIcon);
        // Opening the push settings does not close the dialog, so it is still there when the user
        // returns.
        toPushSetButton.setOnClickListener((v) -> {
            Utils.toPushSet(context);
        });
        noReminder.setOnClickListener((v) -> {
            // The "don't remind" flag is written to the settings instance the caller passes in,
            // not to SettingSPUtils.getInstance().
            settingSPUtils.setIsNoReminderPush(true);
            dialog.cancel();
        });
        closeIcon.setOnClickListener((v) -> {
            dialog.cancel();
        });
        // Shown before it is returned.
        dialog.show();
        return dialog;
    }

    //查看用户联系方式
    public static void createSeeUserContactDialog(final Context context, final int user_id)
    {
        // Requests the given user's contact details; the dialog is built and shown only if that
        // request succeeds.
        Map<String, Object> params = new TreeMap<>();
        params.put("user_id", user_id);
        new HttpUtils().post(context, "user/seeUserContact", params, true, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // A new centered dialog is built for each successful lookup.
                final android.app.Dialog dialog = Dialog.createDialog(context, R.layout.dialog_see_user_contact, Gravity.CENTER);
                Window dialogWindow = dialog.getWindow();
                LinearLayout wechatBox = dialogWindow.findViewById(R.id.wechat_box);
                TextView wechat = dialogWindow.findViewById(R.id.wechat);
                TextView copy_wechat_btn = dialogWindow.findViewById(R.id.copy_wechat_btn);
                LinearLayout qqBox = dialogWindow.findViewById(R.id.qq_box);
                TextView qq = dialogWindow.findViewById(R.id.qq);
                TextView copy_qq_btn = dialogWindow.findViewById(R.id.copy_qq_btn);
                LinearLayout mobileBox = dialogWindow.findViewById(R.id.mobile_box);
                TextView mobile = dialogWindow.findViewById(R.id.mobile);
                TextView copy_mobile_btn = dialogWindow.findViewById(R.id.copy_mobile_btn);
                IconFontTextView closeIcon = dialogWindow.findViewById(R.id.closeIcon);
                // WeChat, QQ and mobile are handled the same way: an empty string hides that row,
                // and any other value is shown with a copy button.
                ContactSet contactSet = JSONObject.parseObject(response.data, ContactSet.class);
                // Only an exact empty string hides a row; any other value, even whitespace, is
                // shown.
                if (contactSet.getWechat().equals("")){
                    wechatBox.setVisibility(View.GONE);
                } else{
                    wechatBox.setVisibility(View.VISIBLE);
                    wechat.setText(contactSet.getWechat());
                    // The copy listener captures contactSet, so it copies the value that was shown
                    // and then confirms with a toast.
                    copy_wechat_btn.setOnClickListener((v) -> {
                        Utils.toCopy(context, contactSet.getWechat());
                        XToastUtils.toast("复制成功");
                    });
                }
                if (contactSet.getQq().equals("")){
                    qqBox.setVisibility(View.GONE);
                } else{
                    qqBox.setVisibility(View.VISIBLE);
                    qq.setText(contactSet.getQq());
                    copy_qq_btn.setOnClickListener((v) -> {
                        Utils.toCopy(context, contactSet.getQq());
                        XToastUtils.toast("复制成功");
                    });
                }
                if (contactSet.getMobile().equals("")){
                    mobileBox.setVisibility(View.GONE);
                } else{
                    mobileBox.setVisibility(View.VISIBLE);
                    mobile.setText(contactSet.getMobile());
                    copy_mobile_btn.setOnClickListener((v) -> {
                        Utils.toCopy(context, contactSet.getMobile());
                        XToastUtils.toast("复制成功");
                    });
                }
                // The close icon cancels the dialog; back and outside taps follow the dialog
                // style's defaults, since no cancelable setting is made here.
                closeIcon.setOnClickListener((v) -> {
                    dialog.cancel();
                });
                dialog.show();
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    //创建成员VIP Dialog
    public static void createMemberCommodityDialog(final Context context, int type, final int powerIndex)
    {
        // The type (the tab to open) is passed on to MemberDialog, and powerIndex is not used here.
        MemberDialog memberDialog = new MemberDialog(type);
        // A show failure, such as a state-saving error from the fragment manager, is logged rather
        // than crashing the caller.
        try
        {
            // The cast needs a FragmentActivity context. Failures are only logged.
            memberDialog.show(((FragmentActivity)context).getSupportFragmentManager(), "dialog");
        }catch (Exception e){
            // Logs the exception message. String.valueOf turns a null message into the text
            // "null", so Log.e never gets a null.
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
    }

    //创建置顶商品Dialog
    public static void createStickyTopCommodityDialog(final Context context, int type)
    {
        // Builds the sticky-top purchase fragment dialog for the given type.
        StickyTopCommodityDialog stickyTopCommodityDialog = new StickyTopCommodityDialog(type);
        // A context that is not a FragmentActivity fails with a ClassCastException here, which is
        // caught and logged like any show failure.
        try
        {
            stickyTopCommodityDialog.show(((FragmentActivity)context).getSupportFragmentManager(), "dialog");
        }catch (Exception e){
            // Only the message is logged, and nothing is shown to the user.
            Log.e(TAG, String.valueOf(e.getMessage()));
        }
    }

    //创建恋爱盲盒Dialog
    public static void createLoveBlindBoxCommodityDialog(final Context context)
    {
        // Fetches the blind-box products and shows them in a horizontal list in a bottom sheet.
        // The first product is preselected, so submit always has an item.
        new HttpUtils().post(context, "mall/getLoveBlindBoxCommodityList", new TreeMap<String, Object>(), true, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // The dialog is created inside the callback, so a failed fetch shows only the
                // error toast.
                final android.app.Dialog dialog = Dialog.createDialog(context, R.layout.dialog_love_blind_box_commodity, Gravity.BOTTOM);
                Window dialogWindow = dialog.getWindow();
                RecyclerView commodityRecyclerView = dialogWindow.findViewById(R.id.commodityRecyclerView);
                RoundButton submitOrderButton = dialogWindow.findViewById(R.id.submit_order_button);
                // A horizontal LinearLayoutManager is set directly instead of the grid helper the
                // other sheets use.
                commodityRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                MemberCommodityAdapter memberCommodityAdapter = new MemberCommodityAdapter();
                memberCommodityAdapter.setOnItemClickListener((itemView, item, position) -> {
                    memberCommodityAdapter.setSelectPosition(position);
                });
                commodityRecyclerView.setAdapter(memberCommodityAdapter);
                submitOrderButton.setOnClickListener((v) -> {
                    Map<String, Object> map = new TreeMap<>();
                    // The blind-box product list is parsed as MemberCommodity, and its
                    // member_commodity_id is sent under the key love_blind_box_commodity_id.
                    map.put("love_blind_box_commodity_id", memberCommodityAdapter.getSelectItem().getMember_commodity_id());
                    new HttpUtils().post(context, "mall/submitLoveBlindBoxOrder", map, new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(Response response) {
                            dialog.dismiss();
                            // The server's pay info goes to PayActivity as the "pay_info" extra,
                            // after this sheet has closed.
                            ActivityUtils.startActivity(PayActivity.class, "pay_info", JSONObject.parseObject(response.data, PayInfo.class));
                        }

                        @Override
                        public void onError(String msg) {
                            XToastUtils.toast(msg);
                        }
                    });
                });
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                // The product array is the whole response data.
                memberCommodityAdapter.refresh(JSONObject.parseArray(response.data, MemberCommodity.class));
                // Selecting position 0 after refresh makes the first product the default choice.
                memberCommodityAdapter.setSelectPosition(0);
                dialog.show();
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    //创建充值Dialog
    public static void createRechargeDialog(final Context context)
    {
        // Builds the recharge sheet after loading the products. Once the sheet exists, two more
        // requests fill in the pay methods and the balance.
        new HttpUtils().post(context, "mall/getRechargeCommodityList", new TreeMap<String, Object>(), true, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // The product array is the whole response data.
                final List<RechargeCommodity> mRechargeCommodityList = JSONObject.parseArray(response.data, RechargeCommodity.class);
                final android.app.Dialog dialog = Dialog.createDialog(context, R.layout.dialog_recharge, Gravity.BOTTOM);
                Window dialogWindow = dialog.getWindow();
                TextView userAssets = dialogWindow.findViewById(R.id.userAssets);
                RecyclerView recyclerView = dialogWindow.findViewById(R.id.recyclerView);
                RecyclerView payTypeRecyclerView = dialogWindow.findViewById(R.id.payTypeRecyclerView);
                RoundButton submitOrder = dialogWindow.findViewById(R.id.submitOrder);
                // Products go in a three-column grid and pay methods in a single-column list.
                WidgetUtils.initGridRecyclerView(recyclerView, 3, 0);
                final RechargeCommodityAdapter rechargeCommodityAdapter = new RechargeCommodityAdapter();
                recyclerView.setAdapter(rechargeCommodityAdapter);
                rechargeCommodityAdapter.refresh(mRechargeCommodityList);
                // The pay-type adapter starts empty and is filled by the pay/getPayTypes request
                // below.
                WidgetUtils.initRecyclerView(payTypeRecyclerView, 1);
                final PayTypeAdapter payTypeAdapter = new PayTypeAdapter();
                payTypeRecyclerView.setAdapter(payTypeAdapter);
                // Creates an order for the chosen product, then pays it with the pay method
                // selected when that order request succeeds.
                submitOrder.setOnClickListener((v) -> {
                    Map<String, Object> params = new TreeMap<>();
                    params.put("recharge_commodity_id", rechargeCommodityAdapter.getSelectItem().getRecharge_commodity_id());
                    new HttpUtils().post(context, "mall/submitRechargeOrder", params, new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(Response response) {
                            dialog.dismiss();
                            PayInfo payInfo = JSONObject.parseObject(response.data, PayInfo.class);
                            // The pay id from the server and the chosen method's type are passed
                            // to Utils.pay after the sheet closes.
                            Utils.pay(context, payInfo.getPay_id(), payTypeAdapter.getSelectItem().getType());
                        }

                        @Override
                        public void onError(String msg) {
                            XToastUtils.toast(msg);
                        }
                    });
                });
                // Fills the pay methods and selects the first one. This request is sent after the
                // sheet is built, so the list may fill in after the sheet appears.
                new HttpUtils().post(context, "pay/getPayTypes", new TreeMap<String, Object>(), new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        List<PayType> payTypes = JSONObject.parseArray(response.data, PayType.class);
                        payTypeAdapter.refresh(payTypes);
                        // Position 0 is selected only after the list is loaded.
                        payTypeAdapter.setSelectPosition(0);
                    }

                    @Override
                    public void onError(String msg) {
                        XToastUtils.toast(msg);
                    }
                });
                payTypeAdapter.setOnItemClickListener((itemView, item, position) -> {

                    payTypeAdapter.setSelectPosition(position);
                });
                // type 1 is sent to the asset endpoint, and the returned data string is shown as
                // the balance as is.
                Map<String, Object> params = new TreeMap<>();
                params.put("type", 1);
                new HttpUtils().post(context, "user/getMyAssets", params, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        // The balance text is set whenever this request finishes, which may be
                        // after the sheet is shown.
                        userAssets.setText(response.data);
                    }

                    @Override
                    public void onError(String msg) {
                        XToastUtils.toast(msg);
                    }
                });
                // Tapping a product moves the selection; position 0 is preselected just below.
                rechargeCommodityAdapter.setOnItemClickListener((itemView, item, position) -> {
                    rechargeCommodityAdapter.setSelectPosition(position);
                });
                // Preselecting the first product gives submit a selected item by default.
                rechargeCommodityAdapter.setSelectPosition(0);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }

            @Override
            public void onError(String msg) {
                XToastUtils.toast(msg);
            }
        });
    }

    //创建签到Dialog
    public static void createSignInDialog(final Context context, boolean auto)
    {
        // The fourth argument is the inverse of auto, so automatic and manual openings call
        // HttpUtils with opposite flags. In auto mode the dialog is skipped when today is already
        // signed in.
        new HttpUtils().post(context, "user/getSignIn", new TreeMap<String, Object>(), !auto, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                final android.app.Dialog dialog = createDialog(context, R.layout.dialog_sign_in, Gravity.CENTER);
                Window dialogWindow = dialog.getWindow();
                // Four parallel lists keep the seven day slots in index order, so index i in each
                // list refers to day i+1.
                List<View> itemViews = new ArrayList<>();
                List<TextView> allowSignInTexts = new ArrayList<>();
                List<ImageView> itemImages = new ArrayList<>();
                List<TextView> itemNames = new ArrayList<>();
                // Each line binds one day slot: its container, status text, reward image and
                // reward name.
                itemViews.add(dialogWindow.findViewById(R.id.item0));allowSignInTexts.add(dialogWindow.findViewById(R.id.item0_allow_sign_in));itemImages.add(dialogWindow.findViewById(R.id.item0_img));itemNames.add(dialogWindow.findViewById(R.id.item0_name));
                itemViews.add(dialogWindow.findViewById(R.id.item1));allowSignInTexts.add(dialogWindow.findViewById(R.id.item1_allow_sign_in));itemImages.add(dialogWindow.findViewById(R.id.item1_img));itemNames.add(dialogWindow.findViewById(R.id.item1_name));
                itemViews.add(dialogWindow.findViewById(R.id.item2));allowSignInTexts.add(dialogWindow.findViewById(R.id.item2_allow_sign_in));itemImages.add(dialogWindow.findViewById(R.id.item2_img));itemNames.add(dialogWindow.findViewById(R.id.item2_name));
                itemViews.add(dialogWindow.findViewById(R.id.item3));allowSignInTexts.add(dialogWindow.findViewById(R.id.item3_allow_sign_in));itemImages.add(dialogWindow.findViewById(R.id.item3_img));itemNames.add(dialogWindow.findViewById(R.id.item3_name));
                itemViews.add(dialogWindow.findViewById(R.id.item4));allowSignInTexts.add(dialogWindow.findViewById(R.id.item4_allow_sign_in));itemImages.add(dialogWindow.findViewById(R.id.item4_img));itemNames.add(dialogWindow.findViewById(R.id.item4_name));
                itemViews.add(dialogWindow.findViewById(R.id.item5));allowSignInTexts.add(dialogWindow.findViewById(R.id.item5_allow_sign_in));itemImages.add(dialogWindow.findViewById(R.id.item5_img));itemNames.add(dialogWindow.findViewById(R.id.item5_name));
                itemViews.add(dialogWindow.findViewById(R.id.item6));allowSignInTexts.add(dialogWindow.findViewById(R.id.item6_allow_sign_in));itemImages.add(dialogWindow.findViewById(R.id.item6_img));itemNames.add(dialogWindow.findViewById(R.id.item6_name));
                final RoundButton signInButton = dialogWindow.findViewById(R.id.signInButton);
                IconFontTextView closeIcon = dialogWindow.findViewById(R.id.closeIcon);
                closeIcon.setOnClickListener((v) -> {
                    dialog.dismiss();
                });
                // On a sign-in success, the dialog closes and the server's message is toasted.
                signInButton.setOnClickListener((v) -> {
                    new HttpUtils().post(context, "user/signIn", new TreeMap<String, Object>(), new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(Response response) {
                            dialog.dismiss();
                            XToastUtils.toast(response.msg);
                        }

                        @Override
                        public void onError(String msg) {
                            XToastUtils.toast(msg);
                        }
                    });
                });
                // Each record fills the slot with the same index, starting from day one.
                List<SignIn> signInRecords = JSONObject.parseArray(response.data, SignIn.class);
                for (int i=0;i<signInRecords.size();i++){
                    // Each label first shows its day number, such as "第3天" for index 2, and is
                    // overwritten below when the record has a status.
                    allowSignInTexts.get(i).setText("第"+(i+1)+"天");
                    Glide.with(itemImages.get(i)).load(signInRecords.get(i).getReward_image()).apply(GlideMediaLoader.getRequestOptions()).into(itemImages.get(i));
                    itemNames.get(i).setText((signInRecords.get(i).getReward_name()));
                    // Status 0 keeps the day-number label. Status 1 marks the day as available,
                    // selected and enabled; any other non-zero status marks it signed. For
                    // example, statuses 2,2,1,0,0,0,0 give day 3 "可签到" and an enabled "立即签到"
                    // button.
                    if (signInRecords.get(i).getAllow_sign_in_status() != 0){
                        allowSignInTexts.get(i).setText(signInRecords.get(i).getAllow_sign_in_status() == 1 ? "可签到" : "已签到");
                        itemViews.get(i).setSelected(signInRecords.get(i).getAllow_sign_in_status() == 1);
                        itemViews.get(i).setEnabled(signInRecords.get(i).getAllow_sign_in_status() == 1);
                        // The button is set again for each record with a non-zero status, so the
                        // last such record decides its state.
                        signInButton.setEnabled(signInRecords.get(i).getAllow_sign_in_status() == 1);
                        signInButton.setText(signInRecords.get(i).getAllow_sign_in_status() == 1 ? "立即签到" : "今日已签到");
                    }
                }
                // 自动弹出时，今日已签到则不显示
                if (auto && !signInButton.getText().equals("立即签到")){
                    // The button text is the only signal checked, so auto mode shows the dialog
                    // only when the final state reads "立即签到".
                    return;
                }
                dialog.show();
            }

            // Errors are silent, which suits the automatic check; a manual opening that fails also
            // shows nothing.
            @Override
            public void onError(String msg) {

            }
        });
    }

    //创建幸运抽奖Dialog
    public static void createLuckDrawDialog(final Context context)
    {
        // Fetches the prize wheel, builds eight prize slots and runs a spin animation after the
        // draw request. The slot index the server returns is where the highlight stops.
        new HttpUtils().post(context, "luckDraw/getLuckDraw", new TreeMap<String, Object>(), true, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                final android.app.Dialog dialog = Dialog.createDialog(context, R.layout.dialog_luck_draw, Gravity.CENTER);
                Window dialogWindow = dialog.getWindow();
                // The item list is final because the spin runnable reads it after this callback
                // has returned.
                final List<View> itemViews = new ArrayList<>();
                List<ImageView> itemImages = new ArrayList<>();
                List<TextView> itemNames = new ArrayList<>();

                itemViews.add(dialogWindow.findViewById(R.id.item0));itemImages.add(dialogWindow.findViewById(R.id.item0_img));itemNames.add(dialogWindow.findViewById(R.id.item0_name));
                itemViews.add(dialogWindow.findViewById(R.id.item1));itemImages.add(dialogWindow.findViewById(R.id.item1_img));itemNames.add(dialogWindow.findViewById(R.id.item1_name));
                itemViews.add(dialogWindow.findViewById(R.id.item2));itemImages.add(dialogWindow.findViewById(R.id.item2_img));itemNames.add(dialogWindow.findViewById(R.id.item2_name));
                itemViews.add(dialogWindow.findViewById(R.id.item3));itemImages.add(dialogWindow.findViewById(R.id.item3_img));itemNames.add(dialogWindow.findViewById(R.id.item3_name));
                itemViews.add(dialogWindow.findViewById(R.id.item4));itemImages.add(dialogWindow.findViewById(R.id.item4_img));itemNames.add(dialogWindow.findViewById(R.id.item4_name));
                itemViews.add(dialogWindow.findViewById(R.id.item5));itemImages.add(dialogWindow.findViewById(R.id.item5_img));itemNames.add(dialogWindow.findViewById(R.id.item5_name));
                itemViews.add(dialogWindow.findViewById(R.id.item6));itemImages.add(dialogWindow.findViewById(R.id.item6_img));itemNames.add(dialogWindow.findViewById(R.id.item6_name));
                itemViews.add(dialogWindow.findViewById(R.id.item7));itemImages.add(dialogWindow.findViewById(R.id.item7_img));itemNames.add(dialogWindow.findViewById(R.id.item7_name));
                final RoundButton startButton = dialogWindow.findViewById(R.id.startButton);
                IconFontTextView closeIcon = dialogWindow.findViewById(R.id.closeIcon);
                closeIcon.setOnClickListener((v) -> {
                    dialog.dismiss();
                });
                // The draw request returns the winning slot index as plain text in response.data.
                startButton.setOnClickListener((v) -> {
                    new HttpUtils().post(context, "luckDraw/luckDraw", new TreeMap<String, Object>(), new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(final Response response) {
                            // A one-element array serves as a mutable step counter that the
                            // runnable can change.
                            final int[] i = {0};
                            // The Handler is created on the UI thread inside the callback, so each
                            // step runs there.
                            final Handler handler = new Handler();
                            // 轮流高亮各奖品，转满若干圈后逐渐减速，停在结果上
                            Runnable runnable = new Runnable(){
                                public void run() {
                                    for (int j = 0; j < itemViews.size(); j++){
                                        itemViews.get(j).setSelected(false);
                                    }
                                    // Each step clears every highlight and then highlights the
                                    // next slot in a cycle of eight.
                                    i[0]++;
                                    // The index is taken mod 8, matching the eight slots bound
                                    // above.
                                    itemViews.get(i[0] % 8).setSelected(true);
                                    // d = steps taken minus the result index. Up to d = 56 (eight
                                    // slots times seven), the delay is (d/8+1)*30 ms, growing by
                                    // 30 ms per lap. After that, each step adds 50 ms per slot,
                                    // and the spin stops when d reaches 64. For result 3 it stops
                                    // at step 67, and 67 mod 8 = 3 is the winning slot.
                                    if (i[0] - Integer.parseInt(response.data) > itemViews.size()*7){
                                        if ((i[0] - Integer.parseInt(response.data))%itemViews.size() == 0){
                                            handler.removeCallbacks(this);
                                        } else {
                                            // For example, d = 57 gives (7+1)*30 + 1*50 = 290 ms
                                            // and d = 63 gives 240 + 350 = 590 ms, so the last lap
                                            // slows sharply.
                                            handler.postDelayed(this, (((i[0] - Integer.parseInt(response.data)) / itemViews.size())+1) * 30 + ((i[0] - Integer.parseInt(response.data)) % itemViews.size()) * 50);
                                        }
                                    } else {
                                        // With Java division truncating toward zero, the first
                                        // steps (d from -7 to 7) wait 30 ms each, and d = 56 waits
                                        // 240 ms.
                                        handler.postDelayed(this, (((i[0] - Integer.parseInt(response.data)) / itemViews.size())+1) * 30);
                                    }
                                }
                            };
                            // The start button is disabled before the spin starts and is not
                            // turned back on here, which blocks a second draw in this dialog.
                            startButton.setEnabled(false);
                            handler.postDelayed(runnable, 0);
                        }

                        @Override
                        public void onError(String msg) {
                            XToastUtils.toast(msg);
                        }
                    });
                });
                // The response carries the prize list under "luck_draw" and a boolean "is_allow"
                // that decides whether drawing is enabled.
                JSONObject luckDraw = JSONObject.parseObject(response.data);
                List<SignIn> prizes = JSONObject.parseArray(luckDraw.getString("luck_draw"), SignIn.class);
                // Slot 0 is highlighted at first, and the spin starts from there.
                itemViews.get(0).setSelected(true);
                // Prizes fill slots by index; the list is expected to have no more entries than
                // the eight slots.
                for (int i=0;i<prizes.size();i++){
                    Glide.with(itemImages.get(i)).load(prizes.get(i).getReward_image()).apply(GlideMediaLoader.getRequestOptions()).into(itemImages.get(i));
                    itemNames.get(i).setText((prizes.get(i).getReward_name()));
                }
                // The start button reflects the server's is_allow flag on open.
                startButton.setEnabled(luckDraw.getBoolean("is_allow"));
                dialog.show();
            }

            // A failed fetch only toasts the message; no dialog is built.
            @Override
            public void onError(String msg) {
                 XToastUtils.toast(msg);
            }
        });
    }

    //创建Dialog
    public static android.app.Dialog createDialog(Context context, int resource, int gravity)
    {
        // Shared builder: inflates the layout into a dialog using default_dialog_style and sets
        // its window size, position and animation by gravity, but does not show it.
        final android.app.Dialog dialog = new android.app.Dialog(context, R.style.default_dialog_style);
        View view = LayoutInflater.from(context).inflate(resource, null);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // The window starts full width with wrap-content height; the CENTER case narrows it below.
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Only BOTTOM and CENTER are handled. Any other gravity keeps the full-width window with
        // the theme's default position and animation.
        switch (gravity) {
            case Gravity.BOTTOM:
                dialogWindow.setWindowAnimations(R.style.bottom_dialog_style);
                dialogWindow.setGravity(Gravity.BOTTOM);
                break;
            // Centered dialogs get their own animation and a width of 80% of the screen width.
            case Gravity.CENTER:
                dialogWindow.setWindowAnimations(R.style.center_dialog_style);
                dialogWindow.setGravity(Gravity.CENTER);
                WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                Display display = windowManager.getDefaultDisplay();
                Point point = new Point();
                display.getSize(point);
                // For example, a 1080-pixel-wide display gives (int)(1080 * 0.8) = 864 pixels; the
                // cast drops any fraction.
                params.width = (int) (point.x * 0.8);
                dialogWindow.setAttributes(params);
                break;
        }
        // Returned unshown, so callers wire their views first and then decide when to show it.
        return dialog;
    }
}
