/*
 * Extends the UmRet result with a single token string.
 */
package com.elnoro.entity;

import com.elnoro.entity.basis.UmRet;

public class UmGetLoginToken extends UmRet {
    public String token;
}
