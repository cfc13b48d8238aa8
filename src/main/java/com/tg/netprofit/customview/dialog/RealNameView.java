/*
 * Shows a dialog that collects a real name, and in bind mode an alipay account, then posts them
 * through HttpHelper to the caller's HttpCallbackListener. Callers open it with showRealName or
 * showBindAlipay. Each of these clears both fields, sets the title and the alipay field's
 * visibility, then shows the dialog. CommitClickListener reads the package-private fields to check
 * the input, then calls getData or getDataForBalipay. An editor action in either field clicks the
 * commit view, so the keyboard and the button follow the same path.
 */
package com.tg.netprofit.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.netprofit.R;
import com.tg.netprofit.http.HttpHelper;

import java.util.HashMap;

/**
 * 提现实名校验及绑定支付宝对话框
 */
public class RealNameView extends Dialog implements TextView.OnEditorActionListener {
    /**
     * Package-private so that CommitClickListener, in the same package, can use it for toasts.
     */
    Context mContext;
    private TextView tvTitle, tvCommit;

    /**
     * Package-private for CommitClickListener, which uses etAlipay's visibility as the dialog's
     * mode flag.
     */
    EditText etAlipay, etName;
    private HttpCallbackListener httpCallbackListener;

    public RealNameView(@NonNull Context context, HttpCallbackListener httpCallbackListener) {
        super(context);
        this.mContext = context;
        this.httpCallbackListener = httpCallbackListener;
        init(context);
    }

    private void init(Context mContext) {
        View view = getLayoutInflater().inflate(R.layout.dialog_realname, null);
        etName = view.findViewById(R.id.et_dialog_realname_name);
        etName.setOnEditorActionListener(this);
        etAlipay = view.findViewById(R.id.et_dialog_realname_bindalipay);
        etAlipay.setOnEditorActionListener(this);
        tvCommit = view.findViewById(R.id.tv_dialog_realname_commit);
        tvTitle = view.findViewById(R.id.tv_realname_title);
        setContentView(view);
        // The window sizes to the inflated layout, and the transparent background leaves only the
        // layout's own drawing visible.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The listener keeps this dialog to reach its fields and request methods.
        tvCommit.setOnClickListener(new CommitClickListener(this));
    }

    @Override
    public void show() {
        super.show();

    }

    public void showBindAlipay() {
        etAlipay.setVisibility(View.VISIBLE);
        // Both fields are cleared on every open, so a reused dialog never shows earlier input.
        etAlipay.setText("");
        etName.setText("");
        tvTitle.setText("绑定支付宝");
        show();
    }

    public void showRealName() {
        etAlipay.setVisibility(View.GONE);
        etAlipay.setText("");
        etName.setText("");
        tvTitle.setText("为提现成功，请填写真实姓名来效验");
        show();
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }


    /**
     * Posts realName and alipayAccount. The result goes to the caller's listener, tagged
     * REQUEST_MINE_BINDALIPAY so it can be told apart from the real-name request.
     */
    public void getDataForBalipay() {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("realName", etName.getText().toString());
        mapParams.put("alipayAccount", etAlipay.getText().toString());
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_MINE_BINDALIPAY), Apis.USER_BIND_ALIPAY, mapParams, httpCallbackListener);
    }

    /**
     * Posts only realName, tagged REQUEST_REALNAME, to the same listener that getDataForBalipay
     * uses.
     */
    public void getData() {
        HashMap<String, String> mapParams = new HashMap<>();
        mapParams.put("realName", etName.getText().toString());
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_REALNAME), Apis.USER_WITHDRAW_REALNAME, mapParams, httpCallbackListener);
    }

    /**
     * The keyboard action commits as the button does, in the dialog's mode. Returning true consumes
     * it, so the keyboard's default handling of it does not run.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        tvCommit.performClick();
        return true;
    }

}
