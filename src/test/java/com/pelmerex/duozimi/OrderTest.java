/*
 * Exercises orders from placing and paying, through each state of an order's page, to evaluation
 * and complaints, against the test server. Helpers build the server state first: provider
 * registers a verified man with one service, and paidOrder places and pays an order for a
 * customer. operate and endedOrder then move that order through its steps for each side. The
 * screens are opened with start or buildActivity and polled with waitFor, since they load from the
 * server asynchronously. Tests that switch sides call signInAs before building each page, so that
 * page acts as the user signed in at the time. provider must run before providerId, which reads
 * the profile provider stores.
 */
package com.pelmerex.duozimi;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.example.xlhratingbar_lib.XLHRatingBar;
import com.pelmerex.duozimi.module.home.activities.OrderDetailsActivity;
import com.pelmerex.duozimi.module.main.MianHomeActivity;
import com.pelmerex.duozimi.module.message.activity.OpinionMoldActivity;
import com.pelmerex.duozimi.module.message.activity.PublishCommentActivity;
import com.pelmerex.duozimi.module.order.AppraiseActivity;
import com.pelmerex.duozimi.module.order.MyOrderActivity;
import com.pelmerex.duozimi.module.order.OrderInformActivity;
import com.pelmerex.duozimi.module.order.OrderServiceFinishActivity;
import com.pelmerex.duozimi.module.order.PayActivity;
import com.pelmerex.duozimi.module.order.PlaceOrderActivty;
import com.pelmerex.duozimi.module.order.adapter.DialogMessage;
import com.pelmerex.duozimi.module.order.dialog.TimeSelectDialog;
import com.pelmerex.duozimi.modle.UserInfo;
import com.pelmerex.duozimi.modle.entity.user.UserProfile;
import com.pelmerex.duozimi.widgets.CycleWheelView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders: placing, paying, my orders, the order's life (accept, start, end, cancel, time out) and evaluating. */
public class OrderTest extends AppTest {


    /** The provider's profile as the server answered its registration. */
    private JsonObject providerProfile;

    /** Another user (a man) offers a service at 40 yuan a time; answers the service id. */
    private int provider() throws Exception {
        // Registration needs the SMS code the test server last sent to that phone, so the code is
        // requested first.
        call("user/send_code", "phone", "13900000001");
        JsonObject p = call("user/register", "phone", "13900000001", "code", server.lastSmsCode("13900000001"), "password", "secret1", "device", "2");
        int id = p.get("id").getAsInt();
        // Auth status 1 and sex 1 are set before the service is saved; the appraisal page later
        // shows the man icon for this provider.
        server.setAuthStatus(id, 1);
        call("user/update_userinfo", "userid", String.valueOf(id), "sex", "1");
        // A per-time service (single_type 1) of labelid 201 at a price of 40; callers use the
        // value 1 returned below as this service's id.
        call("service/save", "userid", String.valueOf(id), "serviceid", "-1", "labelid", "201", "price", "40",
                "single_type", "1", "city_name", "北京", "single_content", "陪跑一小时");
        providerProfile = p;
        return 1;
    }

    private int providerId() {
        return providerProfile.get("id").getAsInt();
    }

    /**
     * Runs the same registration steps as provider for any phone and returns the server's profile
     * JSON.
     */
    private JsonObject register(String phone) throws Exception {
        call("user/send_code", "phone", phone);
        return call("user/register", "phone", phone, "code", server.lastSmsCode(phone), "password", "secret1", "device", "2");
    }

    /** Signs the app in as a registered user (its id is what the order screens act as). */
    private static UserInfo signInAs(JsonObject profile) {
        // Loads the server profile into the shared UserInfo and saves it, so screens opened
        // afterwards act as this user; user type 1 is set on each switch.
        UserInfo user = UserInfo.getInstance();
        user.loadUserData(new Gson().fromJson(profile, UserProfile.class));
        user.setUserType(1);
        user.save();
        return user;
    }

