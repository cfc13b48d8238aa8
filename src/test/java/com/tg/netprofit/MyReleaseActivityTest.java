/*
 * Drives MyReleaseActivity under Robolectric and checks its two-tab header. The test reads the tab
 * layout and the fragment manager from the live activity. After each tab change it idles the main
 * looper, so the fragment transaction has run before page visibility is checked. It also checks
 * that the second page's list is still shown once the activity is re-created.
 */
package com.tg.netprofit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.tg.netprofit.activity.MyReleaseActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MyReleaseActivityTest extends AppTestBase {

    @Test
    public void tabsShowPhotoAndLinkReleasePages() {
        ActivityController<MyReleaseActivity> controller = Robolectric.buildActivity(MyReleaseActivity.class).setup();
        MyReleaseActivity activity = controller.get();
        CommonTabLayout tabs = activity.findViewById(R.id.tab_menu_task);
        // Joining both tab titles checks their text and their order in one assertion.
        assertEquals("图文发布链接发布", tabs.getTitleView(0).getText() + "" + tabs.getTitleView(1).getText());
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // Fragment order in the manager is read as tab order, so index 0 is the first tab's page.
        assertTrue(pages.get(0).isVisible() && !pages.get(1).isVisible());
        tabs.setCurrentTab(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!pages.get(0).isVisible() && pages.get(1).getView().findViewById(R.id.lv_release).isShown());

        // a re-created (rotated) screen restores its pages
        pages = controller.recreate().get().getSupportFragmentManager().getFragments();
        assertTrue(pages.get(1).getView().findViewById(R.id.lv_release).isShown());
    }
}
