// Stand-in for XPage's XPageFragment (not served): inflates getLayoutId(), binds ButterKnife fields and runs initPage().
package com.xuexiang.xpage.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.xuexiang.xpage.PageConfig;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class XPageFragment extends Fragment {
    private View mRootView;
    private Unbinder mUnbinder;

    protected abstract int getLayoutId();

    /**
     * Runs once the view is created and bound.
     */
    protected abstract void initPage();

    protected abstract void initViews();

    protected abstract void initListeners();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = getLayoutId() != 0 ? inflater.inflate(getLayoutId(), container, false) : new FrameLayout(inflater.getContext());
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        mRootView = null;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    /**
     * The page title: the name in the fragment's @Page annotation.
     */
    protected String getPageTitle() {
        return PageConfig.getPageInfo(getClass()).getName();
    }
}
