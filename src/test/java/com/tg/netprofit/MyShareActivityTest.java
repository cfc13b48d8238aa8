/*
 * Checks MyShareActivity, whose tab bar picks a task type and whose fragment for each type holds a
 * ViewPager of task states, one list page per state. The page helper walks that two-level path. It
 * selects the type tab, finds the visible type fragment and selects the state item, then looks up
 * the state page by the tag the pager adapter gave it. Two tasks are claimed over HTTP before the
 * screen opens, so only some type and state pages have rows and the rest show the empty text.
 */
package com.tg.netprofit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.tg.netprofit.activity.*;
import com.tg.netprofit.domain.TYPE;
import com.tg.netprofit.model.bean.MyTask;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MyShareActivityTest extends AppTestBase {
    private MyShareActivity activity;

    /** The list page of a type tab and state, once it shows this text (a row's title or the empty page's). */
    private View page(int tab, int state, String shown) {
        ((CommonTabLayout) activity.findViewById(R.id.tab_menu_share)).setCurrentTab(tab);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the selected type's fragment is visible, so the first visible one is the page for
        // the chosen tab.
        Fragment type = activity.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).findFirst().get();
        ((ViewPager) type.getView().findViewById(R.id.vp_share)).setCurrentItem(state);
        shadowOf(Looper.getMainLooper()).idle();
        // The tag has the android:switcher:<pager id>:<position> form that FragmentPagerAdapter
        // gives each page it adds.
        View page = type.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_share + ":" + state).getView();
        ArrayList<View> found = new ArrayList<>();
        // Rows appear only after a server reply, so the lookup repeats until a view with the text
        // exists and is shown.
        waitFor(() -> {
            page.findViewsWithText(found, shown, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty() && found.get(0).isShown();
        });
        return page;
    }

    @Test
    public void typeTabsListTasksPerStateAndRowsOpenDetail() {
        loginNewUser("13900070401");
        post("/api/Mission/RecieveMissionById", "id=101");
        post("/api/Mission/RecieveMissionById", "id=201");
        ActivityController<MyShareActivity> controller = Robolectric.buildActivity(MyShareActivity.class).setup();
        activity = controller.get();
        page(0, 0, "转发新品上市海报");
        page(0, 1, "暂无数据");
        page(2, 0, "暂无数据");
        ((RecyclerView) page(1, 0, "分享商城首页链接").findViewById(R.id.recyle_sharestatus)).getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(TYPE.link + "201", detail.getSerializableExtra("type") + ((MyTask) detail.getSerializableExtra("data")).getId());

        // a re-created (rotated) screen restores its type and state pages, which keep their type and state
        ((CommonTabLayout) activity.findViewById(R.id.tab_menu_share)).setCurrentTab(0);
        activity = controller.recreate().get();
        page(0, 0, "转发新品上市海报");
    }
}
