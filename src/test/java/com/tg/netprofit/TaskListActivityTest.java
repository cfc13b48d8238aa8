/*
 * Robolectric tests of the task-list screens. Tapping an entry on a fresh MainActivity starts
 * TaskListActivity, whose RecyclerView is filled from the server page by page, with a
 * SmartRefreshLayout driving load-more and refresh. fromHome builds that screen from the intent
 * MainActivity started and waits for its first page. items, count and title read the list, its
 * adapter and its MyTask items. The tests check titles, column counts, paging, retrying from the
 * error page, and the one-column help list that BindAlipayActivity leads to.
 */
package com.tg.netprofit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.api.Apis;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.netprofit.activity.BindAlipayActivity;
import com.tg.netprofit.activity.HelperActivity;
import com.tg.netprofit.activity.MainActivity;
import com.tg.netprofit.activity.TaskListActivity;
import com.tg.netprofit.activity.WebViewActivity;
import com.tg.netprofit.adapter.TaskListAdapter;
import com.tg.netprofit.domain.TYPE;
import com.tg.netprofit.model.bean.MyTask;

import org.junit.Test;
import org.robolectric.Robolectric;

public class TaskListActivityTest extends AppTestBase {

    /** Opens the list that a home entry starts and waits for its first page. */
    private static TaskListActivity fromHome(int entry) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The click only records a started intent, so the next line builds the list screen from
        // it, as Android would.
        main.findViewById(entry).performClick();
        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Loading is asynchronous, so a caller would otherwise get an empty list; waiting until
        // there is at least one item means the first page has arrived.
        waitFor(() -> count(list) > 0);
        return list;
    }

    private static RecyclerView items(TaskListActivity a) {
        return a.findViewById(R.id.recyle_tasklist);
    }

    private static int count(TaskListActivity a) {
        return items(a).getAdapter().getItemCount();
    }

    private static String title(TaskListActivity a, int position) {
        // Both casts assume the adapter is a TaskListAdapter whose items are MyTask, so title fits
        // only lists with that adapter.
        return ((MyTask) ((TaskListAdapter) items(a).getAdapter()).getItemList().get(position)).getTitle();
    }

    @Test
    public void homeEntriesListTheirTypePagedInTwoColumns() {
        TaskListActivity a = fromHome(R.id.llyt_home_photo);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        assertEquals("图文任务", ((TextView) a.findViewById(R.id.common_head_title)).getText().toString());
        assertEquals(2, ((GridLayoutManager) items(a).getLayoutManager()).getSpanCount());
        // A full first page holds 10 tasks, in two grid columns.
        assertEquals(10, count(a));
        assertEquals("转发新品上市海报", title(a, 0));
        // autoLoadMore returns true here because more pages may follow; it starts loading the
        // second page.
        assertTrue(refresh.autoLoadMore());
        // Page two adds only 4 tasks (10 + 4 = 14). A page shorter than 10 ends the list, so
        // no-more-data is set and the next autoLoadMore returns false.
        waitFor(() -> count(a) == 14);
        assertEquals("高佣品牌推广", title(a, 13));
        assertTrue(refresh.isNoMoreData());
        assertFalse(refresh.autoLoadMore());
        assertTrue(refresh.autoRefresh());
        // A refresh replaces the list with page one, so the count falls from 14 back to 10 instead
        // of growing.
        waitFor(() -> count(a) == 10);
        assertEquals("转发新品上市海报", title(a, 0));

        TaskListActivity link = fromHome(R.id.llyt_home_link);
        // The link list has only 3 tasks, fewer than a page, so its first load already marks no
        // more data.
        assertEquals(3, count(link));
        assertEquals("分享商城首页链接", title(link, 0));
        assertTrue(((SmartRefreshLayout) link.findViewById(R.id.refreshLayout)).isNoMoreData());
        assertEquals("转发开箱短视频", title(fromHome(R.id.llyt_home_video), 0));
    }

    @Test
    public void errorPageTapReloadsFirstPage() {
        TaskListActivity a = fromHome(R.id.llyt_home_photo);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        refresh.autoLoadMore();
        waitFor(() -> count(a) == 14);
        String url = Apis.HOME_CHICLD_LIST;
        // Points the list request at a path the server does not answer, so the refresh fails. The
        // finally block restores the URL for the retry and for later tests.
        Apis.HOME_CHICLD_LIST = SERVER.url() + "/api/Mission/Missing";
        try {
            refresh.autoRefresh();
            // Once loading fails the refresh layout is hidden, because LoadService hides the
            // target when it shows a state page.
            waitFor(() -> refresh.getVisibility() == View.GONE);
        } finally {
            Apis.HOME_CHICLD_LIST = url;
        }
        // LoadService puts the state page in the container next to the target, at index 1 after
        // the target at 0, so this is the error page.
        ViewGroup page = (ViewGroup) ((ViewGroup) refresh.getParent()).getChildAt(1);
        assertEquals("加载失败，点击重试", ((TextView) page.getChildAt(0)).getText().toString());
        page.performClick();
        waitFor(() -> refresh.getVisibility() == View.VISIBLE);
        // The retry reloads page one only, giving 10 tasks rather than the 14 loaded before the
        // failure.
        assertEquals(10, count(a));
    }

    @Test
    public void helpListIsOneColumnAndOpensDetailPage() {
        BindAlipayActivity bind = Robolectric.buildActivity(BindAlipayActivity.class).setup().get();
        bind.findViewById(R.id.tv_bindalipay_help).performClick();
        // The help link passes TYPE.help under the "data" extra.
        assertEquals(TYPE.help, shadowOf(bind).getNextStartedActivity().getSerializableExtra("data"));

        // count and items take a TaskListActivity, so HelperActivity, passed to them here, must
        // extend it.
        HelperActivity a = Robolectric.buildActivity(HelperActivity.class).setup().get();
        waitFor(() -> count(a) > 0);
        assertEquals("帮助中心", ((TextView) a.findViewById(R.id.common_head_title)).getText().toString());
        assertEquals(4, count(a));
        assertEquals(1, ((GridLayoutManager) items(a).getLayoutManager()).getSpanCount());
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // relies on the first row being on screen after setup.
        View first = items(a).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("如何领取任务？", ((TextView) first.findViewById(R.id.tv_item_help_title)).getText().toString());
        first.performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // A help row opens WebViewActivity with a detail URL built from the server's address and
        // the item's id.
        assertEquals(SERVER.url() + "/help/detail/1", web.getStringExtra("data"));
    }
}
