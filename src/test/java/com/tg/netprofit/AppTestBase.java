package com.tg.netprofit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import apiserver.ApiServer;

import com.google.gson.JsonObject;
import com.tg.netprofit.model.bean.User;
import com.tg.netprofit.util.AppSpUtils;
import com.tg.netprofit.util.json.JsonTools;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the API server stand-in once for the test JVM on the port that the build gave the app
 * (system property netprofit.server, set by surefire), and gives each test a
 * fresh EventBus; helpers wait for replies and log users in.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final ApiServer SERVER = ApiServer.start(URI.create(System.getProperty("netprofit.server")).getPort());

    @Before
    public void freshEventBus() throws Exception {
        Field field = EventBus.class.getDeclaredField("defaultInstance");
        field.setAccessible(true);
        field.set(null, null);
        // a click whose re-enable post was dropped with an earlier test's looper would block every later ButterKnife click
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Runs the main looper until the condition holds (replies arrive on background threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Saves the seeded user (balance 35.5, income, Alipay bound to 张三) as the logged-in user. */
    public static User loginSeedUser() {
        User user = JsonTools.parseModel("{\"id\":\"1\",\"token\":\"seed-token\",\"mobile\":\"13800000000\","
                + "\"bindAliPayAccount\":true,\"bindMobile\":true}", User.class);
        AppSpUtils.saveUser(user);
        return user;
    }

    /** Registers (or logs in) a user with this mobile through the server's code flow and saves it. */
    public static User loginNewUser(String mobile) {
        post("/api/Login/GetSmsVerificationCode", "mobile=" + mobile);
        JsonObject data = post("/api/Login/UserLoginForMobile",
                "mobile=" + mobile + "&verificationCode=" + SERVER.lastCode(mobile)).getAsJsonObject("data");
        User user = JsonTools.parseModel(data.get("user").toString(), User.class);
        user.setToken(data.get("token").getAsString());
        AppSpUtils.saveUser(user);
        return user;
    }

    /** Calls the server directly, as the logged-in user. */
    public static JsonObject post(String path, String form) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(SERVER.url() + path).openConnection();
            conn.setDoOutput(true);
            conn.setRequestProperty("token", AppSpUtils.getUser().getToken());
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.getBytes("UTF-8"));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                in.transferTo(body);
            }
            return JsonTools.parseModel(body.toString("UTF-8"), JsonObject.class);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
