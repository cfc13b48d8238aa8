/*
 * Shows one task's details and drives the user through claiming it, uploading review images and
 * submitting them for review, with the layout chosen by the TYPE passed in the intent (link, video
 * or photo). init registers EventBus and LoadSir and reads the intent's task and type in showUi.
 * It then calls getData, whose reply reaches onSuccess; onSuccess branches on the request code to
 * rebuild myTask, set the commit button through showCommitForStatus and fill the texts and media
 * grid. Picked images come back through onActivityResult and are uploaded on a worker thread by
 * startUpdate. Saving media also runs on a worker thread (save), and both report to the main
 * thread through updateHandler messages. listReview is shared by the review adapter, the EventBus
 * deletion handler, upload results and commit, and the code treats a trailing item whose image
 * source is an Integer as the add tile.
 */
package com.tg.netprofit.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadSir;
import com.bramerel.api.Apis;
import com.bramerel.api.RequestCode;
import com.bramerel.api.ResultCode;
import com.bramerel.core.HttpCallbackListener;
import com.bramerel.core.RequestInfo;
import com.tg.netprofit.Constant;
import com.tg.netprofit.R;
import com.tg.netprofit.activity.base.BaseActivity;
import com.tg.netprofit.adapter.TaskDetailPhotoFontAdapter;
import com.tg.netprofit.adapter.TaskDetailReviewAdapter;
import com.tg.netprofit.common.MessageEvent;
import com.tg.netprofit.customview.CustomGridView;
import com.tg.netprofit.customview.LableIndexUI;
import com.tg.netprofit.customview.callback.ErrorCallback;
import com.tg.netprofit.customview.callback.TimeoutCallback;
import com.tg.netprofit.customview.dialog.DialogView;
import com.tg.netprofit.customview.dialog.LoadView;
import com.tg.netprofit.customview.dialog.LoginView;
import com.tg.netprofit.customview.dialog.VideoPlayerView;
import com.tg.netprofit.domain.TYPE;
import com.tg.netprofit.domain.UPDATELENGTH;
import com.tg.netprofit.http.HttpHelper;
import com.tg.netprofit.interfaces.DialogSureClick;
import com.tg.netprofit.interfaces.WxLoginStatus;
import com.tg.netprofit.model.base.BaseResponse;
import com.tg.netprofit.model.bean.ImageUpdate;
import com.tg.netprofit.model.bean.ImageUrl;
import com.tg.netprofit.model.bean.MyTask;
import com.tg.netprofit.model.bean.PhotoChoose;
import com.tg.netprofit.util.AppSpUtils;
import com.tg.netprofit.util.DisplayImageUtil;
import com.tg.netprofit.util.FileUtils;
import com.tg.netprofit.util.StringUtils;
import com.tg.netprofit.util.json.JsonTools;
import com.tg.netprofit.util.upload.DownloadAndUpload;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;

import indi.liyi.viewer.ImageLoader;
import indi.liyi.viewer.ImageViewer;
import indi.liyi.viewer.ViewData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务详情
 */
public class TaskDetailActivity extends BaseActivity implements Callback.OnReloadListener, HttpCallbackListener, WxLoginStatus, DialogSureClick {

    /**
     * 提示信息的dialog
     */
    private DialogView dialogView;
    /**
     * 广告图片适配器
     */
    TaskDetailPhotoFontAdapter mAdapter;
    /**
     * 回显审核适配器
     */
    TaskDetailReviewAdapter mAdapterReview;
    /**
     * 图片预览的索引显示
     */
    LableIndexUI indexUI;

    /**
     * Help link, shown by showCommitForStatus only while the task is joined and in state 1;
     * tapping it opens help.
     */
    @BindView(R.id.tv_taskdetail_help)
    TextView tvHelp;

    /**
     * 返回按钮
     */
    @BindView(R.id.common_head_left)
    RelativeLayout rlytBack;

    /**
     * 网络图片预览控件
     */
    @BindView(R.id.imagePreivew)
    ImageViewer imagePreivew;

    /**
     * 广告图片列表控件
     */
    @BindView(R.id.gv_taskdetail_photofont)
    CustomGridView gvTaskDetail;

    /**
     * 审核图片列表控件
     */
    @BindView(R.id.gv_taskdetail_lookreview)
    CustomGridView gvLookReview;

    /**
     * 底部提交按钮
     */
    @BindView(R.id.tv_taskdetail_commit)
    TextView tvCommit;

    /**
     * 转发分享信息
     */
    @BindView(R.id.tv_taskdetail_shareyu)
    TextView tvShareYu;

    /**
     * 任务要求
     */
    @BindView(R.id.tv_taskdetail_yaoqiu)
    TextView tvYaoqiu;

    /**
     * 结算说明
     */
    @BindView(R.id.tv_taskdetail_billing_intro)
    TextView tvBilling;

