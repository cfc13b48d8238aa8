/*
 * Robolectric tests of withdrawing from the wallet. The user picks an amount from a list of four
 * limits on WithdrawActivity and confirms their real name in a dialog. RewardDetailsActivity then
 * shows the outcome, and the balance on the mine tab and withdraw screen drops. Other tests check
 * refused amounts and names, a user without a bound Alipay account, and reloading limits after a
 * failed request. limitsShown and realName wrap the waiting and the dialog steps; click and
 * started from WalletTestBase pace the taps past the double-click guard and skip unrelated
 * intents.
 */
package com.tg.netprofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.bramerel.api.Apis;
import com.google.gson.JsonObject;
import com.tg.netprofit.activity.BindAlipayActivity;
import com.tg.netprofit.activity.MainActivity;
import com.tg.netprofit.activity.RewardDetailsActivity;
import com.tg.netprofit.activity.WithdrawActivity;
import com.tg.netprofit.customview.callback.ErrorCallback;
import com.tg.netprofit.model.bean.WithdrawLimit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class WithdrawActivityTest extends WalletTestBase {

    private static WithdrawActivity limitsShown(WithdrawActivity activity) {
        ListView list = activity.findViewById(R.id.withdraw_listview);
        // Waits until both the four limit rows and the balance line are filled, since either can
        // arrive first.
        waitFor(() -> list.getAdapter().getCount() == 4 && !text(activity, R.id.tv_withdraw_balance).isEmpty());
        return activity;
    }

    private static Dialog realName(WithdrawActivity activity, String name) {
        click(activity.findViewById(R.id.tv_withdraw_commit));
        // The commit tap opens the real-name dialog, the latest dialog shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_realname_name)).setText(name);
        // Submitting closes the dialog on success, and returning it lets callers check whether it
        // stayed open.
        click(dialog.findViewById(R.id.tv_dialog_realname_commit));
        return dialog;
    }

    @Test
    public void withdrawFromMineTabLowersBalanceAndAddsRecord() {
        loginWalletUser();
        MainActivity main = mineTab("孙红");
        // The seeded wallet user starts with a balance of 45.5.
        assertEquals("45.5", text(main, R.id.tv_mine_amount));
        click(main.findViewById(R.id.tv_mine_withdraw));
        WithdrawActivity withdraw = limitsShown(open(main, WithdrawActivity.class));
        assertEquals("可提现余额：45.50元", text(withdraw, R.id.tv_withdraw_balance));

        ((ListView) withdraw.findViewById(R.id.withdraw_listview)).performItemClick(null, 1, 1);
        realName(withdraw, "李四");
        ActivityController<RewardDetailsActivity> details = Robolectric.buildActivity(RewardDetailsActivity.class,
                started(withdraw, RewardDetailsActivity.class.getName())).setup();
        // 45.5 minus 30 leaves 15.5, which the mine tab shows once the withdrawal is through.
        waitFor(() -> text(details.get(), R.id.tv_rewarddetail_money).equals("30元"));
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        waitFor(() -> text(main, R.id.tv_mine_amount).equals("15.5"));
        // a rotated result screen keeps its outcome and sends no second withdrawal (which the server would refuse)
        details.recreate();
        long settled = System.currentTimeMillis() + 1000;
        // Waits a full second so that a repeated submission would have had time to change the
        // toast or the texts.
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals("提交成功，资金提现30元", text(details.get(), R.id.tv_rewarddetail_tip) + text(details.get(), R.id.tv_rewarddetail_money));
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());

        // Delivers the details screen's result to WithdrawActivity, with result code 0 and no
        // data, after which its balance line reloads as 15.50.
        shadowOf(withdraw).receiveResult(details.get().getIntent(), 0, null);
        waitFor(() -> text(withdraw, R.id.tv_withdraw_balance).equals("可提现余额：15.50元"));
        JsonObject last = post("/api/Cash/UserWithdrawList", "pageIndex=1").getAsJsonObject("data")
                .getAsJsonArray("withdrawList").get(0).getAsJsonObject();
        assertEquals("30", last.get("amount").getAsString());
        assertEquals("审核中", last.get("stateTitle").getAsString());
    }

    @Test
    public void refusesUncoveredAmountShortNameAndWrongName() throws Exception {
        loginWalletUser();
        WithdrawActivity withdraw = limitsShown(Robolectric.buildActivity(WithdrawActivity.class).setup().get());
        ListView list = withdraw.findViewById(R.id.withdraw_listview);
        click(withdraw.findViewById(R.id.tv_withdraw_commit));
        // Commit with no amount chosen is refused with a toast, and no dialog opens.
        assertEquals("请选择提现金额", ShadowToast.getTextOfLatestToast());
        list.performItemClick(null, 2, 2);
        // Tapping the third limit leaves it unselected, as the balance of 45.5 does not cover it;
        // the first limit can be selected.
        assertFalse(((WithdrawLimit) list.getItemAtPosition(2)).isSelect());
        list.performItemClick(null, 0, 0);
        assertTrue(((WithdrawLimit) list.getItemAtPosition(0)).isSelect());

        Dialog dialog = realName(withdraw, "李");
        // A one-character name is refused, and the dialog stays open for another try.
        assertEquals("姓名最少输入两个字！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // the keyboard's action key in the name field commits as the button does: the real-name check
        EditText name = dialog.findViewById(R.id.et_dialog_realname_name);
        name.setText("王五");
        // Waits past the 500 ms double-click guard, since the editor action goes through the same
        // commit path as the button.
        Thread.sleep(510);
        name.onEditorAction(EditorInfo.IME_ACTION_NEXT);
        assertFalse(dialog.isShowing());
        // The dialog closes and the server check fails, because the bound Alipay account belongs
        // to 李四, not 王五.
        waitForToast("姓名与绑定的支付宝不一致");
        // After a refused name the details screen is not started.
        assertNull(shadowOf(withdraw).getNextStartedActivity());

        RewardDetailsActivity details = Robolectric.buildActivity(RewardDetailsActivity.class,
                new Intent(withdraw, RewardDetailsActivity.class).putExtra("data", "50")).setup().get();
        waitForToast("余额不足");
        assertEquals("", text(details, R.id.tv_rewarddetail_tip) + text(details, R.id.tv_rewarddetail_money));
    }

    @Test
    public void unboundUserBindsFirstAndFailedLimitsReloadOnRetry() {
        loginNewUser("13900000611");
        String limits = Apis.USER_WITHDRAWLIMIT;
        // Breaks the limits URL only while the screen loads; finally restores it, so the retry
        // below reaches the real one.
        Apis.USER_WITHDRAWLIMIT = limits + "-missing";
        WithdrawActivity withdraw;
        try {
            withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
            waitForToast("接口不存在");
        } finally {
            Apis.USER_WITHDRAWLIMIT = limits;
        }
        // load reads the LoadService by reflection, and its current callback shows that the error
        // page is up.
        assertEquals(ErrorCallback.class, load(withdraw).getCurrentCallback());
        // The state page is child 1 of the LoadService container; clicking it calls the reload
        // listener.
        load(withdraw).getLoadLayout().getChildAt(1).performClick();
        limitsShown(withdraw);
        // A null callback means the target view is shown again.
        assertNull(load(withdraw).getCurrentCallback());

        click(withdraw.findViewById(R.id.tv_withdraw_commit));
        // A new user has no Alipay account bound, so commit starts BindAlipayActivity for a
        // result, with no amount selected.
        assertEquals(BindAlipayActivity.class.getName(),
                shadowOf(withdraw).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
