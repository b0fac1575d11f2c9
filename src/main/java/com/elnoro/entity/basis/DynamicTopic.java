/*
 * Serializable topic record with its id, name, image, dynamic_num count and theme_color string.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class DynamicTopic implements Serializable {
    public int dynamic_topic_id;
    public String topic_name;
    public String topic_img;
    public int dynamic_num;
    public String theme_color;
}
