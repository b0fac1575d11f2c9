/*
 * Base page for the fragments here. initPage runs initTitle, initViews, initData and initListeners
 * in that fixed order, so subclass hooks can assume their views and adapters exist before data
 * loads and listeners attach. initTitle looks up the titleBar view and sets the page title,
 * catching any exception and logging its message.
 */
package com.elnoro.fragment;

import android.util.Log;

import com.elnoro.R;
import com.elnoro.view.TitleBar;
import com.xuexiang.xpage.base.XPageFragment;

import java.util.Objects;

public class BaseFragment extends XPageFragment {

    protected TitleBar mTitleBar;

    @Override
    protected void initPage() {
        initTitle();
        initViews();
        initData();
        initListeners();
    }

    protected void initTitle() {
        try {
            mTitleBar = findViewById(R.id.titleBar);
            mTitleBar.setTitle(getPageTitle());
        } catch (Exception e) {
            Log.e("initTitle", Objects.requireNonNull(e.getMessage()));
        }
    }

    @Override
    protected void initViews() {

    }

    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }


    /**
     * Returns 0 here; each subclass shown overrides it with its own layout.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }


}
