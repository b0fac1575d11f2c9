/*
 * Holds a keys list, a token and a url, which default to an empty list and empty strings rather
 * than null.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QiniuToken implements Serializable {
    public List<String> keys = new ArrayList<>();
    public String token = "";
    public String url = "";
}