    /** The customer places an order of the service an hour from now and pays it by Alipay; answers its id. */
    private int paidOrder(UserInfo customer, int service) throws Exception {
        // The user id sent is customer.getSex(), as in every call of these tests.
        String uid = String.valueOf(customer.getSex());
        // begintime is in seconds, one hour from now: currentTimeMillis()/1000 + 3600.
        JsonObject order = call("order/add_order", "address", "北京朝阳", "begintime", String.valueOf(System.currentTimeMillis() / 1000 + 3600),
                "hoursnum", "1", "message", "", "singleid", String.valueOf(service), "userid", uid, "latitudes", "39.9", "longitude", "116.4");
        int id = order.get("orderid").getAsInt();
        // Pays the service's 40 with pay_info 1 and no ticket; the payment counts only once
        // markPaid is called on the last pay number.
        call("Wallet/OrderPay", "money", "40", "pay_info", "1", "orderid", String.valueOf(id), "orderno",
                order.get("order_no").getAsString(), "userid", uid, "ticket", "0");
        server.markPaid(server.lastPayNo(customer.getSex()));
        return id;
    }

    /**
     * Sends one step of an order as the given user; the provider sends status 1 alone, while 2 and
     * 3 are sent by both sides in endedOrder.
     */
    private void operate(int orderId, int userId, int status) throws Exception {
        call("order/edit_orderoperate", "orderid", String.valueOf(orderId), "status", String.valueOf(status), "userid", String.valueOf(userId));
    }

    /** The customer's order that both sides started and ended. */
    private int endedOrder(UserInfo customer, int service) throws Exception {
        // Both sides must send start (2) and end (3), the provider first each time, matching the
        // order the page test walks through.
        int id = paidOrder(customer, service);
        operate(id, providerId(), 1);
        operate(id, providerId(), 2);
        operate(id, customer.getSex(), 2);
        operate(id, providerId(), 3);
        operate(id, customer.getSex(), 3);
        return id;
    }

    /**
     * Returns the first object of the "order" array in the server's answer.
     */
    private JsonObject orderAtServer(int orderId, int userId) throws Exception {
        return call("order/get_orderbyid", "device", "android", "orderid", String.valueOf(orderId), "userid", String.valueOf(userId))
                .getAsJsonArray("order").get(0).getAsJsonObject();
    }

    /** Opens an order's page as a row of my orders does, once its state is shown. */
    private static ActivityController<OrderInformActivity> inform(int orderId, String state) {
        // order_stuta "0" and the id as a string are the extras the page receives; the list test
        // checks that a row passes order_id this way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInformActivity.class)
                .putExtra("order_stuta", "0").putExtra("order_id", orderId + "");
        ActivityController<OrderInformActivity> page = Robolectric.buildActivity(OrderInformActivity.class, intent).setup();
        // The page loads the order from the server, so it is ready once tv_status shows the
        // expected state.
        waitForText(page.get(), R.id.tv_status, state);
        return page;
    }

    /** Comes back to an order's page (it reloads on resume) and waits for the state. */
    private static void back(ActivityController<OrderInformActivity> page, String state) {
        // Pausing and resuming makes the page reload the order, so a test can see the step the
        // other side took.
        page.pause().resume();
        waitForText(page.get(), R.id.tv_status, state);
    }

    private static void waitForText(android.app.Activity activity, int id, String expected) {
        waitFor(() -> expected.equals(text(activity, id)));
    }

    private static void tap(View view) {
        click(view);
    }

    /** Taps a button of an order's page that asks in a DialogMessage, and answers the dialog's right button. */
    private static void confirmInDialog(android.app.Activity page, int button, String question) {
        tap(page.findViewById(button));
        // The order page starts DialogMessage as an activity, so the test runs it by hand, checks
        // its question and confirms with the right button.
        DialogMessage dialog = start(shadowOf(page).getNextStartedActivity(), DialogMessage.class);
        assertEquals(question, text(dialog, R.id.dialog_content));
        tap(dialog.findViewById(R.id.tv_right));
        // The dialog finishes once its request is done, so waiting here keeps the next step after
        // the server's answer.
        waitFor(dialog::isFinishing);
    }

