package com.tg.netprofit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;
import com.kingja.loadsir.core.LoadService;
import com.tg.netprofit.activity.MainActivity;
import com.tg.netprofit.activity.base.BaseActivity;
import com.tg.netprofit.fragment.base.BaseFragment;
import com.tg.netprofit.model.bean.User;
import com.tg.netprofit.util.AppSpUtils;
import com.tg.netprofit.util.json.JsonTools;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

/** Steps the wallet screens' tests share. */
public abstract class WalletTestBase extends AppTestBase {

    /** Saves the seeded wallet user 孙红 (balance 45.5, Alipay bound to 李四, 11 income and 13 withdraw records). */
    static void loginWalletUser() {
        AppSpUtils.saveUser(JsonTools.parseModel("{\"id\":\"2\",\"token\":\"wallet-token\",\"bindAliPayAccount\":true}", User.class));
    }

    /** The mine tab of a new MainActivity, once the user's name is shown. */
    static MainActivity mineTab(String name) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((CommonTabLayout) main.findViewById(R.id.tab_menu)).setCurrentTab(1);
        waitFor(() -> text(main, R.id.tv_mine_name).equals(name));
        return main;
    }

    /** Clicks after NoDoubleClickUtils' 500 ms, then runs the main looper. */
    static void click(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        waitFor(() -> true);
    }

    /** The next started intent for this activity class or action, skipping others (permission requests). */
    static Intent started(Activity from, String classOrAction) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            if (i != null && (classOrAction.equals(i.getAction())
                    || i.getComponent() != null && classOrAction.equals(i.getComponent().getClassName()))) {
                found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static <T extends Activity> T open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen.getName())).setup().get();
    }

    static LoadService load(Object screen) {
        try {
            Field field = (screen instanceof Fragment ? BaseFragment.class : BaseActivity.class).getDeclaredField("loadService");
            field.setAccessible(true);
            return (LoadService) field.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
