/*
 * Screen where the user enters a real name and an Alipay account, uploads a payment QR image, and
 * submits all three to bind the account. Tapping the upload area opens ImageUpdateActivity;
 * onActivityResult parses its result and hands it to update, which uploads on a worker thread and
 * reports back through updateHandler. The handler stores the first uploaded image in img and shows
 * it; commit checks the fields and img, shows loadView and sends the bind request with this
 * activity as the HTTP listener. On success the cached User is updated, an event is posted and the
 * screen closes.
 */
package com.tg.netprofit.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.api.ResultCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.netprofit.R;
import com.tg.netprofit.activity.base.BaseActivity;
import com.tg.netprofit.common.MessageEvent;
import com.tg.netprofit.customview.dialog.LoadView;
import com.tg.netprofit.domain.TYPE;
import com.tg.netprofit.domain.UPDATELENGTH;
import com.tg.netprofit.http.HttpHelper;
import com.tg.netprofit.model.base.BaseResponse;
import com.tg.netprofit.model.bean.ImageUpdate;
import com.tg.netprofit.model.bean.PhotoChoose;
import com.tg.netprofit.model.bean.User;
import com.tg.netprofit.util.AppSpUtils;
import com.tg.netprofit.util.DisplayImageUtil;
import com.tg.netprofit.util.json.JsonTools;
import com.tg.netprofit.util.upload.DownloadAndUpload;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定支付宝页面
 */
public class BindAlipayActivity extends BaseActivity implements HttpCallbackListener {

    private LoadView loadView;
    private Context mContext;

    @BindView(R.id.common_head_title)
    TextView tv_title;
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;
    @BindView(R.id.probar_bindalipay_updateimage)
    ProgressBar progressBar;
    @BindView(R.id.tv_bindalipay_updateimage)
    TextView tvUpdate;
    @BindView(R.id.et_bindalipay_username)
    EditText etUsername;
    @BindView(R.id.et_bindalipay_account)
    EditText etAccount;

    /**
     * First image from the last successful upload, or null before any upload and after a failed or
     * empty one. commit will not submit while it is null, and updateImage only opens the picker
     * while it is null.
     */
    private ImageUpdate img;

    /**
     * Message codes sent from the upload thread to updateHandler.
     */
    private final static int UPDATE = 1;
    private final static int UPDATE_OVER = 2;
    private final static int UPDATE_FAIL = 3;
    private int progress = 0;

