// Stand-in for XPage's XPageActivity (not served): an AppCompatActivity that shows getLayoutId() and hosts page fragments.
package com.xuexiang.xpage.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

public class XPageActivity extends AppCompatActivity {

    /**
     * The activity's layout; 0 means none is set.
     */
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
    }

    /**
     * Shows a new instance of the page fragment in place of the content and returns it.
     */
    public <T extends XPageFragment> T changePage(Class<T> clazz) {
        try {
            T fragment = clazz.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, (Fragment) fragment, clazz.getName())
                    .commitAllowingStateLoss();
            return fragment;
        } catch (IllegalAccessException | InstantiationException e) {
            throw new RuntimeException(e);
        }
    }
}
