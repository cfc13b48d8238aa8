/*
 * Bottom tab entry for FlycoTabLayout. The tab layout reads the title and the selected and
 * unselected icon values through the CustomTabEntity methods, which return exactly what the
 * constructor received.
 */
package com.tg.netprofit.model.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 底部菜单项
 */
public class MainMenu implements CustomTabEntity {
    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    public MainMenu(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
