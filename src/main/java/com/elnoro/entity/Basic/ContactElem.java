/*
 * Plain holder of three contact strings with getters and setters and no checks; a field that was
 * never set reads as null.
 */
package com.elnoro.entity.Basic;

/**
 * Contact details carried in a chat message (WeChat, QQ, mobile).
 */
public class ContactElem {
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
