/*
 * Lists the users on my team. On open it requests MINE_TEAM once and fills the list adapter from
 * the userList array in the response data. ToastCallback handles the other outcomes, except an
 * invalid token, which shows its message and then closes the page.
 */
package com.tg.netprofit.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.RequestInfo;
import com.tg.netprofit.R;
import com.tg.netprofit.activity.base.BaseActivity;
import com.tg.netprofit.adapter.MyTeamAdapter;
import com.tg.netprofit.http.HttpHelper;
import com.tg.netprofit.http.ToastCallback;
import com.tg.netprofit.model.base.BaseResponse;
import com.tg.netprofit.model.bean.User;
import com.tg.netprofit.util.json.JsonTools;

import java.util.HashMap;

/**
 * 我的团队: 用我的邀请码注册的用户
 */
public class MyTeamActivity extends BaseActivity {
    private MyTeamAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myteam;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.common_head_title)).setText("我的团队");
        findViewById(R.id.common_head_left).setOnClickListener(v -> back());
        mAdapter = new MyTeamAdapter(this);
        ((ListView) findViewById(R.id.lv_myteam)).setAdapter(mAdapter);
        // No parameters are needed, but an empty map is still passed to HttpHelper.
        HttpHelper.getInstance(this).request(new RequestInfo(RequestCode.REQUEST_CODE_TG), Apis.MINE_TEAM, new HashMap<String, String>(), new ToastCallback(this) {
            @Override
            public void onSuccess(RequestInfo requestInfo, Object result) {
                BaseResponse response = (BaseResponse) result;
                // userList is turned back into a JSON string and parsed into User objects, which
                // replace the adapter's items in one call, with no paging.
                mAdapter.setItems(JsonTools.parseJsonArray(response.getData().get("userList").toString(), User.class));
            }

            @Override
            public void onTokenInvalid(RequestInfo requestInfo, String msg) {
                toast(msg);
                finish();
            }
        });
    }
}
