/*
 * Covers MainActivity from start-up on: SDK initialisation, the home and mine tabs, the
 * denied-permission dialog, the version-update install flow, invite codes taken from OpenInstall
 * install data, the chat extra and the back-key exit dialog. Started activities are read from
 * Robolectric's shadow queue through started, which discards entries until one with the wanted
 * action appears. The After method resets OpenInstall and the static invite code and channel,
 * which would otherwise carry over into the next test.
 */
package com.tg.netprofit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.*;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.RequestQueue;
import com.bramerel.api.Apis;
import com.bramerel.core.RequestQueueHelper;
import com.flyco.tablayout.CommonTabLayout;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.model.AppData;
import com.google.gson.JsonObject;
import com.qiyukf.unicorn.api.Unicorn;
import com.tg.netprofit.activity.*;
import com.tg.netprofit.model.bean.PermissionModel;
import com.tg.netprofit.model.bean.User;
import com.tg.netprofit.util.AppSpUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class MainActivityTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetInstallData() {
        OpenInstall.reset();
        Constant.invite_code = "";
        Constant.channel = "";
    }

    /**
     * Drains the activity's queue of activities started for result and drops any whose action
     * differs, until a match is found. The one-element array lets the lambda keep the match across
     * waitFor's repeated calls. Entries dropped here are gone for any later reader.
     */
    private static IntentForResult started(Activity activity, String action) {
        IntentForResult[] found = new IntentForResult[1];
        waitFor(() -> {
            for (IntentForResult next; found[0] == null && (next = shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
                // A mismatch sets found[0] back to null, so the loop keeps going until it finds a
                // match or the queue is empty.
                found[0] = action.equals(next.intent.getAction()) ? next : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnTaskTabThenMineTabShowsLoggedOut() {
        // The Application is created by Robolectric before the test runs, so push, install
        // tracking and customer service must already be initialised at this point.
        assertTrue(JPushInterface.isInitialised() && OpenInstall.isInitialised() && Unicorn.isServiceAvailable());
        // The three configured keys are concatenated on each side, so a mismatch in any one of
        // them fails this single assertion.
        assertEquals(app.getString(R.string.wx_id) + app.getString(R.string.umeng_id) + app.getString(R.string.qiyu_appkey),
                PlatformConfig.getWeixinAppId() + UMConfigure.sAppkey + Unicorn.getAppKey());
        // Start-up must have sent at least one broadcast whose action ends in APP_REGISTER.
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> i.getAction().endsWith("APP_REGISTER")));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = activity.findViewById(R.id.tab_menu);
        // The activity opens on tab 0, the task home, which shows three task-category labels.
        assertEquals(0, tabs.getCurrentTab());
        assertEquals("图文任务", ((TextView) activity.findViewById(R.id.tv_home_photo)).getText().toString());
        assertEquals("链接任务", ((TextView) activity.findViewById(R.id.tv_home_link)).getText().toString());
        assertEquals("视频任务", ((TextView) activity.findViewById(R.id.tv_home_video)).getText().toString());

        tabs.setCurrentTab(1);
        waitFor(() -> activity.findViewById(R.id.tv_mine_name).isShown());
        // With no stored user, the mine tab shows the logged-out name.
        assertEquals("未登录", ((TextView) activity.findViewById(R.id.tv_mine_name)).getText().toString());

        // the service QQ and the rolling withdraw text are replies of the server stand-in
        JsonObject first = post("/api/UserWithdraw/GetWithdrawScrollList", "").getAsJsonObject("data")
                .getAsJsonArray("userWithdrawScrollList").get(0).getAsJsonObject();
        TextView rolling = activity.findViewById(R.id.tv_autotext);
        // Once loaded, the rolling view shows the first scroll entry, built from its userName and
        // amount.
        waitFor(() -> rolling.getText().toString().contains(first.get("userName").getAsString()));
        assertEquals("恭喜" + first.get("userName").getAsString() + "成功提现" + first.get("amount").getAsString() + "元",
                rolling.getText().toString());
        // The mine tab stores the service QQ under the key QQ after loading it.
        waitFor(() -> AppSpUtils.getValue("QQ").equals("800012345"));

        tabs.setCurrentTab(0);
        waitFor(() -> activity.findViewById(R.id.tv_home_photo).isShown());
        // Switching back to tab 0 hides the mine fragment's views.
        assertFalse(activity.findViewById(R.id.tv_mine_name).isShown());
    }

    @Test
    public void deniedPermissionsAreListedAskedAgainOrOpenSettings() throws Exception {
        String[] perms = Constant.permsPermission;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        // Both permissions are marked as able to show a rationale. The denial therefore counts as
        // retryable, and the dialog's button offers to ask again.
        pm.setShouldShowRequestPermissionRationale(perms[0], true);
        pm.setShouldShowRequestPermissionRationale(perms[1], true);
        // In the grant results, -1 is PERMISSION_DENIED and 0 is PERMISSION_GRANTED. Both
        // permissions are denied here, and the dialog lists the two of them with the phone
        // permission second.
        activity.onRequestPermissionsResult(0, perms, new int[]{-1, -1});
        Dialog permissionView = ShadowDialog.getLatestDialog();
        ListView list = permissionView.findViewById(R.id.lv_permission);
        PermissionModel phone = (PermissionModel) list.getItemAtPosition(1);
        assertEquals("2 电话权限：用于识别设备，保障账号安全", list.getCount() + " " + phone.getTitle() + "：" + phone.getDescription());
        assertEquals("重新申请", text(permissionView, R.id.tv_permission_btn));
        // The identity of the last request is kept, so the wait below can tell when a new
        // permission request has been made.
        Object asked = shadowOf(activity).getLastRequestedPermission();
        permissionView.findViewById(R.id.tv_permission_btn).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Confirming the alert asks for the denied permissions again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> asked != shadowOf(activity).getLastRequestedPermission());

        // perms[1] no longer shows a rationale, which means it was denied permanently, so the
        // button switches to opening the app's settings.
        pm.setShouldShowRequestPermissionRationale(perms[1], false);
        shadowOf(app).grantPermissions(perms[0]);
        activity.onRequestPermissionsResult(0, perms, new int[]{0, -1});
        // After perms[0] is granted, the list shrinks to the one permission that is still denied.
        assertEquals("1 " + perms[1], list.getCount() + " " + ((PermissionModel) list.getItemAtPosition(0)).getPermission());
        assertEquals("去设置打开", text(permissionView, R.id.tv_permission_btn));
        Thread.sleep(600);
        // After the 600 ms real-time sleep, this tap must start the application-details settings
        // screen with request code 2 and this package's URI.
        permissionView.findViewById(R.id.tv_permission_btn).performClick();
        IntentForResult settings = started(activity, android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        assertEquals("2 package:com.tg.netprofit", settings.requestCode + " " + settings.intent.getDataString());

        shadowOf(app).grantPermissions(perms[1]);
        // With perms[1] now granted, coming back from settings closes the permission dialog. The
        // next dialog to appear is the version 1.1 update prompt.
        shadowOf(activity).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertFalse(permissionView.isShowing());
        waitFor(() -> ShadowDialog.getLatestDialog() != permissionView);
        assertEquals("发现新版本 1.1", text(ShadowDialog.getLatestDialog(), R.id.tv_dialog_title));
    }

    @Test
    public void newerVersionIsInstalledSameVersionShowsNothing() throws Exception {
        // Granting every permission up front skips the permission dialog, so the first dialog
        // shown is the update prompt.
        shadowOf(app).grantPermissions(Constant.permsPermission);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        update.findViewById(R.id.tv_dialog_sure).performClick();
        // Confirming the update downloads the apk into external files. It then starts a VIEW
        // intent with request code 1 on the file-provider URI and the package-archive type.
        IntentForResult install = started(activity, Intent.ACTION_VIEW);
        assertEquals("1 application/vnd.android.package-archive content://com.tg.netprofit.fileprovider/apk/netprofit/netprofit.apk",
                install.requestCode + " " + install.intent.getType() + " " + install.intent.getDataString());
        // The downloaded file holds the content that SERVER serves for version 1.1.
        assertEquals("netprofit 1.1", Files.readString(new File(app.getExternalFilesDir(null), "netprofit/netprofit.apk").toPath()));

        // With the installed versionName set to 1.1, the next version check finds nothing newer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1";
        boolean[] answered = {false};
        // When nothing is shown there is no UI change to wait for, so the listener marks when the
        // version-check request finishes. The |= keeps the flag true once it has been set.
        RequestQueue.RequestEventListener listener = (request, event) -> answered[0] |=
                event == RequestQueue.RequestEvent.REQUEST_FINISHED && request.getUrl().equals(Apis.VERSION_UPDATE);
        RequestQueueHelper.getInstance(app).addRequestEventListener(listener);
        shadowOf(activity).receiveResult(install.intent, Activity.RESULT_OK, null);
        waitFor(() -> answered[0]);
        // RequestQueueHelper is a shared instance, so the listener is removed to keep it from
        // outliving this test.
        RequestQueueHelper.getInstance(app).removeRequestEventListener(listener);
        // No new dialog replaced the earlier update dialog, which shows that the same-version
        // check showed nothing.
        assertSame(update, ShadowDialog.getLatestDialog());
    }

    @Test
    public void installDataGivesTheInviteCodeTheLoginSends() {
        // The inviter is created only for its invite code. clearUser logs out again, so the login
        // below is made by a new user.
        User inviter = loginNewUser("13900070101");
        AppSpUtils.clearUser();
        // Empty data, non-JSON text, an empty openinstall_code and JSON without openinstall_code
        // each leave invite_code empty.
        for (String bad : new String[]{"", "not json", "{\"openinstall_code\":\"\"}", "{\"code\":\"NP0001\"}"}) {
            OpenInstall.setInstallData(new AppData("ch7", bad));
            Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals("", Constant.invite_code);
        }
        OpenInstall.setInstallData(new AppData("ch7", "{\"openinstall_code\":\"" + inviter.getInviteCode() + "\"}"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Valid install data sets the invite code from openinstall_code and the channel from
        // AppData's channel.
        assertEquals(inviter.getInviteCode() + " ch7", Constant.invite_code + " " + Constant.channel);

        ((CommonTabLayout) activity.findViewById(R.id.tab_menu)).setCurrentTab(1);
        shadowOf(activity).clearNextStartedActivities();
        // Tapping the logged-out name starts LoginActivity, and its intent is built into a real
        // activity.
        activity.findViewById(R.id.tv_mine_name).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((TextView) login.findViewById(R.id.login_et_username)).setText("13900070102");
        login.findViewById(R.id.tv_login_time).performClick();
        // Waits on SERVER rather than on a toast, then types the issued code.
        waitFor(() -> SERVER.lastCode("13900070102") != null);
        ((TextView) login.findViewById(R.id.login_et_code)).setText(SERVER.lastCode("13900070102"));
        // performClick toggles the unchecked clause box to checked.
        login.findViewById(R.id.chk_login_clause).performClick();
        login.findViewById(R.id.login_submit).performClick();
        TextView invitePerson = activity.findViewById(R.id.tv_mine_inviteperson);
        // The inviter's name appearing on the new user's mine tab shows that the login sent the
        // invite code.
        waitFor(() -> invitePerson.getText().toString().equals("邀请人:" + inviter.getUser_name()));
    }

    @Test
    public void backAsksBeforeClosingAllAndDataOpensChat() {
        // The boolean data extra makes MainActivity open the customer-service chat on start.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("data", true)).setup().get();
        assertEquals("在线客服", started(activity, Unicorn.ACTION_OPEN_SERVICE).intent.getStringExtra(Unicorn.EXTRA_TITLE));

        // A second activity is kept open to check that confirming exit finishes every activity,
        // not only MainActivity.
        SettingActivity other = Robolectric.buildActivity(SettingActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // onKeyDown consumes the back key and shows a confirm dialog instead of finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出应用吗？", text(exit, R.id.tv_dialog_content));
        exit.findViewById(R.id.tv_dialog_cancel).performClick();
        // Cancel dismisses the dialog and leaves the activity running.
        assertFalse(exit.isShowing() || activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The second back press shows the same dialog object, so its sure button is clicked
        // through the earlier reference.
        exit.findViewById(R.id.tv_dialog_sure).performClick();
        assertTrue(activity.isFinishing() && other.isFinishing());
    }
}
