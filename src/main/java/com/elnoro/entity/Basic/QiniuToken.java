/*
 * Serializable public fields for keys, token and URL, all starting empty rather than null.
 */
package com.elnoro.entity.Basic;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QiniuToken implements Serializable {

    public List<String> keys = new ArrayList<>();
    public String token = "";
    public String url = "";
}
