/*
 * Reply envelope holding a numeric code, a msg text and its payload as one string.
 */
package com.elnoro.entity;

public class Response {
    public Integer code;
    public String data;
    public String msg;
}
