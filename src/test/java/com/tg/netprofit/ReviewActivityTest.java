/*
 * Exercises ReviewActivity along two paths. A new user uploads one image through
 * ImageUpdateActivity and submits; the mine tab then shows the pending state and the submit block
 * is hidden. A seeded user whose newest review is finished sees the submit block. Results are
 * passed between the started activities by hand with receiveResult, using the intent each one was
 * started with.
 */
package com.tg.netprofit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.tg.netprofit.activity.*;
import com.tg.netprofit.model.bean.Review;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ReviewActivityTest extends AppTestBase {

    /**
     * Opens the screen and waits until the group list has 4 items and the shown log list has
     * entries + 1 items. With entries 0 the log still holds one item, so the wait also covers an
     * empty review history.
     */
    private static ReviewActivity open(Intent intent, int entries) {
        ReviewActivity review = Robolectric.buildActivity(ReviewActivity.class, intent).setup().get();
        ListView groups = review.findViewById(R.id.lv_review_group);
        ListView log = review.findViewById(R.id.lv_review);
        waitFor(() -> groups.getCount() == 4 && log.isShown() && log.getCount() == entries + 1);
        return review;
    }

    @Test
    public void uploadedImageIsCommittedAndMineTabShowsReview() throws Exception {
        loginNewUser("13900070301");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.tab_menu)).setCurrentTab(1);
        // Clears whatever MainActivity started during setup, so the next started activity is the
        // review screen opened by the click.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.tv_mine_userreview).performClick();
        ReviewActivity review = open(shadowOf(main).getNextStartedActivity(), 0);
        assertTrue(review.findViewById(R.id.llyt_head_review_isshow).isShown());
        review.findViewById(R.id.tv_review_commit).performClick();
        assertTrue(ShadowToast.showedToast("请上传审核图片！"));

        Thread.sleep(600);
        review.findViewById(R.id.tv_review_updateimage).performClick();
        Intent pick = shadowOf(review).getNextStartedActivity();
        ImageUpdateActivity picker = Robolectric.buildActivity(ImageUpdateActivity.class, pick).setup().get();
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File png = new File(picker.getCacheDir(), "friends.png");
        // The image is fetched from the server's /img path into the picker's cache dir, so the
        // result Uri points at a real local file.
        Files.write(png.toPath(), new URL(SERVER.url() + "/img/friends.png").openStream().readAllBytes());
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals("已选择 1/1 张", ((TextView) picker.findViewById(R.id.tv_imageupdate_count)).getText().toString());
        picker.findViewById(R.id.tv_imageupdate_commit).performClick();
        // The picker's own result code and intent are handed back to the review screen as the
        // answer to the request that started the picker.
        shadowOf(review).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        View upload = review.findViewById(R.id.tv_review_updateimage);
        // Loading the chosen image is asynchronous, and the upload button's background turning
        // into a bitmap shows it has been applied.
        waitFor(() -> upload.getBackground() instanceof BitmapDrawable);

        Thread.sleep(600);
        review.findViewById(R.id.tv_review_commit).performClick();
        waitFor(review::isFinishing);
        assertTrue(ShadowToast.showedToast("提交成功，请等待审核"));
        TextView state = main.findViewById(R.id.tv_mine_review);
        // The mine tab of the still-open MainActivity picks up the new review state without being
        // reopened.
        waitFor(() -> state.getText().toString().equals("审核中"));
        // Reopening now expects one log entry, and the pending review hides the submit block.
        assertFalse(open(null, 1).findViewById(R.id.llyt_head_review_isshow).isShown());
    }

    @Test
    public void submitBlockShowsWhenNewestReviewIsDone() {
        loginSeedUser();
        ReviewActivity review = open(null, 1);
        // Position 1 is the first entry past the extra item counted in open, and 2 is the status
        // the seed data gives this user's newest review.
        assertEquals(2, ((Review) review.<ListView>findViewById(R.id.lv_review).getItemAtPosition(1)).getStatus());
        assertTrue(review.findViewById(R.id.llyt_head_review_isshow).isShown());
    }
}
