package com.tg.netprofit.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.tg.netprofit.MyApplication;

import java.util.List;

/**
 * 字符串工具
 */
public class StringUtils {

    public static String formatString(int resId, Object... args) {
        return String.format(MyApplication.getContext().getString(resId), args);
    }

    public static String listToString(List<String> list, String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(separator);
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }

    /**
     * 把换行符换成 html 的换行
     */
    public static String rnRepleN(String str) {
        if (str == null) {
            return "";
        }
        return str.replace("\r\n", "<br/>").replace("\n", "<br/>");
    }

    public static void copy(String content, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, content));
    }
}
