package com.tg.netprofit;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.tg.netprofit.activity.MainActivity;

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
    }
}