    @Test
    public void anOrderIsPaidFromTheBalanceWhichIsRefusedWhenTooLow() throws Exception {
        // The new user's balance starts at 0.00, so paying from it is refused and the pay page
        // stays open.
        int service = provider();
        UserInfo me = signIn("13800000011");
        String uid = String.valueOf(me.getSex());
        Intent intent = placedOrderToPay(me.getSex(), service, 1);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        waitFor(() -> "0.00".equals(((TextView) pay.findViewById(R.id.tv_money)).getText().toString()));
        click(pay.findViewById(R.id.tv_play));
        assertEquals("余额不足，请充值或选择其他支付", toast());
        assertFalse(pay.isFinishing());

        // A recharge of 50 counts only after markPaid; a fresh pay page then shows 50.00, and
        // paying the 40 order leaves 10.00.
        call("wallet/recharge", "money", "50", "cdate", "0", "pay_type", "1", "userid", uid);
        server.markPaid(server.lastPayNo(me.getSex()));
        PayActivity again = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        waitFor(() -> "50.00".equals(((TextView) again.findViewById(R.id.tv_money)).getText().toString()));
        click(again.findViewById(R.id.tv_play));
        assertFalse(again.isFinishing()); // not before the server answers
        waitFor(again::isFinishing);
        assertEquals("支付成功", toast());
        assertEquals(1005, shadowOf(again).getResultCode());
        assertEquals("10.00", call("user/show_balance", "device", "android", "userid", uid).get("user_balance").getAsString());
    }

    @Test
    public void anOrderIsPlacedFromTheServiceDetailWithATimeAndAPlaceAndThePayScreenOpens() throws Exception {
        int service = provider();
        UserInfo me = signIn("13800000011");
        // Opens the service detail with the service id, as the user page does.
        Intent fromUserPage = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class).putExtra("serviceId", service);
        OrderDetailsActivity detail = start(fromUserPage, OrderDetailsActivity.class);
        waitForText(detail, R.id.describe_tv, "陪跑一小时");
        tap(detail.findViewById(R.id.place_order_tv));
        PlaceOrderActivty place = start(shadowOf(detail).getNextStartedActivity(), PlaceOrderActivty.class);
        waitForText(place, R.id.tv_title_name, "游戏陪玩");
        // PlaceOrderActivty starts the time dialog for a result as soon as it opens; the intent is
        // kept so the result can be returned after the pay button has been tried without a time.
        Intent toTime = shadowOf(place).getNextStartedActivityForResult().intent;
        assertEquals(TimeSelectDialog.class.getName(), toTime.getComponent().getClassName());

        tap(place.findViewById(R.id.tv_pay));
        assertEquals("开始时间不能为空", toast());

        TimeSelectDialog time = start(toTime, TimeSelectDialog.class);
        ((CycleWheelView) time.findViewById(R.id.wheel_hour)).setSelection(22); // today 22:30 for 2 hours ends tomorrow at 0:30
        ((CycleWheelView) time.findViewById(R.id.wheel_minutes)).setSelection(30);
        ((CycleWheelView) time.findViewById(R.id.server_time)).setSelection(1);
        assertEquals("明天0:30结束", text(time, R.id.tv_end_time));
        ((CycleWheelView) time.findViewById(R.id.server_time)).setSelection(0); // back to 1 hour
        ((CycleWheelView) time.findViewById(R.id.wheel_day)).setSelection(1); // tomorrow
        ((CycleWheelView) time.findViewById(R.id.wheel_hour)).setSelection(9);
        ((CycleWheelView) time.findViewById(R.id.wheel_minutes)).setSelection(30);
        tap(time.findViewById(R.id.tv_determine));
        assertTrue(time.isFinishing());
        shadowOf(place).receiveResult(toTime, shadowOf(time).getResultCode(), shadowOf(time).getResultIntent());
        // The expected start is tomorrow's date in yyyy-MM-dd followed by 09:30, from wheel_day 1,
        // hour 9 and minute 30.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        String start = new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()) + " 09:30";
        assertEquals(start, text(place, R.id.tv_display));
        // The price is the service's 40 for the one hour chosen.
        assertEquals("¥40元", text(place, R.id.tv_price));

        tap(place.findViewById(R.id.tv_pay));
        assertEquals("请选择地址", toast());

        tap(place.findViewById(R.id.rl_location));
        // The place picker is confirmed through its action bar button, which fills the address
        // row.
        tap(HomePlacesTest.picker(place).findViewById(R.id.action_bar_right_clickable_textview));
        String address = text(place, R.id.tv_order_address);
        assertFalse(address.isEmpty());

