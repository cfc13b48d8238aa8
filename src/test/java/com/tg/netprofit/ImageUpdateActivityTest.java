/*
 * Drives ImageUpdateActivity under Robolectric with a limit of 2 passed in the "data" extra. It
 * checks that the header shows the title extra and that the activity opens a multi-select picker.
 * It then returns three picked items and expects the count to stop at 2/2, with no new picker on a
 * grid tap. Finally, committing must give result code 1 and a JSON list of two paths.
 */
package com.tg.netprofit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;
import android.widget.TextView;

import com.tg.netprofit.activity.ImageUpdateActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ImageUpdateActivityTest extends AppTestBase {

    @Test
    public void pickerKeepsNoMoreThanTheLimit() throws Exception {
        ImageUpdateActivity a = Robolectric.buildActivity(ImageUpdateActivity.class, new Intent()
                .putExtra("data", 2).putExtra("title", "上传任务审核图片")).setup().get();
        assertEquals("上传任务审核图片", ((TextView) a.findViewById(R.id.common_head_title)).getText().toString());
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertTrue(picker.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false));
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png");
        Files.write(f.toPath(), new byte[]{1});
        ClipData clip = ClipData.newRawUri(null, Uri.fromFile(f));
        // After both addItem calls the clip holds three items, all the same file URI, which is one
        // more than the limit.
        clip.addItem(clip.getItemAt(0));
        clip.addItem(clip.getItemAt(0));
        Intent chosen = new Intent();
        chosen.setClipData(clip);
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, chosen);
        assertEquals("已选择 2/2 张", ((TextView) a.findViewById(R.id.tv_imageupdate_count)).getText().toString());
        ((GridView) a.findViewById(R.id.gv_imageupdate)).performItemClick(null, 0, 0);
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        a.findViewById(R.id.tv_imageupdate_commit).performClick();
        assertEquals(1, shadowOf(a).getResultCode());
        String json = shadowOf(a).getResultIntent().getStringExtra("data");
        // Splitting on the "path" key gives one more piece than there are keys, so two entries
        // give three pieces and 3 - 1 = 2.
        assertEquals(2, json.split("\"path\"").length - 1);
        // The regex keeps only the first entry's path value, so only that file is checked to
        // exist.
        assertTrue(new File(json.replaceAll("^\\[\\{\"path\":\"([^\"]+)\".*$", "$1")).isFile());
    }
}
