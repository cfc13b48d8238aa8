/*
 * Checks that claiming a task while logged out, and withdrawing from the mine tab while logged
 * out, both show LoginView, and that its phone entry starts LoginActivity for result with
 * TOLOGIN_REQUEST. After the login, one test replays FROMLOGIN_RESULT into the task detail screen
 * and waits for it to reload. The other runs a real LoginActivity and waits for MainActivity's
 * mine tab to show the new user.
 */
package com.tg.netprofit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.tg.netprofit.activity.LoginActivity;
import com.tg.netprofit.activity.MainActivity;
import com.tg.netprofit.activity.TaskDetailActivity;
import com.tg.netprofit.customview.dialog.LoginView;
import com.tg.netprofit.domain.TYPE;
import com.tg.netprofit.model.bean.MyTask;
import com.tg.netprofit.util.json.JsonTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class LoginViewTest extends AppTestBase {

    /**
     * Opens MainActivity on its second tab and waits until the name row is shown. It then clears
     * the activities started during setup, so later reads see only what the test triggers.
     */
    static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.tab_menu)).setCurrentTab(1);
        waitFor(() -> main.findViewById(R.id.tv_mine_name).isShown());
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** The LoginView shown under this tag; taps its phone entry and answers what that started. */
    private static ShadowActivity.IntentForResult phoneEntry(FragmentActivity a, String tag) {
        // Looks the fragment up by the tag its caller used. Checking instanceof covers both an
        // absent fragment and a different fragment under that tag.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) instanceof LoginView);
        LoginView view = (LoginView) a.getSupportFragmentManager().findFragmentByTag(tag);
        waitFor(() -> view.getView() != null);
        view.getView().findViewById(R.id.tv_loginview_phone).performClick();
        // The dialog removes itself after the tap; the intent it started is read only after that.
        waitFor(() -> !view.isAdded());
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(Constant.TOLOGIN_REQUEST, started.requestCode);
        return started;
    }

    @Test
    public void claimWhileLoggedOutAsksLoginThenReloadsDetail() {
        Intent intent = new Intent().putExtra("type", TYPE.link)
                .putExtra("data", JsonTools.parseModel("{\"id\":\"203\"}", MyTask.class));
        TaskDetailActivity a = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        waitFor(() -> "领取任务".equals(text(a, R.id.tv_taskdetail_commit)));
        a.findViewById(R.id.tv_taskdetail_commit).performClick();
        ShadowActivity.IntentForResult started = phoneEntry(a, "TaskDetailActivity");

        // Logs in a new user directly and claims task 203 through SERVER, so the reloaded detail
        // page shows the submit state instead of the claim button.
        loginNewUser("13912340501");
        post("/api/Mission/RecieveMissionById", "id=203");
        // Delivering FROMLOGIN_RESULT for the request is what makes TaskDetailActivity reload the
        // task.
        shadowOf(a).receiveResult(started.intent, Constant.FROMLOGIN_RESULT, null);
        waitFor(() -> "提交审核".equals(text(a, R.id.tv_taskdetail_commit)));
    }

    @Test
    public void withdrawWhileLoggedOutAsksLoginThenMineTabRefreshes() {
        MainActivity main = mineTab();
        main.findViewById(R.id.tv_mine_withdraw).performClick();
        ShadowActivity.IntentForResult started = phoneEntry(main, "MineFragment");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, started.intent).setup().get();
        LoginActivityTest.phoneLogin(login, "13912340502");
        // The expected name ends with the mobile's last four digits: 13912340502 shows as 用户0502,
        // and the bound-phone row shows the full number.
        waitFor(() -> "用户0502".equals(text(main, R.id.tv_mine_name)));
        assertEquals("13912340502", text(main, R.id.tv_mine_bindphone));
    }
}
