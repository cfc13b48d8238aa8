/*
 * Robolectric test of the nickname editor. A new user is logged in, the mine tab of MainActivity
 * shows their name, and tapping that name opens UserUpdateActivity. The test checks the shown name
 * and invite code, then edits the name to empty, blank and valid values. It checks the toasts,
 * which of the label and the editor is shown, the saved user, and the mine tab. click idles the
 * main looper after each tap so posted work has run before the next assertion.
 */
package com.tg.netprofit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.tg.netprofit.activity.MainActivity;
import com.tg.netprofit.activity.UserUpdateActivity;
import com.tg.netprofit.model.bean.User;
import com.tg.netprofit.util.AppSpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class UserUpdateActivityTest extends AppTestBase {

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Runs the main-looper tasks the click posted, such as toasts and visibility changes,
        // before the caller asserts on them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editorSendsTheNewNameButNotAnEmptyOrRefusedOne() {
        User user = loginNewUser("13900070201");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.tab_menu)).setCurrentTab(1);
        View mine = main.getWindow().getDecorView();
        // The name label is filled asynchronously after the tab switch, so the test waits for it
        // before tapping.
        waitFor(() -> text(mine, R.id.tv_mine_name).equals(user.getUser_name()));
        // Drops intents started earlier, so the next one read is the one from the name tap.
        shadowOf(main).clearNextStartedActivities();
        click(mine, R.id.tv_mine_name);
        View screen = Robolectric.buildActivity(UserUpdateActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get().getWindow().getDecorView();
        waitFor(() -> text(screen, R.id.tv_userupdate_code).equals(user.getInviteCode()));
        assertEquals(user.getUser_name(), text(screen, R.id.tv_userupdate_username));
        // The header's right button, which saves the edit, stays hidden until editing starts.
        assertFalse(screen.findViewById(R.id.common_head_right_tv).isShown());

        // The commit button here switches the screen into editing and prefills the editor with the
        // current name.
        click(screen, R.id.tv_userupdate_commit);
        EditText editor = screen.findViewById(R.id.et_userupdate_username);
        assertTrue(editor.isShown() && screen.findViewById(R.id.common_head_right_tv).isShown());
        assertEquals(user.getUser_name(), editor.getText().toString());
        editor.setText("");
        click(screen, R.id.common_head_right_tv);
        // An empty name is turned down at once, so the toast is already there after the idle.
        assertTrue(ShadowToast.showedToast("昵称不能为空"));
        editor.setText("  ");
        click(screen, R.id.common_head_right_tv);
        // Two spaces pass the empty check and are turned down later with the longer message, so
        // the test has to wait for that toast.
        waitFor(() -> ShadowToast.showedToast("昵称不能为空且不超过20个字"));
        assertEquals(user.getUser_name(), text(screen, R.id.tv_userupdate_username));

        // Editing is entered again before the valid name is typed.
        click(screen, R.id.tv_userupdate_commit);
        editor.setText("新昵称");
        click(screen, R.id.common_head_right_tv);
        waitFor(() -> ShadowToast.showedToast("修改成功"));
        assertTrue(screen.findViewById(R.id.tv_userupdate_username).isShown() && !editor.isShown());
        // Checks both the label on the screen and the user saved through AppSpUtils in one
        // comparison.
        assertEquals("新昵称 新昵称", text(screen, R.id.tv_userupdate_username) + " " + AppSpUtils.getUser().getUser_name());
        // The mine tab, still alive behind the editor, picks up the new name as well.
        waitFor(() -> text(mine, R.id.tv_mine_name).equals("新昵称"));
    }
}
