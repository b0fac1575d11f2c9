// Stand-in for XUI's BannerItem (library not served): one banner page, an image address and an optional caption.
package com.xuexiang.xui.widget.banner.widget.banner;

public class BannerItem {
    public String imgUrl;
    public String title;
}
