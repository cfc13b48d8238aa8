/*
 * Shows the signed-in user's avatar, name and invite code fetched from the user-info API, and lets
 * the name be edited and sent to the update API. commit() swaps the name text for an edit field
 * and shows the header's right button. right() checks that the field is not empty and sends it.
 * onSuccess tells the two replies apart by request code. For the update reply it moves the edited
 * text back into the name view, stores the new name in the saved user and posts an
 * UPDATE_USER_INFO event. The shared LoadView is shown before each request and dismissed in every
 * callback.
 */
package com.tg.netprofit.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.netprofit.R;
import com.tg.netprofit.activity.base.BaseActivity;
import com.tg.netprofit.common.MessageEvent;
import com.tg.netprofit.customview.CircleImageView;
import com.tg.netprofit.customview.dialog.LoadView;
import com.tg.netprofit.http.HttpHelper;
import com.tg.netprofit.model.base.BaseResponse;
import com.tg.netprofit.model.bean.User;
import com.tg.netprofit.util.AppSpUtils;
import com.tg.netprofit.util.DisplayImageUtil;
import com.tg.netprofit.util.json.JsonTools;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class UserUpdateActivity extends BaseActivity implements HttpCallbackListener {
    private Context mContext;
    @BindView(R.id.common_head_title)
    TextView tvTitle;
    @BindView(R.id.common_head_right_tv)
    TextView tvRight;

    @BindView(R.id.iv_userupdate_photo)
    CircleImageView ivPhoto;
    @BindView(R.id.et_userupdate_username)
    EditText etUsername;
    @BindView(R.id.tv_userupdate_username)
    TextView tvUsername;
    @BindView(R.id.tv_userupdate_code)
    TextView tvCode;

    /**
     * Created once in initView, so initView must run before initData shows it.
     */
    private LoadView loadView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userupdate;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();
        initData();
    }

    private void initData() {
        loadView.show();
        getDataForInfo();
    }

    private void initView() {
        tvTitle.setText("个人信息");
        if (loadView == null) {
            loadView = new LoadView(mContext);
        }
        tvRight.setText(getString(R.string.str_userupdate_commit));
        // The right-hand button stays hidden until commit() opens the editor.
        tvRight.setVisibility(View.GONE);
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @Override
    public void onSuccess(RequestInfo info, Object data) {
        BaseResponse baseResponse = (BaseResponse) data;
        loadView.dismiss();
        // Any request code other than user info is treated as the reply to the name update.
        if (info.getRequestCode() == RequestCode.REQUEST_CODE_USERINFO) {
            User user = JsonTools.parseModel(baseResponse.getData().get("user").toString(), User.class);
            DisplayImageUtil.displayImageDefault(ivPhoto, user.getAvatar(), R.mipmap.icon_default_man);
            tvUsername.setText(user.getUser_name());
            tvCode.setText(user.getInviteCode());
        } else {
            // closeUserEdit runs first because it copies the edit field into tvUsername, and the
            // next lines read the new name from tvUsername after the edit field is cleared.
            closeUserEdit();
            User user = AppSpUtils.getUser();
            user.setUser_name(tvUsername.getText().toString());
            AppSpUtils.saveUser(user);
            // Listeners on the default EventBus get this event after the saved user already holds
            // the new name.
            EventBus.getDefault().post(new MessageEvent("UPDATE_USER_INFO"));
            Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void closeUserEdit() {
        tvUsername.setVisibility(View.VISIBLE);
        etUsername.setVisibility(View.GONE);
        tvUsername.setText(etUsername.getText());
        etUsername.setText("");
        hideSoftKeyboard();
    }

    @Override
    public void onFailure(RequestInfo info, Object data) {
        loadView.dismiss();
        // The failure payload is cast to BaseResponse to show its message.
        BaseResponse baseResponse = (BaseResponse) data;
        Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo info, String errMsg) {
        loadView.dismiss();
        Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo info, String errMsg) {
        loadView.dismiss();
        Toast.makeText(mContext, errMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo info, String timeOutMsg) {
        loadView.dismiss();
        Toast.makeText(mContext, timeOutMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Opens the name editor with the current name; right() sends it and closeUserEdit() closes it.
     */
    @OnClick(R.id.tv_userupdate_commit)
    public void commit() {
        etUsername.setText(tvUsername.getText());
        tvUsername.setVisibility(View.GONE);
        etUsername.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
    }

    public void getData() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The name is read from the edit field, which closeUserEdit clears only after the success
        // reply arrives.
        params.put("userName", etUsername.getText().toString());
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT), Apis.USER_UPDATE, params, this);
    }

    public void getDataForInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_USERINFO), Apis.USER_USERINFO, params, this);
    }

    @OnClick(R.id.common_head_right_tv)
    public void right() {
        // An empty name stops here with a message, no request is sent and the editor stays open; a
        // name of only spaces is not empty and is sent.
        if (etUsername.getText().toString().equals("")) {
            Toast.makeText(mContext, getString(R.string.str_userupdate_nonename), Toast.LENGTH_SHORT).show();
            return;
        }
        loadView.show();
        getData();
        // The button is hidden once the request is out, so the header offers no second send while
        // it is pending.
        tvRight.setVisibility(View.GONE);
    }
}
