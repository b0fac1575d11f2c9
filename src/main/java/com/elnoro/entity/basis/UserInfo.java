/*
 * Shared user profile that the chat, home, follow, browse, comment and dynamic records embed, and
 * that MyData extends and fills through setData. The constructor gives each field a non-null
 * starting value: zeros, empty strings, false flags, fresh empty lists, and new FavoriteAge and
 * UserSet objects. A freshly built profile can therefore be read without null checks at the top
 * level.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserInfo implements Serializable {
    /**
     * user_id and id are separate fields, both 0 by default, and MyData.setData copies only id.
     */
    public int user_id;
    public int id;
    public String mobile;
    public String avatar;
    public String username;
    public String birthdate;
    public int gender;
    public String sign;
    public int age;
    public String wechat_number;
    public List<String> album;//用户相册存储方式，string列表
    public List<Integer> label;
    public int marital_status;
    public int income;
    public int height;
    public int figure;
    public int education;
    public String favorite_residence;
    public int favorite_marital_status;
    public FavoriteAge favorite_age;
    public int favorite_income;
    public int favorite_height;
    public int favorite_figure;
    public int favorite_education;
    public String live_city;
    /**
     * These flags are boxed Booleans: they start false here, but a later assignment of null makes
     * unboxing in a condition throw NullPointerException.
     */
    public Boolean is_vip ;
    public Boolean is_svip;
    public Boolean is_offline;
    public Boolean is_binding_mobile;
    public Boolean is_binding_weChat;
    public Boolean is_binding_qq;
    public Boolean is_real_name;
    public UserSet set;
    public int register_examine;//0待审核，1通过，2不通过
    public String register_examine_reason;//注册审核不通过的理由
    public Boolean isfollow;
    public Boolean isblack;
    public Boolean ischat;//是否聊过天
    public String distance_online;

    public UserInfo(){
        id = user_id = 0;
        // The chained assignment sets all ten string fields to the same empty literal.
        mobile = avatar = username = live_city = favorite_residence = sign = distance_online = birthdate = wechat_number = register_examine_reason = "";
        is_vip = is_svip = is_offline = false;
        gender = age = marital_status = income = height = figure = education = favorite_income = favorite_height = favorite_figure = favorite_education= 0;
        favorite_marital_status = 0;
        register_examine = 0;
        // Each new profile gets its own lists, so two freshly built profiles never share the label
        // or album list.
        label = new ArrayList<>();
        album = new ArrayList<>();
        // favorite_age starts as a 0 to 0 range.
        favorite_age = new FavoriteAge();
        // Only the reference is non-null: the new UserSet's own fields start null.
        set = new UserSet();
        isfollow = isblack = ischat = is_binding_mobile = is_binding_weChat = is_binding_qq= is_real_name= false;
    }

}
