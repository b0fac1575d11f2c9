/*
 * Base interaction record that holds only a creation time and its content text.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class DynamicInteraction implements Serializable {
    public String create_time;
    public String content;
}