        tap(place.findViewById(R.id.tv_pay));
        // A one-element array lets the lambda hand back the intent it took, since a lambda can
        // only capture effectively final locals; other started intents are consumed until the pay
        // page appears.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(place).getNextStartedActivity()) != null
                && PayActivity.class.getName().equals(started[0].getComponent().getClassName()));
        Intent toPay = started[0];
        assertEquals("40", toPay.getStringExtra("price"));
        // The pay page gets the new order id as a string extra, which the test then uses to read
        // the order back from the server.
        int orderId = Integer.parseInt(toPay.getStringExtra("orderid"));
        PayActivity pay = start(toPay, PayActivity.class);
        waitForText(pay, R.id.tv_money, "0.00");

        JsonObject order = orderAtServer(orderId, me.getSex());
        assertEquals(address, order.get("order_address").getAsString());
        // start_time comes back in seconds, so it is multiplied by 1000 before it is formatted
        // with the same pattern as the display.
        assertEquals(start, new SimpleDateFormat("yyyy-MM-dd HH:mm").format(order.get("start_time").getAsLong() * 1000));
        assertEquals(1, order.get("order_longtime").getAsInt());
        assertEquals(providerId(), order.get("receiving_person").getAsInt());
    }

    /** A customer sends an order that the server refuses (1 hour of a service of at least 2): the pay button takes a tap again and the refusal is shown. */
    @Test
    public void aRefusedOrderSaysWhyAndThePayButtonCanBeTappedAgain() throws Exception {
        offer("13900000001", "北京", 201); // by the hour, at least 2 hours
        signIn("13800000011");
        // The order arrives with its time, a length of 1 and an address already set, so the pay
        // button sends it at once.
        Intent fromDetail = new Intent(RuntimeEnvironment.getApplication(), PlaceOrderActivty.class).putExtra("serviceId", 1).putExtra("count", 1)
                .putExtra("startTime", (int) (System.currentTimeMillis() / 1000 + 3600)).putExtra("longtime", 1).putExtra("addressStr", "北京朝阳");
        PlaceOrderActivty place = start(fromDetail, PlaceOrderActivty.class);
        waitForText(place, R.id.tv_title_name, "游戏陪玩");
        View pay = place.findViewById(R.id.tv_pay);
        tap(pay);
        // The button cannot be clicked while the request is out, so its becoming clickable again
        // marks the refusal's arrival.
        waitFor(pay::isClickable);
        // The server's refusal message is shown as the toast.
        assertEquals("at least 2 hours", toast());
    }

    /** Lays the list out and answers its row at the position. */
    private static View row(ListView list, int position) {
        // ListView creates rows only during layout, so it is measured and laid out at 480x8000
        // before a child is read; the index is shifted by the first visible position.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 8000);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void myOrdersListByStateDeleteOnlyEndedOrCancelledOnesAndOpenTheOrder() throws Exception {
        AppPreferences.setHasLauncher(true);
        int service = provider();
        UserInfo me = signIn("13800000011");
        // Five orders in distinct states: pending, accepted, running, cancelled by the customer
        // after acceptance, and ended.
        int pending = paidOrder(me, service);
        int accepted = paidOrder(me, service);
        operate(accepted, providerId(), 1);
        int running = paidOrder(me, service);
        operate(running, providerId(), 1);
        operate(running, providerId(), 2);
        operate(running, me.getSex(), 2);
        int cancelled = paidOrder(me, service);
        operate(cancelled, providerId(), 1);
        call("order/edit_orderoperate_close", "orderid", String.valueOf(cancelled), "status", "1", "userid", String.valueOf(me.getSex()));
        endedOrder(me, service);

        MianHomeActivity main = Robolectric.buildActivity(MianHomeActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_tab_mine));
        tap(main.findViewById(R.id.mine_tv_myorder));
        MyOrderActivity mine = start(shadowOf(main).getNextStartedActivity(), MyOrderActivity.class);
        ListView list = mine.findViewById(R.id.my_order_listview);
        // The all tab lists all five orders.
        waitFor(() -> list.getAdapter().getCount() == 5);
        // Each tab id is paired with the one order that should show in it; the loop checks the
        // state text and that tapping the row opens that order's page.
        int[][] tabs = {{R.id.rb_unconfirmed, pending}, {R.id.rb_unstart, accepted}, {R.id.rb_ing, running}};
        String[] states = {"待确认", "等待开始", "进行中"};
        for (int i = 0; i < tabs.length; i++) {
            tap(mine.findViewById(tabs[i][0]));
            String state = states[i];
            // The state is copied to a local so that each iteration's lambda captures a final
            // value.
            waitFor(() -> list.getAdapter().getCount() == 1 && state.equals(((TextView) row(list, 0).findViewById(R.id.tv_statu)).getText().toString()));
            tap(row(list, 0).findViewById(R.id.list_item));
            Intent open = shadowOf(mine).getNextStartedActivity();
            assertEquals(OrderInformActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(String.valueOf(tabs[i][1]), open.getStringExtra("order_id"));
        }

        // The over tab holds the ended order and the cancelled one, with the ended order first.
        tap(mine.findViewById(R.id.rb_over));
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("已结束", ((TextView) row(list, 0).findViewById(R.id.tv_statu)).getText().toString());
        tap(row(list, 0).findViewById(R.id.swipe_delete));
        // Deleting the ended order removes its row at once, leaving only the cancelled one.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("已取消", ((TextView) row(list, 0).findViewById(R.id.tv_statu)).getText().toString());

        tap(mine.findViewById(R.id.rb_unconfirmed));
        waitFor(() -> list.getAdapter().getCount() == 1 && "待确认".equals(((TextView) row(list, 0).findViewById(R.id.tv_statu)).getText().toString()));
        tap(row(list, 0).findViewById(R.id.swipe_delete)); // a pending order is not deleted, so it stays
        assertEquals(1, list.getAdapter().getCount());

        tap(mine.findViewById(R.id.rb_all));
        waitFor(() -> list.getAdapter().getCount() == 4); // the ended order is gone at the server, the pending one is not
    }

    @Test
    public void theProviderAcceptsBothSidesStartThenTheProviderAndTheCustomerEndAndBothSeeEachStep() throws Exception {
        int service = provider();
        JsonObject me = register("13800000011");
        // The customer is registered rather than only signed in, so its profile can be passed to
        // signInAs when the test switches back.
        UserInfo customer = signInAs(me);
        int id = paidOrder(customer, service);

        signInAs(providerProfile);
        // Switching to the provider before the page is built makes that page show the provider's
        // buttons.
        ActivityController<OrderInformActivity> provider = inform(id, "等待服务方确认");
        OrderInformActivity p = provider.get();
        assertEquals("确认接单", text(p, R.id.tv_ok));
        // The provider's accept goes through without a dialog, and the page shows 待开始 after the
        // server answers.
        tap(p.findViewById(R.id.tv_ok));
        waitForText(p, R.id.tv_status, "待开始");
        assertEquals("开始", text(p, R.id.tv_ok));
        confirmInDialog(p, R.id.tv_ok, "订单服务是否开始？");
        // Once the provider has started, its page waits for the customer and shows 服务方已开始.
        back(provider, "服务方已开始");

        signInAs(me);
        // The customer's page shows that the provider has started while its own start is still
        // pending.
        ActivityController<OrderInformActivity> user = inform(id, "用户未开始");
        OrderInformActivity c = user.get();
        assertEquals("对方已确认，请点击开始！", text(c, R.id.tv_tishi));
        confirmInDialog(c, R.id.tv_ok, "订单服务是否开始？");
        back(user, "进行中");
        assertEquals("结束订单", text(c, R.id.tv_cancel));

        // The provider's page, reloaded, now sees that both sides have started.
        back(provider, "进行中");
        assertEquals("服务完成", text(p, R.id.tv_cancel));
        tap(p.findViewById(R.id.tv_cancel));
        // The provider's end opens OrderServiceFinishActivity, and the page itself moves on to
        // 服务方已结束.
        assertEquals(OrderServiceFinishActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        waitForText(p, R.id.tv_status, "服务方已结束");

        back(user, "服务方已结束");
        tap(c.findViewById(R.id.tv_cancel));
        waitForText(c, R.id.tv_status, "未评价");
        assertEquals("评论", text(c, R.id.tv_cancel));
        // The counts of completed and cancelled orders keep their fixed spacing: one completed,
        // none cancelled.
        assertEquals("成交      1", text(c, R.id.commit_order));
        assertEquals("撤单       0", text(c, R.id.dimss_order));

        back(provider, "未评价"); // no evaluation yet: the provider's page still opens
        // Once both sides have ended, the provider's balance holds the order's 40.
        assertEquals("40.00", call("user/show_balance", "device", "android", "userid", String.valueOf(providerId())).get("user_balance").getAsString());
    }

    @Test
    public void theCustomerCancelsThePendingOrderTheProviderRejectsOrCancelsAnAcceptedOneAndTheMoneyComesBack() throws Exception {
        int service = provider();
        JsonObject me = register("13800000011");
        UserInfo customer = signInAs(me);
        int mine = paidOrder(customer, service);
        int rejected = paidOrder(customer, service);
        int accepted = paidOrder(customer, service);
        // Three paid orders: one for the customer to cancel, one for the provider to reject, and
        // one accepted for the provider to cancel.
        operate(accepted, providerId(), 1);

        OrderInformActivity c = inform(mine, "等待服务方确认").get();
        assertEquals("取消订单", text(c, R.id.tv_cancel));
        confirmInDialog(c, R.id.tv_cancel, "取消当前订单？");
        // The customer's cancel leaves order_status 3, while the provider's cancel of an accepted
        // order below leaves 4.
        assertEquals(3, orderAtServer(mine, customer.getSex()).get("order_status").getAsInt());

        signInAs(providerProfile);
        OrderInformActivity p = inform(rejected, "等待服务方确认").get();
        assertEquals("拒绝接单", text(p, R.id.tv_dismiss));
        confirmInDialog(p, R.id.tv_dismiss, "取消当前订单？");
        OrderInformActivity p2 = inform(accepted, "待开始").get();
        assertEquals("取消", text(p2, R.id.tv_dismiss));
        confirmInDialog(p2, R.id.tv_dismiss, "取消当前订单？");
        assertEquals(4, orderAtServer(accepted, providerId()).get("order_status").getAsInt());

        signInAs(me);
        // The rejected order shows as cancelled with no bottom buttons, and the page counts two
        // cancelled orders and none completed.
        OrderInformActivity seen = inform(rejected, "已取消").get();
        assertFalse(seen.findViewById(R.id.tv_cancel).isShown() || seen.findViewById(R.id.ll_bottom).isShown());
        assertEquals("撤单       2", text(seen, R.id.dimss_order));
        assertEquals("成交      0", text(seen, R.id.commit_order));
        tap(seen.findViewById(R.id.rl_right)); // complain about the order
        assertEquals(PublishCommentActivity.class.getName(), shadowOf(seen).getNextStartedActivity().getComponent().getClassName());
        // The complaint target, read from a static field of PublishCommentActivity, is the
        // provider's id with "im" in front.
        assertEquals("im" + providerId(), PublishCommentActivity.targetId);
        // Three orders of 40 were paid and all three were cancelled, so the balance is 120.00.
        assertEquals("120.00", call("user/show_balance", "device", "android", "userid", String.valueOf(customer.getSex())).get("user_balance").getAsString());
    }

    @Test
    public void anOrderNotAcceptedInTimeIsClosedWhenTheCountdownEnds() throws Exception {
        // The server closes an order that is not accepted within 5 seconds.
        server.setOrderConfirmSeconds(5);
        int service = provider();
        UserInfo customer = signIn("13800000011");
        int id = paidOrder(customer, service);
        OrderInformActivity c = inform(id, "等待服务方确认").get();
        assertEquals(View.VISIBLE, c.findViewById(R.id.time).getVisibility());
        // Advancing the main looper by 5 seconds runs the page's countdown to its end, after which
        // the page shows 已取消 and 00:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitForText(c, R.id.tv_status, "已取消");
        assertEquals(" - 00:00 - ", text(c, R.id.time));
        // istimeout 1 marks at the server that the order was closed by the timeout.
        assertEquals(1, orderAtServer(id, customer.getSex()).get("istimeout").getAsInt());
    }

    @Test
    public void anEndedOrderIsEvaluatedWithStarsCommentAndAnonymityWhichIsRefusedWithoutStars() throws Exception {
        int service = provider();
        UserInfo customer = signIn("13800000011");
        int id = endedOrder(customer, service);
        ActivityController<OrderInformActivity> page = inform(id, "未评价");
        OrderInformActivity c = page.get();
        tap(c.findViewById(R.id.tv_cancel));
        AppraiseActivity appraise = start(shadowOf(c).getNextStartedActivity(), AppraiseActivity.class);
        // The provider's sex 1 shows as the man icon; getCreatedFromResId gives the drawable the
        // background was built from.
        assertEquals(R.drawable.ic_man, shadowOf(((ImageView) appraise.findViewById(R.id.image_sex)).getBackground()).getCreatedFromResId());

        ((EditText) appraise.findViewById(R.id.ed_count)).setText("准时，很专业");
        // Without any stars the commit is refused with this toast, and the page stays open.
        tap(appraise.findViewById(R.id.tv_commit));
        assertEquals("服务器崩溃,正在修复中", toast());
        assertFalse(appraise.isFinishing());

        // Tapping the star child at index 3 selects four stars, which the order page shows after
        // it reloads.
        tap(((XLHRatingBar) appraise.findViewById(R.id.pingfen)).getChildAt(3));
        tap(appraise.findViewById(R.id.image_select)); // not anonymous
        tap(appraise.findViewById(R.id.tv_commit));
        // The commit finishes the page at once, and the success toast follows when the server
        // answers.
        assertTrue(appraise.isFinishing());
        waitFor(() -> "成功".equals(toast()));

        back(page, "已评价");
        assertEquals(4, ((XLHRatingBar) c.findViewById(R.id.pingfen)).getCountSelected());
        assertEquals("准时，很专业", text(c, R.id.tv_message_pinjia));
        // The evaluation is read as the provider, from the order's "evaluate" array.
        JsonObject evaluation = call("order/get_orderbyid", "device", "android", "orderid", String.valueOf(id), "userid", String.valueOf(providerId()))
                .getAsJsonArray("evaluate").get(0).getAsJsonObject();
        assertEquals(0, evaluation.get("is_anonymous").getAsInt());
    }

    @Test
    public void aComplaintFromTheRatingPageIsAboutThatOrderAndItsProvider() throws Exception {
        int service = provider();
        UserInfo me = signIn("13800000011");
        int earlier = paidOrder(me, service);
        operate(earlier, providerId(), 1);
        // A complaint is first opened from a different order's page; the checks at the end show
        // the report still carries the ended order's id.
        tap(inform(earlier, "待开始").get().findViewById(R.id.rl_right)); // first a complaint about an earlier order, from its page
        int id = endedOrder(me, service);
        OrderInformActivity c = inform(id, "未评价").get();
        tap(c.findViewById(R.id.tv_cancel));
        AppraiseActivity appraise = start(shadowOf(c).getNextStartedActivity(), AppraiseActivity.class);
        tap(appraise.findViewById(R.id.tv_complain));
        PublishCommentActivity complaint = start(shadowOf(appraise).getNextStartedActivity(), PublishCommentActivity.class);
        // The complaint kind comes from the first row of OpinionMoldActivity; after confirming,
        // its result is handed back with RESULT_OK.
        tap(complaint.findViewById(R.id.choose_comment_type_rel));
        Intent toKinds = shadowOf(complaint).getNextStartedActivity();
        OpinionMoldActivity kinds = start(toKinds, OpinionMoldActivity.class);
        final RecyclerView list = kinds.findViewById(R.id.choose_opinion_recy);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        HomeTest.tapRow(list, 0);
        tap(kinds.findViewById(R.id.tv_sure));
        shadowOf(complaint).receiveResult(toKinds, Activity.RESULT_OK, shadowOf(kinds).getResultIntent());
        type(complaint, R.id.content_edit, "late");
        tap(complaint.findViewById(R.id.publish_tv));
        waitFor(complaint::isFinishing);
        // The report that was sent holds the appraised order's id and names the provider as
        // target.
        assertEquals(id, server.lastReport().get("orderid"));
        assertEquals(providerId(), server.lastReport().get("target"));
    }
}
