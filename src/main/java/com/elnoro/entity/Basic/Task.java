/*
 * Plain holder for a task: its name, description and reward as text, a completion flag and a
 * Router, each read and written through a getter and setter pair that stores values as given.
 */
package com.elnoro.entity.Basic;

public class Task {
    String name;
    String desc;
    String reward;
    /**
     * Starts false until set, and its accessors keep the underscore name, so the getter is
     * getComplete_status rather than an is-prefixed form.
     */
    boolean complete_status;
    Router router;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public boolean getComplete_status() {
        return complete_status;
    }

    public void setComplete_status(boolean complete_status) {
        this.complete_status = complete_status;
    }

    public Router getRouter() {
        return router;
    }

    public void setRouter(Router router) {
        this.router = router;
    }
}
