package com.elnoro.entity.Basic;

import java.io.Serializable;

/**
 * A user's offline contact details (WeChat, QQ, mobile); an empty string means not given.
 */
public class ContactSet implements Serializable {
    /**
     * Serializable because User, which is Serializable, holds one in contact_set. Fields are null
     * until set.
     */
    String wechat;
    String qq;
    String mobile;

    public String getWechat() {
        return wechat;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
