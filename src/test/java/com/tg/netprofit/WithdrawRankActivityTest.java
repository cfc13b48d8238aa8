/*
 * Robolectric tests of the withdrawal rank list. It loads 20 rows per page into a ListView under a
 * SmartRefreshLayout. One test opens it from the mine tab with nobody logged in, keeps loading
 * more until no data is left, and compares the row count with the server's total. The other breaks
 * a load-more, then retries from the error page and checks that paging still works.
 */
package com.tg.netprofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bramerel.api.Apis;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tg.netprofit.activity.MainActivity;
import com.tg.netprofit.activity.WithdrawRankActivity;
import com.tg.netprofit.customview.callback.ErrorCallback;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WithdrawRankActivityTest extends WalletTestBase {

    @Test
    public void loadMoreAppendsPagesOfTwentyUntilTheLast() {
        // With no user logged in, the mine tab shows 未登录 as the name.
        MainActivity main = mineTab("未登录");
        click(main.findViewById(R.id.llyt_mine_chakan));
        WithdrawRankActivity rank = open(main, WithdrawRankActivity.class);
        ListView list = rank.findViewById(R.id.withdrawrank_listview);
        SmartRefreshLayout refresh = rank.findViewById(R.id.refreshLayout);
        waitFor(() -> list.getCount() == 20);
        // Asks the server for the total directly, turning the full URL in Apis into the path that
        // post expects.
        int total = post(Apis.RANK_WITHDRAWLIST.replace(SERVER.url(), ""), "pageIndex=1")
                .getAsJsonObject("page").get("totalcount").getAsInt();
        assertTrue(total > 20);
        // autoLoadMore returns true while it starts another page and false once no more data is
        // set, which ends the loop.
        while (refresh.autoLoadMore()) {
            waitFor(() -> !refresh.isLoading());
        }
        assertTrue(refresh.isNoMoreData());
        assertEquals(total, list.getCount());
        View row = list.getAdapter().getView(20, null, list);
        // Rank numbers start at 1, so position 20 shows 21.
        assertEquals("21", ((TextView) row.findViewById(R.id.tv_item_rank_index)).getText().toString());
    }

    @Test
    public void errorPageRetryLoadsTheFirstPageAgain() {
        WithdrawRankActivity rank = Robolectric.buildActivity(WithdrawRankActivity.class).setup().get();
        ListView list = rank.findViewById(R.id.withdrawrank_listview);
        SmartRefreshLayout refresh = rank.findViewById(R.id.refreshLayout);
        waitFor(() -> list.getCount() == 20);
        String path = Apis.RANK_WITHDRAWLIST;
        // Breaks the list path so the next load-more fails and LoadService shows its error page.
        Apis.RANK_WITHDRAWLIST = path + "-missing";
        try {
            refresh.autoLoadMore();
            waitFor(() -> ErrorCallback.class.equals(load(rank).getCurrentCallback()));
        } finally {
            Apis.RANK_WITHDRAWLIST = path;
        }
        load(rank).getLoadLayout().getChildAt(1).performClick();
        waitFor(() -> load(rank).getCurrentCallback() == null);
        // The retry reloads page one: 20 rows, not the earlier rows plus a new page.
        assertEquals(20, list.getCount());
        assertFalse(refresh.isNoMoreData());
        // the failed load-more does not block the next one after the retry
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> list.getCount() > 20);
    }
}
