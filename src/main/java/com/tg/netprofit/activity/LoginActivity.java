/*
 * Handles sign-in either by phone number and SMS code or by WeChat authorization. Field checks
 * gate two requests sent through HttpHelper, with this activity as the callback. One asks for a
 * code and starts a 60-second resend countdown on success; the other logs in. A WeChat
 * authorization code arrives through wxLoginSuccess and is sent as a third request. onSuccess
 * dispatches on the request code, saves the returned user with its token, posts a LOGIN_SUCCESS
 * event and finishes, unless a phone login reports that WeChat binding is still needed, which
 * opens the LoginView dialog instead.
 */
package com.tg.netprofit.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.fm.openinstall.OpenInstall;
import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.netprofit.Constant;
import com.tg.netprofit.MyApplication;
import com.tg.netprofit.R;
import com.tg.netprofit.activity.base.BaseActivity;
import com.tg.netprofit.common.MessageEvent;
import com.tg.netprofit.customview.dialog.LoadView;
import com.tg.netprofit.customview.dialog.LoginView;
import com.tg.netprofit.http.HttpHelper;
import com.tg.netprofit.interfaces.AuthListener;
import com.tg.netprofit.interfaces.WxLoginStatus;
import com.tg.netprofit.model.base.BaseResponse;
import com.tg.netprofit.model.bean.User;
import com.tg.netprofit.util.AppSpUtils;
import com.tg.netprofit.util.CommonUtil;
import com.tg.netprofit.util.json.JsonTools;
import com.tg.netprofit.wxapi.WXEntryActivity;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements HttpCallbackListener, TextWatcher, AuthListener, WxLoginStatus {



    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;
    @BindView(R.id.common_head_title)
    TextView tv_title;
    @BindView(R.id.login_clear_username)
    ImageView tv_clearUser;
    @BindView(R.id.login_clear_code)
    ImageView tv_clearcode;
    @BindView(R.id.login_et_username)
    EditText etUser;
    @BindView(R.id.login_et_code)
    EditText etCode;
    @BindView(R.id.login_submit)
    TextView tvLogin;
    @BindView(R.id.login_register_textview)
    TextView tvRegister;
    @BindView(R.id.tv_login_time)
    TextView tv_login_time;
    @BindView(R.id.iv_login_wechat)
    ImageView iv_login_wechat;
    @BindView(R.id.chk_login_clause)
    CheckBox chk_login_clause;

    /**
     * Spinner shown just before a request is sent; every HttpCallbackListener callback dismisses
     * it, so it never outlives a reply.
     */
    private LoadView loadView;
    private Context mContext;
    /**
     * Resend countdown built in initView with 60000 ms total and 1000 ms ticks; it starts only
     * after a code request succeeds and is cancelled in onDestroy.
     */
    private TimeCount time;
    /**
     * Dialog used when a phone login returns a user who still has to bind WeChat; created once and
     * reused on later attempts.
     */
    private LoginView loginView;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();
    }




    /**
     * Registers this activity as the TextWatcher on both inputs. It then calls the two hide
     * methods once, so the clear icons match the fields' initial contents before any edit happens.
     */
    private void initView() {
        if (loginView == null){
            loginView = new LoginView();
        }
        tv_title.setText("登录");
        loadView = new LoadView(mContext);
        etUser.addTextChangedListener(this);
        etCode.addTextChangedListener(this);
        hidePassClear();
        hideUserClear();
        time = new TimeCount(60000, 1000);
    }



    @OnClick(R.id.login_submit)
    public void login() {
        // verFicationCommit shows its own toast on failure, so nothing else is needed here; the
        // spinner appears only when a request is actually sent.
        if (verFicationCommit()) {
            loadView.show();
            getDataForLogin();
        }
    }

    @OnClick(R.id.login_register_textview)
    public void register() {
    }

    /**
     * The regex accepts 11 digits: an allowed prefix followed by eight digits, matched against the
     * untrimmed text. The trimmed length must also be 11. Either failure shows one toast and
     * returns false; for example, a 10-digit entry fails both checks yet produces a single toast.
     */
    public boolean verFicationPhone() {
        boolean flag = false;
        Pattern p = Pattern
                .compile("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9])|(16[6]))\\d{8}$");
        Matcher m = p.matcher(etUser.getText().toString());
        flag = m.matches();
        if (!flag || etUser.getText().toString().trim().length() != 11) {
            Toast.makeText(mContext, "手机号码格式不正确", Toast.LENGTH_SHORT).show();
            flag = false;
        }
        return flag;
    }

    /**
     * Checks run in the order phone, code, agreement, and only the first failure is reported
     * because each branch shows one toast. For example, a valid phone with a 5-character code
     * toasts about the code and never reads the checkbox. The code is trimmed before its length
     * must equal 6.
     */
    public boolean verFicationCommit() {
        boolean flag = false;
        if (!verFicationPhone()) {
            flag = false;
        } else {
            if (etCode.getText().toString().trim().length() != 6) {
                Toast.makeText(mContext, "验证码格式不正确", Toast.LENGTH_SHORT).show();
            }else if (!chk_login_clause.isChecked()){
                Toast.makeText(mContext, "必须同意服务和隐私协议", Toast.LENGTH_SHORT).show();
            } else {
                flag = true;
            }
        }
        return flag;
    }


    @OnClick(R.id.tv_login_clause)
    public void tv_login_clause(){
        startActivity(new Intent(mContext,PrivacyAgreeActivity.class));
    }

    @OnClick(R.id.iv_login_wechat)
    public void wechatLogin() {
        // Registers this activity on WXEntryActivity before starting authorization, so the
        // resulting code comes back to this screen through wxLoginSuccess.
        if (CommonUtil.isWeChatAppInstalled(mContext)) {
            WXEntryActivity.setAuthListener(this);
            MyApplication.wxLogin();
        } else {
            Toast.makeText(mContext, "您还未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.login_clear_username)
    public void clearuser() {
        etUser.setText("");
    }

    @OnClick(R.id.login_clear_code)
    public void clearpass() {
        etCode.setText("");
    }

    @OnClick(R.id.tv_login_time)
    public void getCode(){
        // Only the phone field is validated here; the code field may still be empty when the code
        // is requested.
        if (verFicationPhone()){
            loadView.show();
            getDataForCode();
        }
    }

    public void getDataForCode(){
        HashMap<String,String> params = new HashMap<>();
        params.put("mobile",etUser.getText().toString());
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_GETCODE), Apis.LOGIN_GET_CODE,params,this);
    }

    public void getDataForLogin() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", etUser.getText().toString());
        params.put("verificationCode", etCode.getText().toString());
        params.put("inviteCode", Constant.invite_code);
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_LOGIN_PHONE), Apis.LOGIN_LOGIN_REGISTER, params, this);
    }

    /**
     * Reads the mobile parameter from the phone field as it stands, which may be empty because the
     * WeChat path never validates it.
     */
    public void getDataForWxCode(String wxCode){
        HashMap<String,String> params =new HashMap<>();
        params.put("mobile", etUser.getText().toString());
        params.put("wxCode",wxCode);
        params.put("inviteCode",Constant.invite_code);
        params.put("channel",Constant.channel);
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_LOGIN_WX),Apis.LOGIN_WECHAT, params,this);

    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object response) {
        // Dismissed before the branches so the spinner closes whichever of the three requests this
        // reply belongs to.
        loadView.dismiss();
      final BaseResponse res = (BaseResponse) response;
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_GETCODE){
            // The countdown starts only when the code request succeeds, so a failed request leaves
            // the resend button clickable.
            time.start();
            Toast.makeText(mContext,res.getMessage(),Toast.LENGTH_SHORT).show();
        }
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_LOGIN_PHONE) {
            final User user = JsonTools.parseModel(res.getData().get("user").toString(), User.class);
            // A user who still needs WeChat binding is neither saved nor finished. Instead the
            // dialog takes over, receiving the typed mobile number and this activity as its status
            // callback.
            if (user.isNeedBindWechat()) {
               loginView.setWxLoginStatus(this);
               loginView.setMobile(etUser.getText().toString());
               loginView.setTitle("还差一步就可注册成功了！");
               loginView.show(getSupportFragmentManager(),TAG);
            }else {
                // The token arrives beside the user in the response, so it is set before saveUser
                // to store both together. setResult comes before finish so the caller receives
                // FROMLOGIN_RESULT.
                user.setToken(res.getData().get("token").getAsString());
                setResult(Constant.FROMLOGIN_RESULT);
                AppSpUtils.saveUser(user);
                EventBus.getDefault().post(new MessageEvent("LOGIN_SUCCESS","phone"));
                finish();
            }
        }
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_LOGIN_WX){
            Toast.makeText(mContext,"登录成功!", Toast.LENGTH_SHORT).show();
            setResult(Constant.FROMLOGIN_RESULT);
            final User user = JsonTools.parseModel(res.getData().get("user").toString(), User.class);
            // When isReg is true, this WeChat login is also reported as a registration through
            // OpenInstall.reportRegister.
            if (res.getData().get("isReg").getAsBoolean()){
                OpenInstall.reportRegister();
            }
            user.setToken(res.getData().get("token").getAsString());
            AppSpUtils.saveUser(user);
            EventBus.getDefault().post(new MessageEvent("LOGIN_SUCCESS","weixin"));
            finish();
        }
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object response) {
        BaseResponse res = (BaseResponse) response;
        Toast.makeText(mContext, res.getMessage() + "!", Toast.LENGTH_SHORT).show();
        loadView.dismiss();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String response) {
        Toast.makeText(mContext,response, Toast.LENGTH_SHORT).show();
        loadView.dismiss();
    }

    @Override
    public void onError(RequestInfo requestInfo, String response) {
        Toast.makeText(mContext,response, Toast.LENGTH_SHORT).show();
        loadView.dismiss();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String response) {
        Toast.makeText(mContext,response, Toast.LENGTH_SHORT).show();
        loadView.dismiss();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        hideUserClear();
        hidePassClear();
    }

    /**
     * Shows the clear icon only while the field holds text; when the field is empty the icon is
     * set to GONE, which removes it from the layout.
     */
    public void hideUserClear() {
        if (etUser.getText().length() > 0) {
            tv_clearUser.setVisibility(View.VISIBLE);
        } else {
            tv_clearUser.setVisibility(View.GONE);
        }
    }

    public void hidePassClear() {
        if (etCode.getText().length() > 0) {
            tv_clearcode.setVisibility(View.VISIBLE);
        } else {
            tv_clearcode.setVisibility(View.GONE);
        }
    }

    @Override
    public void wxLoginSuccess(String code) {
        loadView.show();
        getDataForWxCode(code);
    }

    @Override
    public void send() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Drives the resend button: each tick disables it and shows the seconds left, and the finish
     * callback restores its text, color and clickability.
     */
    class TimeCount extends CountDownTimer {  // 定义一个内部类，实现构造方法；
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // 参数：毫秒为单位的输入一个数字（如：1000），此处为总的倒计时时间,毫秒为单位的输入一个数字（如：1000），此处为倒计时的间隔
        }

        @Override
        public void onFinish() {
            tv_login_time.setText("重新获取验证码");// 当倒计时结束的时候执行这个方法
            tv_login_time.setClickable(true);  // 更改按钮的属性为可点击
            tv_login_time.setTextColor(getResources()
                    .getColor(R.color.color_text_gray_shen));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tv_login_time.setTextColor(getResources()
                    .getColor(R.color.color_text_gray_qian));
            tv_login_time.setClickable(false);
            tv_login_time.setText("("
                    + millisUntilFinished / 1000 + ") 秒后可重新发送");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer keeps pending ticks from touching the views of a destroyed
        // activity.
        time.cancel();
    }
}
