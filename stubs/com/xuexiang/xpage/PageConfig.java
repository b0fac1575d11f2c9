// Stand-in for XPage's PageConfig (not served): gives a page class's info from its @Page annotation.
package com.xuexiang.xpage;

import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.core.PageInfo;

public class PageConfig {

    /**
     * The info of a page class, named by its {@link Page} annotation (an unannotated class has an empty name).
     */
    public static PageInfo getPageInfo(Class<?> clazz) {
        Page page = clazz.getAnnotation(Page.class);
        return new PageInfo(page != null ? page.name() : "", clazz.getName());
    }
}
