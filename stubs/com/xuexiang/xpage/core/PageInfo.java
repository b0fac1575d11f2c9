// Stand-in for XPage's PageInfo (not served): a page's name and class name.
package com.xuexiang.xpage.core;

public class PageInfo {
    private final String name;
    private final String className;

    public PageInfo(String name, String className) {
        this.name = name;
        this.className = className;
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return className;
    }
}