    /**
     * 底部分享按钮
     */
    @BindView(R.id.tv_taskdetail_share)
    TextView tvShare;

    /**
     * 底部保存按钮
     */
    @BindView(R.id.tv_taskdetail_saveimg)
    TextView tvSaveImg;

    /**
     * 底部复制分享话语
     */
    @BindView(R.id.tv_taskdetail_copyshare)
    TextView tvCopyShare;

    /**
     * 要复制的内容有关的布局
     */
    @BindView(R.id.llyt_taskdetail_link)
    LinearLayout llytLink;

    /**
     * 复制图片和文字有关的显示布局
     */
    @BindView(R.id.llyt_taskdetail_photofont)
    LinearLayout llytPhotoFont;

    /**
     * 要将内容转成链接的布局
     */
    @BindView(R.id.llyt_taskdetail_link_content)
    LinearLayout llytLinkContent;

    /**
     * Title, remarks and cover image of the link card, filled in onSuccess only for the link type.
     */
    @BindView(R.id.tv_taskdetail_linktitle)
    TextView tvTitleLink;

    @BindView(R.id.tv_taskdetail_linkremaks)
    TextView tvRemarksLink;

    @BindView(R.id.iv_taskdetail_link)
    ImageView ivLink;

    /**
     * 头部title
     */
    @BindView(R.id.common_head_title)
    TextView tv_title;


    /**
     * 广告图片或视频数据
     */
    private List listData;
    /**
     * 用户回显审核图片的数据
     */
    private List listReview;
    /**
     * 待上传审核图片数据
     */
    private List listUpdate;
    /**
     * 任务对象
     */
    private MyTask myTask;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * 分享用的图片
     */
    private UMImage umImage;
    /**
     * 任务标记的type
     */
    private TYPE type;


    /**
     * Modal loading view, shown before requests, saves and uploads; each of the five HTTP
     * callbacks and each final handler message dismisses it.
     */
    private LoadView loadView;


    /**
     * The order matters: initView calls showUi, which sets myTask and type from the intent, and
     * both must be set before the adapters are built and before getData reads myTask.getId().
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        mContext = this;
        EventBus.getDefault().register(this);
        initLoad();
        initView();
        initData();
    }

    private void initLoad() {
        // Passing this as the reload listener means a tap on the error or timeout page calls
        // onReload, which repeats getData.
        loadService = LoadSir.getDefault().register(findViewById(R.id.load_content), this);
    }

    /**
     * 视频播放工具
     */
    private VideoPlayerView videoPlayerView;

    /**
     * 初始化视图
     */
    private void initView() {


        // Plays a video item's URL when a grid cell is tapped in video mode.
        videoPlayerView = new VideoPlayerView(mContext);

        // Registering this as WxLoginStatus routes a successful login to send(), which refreshes
        // the details.
        loginView = new LoginView();
        loginView.setWxLoginStatus(this);

        dialogView = new DialogView(mContext);
        loadView = new LoadView(mContext);
        // The lists start empty so the adapters have data to bind before the first server reply
        // arrives.
        listReview = new ArrayList();
        listData = new ArrayList();
        listUpdate = new ArrayList();


        tv_title.setText("任务详情");


        //根据任务类型初始化显示的布局
        showUi();


        // The adapter is given type, so this line must run after showUi has read it from the
        // intent.
        mAdapter = new TaskDetailPhotoFontAdapter(mContext, type);
        mAdapter.setItems(listData);
        gvTaskDetail.setAdapter(mAdapter);

        mAdapterReview = new TaskDetailReviewAdapter(mContext);
        mAdapterReview.setItems(listReview);
        gvLookReview.setAdapter(mAdapterReview);

    }

    /**
     * 初始化数据
     */
    private void initData() {
        getData();
    }

