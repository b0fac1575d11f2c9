// Stand-in for XUI's DensityUtils (library not served): converts dp to pixels with the display density.
package com.xuexiang.xui.utils;

import android.content.Context;

public class DensityUtils {
    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
