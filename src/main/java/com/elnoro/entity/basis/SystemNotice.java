/*
 * Notice made of content and guide_data objects, both created eagerly so they are never null at
 * construction, plus a create_time.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

public class SystemNotice implements Serializable {
    public Content content = new Content();
    public GuideData guide_data = new GuideData();
    public String create_time;

    /**
     * Non-static inner classes, so each instance keeps a reference to an enclosing SystemNotice
     * and needs one to be built.
     */
    public class Content implements Serializable {
        public String title;
        public String text;
    }

    public class GuideData implements Serializable {
        public String page;
        public String text;
    }
}
