/*
 * Lets the user submit a review image and see their past reviews and the member-group table. On
 * start it requests the review records and the group table, and each reply fills a list that has
 * its own header. Picking an image opens ImageUpdateActivity with request code 1. The chosen files
 * are uploaded on a background thread, which reports to updateHandler with UPDATE and then
 * UPDATE_OVER. A successful upload stores the file in img and shows it as the upload button's
 * background. The commit button sends img's submit file name, and onSuccess tells the three
 * network replies apart by request code.
 */
package com.tg.netprofit.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.api.ResultCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.netprofit.R;
import com.tg.netprofit.activity.base.BaseActivity;
import com.tg.netprofit.adapter.GroupAdapter;
import com.tg.netprofit.adapter.ReviewAdapter;
import com.tg.netprofit.common.MessageEvent;
import com.tg.netprofit.customview.CustomListView;
import com.tg.netprofit.customview.LableIndexUI;
import com.tg.netprofit.customview.dialog.LoadView;
import com.tg.netprofit.domain.UPDATELENGTH;
import com.tg.netprofit.http.HttpHelper;
import com.tg.netprofit.model.base.BaseResponse;
import com.tg.netprofit.model.bean.Group;
import com.tg.netprofit.model.bean.ImageUpdate;
import com.tg.netprofit.model.bean.PhotoChoose;
import com.tg.netprofit.model.bean.Review;
import com.tg.netprofit.util.DisplayImageUtil;
import com.tg.netprofit.util.ScreenUtils;
import com.tg.netprofit.util.fastclick.NoDoubleClickUtils;
import com.tg.netprofit.util.json.JsonTools;
import com.tg.netprofit.util.upload.DownloadAndUpload;

import indi.liyi.viewer.ImageLoader;
import indi.liyi.viewer.ImageViewer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户审核
 */

