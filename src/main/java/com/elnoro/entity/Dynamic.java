/*
 * Adds a comment list to the base dynamic record, which starts empty rather than null.
 */
package com.elnoro.entity;

import com.elnoro.entity.basis.DynamicComment;

import java.util.ArrayList;
import java.util.List;

public class Dynamic extends com.elnoro.entity.basis.Dynamic {
    public List<DynamicComment> dynamicComment = new ArrayList<>();
}
