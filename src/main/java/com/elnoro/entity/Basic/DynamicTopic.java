/*
 * Holds one topic with getters and setters and no logic; it is Serializable, so it can be passed
 * between screens in an Intent.
 */
package com.elnoro.entity.Basic;

import java.io.Serializable;

/**
 * Topic of posts: name, picture and number of posts.
 */
public class DynamicTopic implements Serializable {
    int dynamic_topic_id;
    String name;
    String img;
    /**
     * The post count defaults to 0 and is not kept in step with any list of posts here.
     */
    int count;

    public int getDynamic_topic_id() {
        return dynamic_topic_id;
    }

    public void setDynamic_topic_id(int dynamic_topic_id) {
        this.dynamic_topic_id = dynamic_topic_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
