/*
 * Drawer menu entry with a display name and an icon, which is a drawable resource id because
 * MenuAdapter passes it to setImageResource.
 */
package yl.hw.com.app.bean;

/**
 * 菜单项
 */
public class MenuItem {
    private String menu_name;
    private int menu_icon;

    public String getMenu_name() {
        return menu_name;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }

    public int getMenu_icon() {
        return menu_icon;
    }

    public void setMenu_icon(int menu_icon) {
        this.menu_icon = menu_icon;
    }
}
