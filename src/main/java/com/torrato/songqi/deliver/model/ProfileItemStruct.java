package com.torrato.songqi.deliver.model;

/**
 * A menu row: icon, title and an optional subtitle.
 */
public class ProfileItemStruct {
    public int icon;
    public String title;
    public String subtitle;

    public ProfileItemStruct(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public ProfileItemStruct(int icon, String title, String subtitle) {
        this(icon, title);
        this.subtitle = subtitle;
    }
}
