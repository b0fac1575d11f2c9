/*
 * Holds the signed-in user's profile as one lazily created shared instance. getInstance builds it
 * on first use, and setData overwrites its fields from a fetched UserInfo. outLogin discards it,
 * so the next getInstance call starts again from a blank profile with constructor defaults.
 */
package com.elnoro.entity;

import com.elnoro.entity.basis.UserInfo;

//我的个人数据
public class MyData extends UserInfo {
    /**
     * volatile so that a thread which sees a non-null instance also sees it fully constructed
     * under double-checked locking.
     */
    private volatile static MyData instance = null;

    public static MyData getInstance() {
        // The outer check skips locking once the instance exists; the inner check, under the lock,
        // stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (MyData.class) {
                if (instance == null) {
                    instance = new MyData();
                }
            }
        }
        return instance;
    }

    /**
     * Protected, so code outside the package and its subclasses must go through getInstance.
     */
    protected MyData() {
    }

    /**
     * Copies references field by field, so album, label, favorite_age and set are shared with
     * userInfo, not duplicated. user_id, isfollow, isblack, ischat and distance_online are not
     * copied and keep their current values.
     */
    public void setData(UserInfo userInfo) {
        this.id = userInfo.id;
        this.mobile = userInfo.mobile;
        this.username = userInfo.username;
        this.avatar = userInfo.avatar;
        this.birthdate = userInfo.birthdate;
        this.wechat_number = userInfo.wechat_number;
        this.sign = userInfo.sign;
        this.age = userInfo.age;
        this.gender = userInfo.gender;
        this.album = userInfo.album;
        this.label = userInfo.label;
        this.marital_status = userInfo.marital_status;
        this.income = userInfo.income;
        this.height = userInfo.height;
        this.figure = userInfo.figure;
        this.education = userInfo.education;
        this.favorite_residence = userInfo.favorite_residence;
        this.favorite_marital_status = userInfo.favorite_marital_status;
        this.favorite_age = userInfo.favorite_age;
        this.favorite_income = userInfo.favorite_income;
        this.favorite_height = userInfo.favorite_height;
        this.favorite_figure = userInfo.favorite_figure;
        this.favorite_education = userInfo.favorite_education;
        this.live_city = userInfo.live_city;
        this.is_vip = userInfo.is_vip;
        this.is_svip = userInfo.is_svip;
        this.is_offline = userInfo.is_offline;
        this.is_binding_mobile = userInfo.is_binding_mobile;
        this.is_binding_weChat = userInfo.is_binding_weChat;
        this.is_binding_qq = userInfo.is_binding_qq;
        this.is_real_name = userInfo.is_real_name;
        this.set = userInfo.set;
        this.register_examine = userInfo.register_examine;
        this.register_examine_reason = userInfo.register_examine_reason;
    }

    /**
     * Only clears the static reference: anyone still holding the old object keeps it, and later
     * getInstance calls return a new one.
     */
    public void outLogin() {
        instance = null;
    }

}
