/*
 * Preset DialogView asking whether to exit the app; the caller adds the exit action through
 * setDialogSureClick.
 */
package com.tg.netprofit.customview.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * 退出应用的确认框
 */
public class ExitView extends DialogView {
    public ExitView(@NonNull Context context) {
        super(context);
        setTitle("温馨提示");
        setContext("确定要退出应用吗？");
    }
}
