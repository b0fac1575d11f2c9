/*
 * Shows the current user's authentication entries in a list that is fetched again each time the
 * page resumes. BaseActivity's onCreate runs initViews, which builds the list and its adapter
 * before onResume can start a fetch. getMyAuth posts a request with no parameters and parses the
 * returned array. It then puts entries whose is_authentication is false ahead of those where it is
 * true and hands the result to the adapter. A failed request only shows a toast.
 */
package com.elnoro.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.elnoro.Adapter.MyUserAuthAdapter;
import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.UserAuth;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.utils.WidgetUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Page(name = "认证中心")
public class AuthenticationCenterActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    MyUserAuthAdapter mAdapter;


    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched on every return to the foreground, not just once at creation.
        getMyAuth();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_authentication_center;
    }

    @Override
    protected void initViews() {
        WidgetUtils.initRecyclerView(mRecyclerView, 0);
        mAdapter = new MyUserAuthAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    protected void getMyAuth() {
        Map<String, Object> map = new TreeMap<>();
        new HttpUtils().post(this, "user/getMyAuth", map, new HttpUtils.Callback() {
            @Override
            public void onSuccess(Response response) {
                // The reply's data field must be a JSON array of UserAuth objects.
                List<UserAuth> list = JSONObject.parseArray(response.data, UserAuth.class);
                // Collections.sort is stable, so entries keep the server's order within each
                // group. For example, [A true, B false, C true] becomes [B false, A true, C true].
                Collections.sort(list, new Comparator<UserAuth>() {
                    @Override
                    public int compare(UserAuth o1, UserAuth o2) {
                        if (o1.getIs_authentication() && !o2.getIs_authentication()){
                            return 1;
                        }else if(!o1.getIs_authentication() &&  o2.getIs_authentication()){
                            return -1;
                        }else {
                            return 0;
                        }
                    }
                });
                // The whole list is replaced on every fetch, so repeated resumes never duplicate
                // rows.
                mAdapter.refresh(list);
            }

            @Override
            public void onError(String error) {
                XToastUtils.toast(error);
            }
        });
    }

}
