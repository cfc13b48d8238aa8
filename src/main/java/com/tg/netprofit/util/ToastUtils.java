package com.tg.netprofit.util;

import android.widget.Toast;

import com.tg.netprofit.MyApplication;

public class ToastUtils {
    public static void showToast(int resId) {
        Toast.makeText(MyApplication.getContext(), resId, Toast.LENGTH_SHORT).show();
    }
}
