/*
 * Drives LoginActivity under Robolectric through its phone-code login and its WeChat login, and
 * checks the toasts, stored user, activity result and EventBus messages each path leaves. The
 * static helpers type into views, click and wait. A test can therefore request a code, read the
 * issued code back from SERVER and submit it; LoginViewTest reuses phoneLogin. WeChat's reply is
 * simulated by building the SDK's own response bundle and running WXEntryActivity from the intent
 * the SDK starts. Tests that register this object on EventBus collect the text of every
 * MessageEvent in events.
 */
package com.tg.netprofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import com.fm.openinstall.OpenInstall;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tg.netprofit.activity.LoginActivity;
import com.tg.netprofit.common.MessageEvent;
import com.tg.netprofit.customview.dialog.LoginView;
import com.tg.netprofit.model.bean.User;
import com.tg.netprofit.util.AppSpUtils;
import com.tg.netprofit.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTestBase {
    /**
     * Filled by onEvent only in tests that register this object on the default EventBus. JUnit
     * makes a new instance per test, so each test sees only its own messages.
     */
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event.getMessgae());
    }

    /**
     * Each click is followed by a waitFor call whose condition is already met, so any processing
     * waitFor does runs once after the click.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /**
     * Sets the text directly rather than sending keystrokes, so the field's text watchers still
     * see the change.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Asks the code for this mobile on the login screen; answers the code the stand-in issued. */
    static String askCode(Activity a, String mobile) {
        type(a, R.id.login_et_username, mobile);
        click(a, R.id.tv_login_time);
        // Waiting for the code-sent toast makes sure SERVER has recorded the code before lastCode
        // reads it; lastCode answers null for a mobile that has no code.
        waitForToast("验证码已发送");
        return SERVER.lastCode(mobile);
    }

    /**
     * Returns a code of the same length that differs only in its first character: a leading 9
     * becomes 0 and anything else becomes 9. For example, "123456" gives "923456" and "987654"
     * gives "087654". The unchanged length lets the code pass the local format check, so the
     * server-side rejection is what gets tested.
     */
    static String wrong(String code) {
        return (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
    }

    /** Logs this mobile in through the login screen, clause ticked. */
    static void phoneLogin(Activity a, String mobile) {
        // askCode runs first as the argument, so the code field is filled only after the countdown
        // has started and a code has been issued.
        type(a, R.id.login_et_code, askCode(a, mobile));
        ((CheckBox) a.findViewById(R.id.chk_login_clause)).setChecked(true);
        click(a, R.id.login_submit);
        // LoginActivity finishes itself on a successful login, so isFinishing serves as the
        // completion signal.
        waitFor(a::isFinishing);
    }

    private static LoginActivity start() {
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out and clickable.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @Test
    public void codeRequestStartsCountdownOnlyForValidMobile() {
        LoginActivity a = start();
        // One eleven-digit number starting with 12 and one ten-digit number are both refused
        // locally: the format toast appears and SERVER records no code.
        for (String bad : new String[]{"12345678901", "1391234000"}) {
            type(a, R.id.login_et_username, bad);
            click(a, R.id.tv_login_time);
            assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
            assertNull(SERVER.lastCode(bad));
        }
        // Neither refused number opened any dialog.
        assertNull(ShadowDialog.getLatestDialog());
        askCode(a, "13912340101");
        // (59) right after the start; the shared fake clock may have moved on a little when other threads sleep
        String countdown = ((TextView) a.findViewById(R.id.tv_login_time)).getText().toString();
        assertTrue(countdown, countdown.matches("\\(5[5-9]\\) 秒后可重新发送"));
        // The countdown also disables the button, so repeated taps cannot ask for another code.
        assertFalse(a.findViewById(R.id.tv_login_time).isClickable());
    }

    @Test
    public void phoneLoginSavesUserAndClosesWithResult() {
        // Registered before the activity starts, so the LOGIN_SUCCESS event posted on login lands
        // in events.
        EventBus.getDefault().register(this);
        LoginActivity a = start();
        phoneLogin(a, "13912340102");
        User user = AppSpUtils.getUser();
        assertEquals("13912340102", user.getMobile());
        assertEquals(32, user.getToken().length());
        // The activity hands FROMLOGIN_RESULT back to its caller; LoginViewTest replays this same
        // code into the screen that asked for the login.
        assertEquals(Constant.FROMLOGIN_RESULT, shadowOf(a).getResultCode());
        // Exactly one message is expected, so a second post of the event would fail here.
        assertEquals(List.of("LOGIN_SUCCESS"), events);
    }

    @Test
    public void loginRefusesShortCodeUntickedClauseAndWrongCode() {
        LoginActivity a = start();
        String code = askCode(a, "13912340103");
        // Cleared so that the assertNull below sees only dialogs opened after the code request.
        ShadowDialog.reset();
        // Dropping the first digit makes the code one character short, which fails the local
        // format check before any request is sent.
        type(a, R.id.login_et_code, code.substring(1));
        ((CheckBox) a.findViewById(R.id.chk_login_clause)).setChecked(true);
        click(a, R.id.login_submit);
        assertEquals("验证码格式不正确", ShadowToast.getTextOfLatestToast());
        type(a, R.id.login_et_code, code);
        ((CheckBox) a.findViewById(R.id.chk_login_clause)).setChecked(false);
        click(a, R.id.login_submit);
        assertEquals("必须同意服务和隐私协议", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        type(a, R.id.login_et_code, wrong(code));
        ((CheckBox) a.findViewById(R.id.chk_login_clause)).setChecked(true);
        click(a, R.id.login_submit);
        // The altered code passes every local check and is refused by SERVER with an error toast.
        // The activity stays open and the stored token stays empty.
        waitForToast("验证码错误!");
        assertFalse(a.isFinishing());
        assertEquals("", AppSpUtils.getUser().getToken());
    }

    @Test
    public void userNeedingWechatGetsLoginViewInstead() {
        LoginActivity a = start();
        type(a, R.id.login_et_code, askCode(a, "13800000003"));
        ((CheckBox) a.findViewById(R.id.chk_login_clause)).setChecked(true);
        click(a, R.id.login_submit);
        // This mobile still needs a WeChat binding. Instead of finishing, the activity adds
        // LoginView under the tag "LoginActivity". The fragment and its view appear
        // asynchronously, which is why the test waits for both.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("LoginActivity") != null);
        LoginView view = (LoginView) a.getSupportFragmentManager().findFragmentByTag("LoginActivity");
        waitFor(() -> view.getView() != null);
        assertEquals("还差一步就可注册成功了！", ((TextView) view.getView().findViewById(R.id.tv_loginview_title)).getText().toString());
        assertEquals("13800000003", ((TextView) view.getView().findViewById(R.id.tv_loginview_mobile)).getText().toString());
        assertEquals("", AppSpUtils.getUser().getToken());
        assertFalse(a.isFinishing());

        // Robolectric reports WeChat as absent until a package named com.tencent.mm is installed
        // in the shadow package manager.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(a.getPackageManager()).installPackage(wechat);
        view.getView().findViewById(R.id.tv_loginview_wechat).performClick();
        // The WeChat code is delivered after the WeChat entry is tapped. The resulting signup
        // finishes the activity and stores a user with the same mobile, a name and
        // isNeedBindWechat false.
        deliverWechatCode("wx-signup-103");
        waitFor(a::isFinishing);
        assertEquals("13800000003", AppSpUtils.getUser().getMobile());
        assertEquals("小刚", AppSpUtils.getUser().getUser_name());
        assertFalse(AppSpUtils.getUser().isNeedBindWechat());
    }

    @Test
    public void wechatLoginNeedsWechatThenLogsInWithItsCode() {
        EventBus.getDefault().register(this);
        LoginActivity a = start();
        // Without WeChat installed, the first tap only shows the not-installed toast.
        click(a, R.id.iv_login_wechat);
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(a.getPackageManager()).installPackage(wechat);
        click(a, R.id.iv_login_wechat);
        // Once WeChat is installed, the tap starts an activity in the WeChat package, which is the
        // SDK's auth request.
        assertEquals("com.tencent.mm", shadowOf(a).getNextStartedActivity().getComponent().getPackageName());
        // The OpenInstall registration count is read here so the test can check that only the
        // first login with this code registers.
        int registered = OpenInstall.getRegisterCount();
        deliverWechatCode("wx-login-104");
        waitFor(a::isFinishing);
        assertEquals("登录成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(registered + 1, OpenInstall.getRegisterCount());
        assertTrue(AppSpUtils.getUser().getUser_name().startsWith("微信用户"));
        assertEquals(Constant.FROMLOGIN_RESULT, shadowOf(a).getResultCode());
        assertEquals(List.of("LOGIN_SUCCESS"), events);

        // A second login with the same WeChat code on a new activity must not register again, so
        // the count stays at registered + 1.
        LoginActivity again = start();
        click(again, R.id.iv_login_wechat);
        deliverWechatCode("wx-login-104");
        waitFor(again::isFinishing);
        assertEquals(registered + 1, OpenInstall.getRegisterCount());
    }

    /** WeChat's answer to a SendAuth request, sent to this app's WXEntryActivity as WeChat sends it. */
    static void deliverWechatCode(String code) {
        // toBundle writes the response fields into the bundle that WXEntryActivity reads back
        // through the SDK.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The target is this app's .wxapi.WXEntryActivity, the class the WeChat SDK delivers
        // responses to.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXEntryActivity";
        args.bundle = bundle;
        // Under Robolectric, send only records the started intent. That intent is then taken from
        // the application and built with setup, which actually runs WXEntryActivity on the reply.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }
}
