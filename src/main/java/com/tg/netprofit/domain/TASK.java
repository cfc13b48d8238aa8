package com.tg.netprofit.domain;

/**
 * 我的任务: 分享, 发布
 */
public enum TASK {
    share,
    release
}
