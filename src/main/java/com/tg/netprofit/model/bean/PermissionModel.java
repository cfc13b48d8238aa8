/*
 * Mutable permission entry pairing a permission string with a title and a description. Every field
 * has a getter and a setter and starts null.
 */
package com.tg.netprofit.model.bean;

/**
 * 权限说明
 */
public class PermissionModel {
    private String permission;
    private String title;
    private String description;

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