    /**
     * 是否显示视频有关的ui
     */
    private void showUi() {

        // This task from the intent is used only for its id in the first getData; onSuccess
        // replaces it with the server's full model.
        myTask = (MyTask) getIntent().getSerializableExtra("data");
        type = (TYPE) getIntent().getSerializableExtra("type");

        // The link type shows the link card, share and copy; video and photo show the media grid,
        // copy and save. Only video shows the find-video row. Any other TYPE value leaves the
        // views as the layout defines them.
        switch (type) {
            case link:
                llytLink.setVisibility(View.VISIBLE);
                tvShare.setVisibility(View.VISIBLE);
                tvCopyShare.setVisibility(View.VISIBLE);
                tvSaveImg.setVisibility(View.GONE);
                llytFindVideoInfo.setVisibility(View.GONE);
                break;
            case video:
                llytPhotoFont.setVisibility(View.VISIBLE);
                tvShare.setVisibility(View.GONE);
                tvCopyShare.setVisibility(View.VISIBLE);
                tvSaveImg.setVisibility(View.VISIBLE);
                llytFindVideoInfo.setVisibility(View.VISIBLE);
                break;
            case photo:
                llytPhotoFont.setVisibility(View.VISIBLE);
                tvShare.setVisibility(View.GONE);
                tvCopyShare.setVisibility(View.VISIBLE);
                tvSaveImg.setVisibility(View.VISIBLE);
                llytFindVideoInfo.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * 登录弹窗
     */
    private LoginView loginView;
    /**
     * 查找视频信息的布局
     */
    @BindView(R.id.llyt_taskdeetail_findvideo)
    LinearLayout llytFindVideoInfo;
    /**
     * 查找视频的说明信息
     */
    @BindView(R.id.tv_taskdetail_checkinfo)
    TextView tvFindVideoInfo;
    @BindView(R.id.tv_taskdeetail_findvideo)
    TextView tvFindVideo;

    /**
     * Fills the info text with the display names of local videos, read synchronously from
     * MediaStore by getVideos.
     */
    @OnClick(R.id.tv_taskdeetail_findvideo)
    public void findvideo() {
        tvFindVideoInfo.setText(getVideos(mContext));
    }


    /**
     * 回调
     *
     * @param message
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusMain(MessageEvent message) {
        // For "REMOVE_IMG" the payload is the index of the deleted image, as text: "0" removes the
        // first review image. The add tile is then stripped by clearAdd before the list is
        // rebound.
        String messgae = message.getMessgae();
        Object object = message.getObject();
        switch (messgae) {
            case "REMOVE_IMG":
                //查看图片页面删除的图片
                listReview.remove(Integer.parseInt(object.toString()));
                clearAdd();
                mAdapterReview.setItems(listReview);
                break;
        }
    }

    /**
     * 返回事件
     */
    @Override
    @OnClick(R.id.common_head_left)
    public void back() {

        // State 1 means the task is joined but not yet submitted. The size must exceed 1 because
        // the add tile counts as one item, so one uploaded image plus the tile gives 2 and brings
        // up the confirm dialog.
        if (myTask.getMission_state() == 1 && mAdapterReview.getItemList().size() > 1) {
            showDialogView("温馨提示", "您当前有上传的图片，但未提交审核，确定要退出吗?", new DialogSureClick() {
                @Override
                public void sureClick() {
                    finish();
                }
            });
        } else {
            finish();
        }

    }


    /**
     * 广告封面图片点击事件
     *
     * @param position
     */
    @OnItemClick(R.id.gv_taskdetail_photofont)
    public void onitemClick1(int position) {

        // Photo mode opens the preview at the tapped cell, and video mode plays that item's
        // image_url. Link mode ignores taps because its grid is not shown.
        if (type == TYPE.photo) {
            lookPhoto(listData, gvTaskDetail, position);
        } else if (type == TYPE.video) {
            //视频播放
            videoPlayerView.setData(((ImageUrl) listData.get(position)).getImage_url());
            videoPlayerView.show();
        }

    }


    /**
     * 任务审核图片的点击事件
     *
     * @param position
     */
    @OnItemClick(R.id.gv_taskdetail_lookreview)
    public void onitemClick2(int position) {

        //判断是不是添加图片如果是就跳转到图片上传
        if (mAdapterReview.getItem(position).getImageSrc() instanceof Integer) {
            // An Integer image source marks the add tile, so this tap opens the image picker
            // instead of the preview.
            toImageUpload();

        } else {
            // Any other cell is a real review image, previewed with the same viewer as the media
            // grid.
            lookPhoto(listReview, gvLookReview, position);
        }
    }


    /**
     * 帮助
     */
    @OnClick(R.id.tv_taskdetail_help)
    public void help() {
        // Reuses TaskListActivity, telling it through the "data" extra to show help content.
        Intent intent = new Intent(this, TaskListActivity.class);
        intent.putExtra("data", TYPE.help);
        startActivity(intent);
    }


    /**
     * 跳转到链接详情
     */
    @OnClick(R.id.llyt_taskdetail_link)
    public void toLinkDetail() {
        // Opens the task's share link inside the in-app WebViewActivity.
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("data", myTask.getShare_link());
        startActivity(intent);
    }


    /**
     * 图片或者视频的保存
     */
    @OnClick(R.id.tv_taskdetail_saveimg)
    public void saveimg() {

        // Only a null list fails at once; an empty list goes through save and reports success.
        if (listData == null) {
            updateHandler.sendEmptyMessage(SAVE_FAIL);
        } else {
            save();
        }

    }

    private void save() {
        // Downloads run on a worker thread, so every UI change goes through updateHandler: SAVE
        // shows the loader first, then SAVE_FAIL or SAVE_SUCCESS ends it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                updateHandler.sendEmptyMessage(SAVE);
                boolean failed = false;
                for (int i = 0; i < listData.size(); i++) {
                    // Errors are caught per item, so one failed download does not stop the rest.
                    // After the loop any failure posts SAVE_FAIL, else SAVE_SUCCESS; an empty list
                    // reports success at once.
                    try {
                        ImageUrl imageUpdate = (ImageUrl) listData.get(i);
                        //判断是video还是img
                        if (type == TYPE.photo) {

                            // Photos go to <SD card path><Constant.DIR_PATH>/photos/, and videos
                            // to the matching video folder below.
                            String dir = FileUtils.getSDCardPath() + Constant.DIR_PATH + File.separator + "photos" + File.separator;
                            DownloadAndUpload.saveImg(mContext, imageUpdate.getImage_url(), dir);

                        } else if (type == TYPE.video) {
                            String dir = FileUtils.getSDCardPath() + Constant.DIR_PATH + File.separator + "video" + File.separator;
                            DownloadAndUpload.downloadFile(mContext, imageUpdate.getImage_url(), dir, null);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        failed = true;
                    }
                }
                updateHandler.sendEmptyMessage(failed ? SAVE_FAIL : SAVE_SUCCESS);
            }
        }).start();
    }


