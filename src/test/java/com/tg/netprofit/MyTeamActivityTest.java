/*
 * Registers a second user through the login API with the first user's invite code. It then opens
 * MyTeamActivity and waits until its list holds exactly one member. The expected row shows a name
 * built from the last four digits of the number and the mobile masked in the middle.
 */
package com.tg.netprofit;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.tg.netprofit.activity.MyTeamActivity;
import com.tg.netprofit.model.bean.User;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyTeamActivityTest extends AppTestBase {

    @Test
    public void listsUsersWhoRegisteredWithMyInviteCode() {
        User inviter = loginNewUser("13900070501");
        post("/api/Login/GetSmsVerificationCode", "mobile=13900070502");
        post("/api/Login/UserLoginForMobile", "mobile=13900070502&verificationCode=" + SERVER.lastCode("13900070502")
                + "&inviteCode=" + inviter.getInviteCode());
        ListView members = Robolectric.buildActivity(MyTeamActivity.class).setup().get().findViewById(R.id.lv_myteam);
        waitFor(() -> members.getCount() == 1);
        User member = (User) members.getItemAtPosition(0);
        assertEquals("用户0502 139****0502", member.getUser_name() + " " + member.getMobile());
    }
}
