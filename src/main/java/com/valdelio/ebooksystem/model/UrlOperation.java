package com.valdelio.ebooksystem.model;

import java.io.Serializable;

/**
 * How a URL is opened: tn (the kind of page), back_addr (where back leads) and is_show_head
 * (whether the page shows its title bar).
 */
public class UrlOperation implements Serializable {

    private String tn;
    private String back_addr;
    private String is_show_head;

    public UrlOperation(String tn, String back_addr, String is_show_head) {
        this.tn = tn;
        this.back_addr = back_addr;
        this.is_show_head = is_show_head;
    }
}
