/*
 * Checks that RecruitActivity shows the logged-in user's invite code. Its share button opens a
 * sheet whose two entries send the user's promotion image to WeChat, as a chat share or as a
 * Moments share. ShareAction.getLastRequest exposes the last WeChat request, so the test can
 * compare the scene and the image path.
 */
package com.tg.netprofit;

import static org.junit.Assert.*;
import static com.tencent.mm.opensdk.modelmsg.SendMessageToWX.Req.*;

import android.app.Dialog;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tg.netprofit.activity.RecruitActivity;
import com.tg.netprofit.model.bean.User;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RecruitActivityTest extends AppTestBase {

    @Test
    public void showsPromotionCodeAndSharesToWechatOrMoments() throws Exception {
        User user = loginNewUser("13900070601");
        RecruitActivity recruit = Robolectric.buildActivity(RecruitActivity.class).setup().get();
        TextView code = recruit.findViewById(R.id.tv_recruit_code);
        waitFor(() -> code.getText().toString().equals(user.getInviteCode()));

        recruit.findViewById(R.id.tv_recruit_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.llyt_share_wechat).performClick();
        // WXSceneSession and WXSceneTimeline come from the static import of SendMessageToWX.Req
        // and mark a chat share and a Moments share.
        assertEquals(WXSceneSession, ShareAction.getLastRequest().scene);
        assertEquals(SERVER.url() + "/img/promotion" + user.getId() + ".png",
                ((WXImageObject) ShareAction.getLastRequest().message.mediaObject).imagePath);
        // A successful share closes the sheet and shows the success toast.
        assertTrue(!sheet.isShowing() && ShadowToast.showedToast("分享成功"));

        Thread.sleep(600);
        recruit.findViewById(R.id.tv_recruit_share).performClick();
        // The same sheet object is clicked again after reopening, so the activity shows its
        // existing dialog again rather than a new one.
        sheet.findViewById(R.id.llyt_share_friend).performClick();
        assertEquals(WXSceneTimeline, ShareAction.getLastRequest().scene);
    }
}
