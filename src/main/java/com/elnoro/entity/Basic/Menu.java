package com.elnoro.entity.Basic;

/**
 * Menu or banner entry; its router says where a tap leads.
 */
public class Menu {
    String title;
    String img;
    /**
     * Null until set. Check it before following the router.
     */
    Router router;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public Router getRouter() {
        return router;
    }

    public void setRouter(Router router) {
        this.router = router;
    }
}
