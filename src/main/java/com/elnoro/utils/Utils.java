/*
 * Static helpers for an Android app that check for updates, pick, preview and save images, open
 * system settings pages, copy text and look up process names. Their core is implementRouter, which
 * takes a Router (a path plus a list of key/value params) and turns it into an action: an HTTP
 * post, an APK download, a dialog, an instant message, a confirm box or a page navigation. A
 * "routers" param can chain one more Router after that. textViewSetRouter makes each Router's text
 * clickable so a tap runs implementRouter on it. pay submits an order and passes the server's
 * orderInfo to the matching payment SDK. The class keeps no mutable state, only two constants.
 */
package com.elnoro.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.permissions.RxPermissions;
import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.Router;
import com.elnoro.utils.update.CustomUpdateFailureListener;
import com.elnoro.view.ImageViewInfo;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xuexiang.xrouter.facade.Postcard;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.DialogLoader;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.imageview.preview.PreviewBuilder;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate._XUpdate;
import com.xuexiang.xupdate.service.OnFileDownloadListener;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.app.PathUtils;
import com.xuexiang.xutil.data.DateUtils;
import com.xuexiang.xutil.file.FileIOUtils;
import com.xuexiang.xutil.file.FileUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import org.json.JSONException;

/**
 * Holds only static members and two constants, so no instance is ever needed.
 */
public class Utils {

    /**
     * Endpoint that checkUpdate hands to XUpdate to fetch upgrade information.
     */
    public static final String UPDATE_URL = "https://www.app-update.example/appApi/upgradeCenter/getUpgrade";
    /**
     * Default extension for captured images, used by handleOnPictureTaken(byte[]) and
     * getImageSavePath.
     */
    public final static String JPEG = ".jpeg";

    /**
     * 版本更新
     *
     * @param context  上下文
     * @param isNotify 是否提示没有更新
     */
    public static void checkUpdate(Context context, boolean isNotify) {
        // Starts the check first, then puts the failure listener on the shared XUpdate instance,
        // passing isNotify so the listener can decide whether to tell the user there is nothing
        // new.
        XUpdate.newBuild(context).updateUrl(UPDATE_URL).update();
        XUpdate.get().setOnUpdateFailureListener(new CustomUpdateFailureListener(isNotify));
    }

