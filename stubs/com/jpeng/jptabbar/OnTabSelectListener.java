// Stand-in for JPTabBar's OnTabSelectListener (not served): told when a tab is chosen.
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    /** A tab was selected. */
    void onTabSelect(int index);

    /** Asked before a tap selects the tab; returning true keeps the current tab. */
    boolean onInterruptSelect(int index);
}
