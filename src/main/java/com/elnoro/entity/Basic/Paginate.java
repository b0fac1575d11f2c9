package com.elnoro.entity.Basic;

/**
 * One page of a list: total number of items and the page's items as a JSON array string.
 */
public class Paginate {
    /**
     * total counts all items, not just this page. For example, total 45 at 10 per page means 5
     * pages.
     */
    int total;
    String data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
