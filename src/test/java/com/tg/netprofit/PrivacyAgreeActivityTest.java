/*
 * Covers PrivacyAgreeActivity in two cases. Opened from the login screen's clause link, it sets
 * its title and loads the agreement HTML into its WebView as data. When a reply fails, the WebView
 * switches to the 404 page bundled in the assets. The second test fires a request that fails
 * through HttpHelper, with the activity as the callback, so the switch comes from the activity's
 * own failure handling.
 */
package com.tg.netprofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.bramerel.core.RequestInfo;
import com.tg.netprofit.activity.LoginActivity;
import com.tg.netprofit.activity.PrivacyAgreeActivity;
import com.tg.netprofit.http.HttpHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class PrivacyAgreeActivityTest extends AppTestBase {

    @Test
    public void clauseLinkShowsAgreementText() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_login_clause).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(PrivacyAgreeActivity.class.getName(), intent.getComponent().getClassName());
        PrivacyAgreeActivity a = Robolectric.buildActivity(PrivacyAgreeActivity.class, intent).setup().get();
        assertEquals("服务和隐私协议", ((TextView) a.findViewById(R.id.common_head_title)).getText().toString());
        ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.webview_privacyagree));
        // The agreement arrives asynchronously, so the check waits until loadDataWithBaseURL has
        // been called at least once.
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.startsWith("<h3>隐私协议</h3>"));
        assertEquals("text/html", web.getLastLoadDataWithBaseURL().mimeType);
    }

    @Test
    public void failedReplyShowsBundled404Page() throws IOException {
        PrivacyAgreeActivity a = Robolectric.buildActivity(PrivacyAgreeActivity.class).setup().get();
        ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.webview_privacyagree));
        // Letting the activity's own agreement request finish first means only the request that
        // fails is still pending when the 404 check runs.
        waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
        HttpHelper.getInstance(a).request(new RequestInfo(0), SERVER.url() + "/api/User/NoSuchAgreement", new HashMap<>(), a);
        waitFor(() -> "file:///android_asset/html/404.html".equals(web.getLastLoadedUrl()));
        // Reads the bundled asset to confirm that the page the WebView was pointed at is the
        // failure page.
        try (InputStream page = a.getAssets().open("html/404.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("页面加载失败"));
        }
    }
}
