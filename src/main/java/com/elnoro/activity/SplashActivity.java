/*
 * Startup screen. On the first launch it shows a privacy dialog, and it initialises the SDKs only
 * after the user accepts. It then loads the global config from the server, retrying on failure,
 * stores it and sets up the city picker, and only then starts the splash timer. When the splash
 * ends, the user is routed by login state: no token goes to login; a token loads the profile, then
 * either goes to registration or logs in to chat and opens the main screen.
 */
package com.elnoro.activity;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.bun.miitmdid.core.JLibrary;
import com.elnoro.R;
import com.elnoro.entity.Basic.Config;
import com.elnoro.entity.Basic.Response;
import com.elnoro.model.CityCenter;
import com.elnoro.my.GlobalConfig;
import com.elnoro.my.User;
import com.elnoro.utils.Api;
import com.elnoro.utils.AppStatusManager.AppStatusManager;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.PrivacyUtils;
import com.elnoro.utils.Sdkinit.XBasicLibInit;
import com.elnoro.utils.Sdkinit.XUpdateInit;
import com.elnoro.utils.SettingSPUtils;
import com.elnoro.utils.TokenUtils;
import com.elnoro.utils.XToastUtils;
import com.elnoro.utils.signature.GenerateTestUserSig;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.umeng.socialize.PlatformConfig;
import com.xuexiang.citypicker.CityPicker;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xui.widget.activity.BaseSplashActivity;
import com.xuexiang.xutil.app.ActivityUtils;
import com.xuexiang.xutil.app.AppUtils;

import java.util.Map;
import java.util.TreeMap;

public class SplashActivity extends BaseSplashActivity {
    //腾讯IM的SDKAppID
    private static final int IM_SDK_APP_ID = 0;

    @Override
    protected void onCreateActivity() {
        StatusBarUtils.translucent(this);
        StatusBarUtils.fullScreen(this);

        // Records the app status in the shared AppStatusManager before any other startup work.
        AppStatusManager.getInstance().setmAppStatus(1);

        SettingSPUtils instance = SettingSPUtils.getInstance();

        // On the first launch init waits for the privacy dialog. The first-open flag is cleared
        // only inside that callback, so closing the app without accepting shows the dialog again
        // next time.
        if (instance.isFirstOpen()) {
            setTheme(R.style.AppTheme);
            PrivacyUtils.showPrivacyDialog(SplashActivity.this, (dialog, which) -> {
                instance.setIsFirstOpen(false);

                init();
            },"init");
        }else{
            init();
        }
    }

    public void init(){
        // A failure here is only logged, and startup continues with the remaining SDKs.
        try {
            JLibrary.InitEntry(getApplication());
            Log.e("InitEntry", "成功");
        } catch (Exception e) {
            Log.e("InitEntry", "失败");
            e.printStackTrace();
        }

        //初始化基础库
        XBasicLibInit.init(getApplication());
        //初始化更新
        XUpdateInit.init(getApplication());

        //初始化友盟
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");


        //设置微信平台的appID和appKey
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        //跳转微信所需的provider
        PlatformConfig.setWXFileProvider("com.elnoro.fileprovider");

        //设置QQ平台的appID和appKey
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        //跳转QQ所需的provider
        PlatformConfig.setQQFileProvider("com.elnoro.fileprovider");

        //获取oaid
        UMConfigure.getOaid(this, new OnGetOaidListener() {
            // The OAID arrives asynchronously and is stored on the User singleton whenever it
            // comes; nothing waits for it.
            @Override
            public void onGetOaid(String oaid) {
                User.getInstance().setOaid(oaid);
            }
        });

        // Must come last, because the splash timer starts only after the config has loaded.
        getGlobalConfig();
    }

    //获取配置项
    public void getGlobalConfig(){
        //准备参数
        Map<String, Object> params=new TreeMap<>();
        params.put("package",getPackageName());
        params.put("client_version", AppUtils.getAppVersionName());
        params.put("client_channel",UMConfigure.sChannel);

        //开始加载
        new HttpUtils().post(SplashActivity.this, "config/getConfig", params, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                Config config= JSONObject.parseObject(response.data, Config.class);
                GlobalConfig instance=GlobalConfig.getInstance();
                instance.setConfig(config);

                // The city picker's all-cities and hot-cities lists come from the config just
                // stored. Hot cities are set statically on CityCenter, and all cities on this
                // instance.
                CityCenter cityCenter = new CityCenter();
                cityCenter.setAllCities(instance.getConfig().getAll_cities());
                CityCenter.setHotCities(instance.getConfig().getHot_cities());
                CityPicker.setICityCenter(cityCenter);

                // Starts the splash countdown only now, so onSplashFinished always runs after the
                // global config is in place.
                startSplash(true);
            }

            @Override
            public void onError(String msg) {
                SplashActivity.this.getGlobalConfig();
            }
        });
    }

    /**
     * Every branch ends by opening another screen and finishing this one, so the splash never
     * stays on the back stack.
     */
    @Override
    protected void onSplashFinished() {
        if (TokenUtils.hasToken()){
            Api.getInstance().getMyUser(this, new TreeMap<>(), new HttpUtils.Callback() {
                @Override
                public void onSuccess(Response response) {
                    // A fetched user who has not finished registering goes to RegisterActivity and
                    // skips the chat login.
                    if (User.getInstance().getUserInfo().getIs_register()) {
                        // The chat user id is the numeric user id as a decimal string, for example
                        // 1024 becomes "1024". The same string is used to make the signature and
                        // to log in.
                        String userSig = GenerateTestUserSig.genTestUserSig(Integer.toString(User.getInstance().getUserInfo().getUser_id()));
                        TUILogin.login(getApplicationContext(), IM_SDK_APP_ID, Integer.toString(User.getInstance().getUserInfo().getUser_id()), userSig, new TUICallback() {
                            @Override
                            public void onSuccess() {
                                //跳转主页
                                ActivityUtils.startActivity(MainActivity.class);
                                SplashActivity.this.finish();
                            }
                            @Override
                            public void onError(int errorCode, String errorMsg) {
                                Log.d("login","登录失败");
                                XToastUtils.toast("聊天登录失败，请重试");
                                ActivityUtils.startActivity(LoginActivity.class);
                                SplashActivity.this.finish();
                            }
                        });
                    }else{
                        ActivityUtils.startActivity(RegisterActivity.class);
                        SplashActivity.this.finish();
                    }
                }

                @Override
                public void onError(String msg) {
                    XToastUtils.toast(msg);
                    ActivityUtils.startActivity(LoginActivity.class);
                    SplashActivity.this.finish();
                }
            });
        } else {
            ActivityUtils.startActivity(LoginActivity.class);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected long getSplashDurationMillis() {
        // The splash lasts half a second once it starts, on top of however long the config request
        // takes.
        return 500L;
    }
}
