/*
 * Holds the current badge entity in one shared instance and notifies registered listeners each
 * time it is replaced. A newly added listener is called at once, so it can show the current value
 * without waiting for the next setBadge.
 */
package com.elnoro.my;

import java.util.ArrayList;
import java.util.List;

public class Badge {
    private static Badge instance;
    private com.elnoro.entity.Basic.Badge badge = new com.elnoro.entity.Basic.Badge();
    private List<SetBadgeListener> setBadgeListenerList = new ArrayList<>();

    protected Badge() {}

    public static Badge getInstance() {
        if (instance == null) {
            synchronized (User.class) {
                if (instance == null) instance = new Badge();
            }
        }
        return instance;
    }

    public void setBadge(com.elnoro.entity.Basic.Badge badge) {
        this.badge = badge;
        // Listeners run synchronously, in the order they were added.
        for (Badge.SetBadgeListener listener : this.setBadgeListenerList)
            listener.SetBadge();
    }

    public com.elnoro.entity.Basic.Badge getBadge(){
        return badge;
    }

    public void removeSetBadgeListener(SetBadgeListener listener){
        this.setBadgeListenerList.remove(listener);
    }

    public void addSetBadgeListener(SetBadgeListener listener){
        this.setBadgeListenerList.add(listener);
        listener.SetBadge();
    }

    public interface SetBadgeListener{
        void SetBadge();
    }
}
