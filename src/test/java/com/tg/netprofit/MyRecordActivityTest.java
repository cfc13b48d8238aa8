/*
 * Tests MyRecordActivity's income and withdraw tabs: ten-row first pages, load-more up to the last
 * record, refresh back to the first page, an error page whose retry reloads, and the empty page
 * for a user with no records. pageThrough runs the same paging sequence on either tab. The
 * withdraw expectations are read from the same API the screen uses.
 */
package com.tg.netprofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bramerel.api.Apis;
import com.google.gson.JsonObject;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.netprofit.activity.MainActivity;
import com.tg.netprofit.activity.MyRecordActivity;
import com.tg.netprofit.customview.callback.EmptyCallback;
import com.tg.netprofit.customview.callback.ErrorCallback;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyRecordActivityTest extends WalletTestBase {

    /** Shows the tab and pages it to its end and back to its first page. */
    private static ListView pageThrough(MyRecordActivity records, int tab, int listId, int total) {
        ((CommonTabLayout) records.findViewById(R.id.tab_menu_task)).setCurrentTab(tab);
        // Fragments are indexed by tab position: 0 is income and 1 is withdraw.
        Fragment fragment = records.getSupportFragmentManager().getFragments().get(tab);
        waitFor(() -> fragment.getView() != null);
        ListView list = fragment.getView().findViewById(listId);
        SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.refreshLayout);
        // The first page holds 10 rows and no-more-data is still clear, so the total must exceed
        // 10 for the load-more step.
        waitFor(() -> list.getCount() == 10);
        assertFalse(refresh.isNoMoreData());
        // The load-more is accepted. Once all total rows are loaded, no-more-data is set and a
        // further load-more is refused.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> list.getCount() == total);
        assertTrue(refresh.isNoMoreData());
        assertFalse(refresh.autoLoadMore());
        // A refresh reloads only the first 10 rows and clears no-more-data again.
        assertTrue(refresh.autoRefresh());
        waitFor(() -> list.getCount() == 10);
        assertFalse(refresh.isNoMoreData());
        return list;
    }

    private static String row(ListView list, int id) {
        // Renders the first row's view through the adapter, so the text comes from the newest
        // record.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void incomeAndWithdrawTabsPageWithRefreshAndLoadMore() {
        loginWalletUser();
        MainActivity main = mineTab("孙红");
        click(main.findViewById(R.id.llyt_mine_myjilu));
        MyRecordActivity records = open(main, MyRecordActivity.class);

        // The income tab has 11 records, which is one full page plus one row on the second page.
        ListView income = pageThrough(records, 0, R.id.lv_recordincome, 11);
        assertEquals("+2", row(income, R.id.tv_item_income_amount));
        // The withdraw total and newest amount come from page 1 of the same API, so the test does
        // not fix those numbers itself.
        JsonObject withdrawals = post("/api/Cash/UserWithdrawList", "pageIndex=1");
        ListView outlay = pageThrough(records, 1, R.id.lv_recordoutlay,
                withdrawals.getAsJsonObject("page").get("totalcount").getAsInt());
        JsonObject newest = withdrawals.getAsJsonObject("data").getAsJsonArray("withdrawList").get(0).getAsJsonObject();
        assertEquals("-" + newest.get("amount").getAsString(), row(outlay, R.id.tv_item_outlay_amount));
    }

    @Test
    public void failedLoadShowsErrorPageWhoseRetryReloadsAndEmptyPage() {
        loginWalletUser();
        String path = Apis.RECORD_INCOME;
        // Pointing the income path at a route that does not exist makes the first load fail. The
        // path is restored in finally, before the retry, so the retry succeeds.
        Apis.RECORD_INCOME = path + "-missing";
        Fragment income;
        try {
            MyRecordActivity records = Robolectric.buildActivity(MyRecordActivity.class).setup().get();
            income = records.getSupportFragmentManager().getFragments().get(0);
            waitFor(() -> ErrorCallback.class.equals(load(income).getCurrentCallback()));
        } finally {
            Apis.RECORD_INCOME = path;
        }
        // Clicking the load layout's second child triggers the retry.
        load(income).getLoadLayout().getChildAt(1).performClick();
        ListView list = income.getView().findViewById(R.id.lv_recordincome);
        waitFor(() -> list.getCount() == 10);
        // A successful load removes the status callback and leaves the plain list.
        assertNull(load(income).getCurrentCallback());

        // A fresh user has no income records, so the income tab shows the empty page.
        loginNewUser("13900000641");
        MyRecordActivity empty = Robolectric.buildActivity(MyRecordActivity.class).setup().get();
        Fragment none = empty.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> EmptyCallback.class.equals(load(none).getCurrentCallback()));
    }
}
