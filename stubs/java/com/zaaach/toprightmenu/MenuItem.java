// A stand-in for TopRightMenu (com.zaaach.toprightmenu), written from this app's callers.
package com.zaaach.toprightmenu;

/** One line of a TopRightMenu. */
public class MenuItem {
    private String text;

    public MenuItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
