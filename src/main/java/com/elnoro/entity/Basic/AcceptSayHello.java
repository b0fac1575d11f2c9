/*
 * Plain holder for a say-hello record's two int ids with getters and setters; both default to 0
 * until set.
 */
package com.elnoro.entity.Basic;

public class AcceptSayHello {
    int say_hello_id;
    int from_user_id;

    public int getSay_hello_id() {
        return say_hello_id;
    }

    public void setSay_hello_id(int say_hello_id) {
        this.say_hello_id = say_hello_id;
    }

    public int getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(int from_user_id) {
        this.from_user_id = from_user_id;
    }


}
