/*
 * Common base for the app's pages. onCreate sets a light status bar, binds annotated views, and
 * then checks AppStatusManager. If the status reads -1, it restarts the app at SplashActivity.
 * Otherwise it runs initTitle, initViews, initData and initListeners in that order, and subclasses
 * override these hooks.
 */
package com.elnoro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.ButterKnife;

import com.elnoro.R;
import com.elnoro.utils.AppStatusManager.AppStatusManager;
import com.elnoro.view.TitleBar;
import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.base.XPageActivity;
import com.xuexiang.xpage.base.XPageFragment;
import com.xuexiang.xui.utils.StatusBarUtils;

import java.util.Objects;

public class BaseActivity extends XPageActivity {
    protected TitleBar mTitleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarLightMode(this);
        // Binding comes before any hook, so initViews can already use the annotated fields.
        ButterKnife.bind(this);

        if(AppStatusManager.getInstance().getmAppStatus() == -1 ){
            Intent intent = new Intent(BaseActivity.this, SplashActivity.class);
            // Clearing the task removes every activity in it, so only SplashActivity remains.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK); //  启动模式
            startActivity(intent);
            finish();
            // Returning skips all setup hooks for an activity that is already finishing.
            return;
        }

        initTitle();
        initViews();
        initData();
        initListeners();
    }

    protected void initTitle(){
        try{
            // In a layout without a titleBar, the call below throws on the null result; the catch
            // logs it and mTitleBar stays null.
            mTitleBar = findViewById(R.id.titleBar);
            mTitleBar.setLeftClickListener(view -> finish());
            mTitleBar.setTitle(getPageTitle());
        }catch (Exception e){
            Log.e("initTitle", Objects.requireNonNull(e.getMessage()));
        }
    }

    protected void initViews(){}
    protected void initData(){}
    protected void initListeners(){}

    protected String getPageTitle() { return PageConfig.getPageInfo(getClass()).getName();}

    /**
     * 切换页面
     *
     * @param clazz
     */
    public <T extends XPageFragment> T switchPage(Class<T> clazz){
        return changePage(clazz);
    }
}
