/*
 * Member group name and remarks, with read-only getters and nothing in the class that sets the
 * fields.
 */
package com.tg.netprofit.model.bean;

/**
 * 会员组
 */
public class Group {
    private String groupName;
    private String remarks;

    public String getGroupName() {
        return groupName;
    }

    public String getRemarks() {
        return remarks;
    }
}
