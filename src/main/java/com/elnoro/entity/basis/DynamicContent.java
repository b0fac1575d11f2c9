/*
 * Post body made of text and image strings; imgs starts empty instead of null.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DynamicContent implements Serializable {
    public String text;
    public List<String> imgs = new ArrayList<>();
}
