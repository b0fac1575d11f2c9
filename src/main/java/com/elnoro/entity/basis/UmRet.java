package com.elnoro.entity.basis;

import java.io.Serializable;

/**
 * Result of a one-click login SDK call: its result code and message.
 */
public class UmRet implements Serializable {
    /**
     * Serializable so the result can be passed in an Intent or a Bundle.
     */
    public String code;
    public String msg;
}
