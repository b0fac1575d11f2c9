package com.elnoro.entity.Basic;

/**
 * A comment on a post; parent_info is the comment it replies to, null for a top-level comment.
 */
public class DynamicComment {
    String text;
    String create_time;
    /**
     * This has the same type as the class, so replies can nest. Following parent_info stops at the
     * first null.
     */
    DynamicComment parent_info;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public DynamicComment getParent_info() {
        return parent_info;
    }

    public void setParent_info(DynamicComment parent_info) {
        this.parent_info = parent_info;
    }
}
