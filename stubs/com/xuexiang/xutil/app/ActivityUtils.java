// Stand-in for XUtil's ActivityUtils (not served): starts activities, putting the given values in the intent's extras.
package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xuexiang.xutil.XUtil;

import java.util.Map;

public final class ActivityUtils {

    /**
     * Starts the intent from the application context (as a new task).
     */
    public static void startActivity(Intent intent) {
        startActivity(XUtil.getContext(), intent);
    }

    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void startActivity(Class<? extends Activity> cls) {
        startActivity(new Intent(XUtil.getContext(), cls));
    }

    public static void startActivity(Class<? extends Activity> cls, String key, Object value) {
        startActivity(IntentUtils.putExtra(new Intent(XUtil.getContext(), cls), key, value));
    }

    public static void startActivity(Class<? extends Activity> cls, Map<String, Object> extras) {
        startActivity(putExtras(new Intent(XUtil.getContext(), cls), extras));
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> cls, int requestCode) {
        activity.startActivityForResult(new Intent(activity, cls), requestCode);
    }

    public static void startActivityForResult(Activity activity, Class<? extends Activity> cls, int requestCode, Map<String, Object> extras) {
        activity.startActivityForResult(putExtras(new Intent(activity, cls), extras), requestCode);
    }

    private static Intent putExtras(Intent intent, Map<String, Object> extras) {
        if (extras != null) {
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                IntentUtils.putExtra(intent, entry.getKey(), entry.getValue());
            }
        }
        return intent;
    }
}
