package com.tg.netprofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bramerel.core.RequestInfo;
import com.google.gson.JsonObject;
import com.tg.netprofit.activity.BindPhoneActivity;
import com.tg.netprofit.activity.MainActivity;
import com.tg.netprofit.http.HttpHelper;
import com.tg.netprofit.model.bean.User;
import com.tg.netprofit.util.AppSpUtils;
import com.tg.netprofit.util.json.JsonTools;

import java.net.ServerSocket;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BindPhoneActivityTest extends AppTestBase {

    /** A user who signed up through WeChat, so has no mobile yet. */
    private static void loginWechatUser(String wxCode) {
        JsonObject data = post("/api/Login/UserLoginForWeChat", "wxCode=" + wxCode).getAsJsonObject("data");
        User user = JsonTools.parseModel(data.get("user").toString(), User.class);
        user.setToken(data.get("token").getAsString());
        AppSpUtils.saveUser(user);
    }

    private static BindPhoneActivity codeSent(BindPhoneActivity a, String mobile) {
        LoginActivityTest.type(a, R.id.et_bindphone_mobile, mobile);
        LoginActivityTest.click(a, R.id.tv_bindphone_getcode);
        waitForToast("验证码已发送");
        return a;
    }

    @Test
    public void bindPhoneUpdatesUserAndMineTabThenRefusesASecondBind() {
        loginWechatUser("wx-bind-701");
        MainActivity main = LoginViewTest.mineTab();
        waitFor(() -> text(main, R.id.tv_mine_name).startsWith("微信用户"));
        LoginActivityTest.click(main, R.id.llyt_mine_bindphone);
        BindPhoneActivity a = Robolectric.buildActivity(BindPhoneActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        codeSent(a, "13912340701");
        LoginActivityTest.type(a, R.id.et_bindphone_code, SERVER.lastCode("13912340701"));
        LoginActivityTest.click(a, R.id.tv_bindphone_commit);
        waitFor(a::isFinishing);
        assertEquals("绑定成功，奖励1元", ShadowToast.getTextOfLatestToast());
        assertEquals("13912340701", AppSpUtils.getUser().getMobile());
        assertTrue(AppSpUtils.getUser().isBindMobile());
        assertEquals("13912340701", text(main, R.id.tv_mine_bindphone));

        LoginActivityTest.click(main, R.id.llyt_mine_bindphone);
        assertEquals("您已经绑定过手机号了", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void httpHelperRoutesTokenInvalidFailureAndNoServer() throws Exception {
        loginWechatUser("wx-bind-702");
        BindPhoneActivity a = codeSent(Robolectric.buildActivity(BindPhoneActivity.class).setup().get(), "13912340702");
        LoginActivityTest.type(a, R.id.et_bindphone_code, LoginActivityTest.wrong(SERVER.lastCode("13912340702")));
        LoginActivityTest.click(a, R.id.tv_bindphone_commit);
        waitForToast("验证码错误");
        assertEquals("", AppSpUtils.getUser().getMobile());

        User stale = AppSpUtils.getUser();
        stale.setToken("stale-token");
        AppSpUtils.saveUser(stale);
        LoginActivityTest.click(a, R.id.tv_bindphone_commit);
        waitForToast("登录已失效，请重新登录");

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        HttpHelper.getInstance(a).request(new RequestInfo(5), "http://127.0.0.1:" + closedPort + "/api/User/GetBounsForBindPhoneNumber", new HashMap<>(), a);
        waitForToast("网络连接失败，请检查网络");
        assertFalse(a.isFinishing());
        assertEquals("", AppSpUtils.getUser().getToken());
    }
}
