package com.elnoro.entity.basis;

/**
 * A row of a log list (LogAdapter): the texts for its four corners.
 */
public abstract class Log {
    /**
     * Subclasses map their own fields onto these four corners.
     */
    public abstract String getLeftTop();

    public abstract String getRightTop();

    public abstract String getLeftBottom();

    public abstract String getRightBottom();
}
