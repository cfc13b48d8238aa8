/*
 * Handles clicks on the real-name dialog's commit view. It checks the input and starts one of two
 * requests. The visibility of the alipay field picks the mode: when it is hidden, the withdrawal
 * real-name check runs, and when it is visible, an alipay account is bound. The dialog is
 * dismissed before its request method reads the fields.
 */
package com.tg.netprofit.customview.dialog;

import android.view.View;
import android.widget.Toast;

import com.tg.netprofit.util.fastclick.NoDoubleClickUtils;

class CommitClickListener implements View.OnClickListener {
    /**
     * 所属对话框的引用，方便直接调用其函数
     */
    final
    RealNameView dialog;

    @Override
    public void onClick(View v) {
        // 过滤快速重复点击
        if (!NoDoubleClickUtils.isDoubleClick()) {
            if (dialog.etAlipay.getVisibility() == View.GONE) {//走提现流程
                // Needs at least two characters, so "A" fails and "Ab" passes.
                if (dialog.etName.getText().toString().length() > 1) {
                    dialog.dismiss();
                    dialog.getData();
                } else {
                    Toast.makeText(dialog.mContext, "姓名最少输入两个字！", Toast.LENGTH_SHORT).show();
                }
            }
            // If the alipay field is INVISIBLE, neither branch matches and the click does nothing.
            if (dialog.etAlipay.getVisibility() == View.VISIBLE) {//走绑定支付宝流程
                if (dialog.etName.getText().toString().length() > 1) {
                    if (dialog.etAlipay.getText().toString().length() > 0) {
                        dialog.dismiss();
                        dialog.getDataForBalipay();
                    } else {
                        Toast.makeText(dialog.mContext, "支付宝账号不能为空", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(dialog.mContext, "姓名最少输入两个字！", Toast.LENGTH_SHORT).show();
                }
            }

        }
    }

    CommitClickListener(RealNameView dialog) {
        this.dialog = dialog;
    }
}
