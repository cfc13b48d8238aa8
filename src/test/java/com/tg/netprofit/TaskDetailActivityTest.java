/*
 * Covers TaskDetailActivity, the screen for one photo, video or link task. It is opened with the
 * type and a MyTask holding only an id, and it fills itself from the server's reply. The helpers
 * build and open that intent, click after idling the looper, and read the review-image grid, whose
 * adapter items carry image sources. The tests walk through claiming, the button text for each
 * state, uploading and submitting review images, saving media, copying share text, WeChat shares
 * and previews. The last one covers the local-video finder, backed by a MediaStore provider
 * registered in the test.
 */
package com.tg.netprofit;

import static org.junit.Assert.*;
import static android.provider.MediaStore.Video.Media.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tg.netprofit.activity.ImageUpdateActivity;
import com.tg.netprofit.activity.ReviewActivity;
import com.tg.netprofit.activity.TaskDetailActivity;
import com.tg.netprofit.activity.TaskListActivity;
import com.tg.netprofit.activity.WebViewActivity;
import com.tg.netprofit.customview.dialog.DialogView;
import com.tg.netprofit.customview.dialog.LoginView;
import com.tg.netprofit.customview.dialog.VideoPlayerView;
import com.tg.netprofit.domain.TYPE;
import com.tg.netprofit.model.bean.MyTask;
import com.tg.netprofit.model.bean.PhotoChoose;
import com.tg.netprofit.util.AppSpUtils;
import com.tg.netprofit.util.FileUtils;
import com.tg.netprofit.util.json.JsonTools;
import com.umeng.socialize.ShareAction;

import indi.liyi.viewer.ImageViewer;
import indi.liyi.viewer.ViewData;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

public class TaskDetailActivityTest extends AppTestBase {

    /**
     * Waits until the commit button is shown, which the tests use as the sign that the task reply
     * has been applied.
     */
    private static TaskDetailActivity show(Intent intent) {
        TaskDetailActivity a = Robolectric.buildActivity(TaskDetailActivity.class, intent).setup().get();
        waitFor(() -> a.findViewById(R.id.tv_taskdetail_commit).isShown());
        return a;
    }

    /** The detail screen as TaskListActivity starts it for that task. */
    private static TaskDetailActivity open(TYPE type, String id) {
        // Only the id is set in the MyTask parsed from JSON, so the texts checked afterwards come
        // from what the screen loads.
        return show(new Intent(RuntimeEnvironment.getApplication(), TaskDetailActivity.class).putExtra("type", type)
                .putExtra("data", JsonTools.parseModel("{\"id\":\"" + id + "\"}", MyTask.class)));
    }

