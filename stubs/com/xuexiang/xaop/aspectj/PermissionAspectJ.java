// Stand-in for XAOP's PermissionAspectJ (not served): runs a @Permission method only when its permissions are granted, else requests them.
package com.xuexiang.xaop.aspectj;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.xuexiang.xaop.annotation.Permission;
import com.xuexiang.xutil.XUtil;

import org.aspectj.lang.ProceedingJoinPoint;

import java.util.ArrayList;
import java.util.List;

public class PermissionAspectJ {
    private static final String TAG = "PermissionAspectJ";
    private static final int REQUEST_CODE = 0x5045;
    private static final PermissionAspectJ INSTANCE = new PermissionAspectJ();

    public static PermissionAspectJ aspectOf() {
        return INSTANCE;
    }

    /**
     * Proceeds when every permission named by the annotation is granted; otherwise asks for the
     * missing ones (from the activity or fragment the join point was called with) and does not proceed.
     */
    public Object aroundJoinPoint(ProceedingJoinPoint joinPoint, Permission permission) throws Throwable {
        Context context = XUtil.getContext();
        Activity activity = null;
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof Activity) {
                activity = (Activity) arg;
            } else if (arg instanceof Fragment) {
                activity = ((Fragment) arg).getActivity();
            }
        }
        if (activity != null) {
            context = activity;
        }
        List<String> denied = new ArrayList<>();
        for (String name : permission.value()) {
            for (String p : expand(name)) {
                if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                    denied.add(p);
                }
            }
        }
        if (denied.isEmpty()) {
            return joinPoint.proceed();
        }
        Log.w(TAG, "Permissions not granted: " + denied);
        if (activity != null) {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), REQUEST_CODE);
        }
        return null;
    }

    /** A permission group name stands for the permissions of that group. */
    private static String[] expand(String name) {
        switch (name) {
            case "android.permission-group.CAMERA":
                return new String[]{Manifest.permission.CAMERA};
            case "android.permission-group.STORAGE":
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Only the camera and storage groups are expanded in this stub; any other group name
            // is checked as one permission, unlike XAOP, which expands every group.
            default:
                return new String[]{name};
        }
    }
}
