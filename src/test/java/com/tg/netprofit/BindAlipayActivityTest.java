package com.tg.netprofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import com.tg.netprofit.activity.BindAlipayActivity;
import com.tg.netprofit.activity.ImageUpdateActivity;
import com.tg.netprofit.activity.MainActivity;
import com.tg.netprofit.util.AppSpUtils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BindAlipayActivityTest extends WalletTestBase {

    private static void fill(BindAlipayActivity bind, String name, String account) {
        ((EditText) bind.findViewById(R.id.et_bindalipay_username)).setText(name);
        ((EditText) bind.findViewById(R.id.et_bindalipay_account)).setText(account);
        click(bind.findViewById(R.id.tv_bindalipay_commit));
    }

    @Test
    public void bindWithUploadedQrCodeFromMineTab() throws Exception {
        loginNewUser("13900000621");
        MainActivity main = mineTab("用户0621");
        click(main.findViewById(R.id.llyt_mine_wallet));
        BindAlipayActivity bind = open(main, BindAlipayActivity.class);

        click(bind.findViewById(R.id.tv_bindalipay_updateimage));
        ImageUpdateActivity picker = open(bind, ImageUpdateActivity.class);
        File png = new File(picker.getCacheDir(), "qr.png");
        try (InputStream in = new URL(SERVER.url() + "/img/qr.png").openStream()) {
            Files.copy(in, png.toPath());
        }
        shadowOf(picker).receiveResult(started(picker, Intent.ACTION_GET_CONTENT), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        assertEquals("已选择 1/1 张", text(picker, R.id.tv_imageupdate_count));
        click(picker.findViewById(R.id.tv_imageupdate_commit));
        shadowOf(bind).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TextView button = bind.findViewById(R.id.tv_bindalipay_updateimage);
        waitFor(() -> button.getBackground() instanceof BitmapDrawable);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        fill(bind, "王五", "wangwu@example.com");
        waitFor(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertTrue(AppSpUtils.getUser().isBindAliPayAccount());
        assertEquals("wangwu@example.com", AppSpUtils.getUser().getAlipay_account());
        assertEquals("wangwu@example.com", text(main, R.id.tv_mine_bindalipay));
        assertEquals("wangwu@example.com", post("/api/User/GetUserInfo", "").getAsJsonObject("data")
                .getAsJsonObject("user").get("alipay_account").getAsString());
        click(main.findViewById(R.id.llyt_mine_wallet));
        assertEquals("您已经绑定过支付宝了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusesEachMissingPieceBeforeAnyRequest() {
        loginNewUser("13900000622");
        BindAlipayActivity bind = Robolectric.buildActivity(BindAlipayActivity.class).setup().get();
        fill(bind, "王", "wangwu@example.com");
        assertEquals("姓名最少输入两个字！", ShadowToast.getTextOfLatestToast());
        fill(bind, "王五", " w ");
        assertEquals("账号最少7位！", ShadowToast.getTextOfLatestToast());
        fill(bind, "王五", "wangwu@example.com");
        assertEquals("请上传支付宝收款二维码，方便收款！", ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
        assertFalse(post("/api/User/GetUserInfo", "").getAsJsonObject("data").getAsJsonObject("user")
                .get("bindAliPayAccount").getAsBoolean());
    }
}
