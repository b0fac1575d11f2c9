/*
 * Action button that moves a viewed user through three steps: heartbeat, say hello, then private
 * message. setUserInfo stores the shared User and draws the matching label. Each click reads that
 * User's is_heartbeat and is_chat flags and calls the server for the next step. On success it
 * updates the flag, redraws through heartbeatView and, once chat is open, goes to the chat screen.
 * A failed call only shows the error message, leaving the flags and label as they were.
 */
package com.elnoro.view;

import android.content.Context;
import android.util.AttributeSet;

import com.elnoro.R;
import com.elnoro.entity.Basic.Response;
import com.elnoro.entity.Basic.User;
import com.elnoro.utils.Api;
import com.elnoro.utils.HttpUtils;
import com.elnoro.utils.XToastUtils;

import java.util.Map;
import java.util.TreeMap;

public class HeartbeatBtn extends Tag {

    /**
     * Shared with the caller and changed in place on successful clicks; setUserInfo has to run
     * before the first click because the click handler reads this field directly.
     */
    User mUserInfo;

    public HeartbeatBtn(Context context) {
        super(context);
    }

    public HeartbeatBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeartbeatBtn(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        super.initViews(context, attrs);
        mTagIcon.setText(R.string.heartbeat_solid_icon);
        mTagText.setText("心动");

        setOnClickListener(view -> {
            // A null flag counts as false, so a user whose heartbeat state is unknown gets the
            // heartbeat request.
            if (mUserInfo.getIs_heartbeat() != null && mUserInfo.getIs_heartbeat()) {
                if (mUserInfo.getIs_chat() != null && mUserInfo.getIs_chat()) {
                    Api.getInstance().toChat(mUserInfo);
                } else {
                    Map<String, Object> map = new TreeMap<>();
                    map.put("user_id", mUserInfo.getUser_id());
                    // The body carries only user_id, and the chat screen opens only after the
                    // server accepts the hello.
                    new HttpUtils().post(getContext(), "chat/sayHello", map, new HttpUtils.Callback() {
                        @Override
                        public void onSuccess(Response response) {
                            mUserInfo.setIs_chat(true);
                            heartbeatView();
                            Api.getInstance().toChat(mUserInfo);
                        }

                        @Override
                        public void onError(String msg) {
                            XToastUtils.toast(msg);
                        }
                    });
                }
            } else {
                // Success sets the flag locally, so the next click takes the say-hello branch
                // without fetching the user again.
                Api.getInstance().heartbeat(getContext(), mUserInfo.getUser_id(), false, new HttpUtils.Callback() {
                    @Override
                    public void onSuccess(Response response) {
                        mUserInfo.setIs_heartbeat(true);
                        heartbeatView();
                        XToastUtils.toast(response.msg);
                    }

                    @Override
                    public void onError(String msg) {
                        XToastUtils.toast(msg);
                    }
                });
            }
        });
    }

    public void setUserInfo(User userInfo) {
        mUserInfo = userInfo;
        heartbeatView();
    }

    /**
     * Uses the same null-as-false reading as the click handler; for example, is_heartbeat true
     * with is_chat null shows the say-hello label.
     */
    protected void heartbeatView() {
        if (mUserInfo.getIs_heartbeat() != null && mUserInfo.getIs_heartbeat()) {
            if (mUserInfo.getIs_chat() != null && mUserInfo.getIs_chat()) {
                mTagIcon.setText(R.string.chat_icon);
                mTagText.setText("私信");
            } else {
                mTagIcon.setText(R.string.say_hello_icon);
                mTagText.setText("打招呼");
            }
        } else {
            mTagIcon.setText(R.string.heartbeat_solid_icon);
            mTagText.setText("心动");
        }
    }
}
