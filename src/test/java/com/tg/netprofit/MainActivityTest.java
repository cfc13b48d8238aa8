package com.tg.netprofit;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.tg.netprofit.activity.MainActivity;
import com.tg.netprofit.util.AppSpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    @Test
    public void opensOnTaskTabThenMineTabShowsLoggedOut() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = activity.findViewById(R.id.tab_menu);
        assertEquals(0, tabs.getCurrentTab());
        assertEquals("图文任务", ((TextView) activity.findViewById(R.id.tv_home_photo)).getText().toString());
        assertEquals("链接任务", ((TextView) activity.findViewById(R.id.tv_home_link)).getText().toString());
        assertEquals("视频任务", ((TextView) activity.findViewById(R.id.tv_home_video)).getText().toString());

        tabs.setCurrentTab(1);
        waitFor(() -> activity.findViewById(R.id.tv_mine_name).isShown());
        assertEquals("未登录", ((TextView) activity.findViewById(R.id.tv_mine_name)).getText().toString());

        // the service QQ and the rolling withdraw text are replies of the server stand-in
        JsonObject first = post("/api/UserWithdraw/GetWithdrawScrollList", "").getAsJsonObject("data")
                .getAsJsonArray("userWithdrawScrollList").get(0).getAsJsonObject();
        TextView rolling = activity.findViewById(R.id.tv_autotext);
        waitFor(() -> rolling.getText().toString().contains(first.get("userName").getAsString()));
        assertEquals("恭喜" + first.get("userName").getAsString() + "成功提现" + first.get("amount").getAsString() + "元",
                rolling.getText().toString());
        waitFor(() -> AppSpUtils.getValue("QQ").equals("800012345"));
    }
}
