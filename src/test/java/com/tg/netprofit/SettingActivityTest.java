/*
 * Checks logout from SettingActivity and how the rest of the app reacts to an ended token. The
 * first test logs out from the settings screen reached through the mine tab. It then puts the old
 * user back into storage, shows the server now answers 401 for that token, and shows the mine
 * tab's own request with it clears the stored token again. The second test shows logout still
 * clears the local token when the stored one is unknown to the server, and that the exit entry is
 * hidden once logged out.
 */
package com.tg.netprofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tg.netprofit.activity.LoginActivity;
import com.tg.netprofit.activity.MainActivity;
import com.tg.netprofit.activity.SettingActivity;
import com.tg.netprofit.customview.dialog.LoginView;
import com.tg.netprofit.model.bean.User;
import com.tg.netprofit.util.AppSpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingActivityTest extends AppTestBase {

    @Test
    public void logoutClearsUserEndsTokenAndMineTabShowsLoggedOut() {
        User user = loginNewUser("13912340601");
        MainActivity main = LoginViewTest.mineTab();
        waitFor(() -> "用户0601".equals(text(main, R.id.tv_mine_name)));
        main.findViewById(R.id.iv_mine_setting).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        a.findViewById(R.id.tv_setting_exit).performClick();
        waitFor(a::isFinishing);
        waitForToast("已退出登录");
        // After logout the stored user reads back with an empty token.
        assertEquals("", AppSpUtils.getUser().getToken());
        waitFor(() -> "未登录".equals(text(main, R.id.tv_mine_name)));

        // Saving the old user back restores the ended token locally, so the next requests carry
        // it.
        AppSpUtils.saveUser(user);
        assertEquals(401, post("/api/User/GetUserInfo", "").get("statusCode").getAsInt());

        // the ended token met by the mine tab's own request logs the app out too
        MainActivity again = LoginViewTest.mineTab();
        waitFor(() -> AppSpUtils.getUser().getToken().isEmpty());
        // While logged out, the name opens the login screen and the withdraw entry shows the login
        // dialog fragment instead.
        LoginActivityTest.click(again, R.id.tv_mine_name);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        LoginActivityTest.click(again, R.id.tv_mine_withdraw);
        waitFor(() -> again.getSupportFragmentManager().findFragmentByTag("MineFragment") instanceof LoginView);
    }

    @Test
    public void staleTokenStillLogsOutAndLoggedOutHidesExit() {
        User user = loginNewUser("13912340602");
        // The token is replaced with a value the server never issued before the settings screen
        // opens.
        user.setToken("stale-token");
        AppSpUtils.saveUser(user);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.tv_setting_exit).performClick();
        waitFor(a::isFinishing);
        assertEquals("", AppSpUtils.getUser().getToken());

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(again.findViewById(R.id.tv_setting_exit).isShown());
    }
}
