package com.pelmerex.duozimi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.pelmerex.duozimi.module.main.MianHomeActivity;
import com.pelmerex.duozimi.module.mine.activity.BillDetailActivity;
import com.pelmerex.duozimi.module.mine.activity.CouponListActivity;
import com.pelmerex.duozimi.module.mine.activity.RechargeActivity;
import com.pelmerex.duozimi.module.mine.activity.WalletActivity;
import com.pelmerex.duozimi.module.mine.activity.WithdrawalActivity;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet: balance, recharge, withdrawal, bills and coupons, from the mine tab. */
public class WalletTest extends AppTest {

    private ActivityController<WalletActivity> walletController;

    /** Opens the wallet as the user does: main page, mine tab, wallet row. */
    private WalletActivity openWallet() {
        MianHomeActivity main = Robolectric.buildActivity(MianHomeActivity.class).setup().get();
        waitFor(() -> true);
        click(main, R.id.ll_tab_mine);
        waitFor(() -> true);
        click(main, R.id.mine_tv_wallet);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WalletActivity.class.getName(), intent.getComponent().getClassName());
        walletController = Robolectric.buildActivity(WalletActivity.class, intent).setup();
        WalletActivity wallet = walletController.get();
        waitFor(() -> text(wallet, R.id.mine_tv_account_money).length() > 0);
        return wallet;
    }

    /** Goes back to the wallet, which asks the server again. */
    private void resumeWallet(WalletActivity wallet, String balance) {
        walletController.pause().resume();
        waitFor(() -> balance.equals(text(wallet, R.id.mine_tv_account_money)));
    }

    private <T extends Activity> T tap(Activity from, int id, Class<T> cls) {
        from.findViewById(id).performClick();
        return start(shadowOf(from).getNextStartedActivity(), cls);
    }

    /** A tap; ButterKnife's click listeners take the next tap only after the main looper runs. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    private void pay(int userId, String money, int payType) throws Exception {
        call("wallet/recharge", "money", money, "cdate", "0", "pay_type", String.valueOf(payType), "userid", String.valueOf(userId));
        server.markPaid(server.lastPayNo(userId));
    }

    @Test
    public void theWalletShowsTheBalanceAndCouponCount() throws Exception {
        UserInfo me = signIn("13800000001");
        server.addCoupon(me.getSex(), 1, 5, "新人券");
        server.addCoupon(me.getSex(), 2, 8, "八折券");
        WalletActivity wallet = openWallet();
        assertEquals("0.00", text(wallet, R.id.mine_tv_account_money));
        assertEquals("2张", text(wallet, R.id.mine_tv_discount));

        pay(me.getSex(), "12.5", 1);
        resumeWallet(wallet, "12.50");
    }

    @Test
    public void aPresetAmountPaidByAlipayRaisesTheBalance() throws Exception {
        UserInfo me = signIn("13800000002");
        WalletActivity wallet = openWallet();
        RechargeActivity recharge = tap(wallet, R.id.mine_btn_recharge, RechargeActivity.class);
        assertEquals("0.00元", text(recharge, R.id.mine_wallet_remain_money));
        click(recharge, R.id.mine_rb_30);
        click(recharge, R.id.rl_alipay);
        PayTask.setNextResult("9000"); // the test pays in Alipay
        click(recharge, R.id.mine_btn_recharge);
        waitFor(recharge::isFinishing);
        assertEquals("支付成功", toast());
        server.markPaid(server.lastPayNo(me.getSex())); // Alipay tells the server
        resumeWallet(wallet, "30.00");
    }

    @Test
    public void aTypedAmountPaidByWeChatRaisesTheBalanceAndTheWeChatAnswerClosesTheScreen() throws Exception {
        UserInfo me = signIn("13800000003");
        WalletActivity wallet = openWallet();
        RechargeActivity recharge = tap(wallet, R.id.mine_btn_recharge, RechargeActivity.class);
        ((EditText) recharge.findViewById(R.id.mine_et_recharge_money)).setText("12.345");
        click(recharge, R.id.rl_wx_pay);
        click(recharge, R.id.mine_btn_recharge);
        waitFor(() -> server.lastPayNo(me.getSex()) != null);
        server.markPaid(server.lastPayNo(me.getSex())); // the test pays in WeChat
        assertFalse(recharge.isFinishing());

        // WeChat answers through the app's wxapi screen
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXPayEntryActivity entry = start(answer, WXPayEntryActivity.class);
        assertTrue(entry.isFinishing());
        assertTrue(recharge.isFinishing());
        resumeWallet(wallet, "12.34");
    }

    @Test
    public void anEmptyAmountIsRefusedAndAnUnpaidRechargeLeavesTheBalance() throws Exception {
        UserInfo me = signIn("13800000004");
        WalletActivity wallet = openWallet();
        RechargeActivity recharge = tap(wallet, R.id.mine_btn_recharge, RechargeActivity.class);
        EditText amount = recharge.findViewById(R.id.mine_et_recharge_money);
        amount.setText("8");
        amount.setText("");
        click(recharge, R.id.rl_alipay);
        click(recharge, R.id.mine_btn_recharge);
        assertEquals("请输入金额", toast());
        assertEquals(null, server.lastPayNo(me.getSex()));

        click(recharge, R.id.mine_rb_50);
        click(recharge, R.id.mine_btn_recharge);
        waitFor(() -> "支付失败".equals(toast()));
        assertFalse(recharge.isFinishing());
        resumeWallet(wallet, "0.00");
    }
}
