/*
 * Task record with a name, explanation, progress text, an integer limit and an is_complete flag.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class Task implements Serializable {
    public String task_name;
    public String task_explain;
    public String progress;
    public int limit;
    public Boolean is_complete;
}
