/*
 * Exercises MineFragment inside MainActivity: the logged-in user's details, the rolling withdraw
 * text and its timer, refresh with a loading dialog, the QQ and chat rows, the unread badge, and
 * rows that need a login. openMineTab sets the shared activity field that view and click read, so
 * each test calls it before using them. One test changes SERVER's backend and reads MineFragment's
 * private state by reflection, and restores the backend in finally.
 */
package com.tg.netprofit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qiyukf.unicorn.api.Unicorn;
import com.tg.netprofit.activity.*;
import com.tg.netprofit.customview.dialog.LoginView;
import com.tg.netprofit.fragment.MineFragment;
import com.tg.netprofit.util.AppSpUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import q.rorbin.badgeview.QBadgeView;

public class MineFragmentTest extends AppTestBase {
    private MainActivity activity;

    private void openMineTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) activity.findViewById(R.id.tab_menu)).setCurrentTab(1);
        shadowOf(activity).clearNextStartedActivities();
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    /**
     * Unlike a bare performClick, this idles the main looper, so work the click posted has run
     * before the method returns.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String rolled(JsonArray list, int index) {
        JsonObject entry = list.get(index).getAsJsonObject();
        return "恭喜" + entry.get("userName").getAsString() + "成功提现" + entry.get("amount").getAsString() + "元";
    }

    /**
     * True only when the name, stored QQ, today's income and rolling text all match. These load
     * separately, so the method serves as a waitFor condition.
     */
    private boolean shows(String name, String todayIncome, String rolling) {
        return view(R.id.tv_mine_name).getText().toString().equals(name) && AppSpUtils.getValue("QQ").equals("800012345")
                && view(R.id.tv_mine_income_today).getText().toString().equals(todayIncome)
                && view(R.id.tv_autotext).getText().toString().equals(rolling);
    }

    @Test
    public void loggedInShowsUserIncomeRollingTextAndRefreshes() {
        JsonArray scroll = post("/api/UserWithdraw/GetWithdrawScrollList", "").getAsJsonObject("data")
                .getAsJsonArray("userWithdrawScrollList");
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < scroll.size(); i++) {
            entries.add(rolled(scroll, i));
        }
        // The seeded user shows the name 小明 and today's income 2.4.
        loginSeedUser();
        openMineTab();
        // Passing the view's own text to shows leaves the rolling check to contains, so any list
        // entry is accepted while the timer may already be moving on.
        waitFor(() -> shows("小明", "2.4", view(R.id.tv_autotext).getText().toString())
                && entries.contains(view(R.id.tv_autotext).getText().toString()));
        assertEquals("会员组：认证会员已认证", view(R.id.tv_mine_groupname).getText() + "" + view(R.id.tv_mine_review).getText());
        // the timer moves the text on to the next (different) entry within 5 s
        String first = view(R.id.tv_autotext).getText().toString();
        // Finds the first later entry whose text differs from the current one, wrapping around the
        // list. For example, with entries A, A, B and A showing, indexOf gives 0 and the loop
        // stops at 2.
        int next = entries.indexOf(first);
        do {
            next = (next + 1) % entries.size();
        } while (entries.get(next).equals(first));
        waitFor(() -> !view(R.id.tv_autotext).getText().toString().equals(first));
        assertEquals(entries.get(next), view(R.id.tv_autotext).getText().toString());

        // Clearing these values makes the reload observable. After the refresh, the rolling text
        // restarts at entry 0.
        AppSpUtils.setValue("QQ", "");
        view(R.id.tv_mine_name).setText("");
        view(R.id.tv_mine_income_today).setText("");
        activity.findViewById(R.id.iv_mine_refresh).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitFor(() -> shows("小明", "2.4", rolled(scroll, 0)));
        // The loading dialog is dismissed once the refresh has finished.
        assertFalse(loading.isShowing());
    }

    /** A field of the app's or the stand-in's own object, which no reply shows. */
    private static Field field(Object owner, String name) {
        try {
            // getDeclaredField finds only fields declared on the object's own class, not inherited
            // ones. A missing field fails the test with an AssertionError.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    private static Object value(Object owner, String name) {
        try {
            return field(owner, name).get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void refreshWithNoServiceQqAndAnEmptyRollingList() throws Exception {
        loginSeedUser();
        openMineTab();
        waitFor(() -> shows("小明", "2.4", view(R.id.tv_autotext).getText().toString()));
        MineFragment mine = (MineFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // Reaches SERVER's backend seed and its scroll list. The list is changed in place, so a
        // copy is kept for the restore.
        Object backend = value(SERVER, "backend");
        Object seed = value(backend, "seed");
        List<Object> scroll = (List<Object>) value(backend, "scroll");
        List<Object> kept = new ArrayList<>(scroll);
        // A null service QQ is expected to end up as an empty stored QQ.
        field(seed, "serviceQQ").set(seed, null);
        scroll.clear();
        try {
            click(R.id.iv_mine_refresh);
            waitFor(() -> AppSpUtils.getValue("QQ").isEmpty() && ((List<?>) value(mine, "data")).isEmpty());
            // the rolling animation that was running when the empty list came ends, and the text stays
            String rolling = view(R.id.tv_autotext).getText().toString();
            mine.onAnimationEnd(new AlphaAnimation(1, 1));
            assertEquals(rolling, view(R.id.tv_autotext).getText().toString());
        } finally {
            field(seed, "serviceQQ").set(seed, "800012345");
            scroll.addAll(kept);
        }
    }

    @Test
    public void qqAndChatRowsAndUnreadBadge() {
        openMineTab();
        // The service QQ loads even without a logged-in user.
        waitFor(() -> AppSpUtils.getValue("QQ").equals("800012345"));
        click(R.id.llyt_mine_QQ);
        assertEquals("800012345", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_kefu_qq)).getText().toString());
        click(R.id.llyt_mine_kefu);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Unicorn.ACTION_OPEN_SERVICE, chat.getAction());
        // The chat intent's title and the title of the source last given to Unicorn are checked
        // together.
        assertEquals("在线客服 示例应用", chat.getStringExtra(Unicorn.EXTRA_TITLE) + " " + Unicorn.getLastSource().title);

        // The badge is the second child of the message count's parent.
        QBadgeView badge = (QBadgeView) ((ViewGroup) view(R.id.tv_mine_message_count).getParent()).getChildAt(1);
        // The badge follows the unread count: 3 shows "3", and 0 hides it with GONE.
        Unicorn.setUnreadCount(3);
        assertTrue(badge.isShown() && badge.getBadgeText().equals("3"));
        Unicorn.setUnreadCount(0);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void rowsAskForLoginThenOpenTheirScreens() {
        openMineTab();
        // While logged out, the team row shows LoginView under the MineFragment tag and starts no
        // activity.
        click(R.id.llyt_mint_myteam);
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("MineFragment") instanceof LoginView);
        assertNull(shadowOf(activity).getNextStartedActivity());

        loginSeedUser();
        // rows and screens are parallel arrays. After login, each row's tap must start the screen
        // at the same index.
        int[] rows = {R.id.llyt_mint_myteam, R.id.llyt_mint_myshare, R.id.llyt_mint_myrelease, R.id.llyt_mine_recruit,
                R.id.llyt_mine_howmakemoney};
        Class<?>[] screens = {MyTeamActivity.class, MyShareActivity.class, MyReleaseActivity.class, RecruitActivity.class,
                HelperActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
