package com.elnoro.entity.Basic;

/**
 * Interaction on a post: type 1 is a reply, 2 a like.
 */
public class DynamicInteractive {
    /**
     * Only 1 and 2 are defined. 0, the int default, means the type was never set.
     */
    int type;
    String create_time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
