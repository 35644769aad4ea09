package com.teltezo.allmarathinewspaper.Model;

/**
 * One row of the main list: a newspaper's logo and name.
 */
public class ListModel {
    public Integer image;
    public String name;

    public ListModel(Integer image, String name) {
        this.image = image;
        this.name = name;
    }
}
