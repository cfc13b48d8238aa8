/*
 * Binds a phone number to the logged-in user in two steps. The get-code button asks the server to
 * send a verification code, and the commit button submits the number together with that code. Both
 * go through request, which sends the same two fields, and both answers come back to this
 * activity's callbacks. Only a successful commit, told apart by request code 5, writes the number
 * into the stored user, posts an UPDATE_PHONE event and closes the page.
 */
package com.tg.netprofit.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.netprofit.R;
import com.tg.netprofit.activity.base.BaseActivity;
import com.tg.netprofit.common.MessageEvent;
import com.tg.netprofit.http.HttpHelper;
import com.tg.netprofit.model.base.BaseResponse;
import com.tg.netprofit.model.bean.User;
import com.tg.netprofit.util.AppSpUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 绑定手机号: 获取验证码后提交绑定
 */
public class BindPhoneActivity extends BaseActivity implements HttpCallbackListener {
    private EditText etMobile, etCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.common_head_title)).setText("绑定手机号");
        findViewById(R.id.common_head_left).setOnClickListener(v -> back());
        etMobile = findViewById(R.id.et_bindphone_mobile);
        etCode = findViewById(R.id.et_bindphone_code);
        findViewById(R.id.tv_bindphone_getcode).setOnClickListener(v -> {
            // Only the trimmed length is checked, so any 11 characters pass, digits or not, and a
            // 10-character entry stops here with a toast.
            if (etMobile.getText().toString().trim().length() != 11) {
                Toast.makeText(this, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
                return;
            }
            request(RequestCode.REQUEST_CODE_GETCODE, Apis.BOOK_LOGIN_CODE);
        });
        findViewById(R.id.tv_bindphone_commit).setOnClickListener(v -> {
            // The code must trim to exactly 6 characters; the mobile field is not checked again on
            // this path and is sent as it stands.
            if (etCode.getText().toString().trim().length() != 6) {
                Toast.makeText(this, "验证码格式不正确", Toast.LENGTH_SHORT).show();
                return;
            }
            request(5, Apis.USER_BINDPHONE);
        });
    }

    /**
     * Both requests carry mobile and verificationCode, so on the get-code request the code field
     * holds whatever is in the box, possibly empty. The request code rides in RequestInfo so that
     * onSuccess can tell the two answers apart.
     */
    private void request(int code, String url) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", etMobile.getText().toString().trim());
        params.put("verificationCode", etCode.getText().toString().trim());
        HttpHelper.getInstance(this).request(new RequestInfo(code), url, params, this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object result) {
        // Every success shows the server's message, for the code request as well as for the bind.
        Toast.makeText(this, ((BaseResponse) result).getMessage(), Toast.LENGTH_SHORT).show();
        if (requestInfo.getRequestCode() == 5) {
            // The stored user is read, changed and saved back before the event is posted, so
            // readers of AppSpUtils already see the bound number.
            User user = AppSpUtils.getUser();
            user.setMobile(etMobile.getText().toString().trim());
            user.setBindMobile(true);
            AppSpUtils.saveUser(user);
            EventBus.getDefault().post(new MessageEvent("UPDATE_PHONE", user.getMobile()));
            finish();
        }
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object result) {
        Toast.makeText(this, ((BaseResponse) result).getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo requestInfo, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