    /**
     * 复制分享内容语
     */
    @OnClick(R.id.tv_taskdetail_copyshare)
    public void copyshare() {
        // Copies the task's share text to the clipboard so the user can paste it when posting.
        StringUtils.copy(myTask.getShare_content(), mContext);
        Toast.makeText(mContext, "分享语复制成功", Toast.LENGTH_SHORT).show();
    }


    /**
     * One tap can claim the task or submit it for review. The first block claims only when
     * AppSpUtils.isLogin returns true and the task is not yet joined. A nums_limit of 0 is checked
     * first and always claims, so here 0 means no cap. With limit 10 and join_nums 10 the method
     * returns, and the task stays view-only.
     */
    @OnClick(R.id.tv_taskdetail_commit)
    public void commit() {

        //判断用户的登录状态
         if (AppSpUtils.isLogin(loginView, getSupportFragmentManager(), TAG)) {
            if (!myTask.isParticipate()) {

                //如果用户已登录并且任务没有领取就会调用领取任务的接口，然后返回成功的话
                //会调用onSuccess（）方法，在调用getData（）方法获取任务详情数据显示提交任务

                if (myTask.getNums_limit() == 0) {
                    loadView.show();
                    getDataCommitTask();


                //如果任务已经领完了只可查看不在可领取了，所以直接return
                } else if (myTask.getJoin_nums() >= myTask.getNums_limit()) {
                    return;

                } else {
                    loadView.show();
                    getDataCommitTask();
                }
            }
        }

        //当任务参与过了，然后是任务状态为待提交审核的情况下才会有提交审核
        if (myTask.isParticipate()) {
            // The claim reply arrives later, so right after a claim myTask.isParticipate() is
            // still false and this block does nothing. Submitting is possible only once getData
            // has loaded a joined task in state 1.
            if (myTask.getMission_state() == 1) {

                //判断回显图片的数量是否大于1，因为里面有一个+给人上传图片。所以小于等于1是没有图片，只有+
                if (mAdapterReview.getCount() > 1) {

                    //提交回显的图片地址到服务器
                    loadView.show();
                    getDataForReview();
                } else {
                    Toast.makeText(mContext, "上传审核图片后才能提交审核", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 进入上传图片
     */
    private void toImageUpload() {
        // The picker gets the number of free slots: the task limit minus the images already
        // present, with one subtracted for the add tile. With a limit of 9 and listReview holding
        // 2 images plus the tile, it is 9 - 2 = 7. Request code 1 is matched in onActivityResult.
        Intent intent = new Intent(this, ImageUpdateActivity.class);
        intent.putExtra("data", UPDATELENGTH.TASK.getLength() - (listReview.size() - 1));

        intent.putExtra("title", "上传任务审核图片");
        startActivityForResult(intent, 1);


    }

    /**
     * 获取本地存在的视频文件名，以逗号分隔
     */
    private static String getVideos(Context context) {
        // Queries external videos sorted by title, skips rows whose file no longer exists, and
        // appends each DISPLAY_NAME followed by a comma, so two videos give "a.mp4,b.mp4,". A null
        // cursor or any exception goes to the catch, and the names gathered so far are returned,
        // possibly "".
        StringBuffer vidoeNames = new StringBuffer();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null,
                    null, MediaStore.Video.Media.TITLE);
            while (cursor.moveToNext()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                File file = new File(path);
                //文件是否存在
                if (!file.exists()) {
                    //如果文件不存在则跳过
                    continue;
                }
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));

                String resolution = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                long date = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED));

                vidoeNames.append(name + ",");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // The cursor is closed in finally so it is released even when a row read throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return vidoeNames.toString();
    }


    /**
     * 分享转发
     */
    @OnClick(R.id.tv_taskdetail_share)
    public void share() {

        // Link and video posts go to WeChat Moments through Umeng's ShareAction, and photo does
        // nothing. showUi shows the share button only for link.
        switch (type) {
            case photo:
                break;
            case link:
                sharLink();

                break;
            case video:
                sharVideo();
                break;
        }
    }


    /**
     * Codes 1–3 track image upload and 4–6 track media saving; both worker threads post them to
     * the one updateHandler.
     */
    private static final int UPDATE = 1;

    private static final int UPDATE_SUCCESS = 2;

    private static final int UPDATE_FAIL = 3;
    /**
     * 文件保存成功
     */
    private static final int SAVE_SUCCESS = 4;
    /**
     * 文件保存失败
     */
    private static final int SAVE_FAIL = 5;

    private static final int SAVE = 6;


    /**
     * Created without a Looper argument, the handler binds to the thread that builds the activity,
     * the main thread, so worker threads can safely post UI updates here.
     */
    private Handler updateHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case SAVE:
                    loadView.show();
                    break;
                //保存成功
                case SAVE_SUCCESS:
                    loadView.dismiss();
                    Toast.makeText(mContext, type == TYPE.photo ? "图片保存完成" : "视频保存完成", Toast.LENGTH_SHORT).show();
                    break;
                //保存失败
                case SAVE_FAIL:
                    loadView.dismiss();
                    Toast.makeText(mContext, type == TYPE.photo ? "图片保存失败" : "视频保存失败", Toast.LENGTH_SHORT).show();
                    break;
                //开始上传
                case UPDATE:
                    loadView.show();
                    break;

                case UPDATE_FAIL:
                    loadView.dismiss();
                    // The worker attaches the upload's BaseResponse as obj, and its message is
                    // shown as the error.
                    BaseResponse baseResponse1 = (BaseResponse) message.obj;
                    Toast.makeText(mContext, baseResponse1.getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                case UPDATE_SUCCESS:
                    loadView.dismiss();
                    BaseResponse baseResponse = (BaseResponse) message.obj;
                    Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                    // The "uploadFile" array becomes ImageUpdate items. The tile is removed before
                    // they are appended so the new images do not land after it. initDataList then
                    // sets each image source to its server file name, and the button is reset to a
                    // blue "提交审核".
                    List resultlist = JsonTools.parseJsonArray(baseResponse.getData().get("uploadFile").toString(), ImageUpdate.class);
                    clearAdd();
                    listReview.addAll(resultlist);
                    mAdapterReview.setItems(initDataList(listReview));
                    tvCommit.setText("提交审核");
                    tvCommit.setBackgroundColor(getResources().getColor(R.color.blue));
                    break;
            }
            return false;
        }
    });

    /**
     * 分享视频
     */
    private void sharVideo() {
        // The video share uses img_url as the thumbnail, share_link as the video URL, title as the
        // title and remarks as the description.
        UMImage image = new UMImage(this, myTask.getImg_url());

        UMVideo video = new UMVideo(myTask.getShare_link());
        video.setTitle(myTask.getTitle());
        video.setThumb(image);

        video.setDescription(myTask.getRemarks());


        new ShareAction(TaskDetailActivity.this).withMedia(video)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
    }


    /**
     * 分享链接
     */
    private void sharLink() {

        // The link card uses remarks for both its title and description, and adds share_content as
        // the post text.
        UMImage image = new UMImage(this, myTask.getImg_url());

        UMWeb web = new UMWeb(myTask.getShare_link());
        web.setTitle(myTask.getRemarks());
        web.setThumb(image);
        web.setDescription(myTask.getRemarks());

        new ShareAction(TaskDetailActivity.this).withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).
                withText(myTask.getShare_content())
                .share();
    }


    /**
     * 加载失败重试回调
     *
     * @param v
     */
    @Override
    public void onReload(View v) {
        // Retry from the LoadSir error or timeout page reloads the task details.
        getData();
    }


    /**
     * 获得任务详情的数据
     */
    public void getData() {
        // Sends the task id and the logged-in user's id. REQUEST_CODE_DEFAULT routes the reply to
        // the detail branch of onSuccess.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", myTask.getId());
        params.put("userId", AppSpUtils.getUser().getId());

        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_DEFAULT), Apis.TASK_DETAIL, params, this);
    }
    /**
     * 领取任务
     */
    public void getDataCommitTask() {
        // Claims the task by id. The reply is handled under REQUEST_CODE_GETTASK in onSuccess.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", myTask.getId());

        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_GETTASK), Apis.TASK_GET, params, this);
    }

    /**
     * 提交审核是需要传入图片数据集和审核的任务id
     */
    public void getDataForReview() {
        // reviewImgUrls is the comma-joined list of each ImageUpdate's submit file name, so two
        // images named a and b send "a,b".
        HashMap<String, String> params = new HashMap<>();
        params.put("missionId", myTask.getId());

        params.put("reviewImgUrls", StringUtils.listToString(initImgList(listReview), ","));


        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_TASKREVIEW), Apis.USER_TASK_REVIEW, params, this);
    }

    /**
     * 将数据集的对象的抽取图片地址
     *
     * @param list
     */
    private List<String> initImgList(List<ImageUpdate> list) {

        // Only ImageUpdate items contribute, so any entry of another type in the list is left out
        // of the submitted names.
        List<String> imgList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof ImageUpdate) {

                imgList.add(list.get(i).getSubmitFileName());
            }
        }

        return imgList;

    }

    /**
     * 获得任务用户回显的图片相关数据
     */
    public void getDataForReviewImg() {
        // Loads the images the user already submitted. showCommitForStatus calls this for states
        // 2, 3 and 4.
        HashMap<String, String> params = new HashMap<>();
        params.put("userMissionId", myTask.getUserMissionId());
        HttpHelper.getInstance(mContext).request(new RequestInfo(RequestCode.REQUEST_CODE_TASKREVIEW_IMGS), Apis.USER_TASK_REVIEW_IMGS, params, this);
    }


    /**
     * 接口访问成功返回
     *
     * @param requestInfo
     * @param error
     */
    @Override
    public void onSuccess(RequestInfo requestInfo, Object error) {
        // Every successful reply hides the loader and the LoadSir error page first. The second
        // argument is the BaseResponse body. The if blocks that follow test separate request
        // codes, so only one runs per reply.
        loadView.dismiss();
        loadService.showSuccess();

        BaseResponse baseResponse = (BaseResponse) error;


        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_GETTASK) {

            // If the claim reply sets isNeedUpgrade, a dialog shows the message and its confirm
            // reaches sureClick, which opens ReviewActivity. Otherwise setResult(1) tells the
            // caller something changed, and getData reloads the now-joined task.
            if (baseResponse.getData().get("isNeedUpgrade").getAsBoolean()) {
                dialogView.setContext(baseResponse.getMessage());
                dialogView.setContextColor(R.color.color_text_gray);
                dialogView.show();
                dialogView.setDialogSureClick(this);
            } else {
                setResult(1);
                Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                getData();
            }
        }

        // After submitting for review, the result is flagged and the details are reloaded, so
        // showCommitForStatus moves the button out of state 1.
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_TASKREVIEW) {
            setResult(1);
            Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
            getData();
        }

        //获得回显图片的接口的返回
        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_TASKREVIEW_IMGS) {
            // Each URL in imgUrlList becomes an ImageUpdate whose server name and image source are
            // both that URL. listReview is rebuilt from these alone, without an add tile.
            List list = JsonTools.parseJsonArray(baseResponse.getData().get("imgUrlList").toString(), String.class);

            listReview.clear();

            for (int i = 0; i < list.size(); i++) {
                ImageUpdate imageUpdate = new ImageUpdate();
                imageUpdate.setServerFileName((String) list.get(i));
                imageUpdate.setImageSrc(list.get(i));
                listReview.add(imageUpdate);
            }
            mAdapterReview.setItems(listReview);
        }


        if (requestInfo.getRequestCode() == RequestCode.REQUEST_CODE_DEFAULT) {
            // Replaces the intent's task with the server's "mission" object; every later check on
            // myTask uses this copy.
            myTask = JsonTools.parseModel(baseResponse.getData().getAsJsonObject("mission").toString(), MyTask.class);



            tvCommit.setVisibility(View.VISIBLE);

            //根据任务状态设置提交按钮
            showCommitForStatus(myTask);




            // Intro texts go through StringUtils.rnRepleN before Html.fromHtml. For photo and
            // video, listData is replaced by the album list, and initDataList sets each ImageUrl's
            // image source to its image_url so the grid and preview can load it.
            switch (type) {

                case photo:

                    tvSaveImg.setText("保存图片");
                    tvBilling.setText(Html.fromHtml(StringUtils.rnRepleN(myTask.getBilling_intro())));
                    tvShareYu.setText(myTask.getShare_content());

                    tvYaoqiu.setText(Html.fromHtml(StringUtils.rnRepleN(myTask.getHandle_intro())));

                    listData = myTask.getMissionAlbumList();
                    mAdapter.setItems(initDataList(listData));
                    break;

                case link:
                    tvShareYu.setText(myTask.getShare_content());

                    tvTitleLink.setText(myTask.getTitle());
                    tvRemarksLink.setText(myTask.getRemarks());
                    tvYaoqiu.setText(Html.fromHtml(StringUtils.rnRepleN(myTask.getHandle_intro())));
                    tvBilling.setText(Html.fromHtml(StringUtils.rnRepleN(myTask.getBilling_intro())));

                    DisplayImageUtil.displayImage(ivLink, myTask.getImg_url());


                    break;
                case video:

                    tvSaveImg.setText("保存视频");
                    tvBilling.setText(Html.fromHtml(StringUtils.rnRepleN(myTask.getBilling_intro())));
                    tvShareYu.setText(myTask.getShare_content());
                    tvYaoqiu.setText(Html.fromHtml(StringUtils.rnRepleN(myTask.getHandle_intro())));

                    listData = myTask.getMissionAlbumList();
                    mAdapter.setItems(initDataList(listData));
                    break;
            }

        }


    }



    /**
     * A failure only hides the loader and toasts the server message; the LoadSir page and current
     * data stay as they are.
     */
    @Override
    public void onFailure(RequestInfo requestInfo, Object error) {
        loadView.dismiss();
        BaseResponse baseResponse = (BaseResponse) error;
        Toast.makeText(mContext, baseResponse.getMessage(), Toast.LENGTH_LONG).show();
    }

    /**
     * An invalid token shows the error page and a toast, then closes the activity.
     */
    @Override
    public void onTokenInvalid(RequestInfo requestInfo, String error) {
        loadView.dismiss();
        loadService.showCallback(ErrorCallback.class);
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Unlike onFailure, this switches LoadSir to its error page, whose reload tap calls onReload.
     */
    @Override
    public void onError(RequestInfo requestInfo, String error) {
        loadView.dismiss();
        loadService.showCallback(ErrorCallback.class);
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }

    /**
     * The timeout page works the same way; its reload tap also repeats getData.
     */
    @Override
    public void onTimeOut(RequestInfo requestInfo, String error) {
        loadView.dismiss();
        loadService.showCallback(TimeoutCallback.class);
        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 1 with result 1 carries the picked images as JSON of PhotoChoose, and the upload
        // starts only when at least one image was picked.
        if (requestCode == 1 && resultCode == 1) {
            listUpdate = JsonTools.parseJsonArray(data.getStringExtra("data"), PhotoChoose.class);
            if (listUpdate.size() > 0) {
                startUpdate();
            }
        }

        // A return from the login screen with FROMLOGIN_RESULT refreshes the task, the same as a
        // successful login dialog.
        if (requestCode == Constant.TOLOGIN_REQUEST && resultCode == Constant.FROMLOGIN_RESULT) {

            send();
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The image viewer handles keys first, so Back closes an open preview before the
        // unsent-images check runs.
        if (imagePreivew.onKeyDown(keyCode, event)) {
            return true;
        }

        //判断是否上传图片未提交审核
        if (keyCode == KeyEvent.KEYCODE_BACK && myTask.getMission_state() == 1 && mAdapterReview.getItemList().size() > 1) {
            showDialogView("温馨提示", "您当前有上传的图片，但未提交审核，确定要退出吗?", new DialogSureClick() {
                @Override
                public void sureClick() {
                    finish();
                }
            });
            // Back is consumed in this state, so the page closes only through the dialog's confirm.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 弹出提示Diagolg
     */
    private void showDialogView(String title, String context, DialogSureClick dialogSureClick) {
        dialogView.setTitle(title);
        dialogView.setContext(context);
        dialogView.setContextColor(R.color.color_text_gray);
        dialogView.setDialogSureClick(dialogSureClick);
        dialogView.show();
    }


    /**
     * 显示查看的图片列表
     */
    private void lookPhoto(List list, CustomGridView gv, int position) {
        // The index label is created once and reused by every preview.
        if (indexUI == null) {
            indexUI = new LableIndexUI(false);
        }
        // Binding the grid lets the viewer animate from and back to the tapped cell. The preview
        // has a 300 ms animation, shows an index label and opens at position.
        imagePreivew.overlayStatusBar(false)
                .viewData(list)
                .bindViewGroup(gv)
                .imageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(final Object imageSrc, final ImageView imageView, LoadCallback callback) {
                        // Only sources whose text contains jpg, jpeg, png or gif are loaded
                        // through Glide; other sources leave the ImageView empty.
                        if ((imageSrc.toString().contains("jpg") || imageSrc.toString().contains("jpeg") || imageSrc.toString().contains("png") || imageSrc.toString().contains("gif"))) {
                            DisplayImageUtil.displayTarget(mContext, imageSrc.toString(), new SimpleTarget() {
                                @Override
                                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                                    imageView.setImageDrawable((Drawable) resource);
                                }
                            });
                        }
                    }
                })
                .playEnterAnim(true)
                .playExitAnim(true)
                .duration(300)
                .showIndex(true)
                .loadIndexUI(indexUI)
                .watch(position);
    }


    /**
     * 设置图片地址用于预览显示
     */
    private List initDataList(List list) {

        // Changes the items in place and returns the same list. ImageUpdate gets its server file
        // name and ImageUrl its image_url as the image source; items that are not ViewData are
        // left as they are.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) instanceof ViewData) {

                if (list.get(i) instanceof ImageUpdate) {
                    ImageUpdate imageUpdate = (ImageUpdate) list.get(i);
                    imageUpdate.setImageSrc(imageUpdate.getServerFileName());
                } else if (list.get(i) instanceof ImageUrl) {
                    ImageUrl imageUrl = (ImageUrl) list.get(i);
                    imageUrl.setImageSrc(imageUrl.getImage_url());
                }


            }
        }


        return list;
    }


    /**
     * 清除添加按钮
     */
    private void clearAdd() {
        // Removes the last item only when it is a ViewData whose image source is an Integer, the
        // add tile: [img1, img2, tile] becomes [img1, img2]. An empty list or one ending in an
        // image is left unchanged.
        if (listReview.size() > 0) {
            if (listReview.get(listReview.size() - 1) instanceof ViewData) {
                if (((ViewData) listReview.get(listReview.size() - 1)).getImageSrc() instanceof Integer) {
                    listReview.remove(listReview.size() - 1);
                }
            }
        }

    }


    /**
     * 开启线程上传图片
     */
    private void startUpdate() {
        // The upload blocks on this worker thread. It posts UPDATE first, then UPDATE_SUCCESS or
        // UPDATE_FAIL according to whether the status code equals ResultCode.STATUS_SUCCESS, with
        // the response attached as obj.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message;
                message = new Message();
                message.what = UPDATE;
                updateHandler.sendMessage(message);

                BaseResponse baseResponse = DownloadAndUpload.uploadImage(Apis.IMAGE_UPLOAD, listUpdate);
                Log.d("上传图片", baseResponse.getMessage());

                if (baseResponse.getStatusCode() == ResultCode.STATUS_SUCCESS) {
                    message = new Message();
                    message.what = UPDATE_SUCCESS;
                    message.obj = baseResponse;
                    updateHandler.sendMessage(message);
                } else {
                    message = new Message();
                    message.what = UPDATE_FAIL;
                    message.obj = baseResponse;
                    updateHandler.sendMessage(message);
                }
            }
        }).start();
    }


    /**
     * 根据任务状态设置提交按钮
     */
    private void showCommitForStatus(MyTask myTask) {
        // For a joined task, state 1 makes the review grid editable, clears it, shows help and
        // shows a blue submit button. States 2, 3 and 4 make it read-only, fetch the submitted
        // images and show a gray label for in review, completed or rejected. Any other state
        // leaves the button unchanged. An unjoined task shows claim unless a nonzero limit is
        // already reached.
        if (myTask.isParticipate()) {

            switch (myTask.getMission_state()) {
                case 1:


                    mAdapterReview.setEdit(true);
                    listReview.clear();
                    mAdapterReview.setItems(listReview);

                    tvHelp.setVisibility(View.VISIBLE);
                    buttonStatus(tvCommit, R.color.blue, "提交审核");

                    break;
                case 2:

                    mAdapterReview.setEdit(false);
                    tvHelp.setVisibility(View.GONE);

                    getDataForReviewImg();

                    buttonStatus(tvCommit, R.color.gray, "审核中");
                    break;

                case 3:

                    mAdapterReview.setEdit(false);
                    tvHelp.setVisibility(View.GONE);

                    getDataForReviewImg();

                    buttonStatus(tvCommit, R.color.gray, "已完成");
                    break;
                case 4:

                    mAdapterReview.setEdit(false);
                    tvHelp.setVisibility(View.GONE);

                    getDataForReviewImg();

                    buttonStatus(tvCommit, R.color.gray, "不通过");
                    break;
            }
        } else {

            tvHelp.setVisibility(View.GONE);

            if (myTask.getNums_limit() == 0) {

                mAdapterReview.setEdit(false);
                buttonStatus(tvCommit, R.color.blue, "领取任务");

            } else if (myTask.getJoin_nums() >= myTask.getNums_limit()) {

                mAdapterReview.setEdit(false);
                buttonStatus(tvCommit, R.color.gray, "任务已达上限");
            } else {

                mAdapterReview.setEdit(false);
                buttonStatus(tvCommit, R.color.blue, "领取任务");
            }
        }
    }

    /**
     * Applies the color resource as the background and the label text together, so the two stay in
     * step.
     */
    private void buttonStatus(TextView textView, int color, String string) {
        textView.setBackgroundColor(getResources().getColor(color));
        textView.setText(string);
    }


    /**
     * 登录成功后刷新任务详情
     */
    @Override
    public void send() {
        // After login, the loader is shown, the result is flagged for the caller and the details
        // are fetched again for the logged-in user.
        loadView.show();
        setResult(1);
        getData();
    }

    @Override
    public void sureClick() {

        // Confirm on the upgrade dialog from a claim reply opens ReviewActivity. showDialogView
        // sets its own confirm handler, so that dialog does not come here.
        startActivity(new Intent(mContext, ReviewActivity.class));
    }

    @Override
    protected void onDestroy() {
        // Balances the EventBus registration made in init so the finished activity stops receiving
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // Returns the layout resource used for this screen.
        return R.layout.activity_taskdetail;
    }
}
