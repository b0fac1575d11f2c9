package com.elnoro.entity;

import com.elnoro.entity.Basic.Router;
import java.util.List;

/**
 * One line of the home page's scrolling subtitle, made of tappable pieces.
 */
public class HomeSubtitle {
    /**
     * One Router per piece of the line.
     */
    List<Router> routers;

    public List<Router> getRouters() {
        return routers;
    }

    public void setRouters(List<Router> routers) {
        this.routers = routers;
    }
}