    private Thread updateThread;
    private Handler updateHandler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindalipay;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initView();
        initData();
        initHandler();
    }

    private void initView() {
        loadView = new LoadView(mContext);
        tv_title.setText("绑定支付宝");
    }

    private void initHandler() {
        // Handler(Callback) binds to the looper of the thread that creates it; init runs on the UI
        // thread, so these cases may update views even though the messages come from the upload
        // thread.
        updateHandler = new Handler(msg -> {
            switch (msg.what) {
                case UPDATE:
                    tvUpdate.setText("正在上传");
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                    break;
                case UPDATE_OVER:
                    progressBar.setVisibility(View.GONE);
                    BaseResponse response = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
                    if (response.getStatusCode() == ResultCode.STATUS_SUCCESS) {
                        tvUpdate.setText("");
                        // The response's uploadFile entry is parsed as a JSON array of
                        // ImageUpdate; an empty array resets img and restores the prompt text.
                        List<ImageUpdate> list = JsonTools.parseJsonArray(response.getData().get("uploadFile").toString(), ImageUpdate.class);
                        if (list.size() > 0) {
                            img = list.get(0);
                            if (img != null) {
                                // The image is loaded from its server file name and set as the
                                // upload view's background, replacing the text cleared above.
                                DisplayImageUtil.displayTarget(mContext, img.getServerFileName(), new SimpleTarget() {
                                    @Override
                                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                        tvUpdate.setBackgroundDrawable((Drawable) resource);
                                    }
                                });
                            }
                        } else {
                            img = null;
                            tvUpdate.setText("上传收款码图片");
                        }
                    } else {
                        img = null;
                        tvUpdate.setText("上传收款码图片");
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run too, which does nothing in
            // the base class.
            return false;
        });
    }

    private void initData() {
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_bindalipay_help)
    public void help(){
        Intent intent=new Intent(this,TaskListActivity.class);
        intent.putExtra("data", TYPE.help);
        startActivity(intent);
    }

    @OnClick(R.id.tv_bindalipay_commit)
    public void commit() {
        // Trimmed length must be at least two: "A" or " A " is rejected and "AB" passes; the
        // account check below uses the same threshold.
        if (etUsername.getText().toString().trim().length() <= 1) {
            Toast.makeText(mContext, "姓名最少输入两个字！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (etAccount.getText().toString().trim().length() <= 1) {
            Toast.makeText(mContext, "账号最少7位！", Toast.LENGTH_SHORT).show();
            return;
        }
        if (img == null) {
            Toast.makeText(mContext, "请上传支付宝收款二维码，方便收款！", Toast.LENGTH_SHORT).show();
            return;
        }
        // loadView stays up until one of the five listener callbacks dismisses it.
        loadView.show();
        getDataForBalipay();
    }

    @OnClick(R.id.tv_bindalipay_updateimage)
    public void updateImage() {
        if (img == null) {
            Intent intent = new Intent(mContext, ImageUpdateActivity.class);
            // Request code 1 is matched in onActivityResult.
            intent.putExtra("data", UPDATELENGTH.BINDALIPAY.getLength());
            intent.putExtra("title", "上传收款码图片");
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker must return result code 1; RESULT_OK is -1, so a standard OK result is
        // ignored here.
        if (requestCode == 1 && resultCode == 1) {
            // The data extra holds a JSON array of PhotoChoose; an empty array starts no upload.
            String str = data.getStringExtra("data");
            List<PhotoChoose> list = JsonTools.parseJsonArray(str, PhotoChoose.class);
            if (list.size() > 0) {
                update(list);
            }
        }
    }

    private void update(List list) {
        // The upload call blocks on the network, so it runs on a new thread; each call starts its
        // own thread and sends UPDATE before the upload and UPDATE_OVER with the response after
        // it.
        updateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                updateHandler.sendEmptyMessage(UPDATE);
                BaseResponse response = DownloadAndUpload.uploadImage(Apis.IMAGE_UPLOAD, list);
                Message message = new Message();
                message.what = UPDATE_OVER;
                message.obj = response;
                updateHandler.sendMessage(message);
            }
        });
        updateThread.start();
    }

    /**
     * 绑定支付宝 用户信息
     */
    public void getDataForBalipay() {
        // Name and account are sent as typed, without the trim used in validation; img is non-null
        // here because commit checked it.
        HashMap<String, String> map = new HashMap<>();
        map.put("realName", etUsername.getText().toString());
        map.put("alipayAccount", etAccount.getText().toString());
        // The submit file name goes to the server, while the server file name was used for
        // display.
        map.put("alipayQrcode", img.getSubmitFileName());
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_MINE_BINDALIPAY), Apis.USER_BIND_ALIPAY, map, this);
    }

    @Override
    public void onSuccess(RequestInfo requestInfo, Object object) {
        loadView.dismiss();
        BaseResponse response = (BaseResponse) object;
        // loadView is dismissed for any request code, but the local user is only updated for the
        // bind request.
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_MINE_BINDALIPAY) {
            Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
            // The cached user is marked bound with the new account and saved, and the event
            // carries the account so other listeners can refresh without reloading.
            User user = AppSpUtils.getUser();
            user.setBindAliPayAccount(true);
            user.setAlipay_account(etAccount.getText().toString());
            AppSpUtils.saveUser(user);
            EventBus.getDefault().post(new MessageEvent("UPDATE_ALIPAY",user.getAlipay_account()));
            finish();
        }
    }

    @Override
    public void onFailure(RequestInfo requestInfo, Object object) {
        loadView.dismiss();
        // The failure object is cast to BaseResponse, so the listener is expected to pass one.
        BaseResponse response = (BaseResponse) object;
        Toast.makeText(mContext, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo requestInfo, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String message) {
        loadView.dismiss();
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }
}
