package com.elnoro.entity.Basic;

/**
 * Hidden chat message telling the app what to refresh (1 user info, 2 badge).
 */
public class HideElem {
    /**
     * 0, the int default, is neither refresh kind.
     */
    int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
