/*
 * User storage in the app's private SharedPreferences. The User is kept as one JSON string under
 * Constant.SP_USER, read back by getUser and removed by clearUser, and its token decides isLogin.
 */
package com.tg.netprofit.util;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.tg.netprofit.Constant;
import com.tg.netprofit.MyApplication;
import com.tg.netprofit.model.bean.User;
import com.tg.netprofit.util.json.JsonTools;

/**
 * 本地保存的用户信息
 */
public class AppSpUtils {

    private static SharedPreferences getSp() {
        return MyApplication.getContext().getSharedPreferences(Constant.SP_NAME, Context.MODE_PRIVATE);
    }

    public static void setValue(String key, String value) {
        // apply writes to disk in the background, but a getValue that follows in the same process
        // already sees the new value.
        getSp().edit().putString(key, value).apply();
    }

    public static String getValue(String key) {
        // A missing key gives an empty string, never null.
        return getSp().getString(key, "");
    }

    public static void saveUser(User user) {
        setValue(Constant.SP_USER, JsonTools.toJson(user));
    }

    /**
     * 未登录时返回一个 token 为空的用户
     */
    public static User getUser() {
        String json = getValue(Constant.SP_USER);
        // Empty JSON skips parsing, and a null parse result also falls back to a new User with an
        // empty token.
        User user = json.length() > 0 ? JsonTools.parseModel(json, User.class) : null;
        return user == null ? new User() : user;
    }

    public static void clearUser() {
        getSp().edit().remove(Constant.SP_USER).apply();
    }

    /**
     * 已登录返回 true; 未登录时如果传了登录弹窗就弹出
     */
    public static boolean isLogin(DialogFragment loginView, FragmentManager fragmentManager, String tag) {
        if (getUser().getToken().length() > 0) {
            return true;
        }
        // Showing is skipped when the dialog is already added, since showing an added
        // DialogFragment again throws.
        if (loginView != null && !loginView.isAdded()) {
            loginView.show(fragmentManager, tag);
        }
        return false;
    }
}
