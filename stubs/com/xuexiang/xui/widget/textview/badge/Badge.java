// Stand-in for XUI's Badge (library not served): the badge interface BadgeView implements, with the calls the app makes.
package com.xuexiang.xui.widget.textview.badge;

import android.view.View;

public interface Badge {

    Badge bindTarget(View targetView);

    Badge setShowShadow(boolean showShadow);

    Badge setBadgePadding(float padding, boolean isDpValue);

    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    Badge setBadgeNumber(int badgeNumber);

    void hide(boolean animate);
}
