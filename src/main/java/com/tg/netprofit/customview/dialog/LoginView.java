/*
 * Login dialog fragment offering WeChat or phone login. The phone button asks the host activity to
 * start LoginActivity for a result under Constant.TOLOGIN_REQUEST, then closes. The WeChat button
 * registers this fragment with WXEntryActivity and starts WeChat authorisation, whose code arrives
 * in wxLoginSuccess. That method sends the code with the stored mobile, invite code and channel to
 * the WeChat login API, saves the returned user with its token, posts LOGIN_SUCCESS and notifies
 * the optional WxLoginStatus.
 */
package com.tg.netprofit.customview.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.RequestInfo;
import com.tg.netprofit.Constant;
import com.tg.netprofit.MyApplication;
import com.tg.netprofit.R;
import com.tg.netprofit.activity.LoginActivity;
import com.tg.netprofit.common.MessageEvent;
import com.tg.netprofit.http.HttpHelper;
import com.tg.netprofit.http.ToastCallback;
import com.tg.netprofit.interfaces.AuthListener;
import com.tg.netprofit.interfaces.WxLoginStatus;
import com.tg.netprofit.model.base.BaseResponse;
import com.tg.netprofit.model.bean.User;
import com.tg.netprofit.util.AppSpUtils;
import com.tg.netprofit.util.CommonUtil;
import com.tg.netprofit.util.json.JsonTools;
import com.tg.netprofit.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 登录弹窗: 微信登录, 或者去手机号登录页面
 */
public class LoginView extends DialogFragment implements View.OnClickListener, AuthListener {
    /**
     * Title and mobile are read when onCreateView builds the view, so set them before the dialog
     * is shown.
     */
    private String title = "登录后才能继续操作";
    /**
     * Empty by default; it is shown in the dialog and also sent with the WeChat login request.
     */
    private String mobile = "";
    /**
     * Optional; it is called only after a successful WeChat login.
     */
    private WxLoginStatus wxLoginStatus;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setWxLoginStatus(WxLoginStatus wxLoginStatus) {
        this.wxLoginStatus = wxLoginStatus;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_login, container, false);
        ((TextView) view.findViewById(R.id.tv_loginview_title)).setText(title);
        ((TextView) view.findViewById(R.id.tv_loginview_mobile)).setText(mobile);
        view.findViewById(R.id.tv_loginview_wechat).setOnClickListener(this);
        view.findViewById(R.id.tv_loginview_phone).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_loginview_phone) {
            // The host activity starts LoginActivity, so the result arrives in the activity's
            // onActivityResult, not in this fragment.
            getActivity().startActivityForResult(new Intent(getActivity(), LoginActivity.class), Constant.TOLOGIN_REQUEST);
            dismiss();
        } else if (CommonUtil.isWeChatAppInstalled(getActivity())) {
            // Registers this fragment so the authorisation code reaches wxLoginSuccess; the dialog
            // stays open while WeChat runs.
            WXEntryActivity.setAuthListener(this);
            MyApplication.wxLogin();
        } else {
            Toast.makeText(getActivity(), "您还未安装微信", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void wxLoginSuccess(String code) {
        // Mobile goes in as set, an empty string when setMobile was never called.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("wxCode", code);
        params.put("inviteCode", Constant.invite_code);
        params.put("channel", Constant.channel);
        // Uses the application context, so the request and its toast do not depend on this
        // fragment still being attached.
        HttpHelper.getInstance(MyApplication.getContext()).request(new RequestInfo(RequestCode.REQUEST_LOGIN_WX), Apis.LOGIN_WECHAT, params,
                new ToastCallback(MyApplication.getContext()) {
                    @Override
                    public void onSuccess(RequestInfo requestInfo, Object result) {
                        BaseResponse res = (BaseResponse) result;
                        // The response data must hold user and token entries; the token is stored
                        // on the parsed User before saving, so the saved user carries it.
                        User user = JsonTools.parseModel(res.getData().get("user").toString(), User.class);
                        user.setToken(res.getData().get("token").getAsString());
                        AppSpUtils.saveUser(user);
                        // EventBus subscribers learn of the login, with weixin as the payload.
                        EventBus.getDefault().post(new MessageEvent("LOGIN_SUCCESS", "weixin"));
                        toast("登录成功!");
                        // The reply can arrive after the dialog was closed or detached, so dismiss
                        // runs only while the fragment is still added.
                        if (isAdded()) {
                            dismiss();
                        }
                        // Runs whether or not the dialog was still showing.
                        if (wxLoginStatus != null) {
                            wxLoginStatus.send();
                        }
                    }
                });
    }
}
