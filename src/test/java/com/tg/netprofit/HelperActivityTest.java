package com.tg.netprofit;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tg.netprofit.activity.HelperActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HelperActivityTest extends AppTestBase {

    @Test
    public void listsTheHelpTitles() {
        HelperActivity helper = Robolectric.buildActivity(HelperActivity.class).setup().get();
        RecyclerView list = helper.findViewById(R.id.recyle_tasklist);
        waitFor(() -> list.getChildCount() == 4);
        assertEquals("帮助中心", ((TextView) helper.findViewById(R.id.common_head_title)).getText().toString());
        assertEquals("如何提现？", ((TextView) list.getChildAt(2).findViewById(R.id.tv_item_help_title)).getText().toString());
    }
}