    /**
     * 获取图片选择器
     *
     * @param mActivity
     * @return 图片选择器
     */
    public static PictureSelectionModel getPictureSelector(Activity mActivity) {
        // The returned model is only a configuration: the gallery opens later, when
        // toPictureSelector calls forResult on it. It is set up for multi-select of 1 to 9 images
        // in a 3-column grid, with a camera button and compression.
        return PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.XUIPictureStyle_Custom)
                .imageSpanCount(3)// 每行显示个数
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// 是否压缩
                .previewEggs(true);// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
    }

    /**
     * 打开图册
     *
     * @param mContext 上下文
     * @param model    PictureSelectionModel
     * @param code     回调
     */
    public static void toPictureSelector(Context mContext, PictureSelectionModel model, int code) {
        //这个方法上直接请求权限（当然也可以在入口方法之前就请求权限，这个随意）
        new RxPermissions((Activity) mContext).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            // The Context passed to toPictureSelector must be an Activity, because RxPermissions
            // is built from it by a cast. The gallery only opens once WRITE_EXTERNAL_STORAGE is
            // granted. Errors and the subscription handle are ignored.
            @Override
            public void onNext(Boolean aBoolean) {
                //回调方法中写事件启动方法
                if (aBoolean) {
                    // The selection comes back to the activity's onActivityResult under this
                    // request code.
                    model.forResult(code);
                } else {
                    // On denial the user only sees a toast, and nothing is retried.
                    XToastUtils.toast("请授权相册相关权限");
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });

    }


    /**
     * 跳转到通知设置页面
     */
    public static void toPushSet(Context mContext) {
        // On API 26 and up, the package name goes in the standard EXTRA_APP_PACKAGE. On 21 to 25,
        // the "app_package" and "app_uid" extras are set instead. Below 21 the intent has no
        // action.
        try {
            Intent localIntent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //8.0及以上
                localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, mContext.getPackageName());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0-7.1
                localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                localIntent.putExtra("app_package", mContext.getPackageName());
                localIntent.putExtra("app_uid", mContext.getApplicationInfo().uid);
            }
            // If starting the notification settings page throws, the catch below opens the app's
            // general details page instead.
            ActivityUtils.startActivity(mContext, localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            //普通情况下找不到的时候需要再特殊处理找一次
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // Builds a "package:<name>" URI, which the application details settings screen needs
            // to know which app to show.
            intent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
            ActivityUtils.startActivity(mContext, intent);
        }

    }

    /**
     * 图片预览
     *
     * @param currentIndex 当前图片ID
     * @param imgs         预览图片列表
     */
    public static void previewImage(Activity mActivity, int currentIndex, List<ImageViewInfo> imgs) {
        // Opens a full-screen preview of imgs with a dot indicator, starting at currentIndex, so
        // currentIndex should be a valid position in imgs.
        PreviewBuilder.from(mActivity)
                .setImgs(imgs)
                .setCurrentIndex(currentIndex)
                .setProgressColor(R.color.colorPrimary)
                .setType(PreviewBuilder.IndicatorType.Dot)
                .start();
    }

    /**
     * 摄影之后的业务处理
     */
    public static String handleOnPictureTaken(byte[] data) {
        // Same as the two-argument overload, with the ".jpeg" extension.
        return handleOnPictureTaken(data, JPEG);
    }

    /**
     * 摄影之后的业务处理
     */
    public static String handleOnPictureTaken(byte[] data, String fileType) {

        // The name is the current time in milliseconds plus fileType, so 12345 with ".jpeg" gives
        // "<cache>/images/12345.jpeg". Two captures in the same millisecond would get the same
        // path.
        String capturePicPath = FileUtils.getDiskCacheDir() + "/images/" + DateUtils.getNowMills() + fileType;

        //保存图片
        if (FileIOUtils.writeFileFromBytesByStream(capturePicPath, data)) {
            return capturePicPath;
        } else {
            return "";
        }
    }

    /**
     * 获取图片路径
     *
     * @return 图片路径
     */
    public static String getImageSavePath() {
        // Only builds a path in the "images" cache subfolder, named by the current millisecond.
        // Nothing is created or written here.
        return FileUtils.getDiskCacheDir("images") + File.separator + DateUtils.getNowMills() + JPEG;
    }

    /**
     * 根据pid获取进程名
     *
     * @param context 上下文
     * @param pid     进程ID
     * @return 进程名
     */
    public static String getProcessName(Context context, int pid) {
        // Looks through the running app processes for the given pid. It returns null both when the
        // system gives no list and when no process matches.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * 复制
     *
     * @param mContext 上下文
     * @param content  文字
     */
    public static void toCopy(Context mContext, String content) {
        // If the clipboard service is unavailable, the method returns without doing anything.
        // Otherwise the content becomes the primary clip as plain text with no label.
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cmb == null) {
            return;
        }
        cmb.setPrimaryClip(ClipData.newPlainText(null, content));
    }


    public static String getAndroidId(Context mContext) {
        // Reads the Settings.Secure ANDROID_ID value for this device.
        return Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * 设置路由
     *
     * @param textView   文本控件
     * @param routers    路由列表
     * @param mContext   上下文
     */
    public static void textViewSetRouter(TextView textView, List<Router> routers, Context mContext) {
        // Routers are appended in list order into one builder, so the TextView shows their texts
        // run together. Routers with null or empty content are skipped entirely.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (Router router : routers) {
            if (router.getContent() == null || router.getContent().equals("")) {
                continue;
            }
            //文字部分
            SpannableString clickActivityString = new SpannableString(router.getContent());
            // Each span covers its router's whole text. The click hands that same router to
            // implementRouter with no message listener.
            clickActivityString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Utils.implementRouter(router, mContext, null);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The color applies only when text_color is set. Color.parseColor throws
                    // IllegalArgumentException on a string it cannot parse. Colored segments are
                    // also made bold, and no segment is underlined.
                    if (router.getText_color() != null && !router.getText_color().equals("")) {
                        ds.setColor(Color.parseColor(router.getText_color()));
                        ds.setTypeface(Typeface.DEFAULT_BOLD);
                    }
                    ds.setUnderlineText(false);
                }
            }, 0, router.getContent().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            builder.append(clickActivityString);
        }
        textView.setText(builder);
        // Without LinkMovementMethod, taps would never reach the ClickableSpans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background that would otherwise flash on the pressed
        // span.
        textView.setHighlightColor(mContext.getResources().getColor(android.R.color.transparent));
    }

    public static void implementRouter(Router router, Context mContext, V2TIMAdvancedMsgListener mV2TIMAdvancedMsgListener) {
        // A router with a null or empty path does nothing. That includes skipping any chained
        // "routers" param.
        if (router.getPath() == null || router.getPath().equals("")) {
            return;
        }
        // Params are flattened into key to value. A repeated key keeps the last value, and a null
        // key would make the TreeMap throw.
        Map<String, Object> params = new TreeMap<>();
        if (router.getParams() != null) {
            for (Router.Param item : router.getParams()) {
                params.put(item.getKey(), item.getParam());
            }
        }
        switch (router.getPath()) {
            case "request":
                // Posts the whole param map, including "url" itself, to that url. The response's
                // msg or the error text is shown as a toast.
                if (params.get("url") != null) {
                    new HttpUtils().post(mContext, Objects.requireNonNull(params.get("url")).toString(), params, new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(Response mResponse) {
                            XToastUtils.toast(mResponse.msg);
                        }

                        @Override
                        public void onError(String msg) {
                            XToastUtils.toast(msg);
                        }
                    });
                }
                break;
            case "downloadApk":
                if (params.get("downloadUrl") != null) {
                    MiniLoadingDialog mLoadingDialog = WidgetUtils.getMiniLoadingDialog(mContext);
                    // Dims the screen behind the loading dialog to half strength while the APK
                    // downloads into the external downloads folder.
                    mLoadingDialog.getWindow().setDimAmount(0.5f);
                    mLoadingDialog.show();
                    XUpdate.newBuild(mContext)
                            .apkCacheDir(PathUtils.getExtDownloadsPath())
                            .build()
                            .download(Objects.requireNonNull(params.get("downloadUrl")).toString(), new OnFileDownloadListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onProgress(float progress, long total) {
                                    // Progress is multiplied by 100 and rounded, so 0.423 shows
                                    // "下载中：42%".
                                    mLoadingDialog.updateMessage("下载中：" + Math.round(progress * 100) + "%");
                                }

                                @Override
                                public boolean onCompleted(File file) {
                                    // Closes the dialog before handing the finished file to
                                    // XUpdate's installer.
                                    mLoadingDialog.dismiss();
                                    _XUpdate.startInstallApk(mContext, file);
                                    return false;
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    mLoadingDialog.recycle();
                                }
                            });
                }
                break;
            case "signIn":
                // 签到弹窗
                Dialog.createSignInDialog(mContext, false);
                break;
            case "recharge":
                //充值弹窗
                Dialog.createRechargeDialog(mContext);
                break;
            case "luckDraw":
                //抽奖弹窗
                Dialog.createLuckDrawDialog(mContext);
                break;
            case "url":
                if (params.get("url") != null) {
                    String url = Objects.requireNonNull(params.get("url")).toString();
                    Intent actionIntent = new Intent();
                    actionIntent.setAction(Intent.ACTION_VIEW);
                    actionIntent.setData(Uri.parse(url));
                    // 跳转
                    mContext.startActivity(actionIntent);
                }
                break;
            case "toast":
                if (params.get("message") != null) {
                    // 提示
                    XToastUtils.toast(Objects.requireNonNull(params.get("message")).toString());

                }
                break;
            case "giveGift":
                if (params.get("user_id") != null) {
                    // user_id must be an integer string, or Integer.parseInt throws
                    // NumberFormatException.
                    Dialog.createGiftMallDialog(mContext, Integer.parseInt(Objects.requireNonNull(params.get("user_id")).toString()));
                }
                break;
            case "member":
                //会员售卖
                Dialog.createMemberCommodityDialog(mContext, params.get("type") == null ? 1 : Integer.parseInt(Objects.requireNonNull(params.get("type")).toString()), params.get("power_index") == null ? 0 : Integer.parseInt(Objects.requireNonNull(params.get("power_index")).toString()));
                break;
            case "sendMessage":
                //发送消息并计入最近聊天
                if (params.get("To_Account") != null && params.get("msg") != null) {
                    V2TIMMessage mV2TIMMessage = null;
                    String msg_type = "custom";
                    if (params.get("msg_type") != null) {
                        msg_type = Objects.requireNonNull(params.get("msg_type")).toString();
                    }
                    // Only "text" and "custom" build a message. Any other msg_type leaves it null,
                    // so nothing is sent.
                    switch (msg_type) {
                        case "text":
                            // 创建文本消息
                            mV2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(Objects.requireNonNull(params.get("msg")).toString());
                            break;
                        case "custom":
                            // 创建自定义消息
                            mV2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(Objects.requireNonNull(params.get("msg")).toString().getBytes(), null, null);
                            break;
                    }
                    if (mV2TIMMessage != null) {
                        if (params.get("cloud_custom_string") != null) {
                            mV2TIMMessage.setCloudCustomData(Objects.requireNonNull(params.get("cloud_custom_string")).toString());
                        }
                        // Boolean.parseBoolean treats only "true", in any letter case, as true.
                        // Any other value leaves the flag off.
                        if (params.get("no_last_msg") != null && Boolean.parseBoolean(Objects.requireNonNull(params.get("no_last_msg")).toString())) {
                            mV2TIMMessage.setExcludedFromLastMessage(true);
                        }
                        if (params.get("no_unread_count") != null && Boolean.parseBoolean(Objects.requireNonNull(params.get("no_unread_count")).toString())) {
                            mV2TIMMessage.setExcludedFromUnreadCount(true);
                        }
                        V2TIMOfflinePushInfo mV2TIMOfflinePushInfo = null;
                        if (params.get("OfflinePushInfo") != null) {
                            mV2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();

                            // OfflinePushInfo must be a JSON object string. Only its desc and
                            // title are copied into the push info.
                            JSONObject pushInfo = JSONObject.parseObject(Objects.requireNonNull(params.get("OfflinePushInfo")).toString());
                            mV2TIMOfflinePushInfo.setDesc(pushInfo.getString("desc"));
                            mV2TIMOfflinePushInfo.setTitle(pushInfo.getString("title"));
                        }
                        // 发送消息
                        Log.e("sendMessage", Objects.requireNonNull(params.get("To_Account")).toString());
                        // Sends a one-to-one message to To_Account, with no group, default
                        // priority and online delivery not forced.
                        V2TIMManager.getMessageManager().sendMessage(mV2TIMMessage, Objects.requireNonNull(params.get("To_Account")).toString(), null, 0, false, mV2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
                            @Override
                            public void onProgress(int progress) {

                            }

                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {
                                Log.e("sendMessage", Objects.requireNonNull(params.get("To_Account")).toString());
                                if (mV2TIMAdvancedMsgListener != null) {
                                    // Passes the sent message to the caller's listener as if it
                                    // had been received, so an open chat view can show it. Send
                                    // errors are ignored.
                                    mV2TIMAdvancedMsgListener.onRecvNewMessage(v2TIMMessage);
                                }
                            }

                            @Override
                            public void onError(int code, String desc) {

                            }

                        });
                    }
                }
                break;
            case "insertC2cMessage":
                //仅仅插入消息、不计入最近聊天
                if (params.get("From_Account") != null && params.get("To_Account") != null && params.get("msg") != null) {
                    V2TIMMessage mV2TIMMessage2 = null;
                    String msg_type = "custom";
                    if (params.get("msg_type") != null) {
                        msg_type = Objects.requireNonNull(params.get("msg_type")).toString();
                    }
                    switch (msg_type) {
                        case "text":
                            // 创建文本消息
                            mV2TIMMessage2 = V2TIMManager.getMessageManager().createTextMessage(Objects.requireNonNull(params.get("msg")).toString());
                            break;
                        case "custom":
                            // 创建自定义消息
                            mV2TIMMessage2 = V2TIMManager.getMessageManager().createCustomMessage(Objects.requireNonNull(params.get("msg")).toString().getBytes(), null, null);
                            break;
                    }
                    if (mV2TIMMessage2 != null) {
                        if (params.get("cloud_custom_string") != null) {
                            mV2TIMMessage2.setCloudCustomData(Objects.requireNonNull(params.get("cloud_custom_string")).toString());
                        }
                        if (params.get("no_last_msg") != null && Boolean.parseBoolean(Objects.requireNonNull(params.get("no_last_msg")).toString())) {
                            mV2TIMMessage2.setExcludedFromLastMessage(true);
                        }
                        if (params.get("no_unread_count") != null && Boolean.parseBoolean(Objects.requireNonNull(params.get("no_unread_count")).toString())) {
                            mV2TIMMessage2.setExcludedFromUnreadCount(true);
                        }
                        // The argument order here is receiver first, then sender.
                        V2TIMManager.getMessageManager().insertC2CMessageToLocalStorage(mV2TIMMessage2, Objects.requireNonNull(params.get("To_Account")).toString(), Objects.requireNonNull(params.get("From_Account")).toString(), new V2TIMValueCallback<V2TIMMessage>() {
                            @Override
                            public void onSuccess(V2TIMMessage v2TIMMessage) {
                                if (mV2TIMAdvancedMsgListener != null) {
                                    mV2TIMAdvancedMsgListener.onRecvNewMessage(v2TIMMessage);
                                }
                            }

                            @Override
                            public void onError(int code, String desc) {

                            }
                        });
                    }
                }
                break;
            case "confirm":
                //确认弹出框弹窗
                DialogLoader.getInstance().showConfirmDialog(
                        mContext,
                        params.get("title") == null ? "请确认" : Objects.requireNonNull(params.get("title")).toString(),
                        params.get("content") == null ? "请确认" : Objects.requireNonNull(params.get("content")).toString(),
                        params.get("submit_text") == null ? "确认" : Objects.requireNonNull(params.get("submit_text")).toString(),
                        (dialog, which) -> {
                            // confirm_data is a JSON Router run only when the user confirms. It
                            // gets no message listener, unlike the outer call.
                            if (params.get("confirm_data") != null) {
                                Router confirmRouter = JSONObject.parseObject(Objects.requireNonNull(params.get("confirm_data")).toString(), Router.class);
                                implementRouter(confirmRouter, mContext, null);
                            }
                            dialog.dismiss();
                        },
                        params.get("cancel_text") == null ? "取消" : Objects.requireNonNull(params.get("cancel_text")).toString(),
                        (dialog, which) -> dialog.dismiss()
                );
                break;
            default:
                try {
                    // Any other path is taken as an XRouter route. Each param is attached by its
                    // declared type before navigation.
                    Postcard mPostcard = XRouter.getInstance().build(router.getPath());
                    if (router.getParams() != null) {
                        for (Router.Param item_param : router.getParams()) {
                            switch (item_param.getType()) {
                                case "Serializable":
                                    try {
                                        // class_name is relative to the app's package name. If the
                                        // class is not found, the error is printed and that one
                                        // param is left out, but navigation still happens.
                                        Class<?> mClass = Class.forName(mContext.getPackageName() + "." + item_param.getClass_name());
                                        // If the parsed class is not Serializable, the cast
                                        // throws, the outer catch logs it, and no navigation
                                        // happens.
                                        Serializable obj = (Serializable) JSONObject.parseObject(item_param.getParam(), mClass);
                                        // 跳转
                                        mPostcard.withSerializable(item_param.getKey(), obj);
                                    } catch (ClassNotFoundException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                case "Int":
                                    // 跳转
                                    mPostcard.withInt(item_param.getKey(), Integer.parseInt(item_param.getParam()));
                                    break;
                                case "String":
                                    // 跳转
                                    mPostcard.withString(item_param.getKey(), item_param.getParam());
                                    break;
                                case "Boolean":
                                    mPostcard.withBoolean(item_param.getKey(), Boolean.parseBoolean(item_param.getParam()));
                                    break;
                                default:
                                    // An unrecognised param type returns from implementRouter at
                                    // once. Navigation is skipped, and so is the chained "routers"
                                    // step below.
                                    return;
                            }
                        }
                    }
                    mPostcard.navigation();
                } catch (Exception e) {
                    // Any failure while building or navigating is only logged, with the message
                    // passed through String.valueOf in case it is null.
                    Log.e("implementRouters", String.valueOf(e.getMessage()));
                }
                break;
        }
        // The chained router runs as soon as the switch finishes and does not wait for async
        // results such as the request or download above. It gets the same message listener.
        if (params.get("routers") != null) {
            Router routers = JSONObject.parseObject(Objects.requireNonNull(params.get("routers")).toString(), Router.class);
            implementRouter(routers, mContext, mV2TIMAdvancedMsgListener);
        }
    }

    /**
     * 实现支付
     *
     * @param pay_id   支付ID
     * @param pay_type 支付渠道
     */

    public static void pay(Context mContext, int pay_id, String pay_type) {
        // Sends pay_id and pay_type to "pay/submitPay" while showing "支付中". The server's reply
        // decides which payment flow follows.
        Map<String, Object> params = new TreeMap<>();
        params.put("pay_id", pay_id);
        params.put("pay_type", pay_type);
        new HttpUtils().post(mContext, "pay/submitPay", params, "支付中", new HttpUtils.Callback() {
            @Override
            public void onSuccess(@NonNull Response mResponse) {
                try {
                    // Each branch expects mResponse.data to be a JSON object whose "orderInfo"
                    // field is a string. An unknown pay_type does nothing.
                    switch (pay_type) {
                        case "alipay":
                            // 阿里支付
                            Runnable payRunnable = new Runnable() {

                                @Override
                                public void run() {
                                    try {
                                        // Runs on a new thread because PayTask.payV2 blocks until
                                        // the payment screen returns. mContext must be a
                                        // FragmentActivity for the cast just below.
                                        org.json.JSONObject obj = new org.json.JSONObject(mResponse.data);
                                        PayTask alipay = new PayTask((FragmentActivity) mContext);
                                        Map<String, String> result = alipay.payV2(obj.getString("orderInfo"), true);

                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                            break;
                        case "alipayQr":
                        case "wechatLiteH5":
                            try {
                                org.json.JSONObject obj;
                                obj = new org.json.JSONObject(mResponse.data);
                                // Here orderInfo is itself a JSON string holding the "payurl" that
                                // gets opened in a viewer.
                                JSONObject mOrderInfo = JSON.parseObject(obj.getString("orderInfo"));
                                Intent mIntent = new Intent(new Intent("android.intent.action.VIEW", Uri.parse(mOrderInfo.getString("payurl"))));
                                // FLAG_ACTIVITY_NEW_TASK lets the activity be started from
                                // ActivityUtils' own context rather than an activity.
                                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                ActivityUtils.startActivity(mIntent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            break;
                        case "wxpay":
                            // 微信支付
                            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
                            api.registerApp("YOUR_WECHAT_APP_ID");
                            try {
                                org.json.JSONObject obj;
                                obj = new org.json.JSONObject(mResponse.data);
                                // orderInfo carries the signed fields the payment SDK checks:
                                // appid, partnerid, prepayid, noncestr, timestamp, package and
                                // sign.
                                JSONObject mOrderInfo = JSON.parseObject(obj.getString("orderInfo"));
                                PayReq request = new PayReq();
                                request.appId = mOrderInfo.getString("appid");
                                request.partnerId = mOrderInfo.getString("partnerid");
                                request.prepayId = mOrderInfo.getString("prepayid");
                                request.nonceStr = mOrderInfo.getString("noncestr");
                                request.timeStamp = mOrderInfo.getString("timestamp");
                                request.packageValue = mOrderInfo.getString("package");
                                request.sign = mOrderInfo.getString("sign");
                                request.extData = mOrderInfo.getString("appid");
                                api.sendReq(request);
                            } catch (JSONException e) {
                                Log.d("初始化", e.getMessage());
                                e.printStackTrace();
                            }
                            break;
                    }
                } catch (Exception e) {
                    // Any error escaping the branches above is only logged, and the user gets no
                    // message.
                    Log.e("pay", String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onError(String msg) {
                // A failed order submission only shows the error text, and no payment SDK is
                // started.
                XToastUtils.toast(msg);
            }
        });
    }

}
