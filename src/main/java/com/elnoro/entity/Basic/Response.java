/*
 * Public code, data and msg fields; code is a boxed Integer, so it can be null.
 */
package com.elnoro.entity.Basic;

public class Response {
    public Integer code;
    public String data;
    public String msg;
}
