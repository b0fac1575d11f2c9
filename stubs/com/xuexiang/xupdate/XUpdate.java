// Stand-in for XUpdate's XUpdate (not served): global update setup and the failure listener.
package com.xuexiang.xupdate;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

public final class XUpdate {
    private static final XUpdate INSTANCE = new XUpdate();

    private Application mApplication;
    private OnUpdateFailureListener mOnUpdateFailureListener;

    public static XUpdate get() {
        return INSTANCE;
    }

    public static UpdateManager.Builder newBuild(Context context) {
        return new UpdateManager.Builder(context);
    }

    public void init(Application application) {
        mApplication = application;
    }

    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        mOnUpdateFailureListener = listener;
        return this;
    }

    static void onUpdateError(UpdateError error) {
        if (INSTANCE.mOnUpdateFailureListener != null) {
            INSTANCE.mOnUpdateFailureListener.onFailure(error);
        }
    }
}
