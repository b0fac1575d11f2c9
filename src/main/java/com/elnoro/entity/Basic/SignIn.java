/*
 * Holds a sign-in status as an int, plus a reward image and a reward name as Strings, each with a
 * getter and setter.
 */
package com.elnoro.entity.Basic;

public class SignIn {

    /**
     * Defaults to 0 when unset; the class gives the status values no meaning of its own.
     */
    int allow_sign_in_status;
    String reward_image;
    String reward_name;

    public String getReward_image() {
        return reward_image;
    }

    public void setReward_image(String reward_image) {
        this.reward_image = reward_image;
    }

    public String getReward_name() {
        return reward_name;
    }

    public void setReward_name(String reward_name) {
        this.reward_name = reward_name;
    }

    public int getAllow_sign_in_status() {
        return allow_sign_in_status;
    }

    public void setAllow_sign_in_status(int allow_sign_in_status) {
        this.allow_sign_in_status = allow_sign_in_status;
    }


}
