/*
 * Reuses the task list screen as a help list; TYPE.help is put in the intent before
 * super.onCreate, so it is already there when BaseActivity.onCreate calls init.
 */
package com.tg.netprofit.activity;

import android.os.Bundle;

import com.tg.netprofit.domain.TYPE;

/**
 * 赚钱小帮手: 帮助列表
 */
public class HelperActivity extends TaskListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("data", TYPE.help);
        super.onCreate(savedInstanceState);
    }
}
