/*
 * Keeps the current user entity and an oaid string in one shared instance. setUserInfo calls every
 * registered listener synchronously. Unlike Badge, adding a listener does not call it, so a
 * listener sees only later changes.
 */
package com.elnoro.my;

import java.util.ArrayList;
import java.util.List;

public class User {
    private static User instance;
    /**
     * Null until setUserInfo runs. VisitorFragment calls methods on it directly, so it must be set
     * before that list loads.
     */
    private com.elnoro.entity.Basic.User userInfo;
    private String oaid = "";
    private List<SetUserListener> setUserListenerList = new ArrayList<>();

    protected User() {}

    public static User getInstance() {
        if (instance == null) {
            synchronized (User.class) {
                if (instance == null) instance = new User();
            }
        }
        return instance;
    }

    public void setUserInfo(com.elnoro.entity.Basic.User userInfo) {
        this.userInfo = userInfo;
        for (SetUserListener listener : this.setUserListenerList)
            listener.onSetUser();
    }

    public com.elnoro.entity.Basic.User getUserInfo() {
        return userInfo;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
    public void addSetUserListener(SetUserListener listener){
        setUserListenerList.add(listener);
    }

    public void removeSetUserListener(SetUserListener listener){
        setUserListenerList.remove(listener);
    }

    public interface SetUserListener{
        void onSetUser();
    }
}
