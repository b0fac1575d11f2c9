// Stand-in for JPTabBar's @NorIcons (not served): marks the field of the hosting activity that holds the tabs' normal icons (drawable ids), in tab order.
package com.jpeng.jptabbar.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NorIcons {
}
