/*
 * Checks the wallet screens against the test server. Each test signs in with its own phone number
 * and sets up money, coupons, bound Alipay accounts or withdrawals directly at the server. It then
 * opens the wallet the way a user does and reads amounts from the screens. openWallet keeps the
 * wallet's controller so that resumeWallet can pause and resume that same screen and wait for the
 * new balance. Payments are completed by marking the server's last pay number as paid, and
 * WeChat's answer is delivered through the app's wxapi screen.
 */
package com.pelmerex.duozimi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.pelmerex.duozimi.module.main.MianHomeActivity;
import com.pelmerex.duozimi.module.order.CouponActivity;
import com.pelmerex.duozimi.module.order.PayActivity;
import com.pelmerex.duozimi.module.mine.activity.BillDetailActivity;
import com.pelmerex.duozimi.module.mine.activity.CouponListActivity;
import com.pelmerex.duozimi.module.mine.activity.RechargeActivity;
import com.pelmerex.duozimi.module.mine.activity.WalletActivity;
import com.pelmerex.duozimi.module.mine.activity.WithdrawalActivity;
import com.pelmerex.duozimi.module.mine.fragment.IncomeFragment;
import com.pelmerex.duozimi.module.mine.fragment.PayoutFragment;
import com.pelmerex.duozimi.module.mine.fragment.TotalConsumeFragment;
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

    /**
     * Set by openWallet; resumeWallet uses it, so it only works after openWallet in the same test.
     */
    private ActivityController<WalletActivity> walletController;

    /** Opens the wallet as the user does: main page, mine tab, wallet row. */
    private WalletActivity openWallet() {
        // The main page, the mine tab and then the wallet row: the started intent has to name
        // WalletActivity. The method returns only once the balance text is non-empty, meaning the
        // server has answered.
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
        // Pausing and resuming makes the wallet ask the server again. The wait needs the exact
        // string, so amounts are given with two decimals, as in "12.50".
        walletController.pause().resume();
        waitFor(() -> balance.equals(text(wallet, R.id.mine_tv_account_money)));
    }

    /**
     * Takes whatever activity the click started next, so it has to be called straight after the
     * click.
     */
    private <T extends Activity> T tap(Activity from, int id, Class<T> cls) {
        click(from.findViewById(id));
        return start(shadowOf(from).getNextStartedActivity(), cls);
    }


    private void pay(int userId, String money, int payType) throws Exception {
        // Posts a recharge request and then marks the user's latest pay number as paid, so the
        // balance rises by the amount given without any payment screen; pay(id, "20", 1) leads to
        // "20.00".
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
        // The two added coupons show as the count "2张".
        assertEquals("2张", text(wallet, R.id.mine_tv_discount));

        pay(me.getSex(), "12.5", 1);
        // A 12.5 recharge shows as "12.50" once the wallet is resumed.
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
        // The success toast and the closed screen only mean the client accepted the Alipay result;
        // the balance changes after the server's pay number is marked.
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
        // Being paid at the server does not close the recharge screen; only the WeChat answer
        // below does.
        assertFalse(recharge.isFinishing());

        // WeChat answers through the app's wxapi screen
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle bundle = new Bundle();
        // The response fields go into a bundle through toBundle, and the token key is added before
        // MMessageActV2 sends it to WXPayEntryActivity.
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = args.targetPkgName + ".wxapi.WXPayEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // The SDK starts the entry screen from the application context, so the intent is taken
        // from the application's shadow rather than from an activity.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WXPayEntryActivity entry = start(answer, WXPayEntryActivity.class);
        assertTrue(entry.isFinishing());
        // Handling the answer closes both the entry screen and the recharge screen.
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
        // An amount typed and then cleared counts as empty: it is refused with a toast, and no pay
        // number reaches the server.
        amount.setText("");
        click(recharge, R.id.rl_alipay);
        click(recharge, R.id.mine_btn_recharge);
        assertEquals("请输入金额", toast());
        assertEquals(null, server.lastPayNo(me.getSex()));

        click(recharge, R.id.mine_rb_50);
        // No PayTask result is set before this payment, and the test expects the failure toast, an
        // open recharge screen and an unchanged 0.00 balance.
        click(recharge, R.id.mine_btn_recharge);
        waitFor(() -> "支付失败".equals(toast()));
        assertFalse(recharge.isFinishing());
        resumeWallet(wallet, "0.00");
    }

    @Test
    public void aWithdrawalGoesToTheBoundAlipayAccountAndLowersTheBalance() throws Exception {
        UserInfo me = signIn("13800000005");
        call("user/bind_alipay", "account", "me@alipay.example", "userid", String.valueOf(me.getSex()));
        me.setDeviceId("me@alipay.example"); // as the bind screen stores it
        pay(me.getSex(), "20", 1);
        WalletActivity wallet = openWallet();
        WithdrawalActivity withdrawal = tap(wallet, R.id.mine_btn_cash, WithdrawalActivity.class);
        // The server balance of 20 is shown as "20.00元"; withdrawing 7.5 leaves 20 − 7.5 = 12.50
        // after resume.
        assertEquals("20.00元", text(withdrawal, R.id.mine_wallet_remain_money));
        ((EditText) withdrawal.findViewById(R.id.mine_et_withdrawal_money)).setText("7.5");
        click(withdrawal, R.id.mine_btn_withdrawal);
        waitFor(withdrawal::isFinishing);
        assertEquals("提现申请已提交，请等待审核", toast());
        resumeWallet(wallet, "12.50");
    }

    @Test
    public void aWithdrawalIsRefusedWithoutAmountAccountOrPhoneOrWhileOneIsPending() throws Exception {
        UserInfo me = signIn("13800000006");
        pay(me.getSex(), "20", 1);
        WalletActivity wallet = openWallet();
        WithdrawalActivity withdrawal = tap(wallet, R.id.mine_btn_cash, WithdrawalActivity.class);
        EditText amount = withdrawal.findViewById(R.id.mine_et_withdrawal_money);
        // The checks run in order: no amount, an amount of 0, no bound account, no phone. Each
        // must be refused with its own toast.
        click(withdrawal, R.id.mine_btn_withdrawal);
        assertEquals("请输入提现金额", toast());
        amount.setText("0");
        // A 0 is refused as soon as it is typed, with no tap, and the field is cleared.
        assertEquals("提现金额必须大于1元", toast());
        assertEquals("", amount.getText().toString());
        amount.setText("5");
        click(withdrawal, R.id.mine_btn_withdrawal);
        assertEquals("请绑定支付宝账号", toast());
        me.setDeviceId("me@alipay.example");
        String phone = me.getCompany();
        // The phone is read through getCompany; it is blanked here and put back after the refusal.
        me.setCompany("");
        click(withdrawal, R.id.mine_btn_withdrawal);
        assertEquals("请绑定手机号", toast());
        me.setCompany(phone);
        call("user/bind_alipay", "account", "me@alipay.example", "userid", String.valueOf(me.getSex()));
        // The withdrawal is made directly at the server, so the balance drops to 15.00 and a
        // second request of 5 is refused while that 5.00 is pending.
        call("wallet/withdraw", "money", "5", "userid", String.valueOf(me.getSex()));

        resumeWallet(wallet, "15.00");
        WithdrawalActivity again = tap(wallet, R.id.mine_btn_cash, WithdrawalActivity.class);
        ((EditText) again.findViewById(R.id.mine_et_withdrawal_money)).setText("5");
        click(again, R.id.mine_btn_withdrawal);
        assertEquals("您有一笔5.00元的提现正在审核中", toast());
    }

    @Test
    public void theBillsListRechargesAndWithdrawalsUnderTheirTabs() throws Exception {
        UserInfo me = signIn("13800000007");
        pay(me.getSex(), "20", 1);
        // Two recharges and one withdrawal: three rows under the total tab, one under payout and
        // two under income.
        pay(me.getSex(), "10", 2);
        call("user/bind_alipay", "account", "me@alipay.example", "userid", String.valueOf(me.getSex()));
        call("wallet/withdraw", "money", "5", "userid", String.valueOf(me.getSex()));
        WalletActivity wallet = openWallet();
        BillDetailActivity bills = tap(wallet, R.id.mine_tv_order_detail, BillDetailActivity.class);
        // rows returns -1 until a tab's fragment has its view, so the wait keeps polling until all
        // three lists are filled.
        waitFor(() -> rows(bills, TotalConsumeFragment.class) == 3 && rows(bills, PayoutFragment.class) == 1
                && rows(bills, IncomeFragment.class) == 2);
        ViewPager pager = bills.findViewById(R.id.vp_bill_detail);
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
        RecyclerView payout = list(bills, PayoutFragment.class);
        // A RecyclerView creates its child views only during layout, so it is measured and laid
        // out before the first payout row, "-5.00元", is read.
        payout.measure(0, 0);
        payout.layout(0, 0, 1080, 1920);
        assertEquals("-5.00元", ((TextView) payout.getChildAt(0).findViewById(R.id.mine_tv_bill_price)).getText().toString());
    }

    private static RecyclerView list(BillDetailActivity bills, Class<?> tab) {
        // Returns the list of the first fragment of that class that has a view, or null when none
        // has one yet.
        for (Fragment f : bills.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == tab && f.getView() != null) return f.getView().findViewById(R.id.mine_rv_bill);
        }
        return null;
    }

    private static int rows(BillDetailActivity bills, Class<?> tab) {
        RecyclerView list = list(bills, tab);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void anOrderPaidFromTheBalanceWithADiscountCouponTakesTheDiscountedPriceToTheFen() throws Exception {
        // Two hours at 44 yuan is 88; the discount coupon makes that 88 × 0.8 = 70.4, which leaves
        // 100 − 70.4 = 29.60 in the balance.
        offer("13900000001", "北京", 201, 44, "39.9"); // service 1, 44 yuan an hour, two hours at least
        UserInfo me = signIn("13800000009");
        server.addCoupon(me.getSex(), 2, 8, "八折券");
        pay(me.getSex(), "100", 1);
        PayActivity pay = start(placedOrderToPay(me.getSex(), 1, 2), PayActivity.class);
        waitFor(() -> "100.00".equals(text(pay, R.id.tv_money)));
        click(pay, R.id.rl_coupon);
        Intent toCoupons = shadowOf(pay).getNextStartedActivityForResult().intent;
        CouponActivity coupons = start(toCoupons, CouponActivity.class);
        ListView list = coupons.findViewById(R.id.coupon_listview);
        // Only one coupon is listed for this order.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
        tapItem(list, 0);
        click(coupons, R.id.mine_iv_back);
        // Activities built separately under Robolectric don't pass results to each other, so the
        // coupon screen's result code and intent are handed to the pay screen by hand.
        shadowOf(pay).receiveResult(toCoupons, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        assertEquals("剩余需要支付：￥70.4元", text(pay, R.id.tv_price));
        click(pay, R.id.tv_play);
        waitFor(pay::isFinishing);
        // openWallet is called afresh here, after the pay screen has finished, to read the balance
        // left.
        assertEquals("29.60", text(openWallet(), R.id.mine_tv_account_money));
    }

    @Test
    public void theCouponListShowsMyCouponsAndReturnsTheOneChosen() throws Exception {
        UserInfo me = signIn("13800000008");
        server.addCoupon(me.getSex(), 1, 5, "新人券");
        server.addCoupon(me.getSex(), 2, 8, "八折券");
        WalletActivity wallet = openWallet();
        CouponListActivity coupons = tap(wallet, R.id.rl_coupon, CouponListActivity.class);
        waitFor(() -> "2张".equals(text(coupons, R.id.tv_coupon_number)));
        RecyclerView list = coupons.findViewById(R.id.rv_coupon);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The second row is the 八折券, shown as 0.8 with the type 折. Tapping it has to return
        // RESULT_OK with the coupon's name and its position 1.
        assertEquals("八折券", ((TextView) list.getChildAt(1).findViewById(R.id.tv_coupon_name)).getText().toString());
        assertEquals("0.8", ((TextView) list.getChildAt(1).findViewById(R.id.tv_coupon_money)).getText().toString());
        assertEquals("折", ((TextView) list.getChildAt(1).findViewById(R.id.tv_coupon_type)).getText().toString());
        click(list.getChildAt(1));
        assertEquals(Activity.RESULT_OK, shadowOf(coupons).getResultCode());
        assertEquals("八折券", shadowOf(coupons).getResultIntent().getStringExtra("coupon_name"));
        assertEquals(1, shadowOf(coupons).getResultIntent().getIntExtra("get_pos", -1));
    }
}
