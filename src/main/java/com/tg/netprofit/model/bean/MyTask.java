/*
 * Task record shown in lists and detail screens, with read-only getters. It is Serializable so
 * ShareStatusFragment can pass it to TaskDetailActivity as an Intent extra. That also needs its
 * ImageUrl album entries to be Serializable.
 */
package com.tg.netprofit.model.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 任务
 */
public class MyTask implements Serializable {
    private String id;
    private String title;
    private String remarks;
    private String img_url;
    private String share_link;
    private String share_content;
    private String billing_intro;
    private String handle_intro;
    /**
     * price stays a string and is never converted to a number in this class.
     */
    private String price;
    /**
     * Participant count and cap are plain ints and read 0 when never set.
     */
    private int join_nums;
    private int nums_limit;
    private int mission_state;
    private boolean participate;
    private String userMissionId;
    private List<ImageUrl> missionAlbumList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getShare_link() {
        return share_link;
    }

    public String getShare_content() {
        return share_content;
    }

    public String getBilling_intro() {
        return billing_intro;
    }

    public String getHandle_intro() {
        return handle_intro;
    }

    public String getPrice() {
        return price;
    }

    public int getJoin_nums() {
        return join_nums;
    }

    public int getNums_limit() {
        return nums_limit;
    }

    public int getMission_state() {
        return mission_state;
    }

    public boolean isParticipate() {
        return participate;
    }

    public String getUserMissionId() {
        return userMissionId;
    }

    public List<ImageUrl> getMissionAlbumList() {
        // Never null: a missing album gives a fresh empty list on each call, so additions made to
        // that list are not kept.
        return missionAlbumList == null ? new ArrayList<ImageUrl>() : missionAlbumList;
    }
}
