/*
 * One button posts a request with no parameters to the server. On success it opens a chat link in
 * an external messaging app through a VIEW intent, and shows a toast when no app can handle it.
 */
package com.elnoro.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.OnClick;

import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;

import java.util.TreeMap;

@Page(name = "人工红娘")
public class MatchmakerActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_matchmaker;
    }

    @OnClick(R.id.seekAdviceButton)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.seekAdviceButton:
                new HttpUtils().post(this, "user/seekAdviceMatchmaker", new TreeMap<>(), new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        try {
                            // startActivity throws when no installed app handles this URI scheme,
                            // and the catch turns that into the toast.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1")));
                        } catch (Exception e) {
                            XToastUtils.toast("未安装QQ客户端");
                        }
                    }

                    // Request errors are ignored in this callback.
                    @Override
                    public void onError(String msg) {

                    }
                });
                break;
        }
    }
}
