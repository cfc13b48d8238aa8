/*
 * Non-cancelable dialog that lists denied permissions through a PermissionAdapter. The caller
 * fills mAdapter and sets one action button with setBtbText.
 */
package com.tg.netprofit.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tg.netprofit.R;
import com.tg.netprofit.adapter.PermissionAdapter;

/**
 * 列出被拒绝的权限; 按钮 type 1 重新申请, type 2 去设置打开
 */
public class PermissionView extends Dialog {
    /**
     * Public so callers can fill the list with setItems. Back and outside touches do not close
     * this dialog, so the button listener must dismiss it.
     */
    public PermissionAdapter mAdapter;
    private TextView tvBtn;

    public PermissionView(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_permission);
        setCancelable(false);
        mAdapter = new PermissionAdapter(context);
        ((ListView) findViewById(R.id.lv_permission)).setAdapter(mAdapter);
        tvBtn = findViewById(R.id.tv_permission_btn);
    }

    public void setBtbText(int type, View.OnClickListener listener) {
        // Any type other than 1 gets the go-to-settings label, so 2 and 0 both show it.
        tvBtn.setText(type == 1 ? "重新申请" : "去设置打开");
        tvBtn.setOnClickListener(listener);
    }
}