    /** Idles first: ButterKnife drops a click until the looper ran after the last one. */
    private static void click(TaskDetailActivity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    private static GridView review(TaskDetailActivity a) {
        return a.findViewById(R.id.gv_taskdetail_lookreview);
    }

    /**
     * A source can be a drawable resource id or a URL string, and String.valueOf gives one
     * comparable text for both. For example, the add-image placeholder compares as
     * String.valueOf(R.mipmap.icon_add_img).
     */
    private static String picture(GridView grid, int position) {
        return String.valueOf(((ViewData) grid.getAdapter().getItem(position)).getImageSrc());
    }

    /**
     * Claims the task and waits until the button reads the submit-for-review text, the state in
     * which review images can be added.
     */
    private static void claim(TaskDetailActivity a) {
        click(a, R.id.tv_taskdetail_commit);
        waitFor(() -> "提交审核".equals(text(a, R.id.tv_taskdetail_commit)));
    }

    /**
     * Copies a named image from the server into the app cache, so pickers and uploads get a real
     * file path. Files.copy without REPLACE_EXISTING throws if the file already exists.
     */
    private static File image(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.copy(new URL(SERVER.url() + "/img/" + name).openStream(), f.toPath());
        return f;
    }

    @Test
    public void listItemOpensDetailAndClaimReloadsItInStateOne() {
        loginNewUser("13900050001");
        TaskListActivity list = Robolectric.buildActivity(TaskListActivity.class,
                new Intent().putExtra("data", TYPE.photo)).setup().get();
        RecyclerView items = list.findViewById(R.id.recyle_tasklist);
        // The list fills after its request returns, so the test waits for the first row's holder
        // before clicking.
        waitFor(() -> items.findViewHolderForAdapterPosition(0) != null);
        items.findViewHolderForAdapterPosition(0).itemView.performClick();
        // TaskListActivity starts the detail for a result, so the intent is taken from the
        // for-result queue.
        TaskDetailActivity a = show(shadowOf(list).getNextStartedActivityForResult().intent);
        // Before claiming, the button offers the claim, the photo grid lists the task's three
        // pictures and the help entry is hidden.
        assertEquals("领取任务", text(a, R.id.tv_taskdetail_commit));
        assertEquals("转发新品上市海报，好东西要分享给朋友，点开看看吧！", text(a, R.id.tv_taskdetail_shareyu));
        assertEquals("审核通过后佣金立即到账，可随时提现。", text(a, R.id.tv_taskdetail_billing_intro));
        assertEquals(3, ((GridView) a.findViewById(R.id.gv_taskdetail_photofont)).getAdapter().getCount());
        assertFalse(a.findViewById(R.id.tv_taskdetail_help).isShown());

        claim(a);
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // After a claim the screen sets result code 1, and the review grid holds only the
        // add-image placeholder.
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals(1, review(a).getAdapter().getCount());
        assertEquals(String.valueOf(R.mipmap.icon_add_img), picture(review(a), 0));
        click(a, R.id.tv_taskdetail_help);
        assertEquals(TYPE.help, shadowOf(a).getNextStartedActivity().getSerializableExtra("data"));
    }

    @Test
    public void layoutAndButtonFollowTypeAndState() {
        TaskDetailActivity link = open(TYPE.link, "201");
        assertTrue(link.findViewById(R.id.llyt_taskdetail_link).isShown());
        assertTrue(link.findViewById(R.id.tv_taskdetail_share).isShown());
        assertFalse(link.findViewById(R.id.tv_taskdetail_saveimg).isShown());
        assertEquals("分享商城首页链接", text(link, R.id.tv_taskdetail_linktitle));
        // A video task swaps the share button for a save-video button and shows the local-video
        // finder.
        TaskDetailActivity video = open(TYPE.video, "301");
        assertEquals("保存视频", text(video, R.id.tv_taskdetail_saveimg));
        assertTrue(video.findViewById(R.id.llyt_taskdeetail_findvideo).isShown());
        assertFalse(video.findViewById(R.id.tv_taskdetail_share).isShown());
        // Task 113's button shows the limit text straight after loading, before any claim.
        assertEquals("任务已达上限", text(open(TYPE.photo, "113"), R.id.tv_taskdetail_commit));

        // This user's tasks 102 and 103 come back already reviewed, so each grid holds the one
        // submitted image and no placeholder.
        loginNewUser("13800000004");
        TaskDetailActivity done = open(TYPE.photo, "102");
        waitFor(() -> review(done).getAdapter().getCount() == 1);
        assertEquals("已完成", text(done, R.id.tv_taskdetail_commit));
        assertTrue(picture(review(done), 0).endsWith("/img/r102.png"));
        assertFalse(done.findViewById(R.id.tv_taskdetail_help).isShown());
        TaskDetailActivity refused = open(TYPE.photo, "103");
        waitFor(() -> review(refused).getAdapter().getCount() == 1);
        assertEquals("不通过", text(refused, R.id.tv_taskdetail_commit));
    }

    @Test
    public void claimNeedsLoginSendsNothingWhenFullAndOffersUpgrade() {
        loginNewUser("13900050003");
        TaskDetailActivity full = open(TYPE.photo, "113");
        // A full task brings up no dialog when its claim is clicked.
        click(full, R.id.tv_taskdetail_commit);
        assertNull(ShadowDialog.getLatestDialog());
        TaskDetailActivity high = open(TYPE.photo, "114");
        click(high, R.id.tv_taskdetail_commit);
        // Task 114 needs a higher membership, and clicking claim brings up a DialogView that
        // offers an upgrade.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogView);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该任务需要“高级会员”才能领取，是否去升级？",
                ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        // Confirming opens ReviewActivity and leaves the task unclaimed.
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        assertEquals(ReviewActivity.class.getName(), shadowOf(high).getNextStartedActivity().getComponent().getClassName());
        assertEquals("领取任务", text(high, R.id.tv_taskdetail_commit));

        // With the user cleared, clicking claim shows the login dialog fragment, tagged with the
        // activity's name.
        AppSpUtils.clearUser();
        TaskDetailActivity out = open(TYPE.photo, "101");
        click(out, R.id.tv_taskdetail_commit);
        waitFor(() -> out.getSupportFragmentManager().findFragmentByTag("TaskDetailActivity") instanceof LoginView);
    }

    @Test
    public void reviewImagesUploadAndGoToReview() throws Exception {
        loginNewUser("13900050004");
        TaskDetailActivity a = open(TYPE.photo, "104");
        claim(a);
        // Clicking the placeholder opens ImageUpdateActivity for a result, passing a limit of 9
        // images as the data extra.
        review(a).performItemClick(null, 0, 0);
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(9, request.getIntExtra("data", 0));
        ImageUpdateActivity pick = Robolectric.buildActivity(ImageUpdateActivity.class, request).setup().get();
        // The picker's own gallery request is answered with one file Uri, the way a gallery
        // returns a picked item.
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image("shot.png"))));
        assertEquals("已选择 1/9 张", text(pick, R.id.tv_imageupdate_count));
        pick.findViewById(R.id.tv_imageupdate_commit).performClick();
        shadowOf(a).receiveResult(request, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // The upload is asynchronous. Two items means the new image at 0 followed by the
        // placeholder, whose click then asks for 9 - 1 = 8 more.
        waitFor(() -> review(a).getAdapter().getCount() == 2);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        String uploaded = picture(review(a), 0);
        // Before submission the source is the uploaded file's server path, which contains /files/.
        assertTrue(uploaded.contains("/files/"));
        review(a).performItemClick(null, 1, 1);
        assertEquals(8, shadowOf(a).getNextStartedActivityForResult().intent.getIntExtra("data", 0));

        // Submitting drops the placeholder and moves the button to the pending-review text. The
        // grid then holds only the image, now an http URL equal to the uploaded one.
        click(a, R.id.tv_taskdetail_commit);
        waitFor(() -> "审核中".equals(text(a, R.id.tv_taskdetail_commit)) && review(a).getAdapter().getCount() == 1
                && picture(review(a), 0).startsWith("http"));
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        assertEquals(uploaded, picture(review(a), 0));
    }

    @Test
    public void reviewNeedsAnImageDeleteRemovesItAndBackAsks() throws Exception {
        loginNewUser("13900050005");
        TaskDetailActivity a = open(TYPE.photo, "105");
        claim(a);
        // With only the placeholder in the grid, submitting is refused.
        click(a, R.id.tv_taskdetail_commit);
        assertEquals("上传审核图片后才能提交审核", ShadowToast.getTextOfLatestToast());
        review(a).performItemClick(null, 0, 0);
        // The picker's answer is built by hand: result code 1 and a JSON list of two PhotoChoose
        // paths in the data extra, the form the detail screen reads back.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, 1, new Intent().putExtra("data",
                JsonTools.toJson(Arrays.asList(new PhotoChoose(image("a.png").getPath()), new PhotoChoose(image("b.png").getPath())))));
        // Two images plus the placeholder.
        waitFor(() -> review(a).getAdapter().getCount() == 3);
        String second = picture(review(a), 1);

        // With unsubmitted images, back asks before leaving, and cancelling keeps the screen open.
        click(a, R.id.common_head_left);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您当前有上传的图片，但未提交审核，确定要退出吗?",
                ((TextView) dialog.findViewById(R.id.tv_dialog_content)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_cancel).performClick();
        assertFalse(a.isFinishing());

        // A fresh item view is taken from the adapter and its delete icon clicked, which removes
        // that position. Deleting item 0 moves the former second image to the front.
        review(a).getAdapter().getView(0, null, review(a)).findViewById(R.id.iv_item_review_delete).performClick();
        assertEquals(2, review(a).getAdapter().getCount());
        assertEquals(second, picture(review(a), 0));
        review(a).getAdapter().getView(0, null, review(a)).findViewById(R.id.iv_item_review_delete).performClick();
        assertEquals(1, review(a).getAdapter().getCount());
        // Once only the placeholder remains, back finishes the screen directly.
        click(a, R.id.common_head_left);
        assertTrue(a.isFinishing());
    }

    @Test
    public void savesCopiesAndShares() throws Exception {
        TaskDetailActivity photo = open(TYPE.photo, "101");
        click(photo, R.id.tv_taskdetail_saveimg);
        waitForToast("图片保存完成");
        // Saved files go under the SD card path plus Constant.DIR_PATH, in a photos or video
        // subfolder by type.
        String dir = FileUtils.getSDCardPath() + Constant.DIR_PATH + File.separator;
        assertEquals(3, new File(dir + "photos").list().length);
        assertTrue(new File(dir + "photos/p101c.png").isFile());
        // Each saved file is also handed to the media scanner, which the shadow records by path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(new File(dir + "photos/p101c.png").getPath()));
        click(photo, R.id.tv_taskdetail_copyshare);
        assertEquals("分享语复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("转发新品上市海报，好东西要分享给朋友，点开看看吧！", ((ClipboardManager) photo
                .getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());

        TaskDetailActivity video = open(TYPE.video, "301");
        // a file where the video folder belongs makes the save fail, and that is what it reports
        File blocked = new File(dir + "video");
        blocked.createNewFile();
        click(video, R.id.tv_taskdetail_saveimg);
        waitForToast("视频保存失败");
        // Removing the blocking file lets the same button save on the next try.
        blocked.delete();
        click(video, R.id.tv_taskdetail_saveimg);
        waitForToast("视频保存完成");
        assertTrue(new File(dir + "video/v301a.png").isFile());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(new File(dir + "video/v301a.png").getPath()));
        click(video, R.id.tv_taskdetail_share);
        SendMessageToWX.Req req = ShareAction.getLastRequest();
        assertEquals("https://video.example.com/v/301", ((WXVideoObject) req.message.mediaObject).videoUrl);

        // The link share goes to Moments as a webpage object carrying the task's URL and
        // description.
        click(open(TYPE.link, "201"), R.id.tv_taskdetail_share);
        req = ShareAction.getLastRequest();
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("https://shop.example.com/home", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("把链接分享到朋友圈", req.message.description);
    }

    @Test
    public void previewsAlbumVideoAndLink() {
        TaskDetailActivity photo = open(TYPE.photo, "101");
        ((GridView) photo.findViewById(R.id.gv_taskdetail_photofont)).performItemClick(null, 1, 1);
        ImageViewer viewer = photo.findViewById(R.id.imagePreivew);
        assertTrue(viewer.isShown());
        assertEquals(1, viewer.getCurrentPosition());
        assertTrue(photo.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(viewer.isShown());
        assertFalse(photo.isFinishing());

        TaskDetailActivity video = open(TYPE.video, "301");
        ((GridView) video.findViewById(R.id.gv_taskdetail_photofont)).performItemClick(null, 0, 0);
        Dialog player = ShadowDialog.getLatestDialog();
        assertTrue(player instanceof VideoPlayerView && player.isShowing());
        assertEquals(SERVER.url() + "/img/v301a.png",
                shadowOf((VideoView) player.findViewById(R.id.videoview_dialog)).getVideoURIString());

        TaskDetailActivity link = open(TYPE.link, "201");
        // The link row opens WebViewActivity, which loads the task's URL into a WebView with the
        // same id as the privacy screen's.
        click(link, R.id.llyt_taskdetail_link);
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(link).getNextStartedActivity()).setup().get();
        assertEquals("https://shop.example.com/home",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.webview_privacyagree)).getLastLoadedUrl());
    }

    @Test
    public void findVideoListsLocalVideosThatExist() throws Exception {
        List<Object[]> videos = new ArrayList<>();
        // Registers a content provider under the MediaStore authority, so the screen's queries
        // return rows from the videos list. The list is read on each query, so rows added later
        // appear on the next click.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            public boolean onCreate() { return true; }
            public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
                // Columns come from the static import of MediaStore.Video.Media, and each row
                // below supplies them in this order.
                MatrixCursor rows = new MatrixCursor(new String[]{_ID, DATA, DISPLAY_NAME, RESOLUTION, SIZE, DURATION, DATE_MODIFIED});
                videos.forEach(rows::addRow);
                return rows;
            }
            public String getType(Uri u) { return null; }
            public Uri insert(Uri u, ContentValues v) { return null; }
            public int delete(Uri u, String s, String[] a) { return 0; }
            public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
        });
        TaskDetailActivity a = open(TYPE.video, "301");
        click(a, R.id.tv_taskdeetail_findvideo);
        // With no rows, the check text stays empty.
        assertEquals("", text(a, R.id.tv_taskdetail_checkinfo));
        videos.add(new Object[]{1, image("v1.png").getPath(), "开箱.mp4", "720x1280", 10, 1000, 1});
        // This row points at a path that doesn't exist, so only the first, real file is listed,
        // its name followed by a comma.
        videos.add(new Object[]{2, "/gone/v2.mp4", "已删除.mp4", "720x1280", 10, 1000, 1});
        click(a, R.id.tv_taskdeetail_findvideo);
        assertEquals("开箱.mp4,", text(a, R.id.tv_taskdetail_checkinfo));
    }
}
