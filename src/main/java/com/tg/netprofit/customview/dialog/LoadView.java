/*
 * Progress dialog from dialog_load; outside touches do not close it.
 */
package com.tg.netprofit.customview.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.tg.netprofit.R;

/**
 * 加载中
 */
public class LoadView extends Dialog {
    public LoadView(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_load);
        // Back may still cancel it, since only outside-touch cancelling is turned off.
        setCanceledOnTouchOutside(false);
    }
}
