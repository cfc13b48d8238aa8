/*
 * Callback run when a dialog's confirm button is pressed.
 */
package com.tg.netprofit.interfaces;

/**
 * 对话框确定按钮
 */
public interface DialogSureClick {
    void sureClick();
}
