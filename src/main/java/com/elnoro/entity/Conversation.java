/*
 * Wraps an IM SDK V2TIMConversation with the peer's city, age, gender and membership data. Each
 * membership getter returns the value stored by its setter when that value is non-null. Otherwise
 * it derives the answer by comparing end times with the current time in seconds. Passing null to a
 * setter brings back the derived value.
 */
package com.elnoro.entity;

import com.tencent.imsdk.v2.V2TIMConversation;

public class Conversation {
    String city;
    int age = 0;
    int Gender = 0;
    V2TIMConversation Conversation;
    Boolean is_vip;
    Boolean is_svip;
    Boolean is_offline_privilege;

    /**
     * End times are compared against System.currentTimeMillis() / 1000, so they must be Unix
     * seconds; a milliseconds value would read as far in the future.
     */
    long vip_end_time;
    long svip_end_time;
    long offline_privilege_end_time;

    public V2TIMConversation getConversation() {
        return Conversation;
    }

    public void setConversation(V2TIMConversation conversation) {
        Conversation = conversation;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        Gender = gender;
    }

    public Boolean getIs_vip() {
        if (is_vip == null){
            // True when either end time is later than now. With now at 1000, vip_end_time 1500 and
            // svip_end_time 0, this gives !(true && false) = true; with both end times at the
            // default 0 it gives false.
            return !(svip_end_time <= System.currentTimeMillis() / 1000 && vip_end_time <= System.currentTimeMillis() / 1000);
        }else {
            return is_vip;
        }
    }

    public void setIs_vip(Boolean is_vip) {
        this.is_vip = is_vip;
    }

    public Boolean getIs_offline_privilege() {
        if (is_offline_privilege == null){
            // Follows the same rule as getIs_vip, but pairs svip_end_time with
            // offline_privilege_end_time.
            return !(svip_end_time <= System.currentTimeMillis() / 1000 && offline_privilege_end_time <= System.currentTimeMillis() / 1000);
        }else {
            return is_offline_privilege;
        }
    }

    public void setIs_offline_privilege(Boolean is_offline_privilege) {
        this.is_offline_privilege = is_offline_privilege;
    }

    public Boolean getIs_svip() {
        if (is_svip == null){
            return svip_end_time > System.currentTimeMillis() / 1000;
        }else {
            return is_svip;
        }
    }

    public void setIs_svip(Boolean is_svip) {
        this.is_svip = is_svip;
    }

    public long getVip_end_time() {
        return vip_end_time;
    }

    public void setVip_end_time(long vip_end_time) {
        this.vip_end_time = vip_end_time;
    }

    public long getOffline_privilege_end_time() {
        return offline_privilege_end_time;
    }

    public void setOffline_privilege_end_time(long offline_privilege_end_time) {
        this.offline_privilege_end_time = offline_privilege_end_time;
    }

    public long getSvip_end_time() {
        return svip_end_time;
    }

    public void setSvip_end_time(long svip_end_time) {
        this.svip_end_time = svip_end_time;
    }
}