public class ReviewActivity extends BaseActivity
        implements HttpCallbackListener, View.OnClickListener, Callback.OnReloadListener {

    /**
     * These bound fields must already be set when init runs, because initHead adds its header to
     * lvReview and initView writes to tv_title.
     */
    @BindView(R.id.common_head_title)
    TextView tv_title;
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;

    /**
     * These live in the inflated headView, not in the activity layout, so initHead looks them up
     * there instead of binding them.
     */
    ProgressBar progressBar;
    TextView tvCommit, tvUpdate;
    /**
     * Message codes for updateHandler: UPDATE shows the progress bar, and UPDATE_OVER carries the
     * upload's BaseResponse in msg.obj.
     */
    private static final int UPDATE = 1;
    private static final int UPDATE_OVER = 2;
    private Context mContext;
    private View headView;
    private ReviewAdapter reviewAdapter;

    @BindView(R.id.lv_review)
    CustomListView lvReview;
    private CustomListView lvReviewGroup;

    /**
     * The adapters get these empty lists first, so they can be attached before any reply arrives;
     * onSuccess then replaces each list with the parsed Review or Group list.
     */
    private List listData = new ArrayList();
    private List listGroup = new ArrayList();

    private int progress = 0;//上传进度
    private Handler updateHandler;
    private Thread updateThread;//上传的线程

    /**
     * Result of the last upload. Null means there is no usable image, which blocks committing and
     * lets the user pick a new image.
     */
    private ImageUpdate img;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_review;
    }

    /**
     * initView must run before initData, because every network callback calls loadView.dismiss().
     * initHead must run before it too, because onSuccess writes to the adapters and to headView.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        initLoad();
        initHead();
        initView();
        initData();
        initHandler();
    }

    private GroupAdapter groupAdapter;

    private void initLoad() {
        // Wraps the content layout in LoadSir with this activity as reload listener; onSuccess
        // switches it to the success state.
        loadService = LoadSir.getDefault().register(findViewById(R.id.llyt_review_content), this);
    }

    private void initHead() {
        // The header holds the commit and upload controls, so they scroll with the review records
        // as the list's first row.
        headView = getLayoutInflater().inflate(R.layout.view_head_review, null);
        tvCommit = headView.findViewById(R.id.tv_review_commit);
        tvCommit.setOnClickListener(this);

        tvUpdate = headView.findViewById(R.id.tv_review_updateimage);
        tvUpdate.setOnClickListener(this);

        lvReviewGroup = findViewById(R.id.lv_review_group);

        progressBar = headView.findViewById(R.id.probar_review_updateimage);
        lvReview.addHeaderView(headView);

        reviewAdapter = new ReviewAdapter(mContext);
        lvReview.setAdapter(reviewAdapter);
        reviewAdapter.setItems(listData);

        // The group list gets a plain TextView header with explanatory text, padded 16dp left and
        // right and 10dp top and bottom through dp2px.
        TextView headTip = new TextView(mContext);

        headTip.setBackgroundColor(getResources().getColor(R.color.white));
        headTip.setTextColor(getResources().getColor(R.color.color_text_gray_shen));
        headTip.setText("我们需要审核您的微信好友人数，根据您的好友人数划分不同的会员组，不同的会员组可接的任务数不同，一些指定的高级任务必须更高的会员组才可以接，好友人数越多，会员组越高(如下图)本页面用于您提交好友人数截图，给您划分会员组，如果您在审核完成之后，好友人数达到更高组别的要求，您也可以再次提交审核。");
        headTip.setPadding(ScreenUtils.dp2px(mContext, 16), ScreenUtils.dp2px(mContext, 10), ScreenUtils.dp2px(mContext, 16), ScreenUtils.dp2px(mContext, 10));
        lvReviewGroup.addHeaderView(headTip);

        groupAdapter = new GroupAdapter(mContext);
        groupAdapter.setItems(listGroup);
        lvReviewGroup.setAdapter(groupAdapter);


    }

    private void initData() {
        // The two requests are independent and may be answered in any order, since onSuccess
        // checks the request code of each reply.
        getDataForlist();
        getDataGroup();
    }

    private LoadView loadView;

    private void initView() {
        loadView = new LoadView(mContext);
        tv_title.setText("用户审核");
    }

    private void initHandler() {
        // The callback runs on the looper of the thread that calls initHandler, so the upload
        // thread never touches views directly. Returning false lets the Handler's own
        // handleMessage run as well.
        updateHandler = new Handler(msg -> {
            switch (msg.what) {
                case UPDATE:
                    tvUpdate.setText("正在上传");
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                    break;
                case UPDATE_OVER:
                    progressBar.setVisibility(View.GONE);
                    // On a success status the "uploadFile" array is parsed. If it is empty or the
                    // status is not success, img is reset to null and the button text is restored,
                    // so the user can pick again.
                    BaseResponse bs = (BaseResponse) msg.obj;
                    Toast.makeText(mContext, bs.getMessage(), Toast.LENGTH_SHORT).show();
                    if (bs.getStatusCode() == ResultCode.STATUS_SUCCESS) {
                        tvUpdate.setText("");
                        // Only the first uploaded file is kept: an array of two entries leaves
                        // entry 0 in img.
                        List<ImageUpdate> lst = JsonTools.parseJsonArray(bs.getData().get("uploadFile").toString(), ImageUpdate.class);
                        if (lst.size() > 0) {
                            img = lst.get(0);
                            if (img != null) {
                                // The drawable loads asynchronously and replaces the button
                                // background only when it arrives; the text was cleared above so
                                // the image shows alone.
                                DisplayImageUtil.displayTarget(mContext, img.getServerFileName(), new SimpleTarget() {
                                    @Override
                                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                        tvUpdate.setBackgroundDrawable((Drawable) resource);
                                    }
                                });
                            }
                        } else {
                            img = null;
                            tvUpdate.setText("上传审核图片");
                        }
                    } else {
                        img = null;
                        tvUpdate.setText("上传审核图片");
                    }
                    break;
                default:
                    break;
            }

            return false;
        });
    }

    @Override
    @OnClick(R.id.common_head_left)
    public void back() {
        finish();
    }

    @BindView(R.id.imagePreivew)
    ImageViewer imagePreivew;

    /**
     * Copies each Review's certify_img into its image source and opens the viewer at position over
     * the given list view. displayImage loads whatever imageData.toString() yields. indexUI is
     * created once and reused on later calls.
     */
    private void lookPhoto(List imgs, ListView view, int position) {
        for (int i = 0; i < imgs.size(); i++) {
            ((Review) imgs.get(i)).setImageSrc(((Review) imgs.get(i)).getCertify_img());
        }
        if (indexUI == null) {
            indexUI = new LableIndexUI(false);
        }
        imagePreivew.overlayStatusBar(false)
                .viewData(imgs)
                .bindViewGroup(view)
                .imageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Object imageData, ImageView imageView, LoadCallback callback) {
                        DisplayImageUtil.displayTarget(mContext, imageData.toString(), new SimpleTarget() {
                            @Override
                            public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                imageView.setImageDrawable((Drawable) resource);
                            }
                        });
                    }
                })
                .playEnterAnim(true)
                .playExitAnim(true)
                .duration(300)
                .showIndex(true)
                .loadIndexUI(indexUI)
                .watch(position);
    }

    LableIndexUI indexUI;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            List lst = JsonTools.parseJsonArray(data.getStringExtra("data"), PhotoChoose.class);
            if (lst.size() > 0) {
                update(lst);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (imagePreivew.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each call starts a new thread and overwrites updateThread. UPDATE is sent before the
     * blocking upload so progress shows at once, and the response returns as UPDATE_OVER so the
     * view changes happen on the handler's thread.
     */
    private void update(List lst) {
        updateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                ReviewActivity.this.updateHandler.sendEmptyMessage(UPDATE);
                BaseResponse rs = DownloadAndUpload.uploadImage(Apis.IMAGE_UPLOAD, lst);
                Message mg = new Message();
                mg.what = UPDATE_OVER;
                mg.obj = rs;
                ReviewActivity.this.updateHandler.sendMessage(mg);
            }
        });
        updateThread.start();
    }

    /**
     * Needs a non-null img; onClick checks this before calling.
     */
    public void getData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("certifyImg", img.getSubmitFileName());
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_USERREVIEW), Apis.USER_REVIEW, params, this);
    }

    public void getDataForlist() {
        Map<String, String> params = new HashMap<String, String>();
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_REVIEW_LIST), Apis.USER_REVIEW_LIST, params, this);
    }

    public void getDataGroup() {
        Map<String, String> params = new HashMap<String, String>();
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_REVIEW_GROUP), Apis.USER_REVIEW_GROUP, params, this);
    }


    @Override
    public void onSuccess(RequestInfo requestInfo, Object o) {
        loadView.dismiss();
        loadService.showSuccess();
        BaseResponse br = (BaseResponse) o;
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_USERREVIEW) {
            EventBus.getDefault().post(new MessageEvent("UPDATE_USER_INFO"));
            Toast.makeText(mContext, br.getMessage(), Toast.LENGTH_SHORT).show();
            finish();
        }
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_REVIEW_GROUP) {
            listGroup = JsonTools.parseJsonArray(br.getData().get("userGroupList").toString(), Group.class);
            groupAdapter.setItems(listGroup);
        }
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_REVIEW_LIST) {
            listData = JsonTools.parseJsonArray(br.getData().get("userCertifyLogList").toString(), Review.class);
            // The header section llyt_head_review_isshow shows when there are no records, or when
            // the first record's status is 2 or 3. For example, a first record with status 1 hides
            // it.
            if (listData.size() > 0) {
                Review r = (Review) listData.get(0);
                if (r.getStatus() == 2 || r.getStatus() == 3) {
                    headView.findViewById(R.id.llyt_head_review_isshow).setVisibility(View.VISIBLE);
                } else {
                    headView.findViewById(R.id.llyt_head_review_isshow).setVisibility(View.GONE);
                }
            } else {
                headView.findViewById(R.id.llyt_head_review_isshow).setVisibility(View.VISIBLE);
            }
            reviewAdapter.setItems(listData);
        }

    }


    @Override
    public void onFailure(RequestInfo requestInfo, Object o) {
        loadView.dismiss();
        BaseResponse br = (BaseResponse) o;
        Toast.makeText(mContext, br.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String s) {
        loadView.dismiss();
        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(RequestInfo requestInfo, String s) {
        loadView.dismiss();
        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTimeOut(RequestInfo requestInfo, String s) {
        loadView.dismiss();
        Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        // ignore rapid repeated clicks
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Commit needs an uploaded image. The upload button opens the picker only while img is
        // null, so once an upload succeeds, tapping it does nothing.
        switch (v.getId()) {
            case R.id.tv_review_commit:
                if (img == null) {
                    Toast.makeText(mContext, "请上传审核图片！", Toast.LENGTH_SHORT).show();
                    return;
                }
                loadView.show();
                getData();
                break;
            case R.id.tv_review_updateimage:
                if (img == null) {
                    Intent intent = new Intent(mContext, ImageUpdateActivity.class);
                    // Passes the length from UPDATELENGTH.USERREVIEW as the "data" extra, with a
                    // title for the picker screen.
                    intent.putExtra("data", UPDATELENGTH.USERREVIEW.getLength());
                    intent.putExtra("title", "上传用户审核图片");
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    @Override
    public void onReload(View v) {
        getDataForlist();
    }
}
