/*
 * Pairs a noticeType string with its read_count integer.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class NoticeData implements Serializable {
    public int read_count;//未读条数
    public String noticeType;//消息类型
}
