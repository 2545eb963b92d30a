/*
 * Robolectric tests for match requests: publishing one through the matching tab's form, the
 * waiting dialog, a provider accepting a request, and the customer ordering and paying from a
 * reply. Setup either taps through screens or calls the test server directly through call(). Each
 * test then reads server state back the same way to check it. UserInfo holds both the form draft
 * and the waiting state: tests wait for getFansCount to reach 1 after a publish and 0 after giving
 * up. The static MatchTypeDialog.dialog is polled to find the waiting dialog. customer is set by
 * requestToProvider and read in the accepting test.
 */
package com.pelmerex.duozimi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelmerex.duozimi.module.home.activities.ChooseCityActivity;
import com.pelmerex.duozimi.module.main.MianHomeActivity;
import com.pelmerex.duozimi.module.matching.MatchTypeDialog;
import com.pelmerex.duozimi.module.matching.activity.DescribeEditActivity;
import com.pelmerex.duozimi.module.matching.activity.DescribePirceActivity;
import com.pelmerex.duozimi.module.matching.activity.MatchingTagChooseActivity;
import com.pelmerex.duozimi.modle.UserInfo;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.pelmerex.duozimi.modle.entity.user.UserProfile;
import com.pelmerex.duozimi.module.matching.activity.MatchingDetailsActivity;
import com.pelmerex.duozimi.module.matching.activity.MatchingMessageListActivity;
import com.pelmerex.duozimi.module.matching.activity.MatchingResultActivity;
import com.pelmerex.duozimi.module.matching.MatchCountDialog;
import com.pelmerex.duozimi.module.home.activities.OrderDetailsActivity;
import com.pelmerex.duozimi.module.order.PayActivity;
import com.pelmerex.duozimi.module.order.PlaceOrderActivty;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Match requests: publishing one from the matching tab, its replies, and answering one. */
public class MatchingTest extends AppTest {

    static void idle() {
        // Runs every task queued on the main looper, so screens finishing and posted results take
        // effect before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view and lets the main looper run (ButterKnife drops a second tap before that). */
    static void tap(View view) {
        click(view);
    }


    private MianHomeActivity openMatchingTab() throws Exception {
        signIn("13800000001");
        MianHomeActivity main = Robolectric.buildActivity(MianHomeActivity.class).setup().get();
        waitFor(() -> true);
        tap(main.findViewById(R.id.ll_tab_matching));
        // The matching tab's form appears only after the tab loads, so the test waits for its
        // publish button.
        waitFor(() -> main.findViewById(R.id.pulish_btn) != null);
        return main;
    }

    @Test
    public void aRequestIsPublishedThroughTheFormAndThenWaits() throws Exception {
        MianHomeActivity main = openMatchingTab();
        chooseCityAndTag(main);

        tap(main.findViewById(R.id.describe_rel));
        DescribeEditActivity describe = start(next(main), DescribeEditActivity.class);
        type(describe, R.id.describe_edit, "帮我取快递");
        tap(describe.findViewById(R.id.confirm_tv));
        idle();
        assertEquals("帮我取快递", ((TextView) main.findViewById(R.id.describe_tv)).getText().toString());

        tap(main.findViewById(R.id.time_rel));
        Dialog time = ShadowDialog.getLatestDialog();
        tap(time.findViewById(R.id.tv_determine));
        // The time dialog's default gives one hour, and the label ends with a comma, two spaces
        // and 1小时.
        assertTrue(((TextView) main.findViewById(R.id.time_tv)).getText().toString().endsWith(",  1小时"));

        tap(main.findViewById(R.id.distance_rel));
        // Confirms the place picker with its default choice.
        tap(HomePlacesTest.picker(main).findViewById(R.id.action_bar_right_clickable_textview));

        tap(main.findViewById(R.id.demand_rel));
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女"));
        assertEquals("女", ((TextView) main.findViewById(R.id.demand_tv)).getText().toString());

        tap(main.findViewById(R.id.price_rel));
        DescribePirceActivity price = start(next(main), DescribePirceActivity.class);
        waitFor(() -> price.findViewById(R.id.seekbar_sb).getVisibility() == View.VISIBLE);
        ((SeekBar) price.findViewById(R.id.seekbar_sb)).setProgress(5);
        tap(price.findViewById(R.id.comfilm_tv));
        idle();
        String total = ((TextView) main.findViewById(R.id.price_tv)).getText().toString();

        tap(main.findViewById(R.id.pulish_btn));
        waitFor(() -> UserInfo.getInstance().getFansCount() == 1);
        assertTrue(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "已发布").isShown());
        assertEquals(View.VISIBLE, main.findViewById(R.id.match_message_count_tv).getVisibility());
        // After publishing, the stored draft holds the city as the address and the price as the
        // signature. The total label must therefore be 总价￥ followed by that price.
        assertEquals("杭州", UserInfo.getInstance().getAddress());
        assertEquals("总价￥ " + UserInfo.getInstance().getSignature(), total);
        // Server status 1 means the request is waiting for replies.
        assertEquals(1, call("match/status", "userid", String.valueOf(UserInfo.getInstance().getSex())).get("status").getAsInt());
        long start = call("match/messages", "userid", String.valueOf(UserInfo.getInstance().getSex()), "type", "1")
                .getAsJsonObject("info").get("start_time").getAsLong();
        long now = System.currentTimeMillis() / 1000;
        // start_time must be in seconds and fall within the next three days. For example, with now
        // = 1,000,000 the bound is 1,259,200.
        assertTrue("start_time in seconds: " + start, start > now && start < now + 3 * 24 * 3600);
    }

    /**
     * User id of the customer who publishes the request in requestToProvider. acceptedRequest and
     * the reply checks rely on it.
     */
    private int customer;

    /** Another user publishes a request that the signed-in provider's service fits; returns its id. */
    private int requestToProvider() throws Exception {
        UserInfo provider = signIn("13800000002");
        // The provider is verified and saves a service with label 102 in 杭州. The customer's
        // request uses the same label and city, so it reaches this provider.
        server.setAuthStatus(provider.getSex(), 1);
        call("service/save", "userid", String.valueOf(provider.getSex()), "serviceid", "-1", "labelid", "102",
                "city_name", "杭州", "price", "40", "single_type", "2", "cdate", "0", "single_content", "跑腿快");
        customer = signIn("13800000003").getSex();
        call("match/publish", "userid", String.valueOf(customer), "cityname", "杭州", "labelid", "102", "message_content", "取快递",
                "start_time", String.valueOf(System.currentTimeMillis() / 1000 + 3600), "longtime", "2",
                "address", "西湖", "sex", "0", "price", "80");
        // Logs in again as the provider and saves the profile, so the screens built next act as
        // the provider.
        UserInfo.getInstance().loadUserData(new Gson().fromJson(call("user/login", "phone", "13800000002",
                "password", "secret1", "device", "2"), UserProfile.class));
        UserInfo.getInstance().save();
        // The first request on a fresh server is expected to get id 1. The accepting test checks
        // this against the notice's orderId extra.
        return 1;
    }

    @Test
    public void aProviderAcceptsARequestSentToHim() throws Exception {
        int orderId = requestToProvider();
        // the invitation in the notices, with its price, opens the request
        MianHomeActivity messages = Robolectric.buildActivity(MianHomeActivity.class).setup().get();
        tap(messages.findViewById(R.id.ll_tab_message));
        android.support.v7.widget.RecyclerView notices = messages.findViewById(R.id.message_notification_recyclerview);
        waitFor(() -> notices.getAdapter().getItemCount() == 1);
        assertEquals("￥80.00", ((TextView) HomeTest.row(notices, 0).findViewById(R.id.message_notification_invit_price)).getText().toString());
        HomeTest.tapRow(notices, 0);
        Intent intent = shadowOf(messages).getNextStartedActivity();
        assertEquals(orderId, intent.getIntExtra("orderId", 0));
        MatchingDetailsActivity details = start(intent, MatchingDetailsActivity.class);
        waitFor(() -> details.findViewById(R.id.confirm_order_tv).getVisibility() == View.VISIBLE);
        Thread.sleep(2100);
        tap(details.findViewById(R.id.confirm_order_tv));
        String me = String.valueOf(UserInfo.getInstance().getSex());
        // operate_flag drops to 0 once the provider has confirmed.
        waitFor(() -> call("match/detail", "orderid", "1", "userid", me).getAsJsonObject("orderinfo").get("operate_flag").getAsInt() == 0);
        JsonObject replies = call("match/messages", "userid", String.valueOf(customer), "type", "1");
        // The customer now has exactly one reply.
        assertEquals(1, replies.getAsJsonObject("info").get("count").getAsInt());
    }

    /** Signs in and keeps a match form as the draft that "publish again" brings back. */
    private UserInfo signInWithDraft(String phone, String place, int sex, long start) throws Exception {
        UserInfo me = signIn(phone);
        // Each setter stores one field of the form draft. The city comes back as 杭州, the place as
        // the distance text, and the price as the signature. A fans count of 0 means nothing is
        // waiting.
        me.setAddress("杭州");
        me.setCity("跑腿代办");
        me.setPoints(102);
        me.setProvince("帮我取快递");
        me.setDistrict("明天 10:00");
        me.setLastLoginTime(start);
        me.setInviteCode("2");
        me.setParentCode(place);
        me.setLevelTag(sex);
        me.setSignature("80");
        me.setFollowCount(0);
        me.setFansCount(0);
        me.save();
        return me;
    }

    /** The main page opened on the matching tab with the draft restored, as "publish again" opens it. */
    private MianHomeActivity openOnDraft() {
        // type = 3 opens the main page on the matching tab, the way publish again does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MianHomeActivity.class).putExtra("type", 3);
        MianHomeActivity main = Robolectric.buildActivity(MianHomeActivity.class, intent).setup().get();
        waitFor(() -> main.findViewById(R.id.pulish_btn) != null);
        return main;
    }

    @Test
    public void aRequestWithAPictureIsPublishedAsPartsAndPublishedAgainWithout() throws Exception {
        UserInfo me = signInWithDraft("13800000004", "西湖", 0, System.currentTimeMillis() / 1000 + 3600);
        MianHomeActivity main = openOnDraft();
        assertEquals("杭州", ((TextView) main.findViewById(R.id.city_tv_match)).getText().toString());

        tap(main.findViewById(R.id.describe_rel));
        DescribeEditActivity describe = start(next(main), DescribeEditActivity.class);
        // A three-byte temp file stands in as the picked picture.
        java.io.File picture = java.io.File.createTempFile("pic", ".jpg");
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        com.lzy.imagepicker.bean.ImageItem item = new com.lzy.imagepicker.bean.ImageItem();
        item.path = picture.getPath();
        java.util.ArrayList<com.lzy.imagepicker.bean.ImageItem> picked = new java.util.ArrayList<>();
        picked.add(item);
        tap(HomeTest.row((android.support.v7.widget.RecyclerView) describe.findViewById(R.id.choose_pic_recy), 0).findViewById(R.id.add_iv));
        // Index 1 of the photo_handle array is the entry tapped to choose from the album.
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), describe.getResources().getStringArray(R.array.photo_handle)[1]));
        // The reply uses the picker's result shape: code 1004 with the item list under
        // extra_result_items.
        shadowOf(describe).receiveResult(next(describe), 1004, new Intent().putExtra("extra_result_items", picked));
        tap(describe.findViewById(R.id.confirm_tv));
        idle();
        assertEquals(1, ((android.support.v7.widget.RecyclerView) main.findViewById(R.id.describe_image_recy)).getAdapter().getItemCount());

        tap(main.findViewById(R.id.pulish_btn));
        waitFor(() -> me.getFansCount() == 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.match_message_count_tv).getVisibility());
        JsonObject detail = call("match/detail", "orderid", "1", "userid", String.valueOf(me.getSex()));
        // The server stored exactly one image for the first request.
        assertEquals(1, detail.getAsJsonArray("images").size());
        assertEquals("帮我取快递", detail.getAsJsonObject("orderinfo").get("message_content").getAsString());

        // published again from the waiting dialog: the cleared form sends no picture
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn_tv));
        tap(main.findViewById(R.id.ll_tab_matching));
        waitFor(() -> MatchTypeDialog.dialog != null && MatchTypeDialog.dialog.isShowing());
        tap(MatchTypeDialog.dialog.findViewById(R.id.publish_again_btn_tv));
        // Publishing again gives up the waiting request and clears the count. Request 2 then goes
        // out with an empty form and no picture.
        waitFor(() -> me.getFansCount() == 0);
        tap(main.findViewById(R.id.pulish_btn));
        waitFor(() -> me.getFansCount() == 1);
        assertEquals(0, call("match/detail", "orderid", "2", "userid", String.valueOf(me.getSex())).getAsJsonArray("images").size());
    }

    @Test
    public void theWaitingDialogKeepsWaitingOrGivesUpAndBringsBackTheDraft() throws Exception {
        UserInfo me = signInWithDraft("13800000005", "西湖", 0, System.currentTimeMillis() / 1000 + 3600);
        String id = String.valueOf(me.getSex());
        // The request is published directly on the server, and the fans count is set to 1, so the
        // page shows the waiting dialog as soon as it starts.
        call("match/publish", "userid", id, "cityname", "杭州", "labelid", "102", "message_content", "取快递",
                "start_time", String.valueOf(System.currentTimeMillis() / 1000 + 3600), "longtime", "2",
                "address", "西湖", "sex", "0", "price", "80");
        me.setFansCount(1);
        me.save();
        MianHomeActivity main = Robolectric.buildActivity(MianHomeActivity.class).setup().get();
        waitFor(() -> MatchTypeDialog.dialog != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.match_message_count_tv).getVisibility());
        tap(MatchTypeDialog.dialog.findViewById(R.id.keep_wait_btn_tv));

        // on the tab again: still waiting, so the dialog comes back; keep waiting locks the form
        tap(main.findViewById(R.id.ll_tab_matching));
        waitFor(() -> MatchTypeDialog.dialog != null);
        tap(MatchTypeDialog.dialog.findViewById(R.id.keep_wait_btn_tv));
        tap(main.findViewById(R.id.choose_city_rel));
        waitFor(() -> MatchTypeDialog.dialog != null);
        // While a request is waiting, the city row brings the dialog back instead of starting the
        // city screen, so no intent is queued.
        assertEquals(null, next(main));

        // publish again gives the request up and brings the draft back into the form
        tap(MatchTypeDialog.dialog.findViewById(R.id.publish_again_btn_tv));
        waitFor(() -> me.getFansCount() == 0);
        assertEquals(0, call("match/status", "userid", id).get("status").getAsInt());
        assertEquals(View.GONE, main.findViewById(R.id.match_message_count_tv).getVisibility());
        // The restored draft puts its place, 西湖, back into the form.
        assertEquals("西湖", ((TextView) main.findViewById(R.id.distance_tv)).getText().toString());
        tap(main.findViewById(R.id.choose_city_rel));
        // Once the request is given up, the city row opens the city screen again.
        assertEquals(ChooseCityActivity.class.getName(), next(main).getComponent().getClassName());
    }

    /** Giving up a request that left no draft, then choosing a city and a tag: 价格 asks for the time first. */
    @Test
    public void afterGivingUpARequestWithoutADraftThePriceAsksForTheTimeFirst() throws Exception {
        UserInfo me = signIn("13800000008");
        call("match/publish", "userid", String.valueOf(me.getSex()), "cityname", "杭州", "labelid", "102", "message_content", "取快递",
                "start_time", String.valueOf(System.currentTimeMillis() / 1000 + 3600), "longtime", "2",
                "address", "西湖", "sex", "0", "price", "80");
        MianHomeActivity main = Robolectric.buildActivity(MianHomeActivity.class).setup().get();
        waitFor(() -> MatchTypeDialog.dialog != null);
        // Here the fans count was never set, yet the dialog still appears after the request is
        // published on the server.
        tap(MatchTypeDialog.dialog.findViewById(R.id.keep_wait_btn_tv));
        tap(main.findViewById(R.id.ll_tab_matching));
        waitFor(() -> MatchTypeDialog.dialog != null);
        tap(MatchTypeDialog.dialog.findViewById(R.id.publish_again_btn_tv));
        waitFor(() -> call("match/status", "userid", String.valueOf(me.getSex())).get("status").getAsInt() == 0);

        chooseCityAndTag(main);

        tap(main.findViewById(R.id.price_rel));
        // The price row checks for a time first. Without one it toasts and starts nothing.
        assertEquals("请先选择时间", toast());
        assertEquals(null, next(main));
    }

    @Test
    public void aPublishWithAFieldMissingIsRefusedInTheFormsOrderAndTheServersRefusalIsShown() throws Exception {
        // The draft has an empty place, a sex of -1 and a start four hours in the past. Each
        // publish attempt fails on the next missing field, in form order.
        UserInfo me = signInWithDraft("13800000006", "", -1, System.currentTimeMillis() / 1000 - 4 * 3600);
        MianHomeActivity main = openOnDraft();
        tap(main.findViewById(R.id.pulish_btn));
        assertEquals("请选择地点", toast());

        tap(main.findViewById(R.id.distance_rel));
        tap(HomePlacesTest.picker(main).findViewById(R.id.action_bar_right_clickable_textview));
        tap(main.findViewById(R.id.pulish_btn));
        assertEquals("请选择性别", toast());

        tap(main.findViewById(R.id.demand_rel));
        tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "不限"));
        tap(main.findViewById(R.id.pulish_btn));
        waitFor(() -> "the start time has passed".equals(toast()));
        // The server refusal leaves both the local count and the server status at 0.
        assertEquals(0, me.getFansCount());
        assertEquals(0, call("match/status", "userid", String.valueOf(me.getSex())).get("status").getAsInt());
    }

    /** A provider has accepted the customer's request; the app is signed in as the customer. */
    private void acceptedRequest() throws Exception {
        requestToProvider();
        // The provider accepts order 1. The app then logs in as the customer with one unread reply
        // counted.
        call("match/reply", "orderid", "1", "userid", String.valueOf(UserInfo.getInstance().getSex()), "status", "1");
        UserInfo.getInstance().loadUserData(new Gson().fromJson(call("user/login", "phone", "13800000003",
                "password", "secret1", "device", "2"), UserProfile.class));
        UserInfo.getInstance().setFollowCount(1);
        UserInfo.getInstance().save();
    }

    @Test
    public void theTitleBarsMatchMessagesListWhoAcceptedAndARowOpensTheirServiceWhereTheMatchIsOrderedAndPaid() throws Exception {
        acceptedRequest();
        String me = String.valueOf(UserInfo.getInstance().getSex());
        call("wallet/recharge", "money", "100", "cdate", "0", "pay_type", "1", "userid", me);
        // The top-up of 100 is marked paid. After the 80 order is paid from the balance, 100 − 80
        // leaves 20.00.
        server.markPaid(server.lastPayNo(UserInfo.getInstance().getSex()));
        MianHomeActivity main = Robolectric.buildActivity(MianHomeActivity.class).setup().get();
        tap(main.findViewById(R.id.ll_tab_matching));
        waitFor(() -> main.findViewById(R.id.pulish_btn) != null);
        View tab = null;
        // The message row is looked up inside the matching fragment's own view.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.pelmerex.duozimi.module.matching.MatchingTabFragment) tab = f.getView();
        }
        tap(tab.findViewById(R.id.match_message_rel));
        Intent toResults = next(main);
        // type 3 lists the current replies. The old replies are opened with type 2.
        assertEquals(3, toResults.getIntExtra("type", 0));
        MatchingResultActivity results = start(toResults, MatchingResultActivity.class);
        android.support.v7.widget.RecyclerView list = results.findViewById(R.id.recy_message_result);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        HomeTest.tapRow(list, 0);
        Intent toService = shadowOf(results).getNextStartedActivity();
        // The row passes the match's hours (2) and place on to the service screen.
        assertEquals(2, toService.getIntExtra("long_time", 0));
        assertEquals("西湖", toService.getStringExtra("address"));
        OrderDetailsActivity service = start(toService, OrderDetailsActivity.class);
        waitFor(() -> "跑腿快".equals(((TextView) service.findViewById(R.id.describe_tv)).getText().toString()));

        // 立即下单 takes the match's time, hours and place; 去支付 places the order, paid from the balance
        tap(service.findViewById(R.id.place_order_tv));
        PlaceOrderActivty place = start(next(service), PlaceOrderActivty.class);
        waitFor(() -> "¥80元".equals(text(place, R.id.tv_price)));
        assertTrue(place.findViewById(R.id.tv_display).isShown());
        assertEquals("西湖", text(place, R.id.tv_order_address));
        tap(place.findViewById(R.id.tv_pay));
        Intent[] toPay = new Intent[1];
        // A one-element array lets the lambda keep the intent it found.
        waitFor(() -> (toPay[0] = next(place)) != null);
        PayActivity pay = start(toPay[0], PayActivity.class);
        // The pay screen shows the balance of 100.00.
        waitFor(() -> "100.00".equals(text(pay, R.id.tv_money)));
        tap(pay.findViewById(R.id.tv_play));
        waitFor(pay::isFinishing);
        JsonObject order = call("order/get_orderbyid", "device", "android", "orderid", pay.getIntent().getStringExtra("orderid"), "userid", me)
                .getAsJsonArray("order").get(0).getAsJsonObject();
        // The placed order keeps the match's start time, hours and place.
        assertEquals(toService.getIntExtra("start_time", 0), order.get("start_time").getAsInt());
        assertEquals(2, order.get("order_longtime").getAsInt());
        assertEquals("西湖", order.get("order_address").getAsString());
        assertEquals("20.00", call("user/show_balance", "device", "android", "userid", me).get("user_balance").getAsString());
    }

    @Test
    public void theMatchCountPromptListsTheCurrentRepliesClearsTheCountAndTheOldOnesAreApart() throws Exception {
        acceptedRequest();
        MatchCountDialog prompt = Robolectric.buildActivity(MatchCountDialog.class).setup().get();
        tap(prompt.findViewById(R.id.check_match_btn_tv));
        MatchingMessageListActivity messages = start(shadowOf(prompt).getNextStartedActivity(), MatchingMessageListActivity.class);
        waitFor(() -> "您有1条邀约信息".equals(((TextView) messages.findViewById(R.id.result_tv)).getText().toString()));
        assertEquals(1, ((android.support.v7.widget.RecyclerView) messages.findViewById(R.id.recy_message)).getAdapter().getItemCount());
        // Opening the reply list clears the unread count to 0.
        assertEquals(0, UserInfo.getInstance().getFollowCount());

        tap(messages.findViewById(R.id.old_message_tv));
        Intent toOld = shadowOf(messages).getNextStartedActivity();
        assertEquals(2, toOld.getIntExtra("type", 0));
        MatchingResultActivity old = start(toOld, MatchingResultActivity.class);
        waitFor(() -> old.findViewById(R.id.time_icon_tv).getVisibility() == View.VISIBLE);
        // The accepted reply is current, so the old list is empty.
        assertEquals(0, ((android.support.v7.widget.RecyclerView) old.findViewById(R.id.recy_message_result)).getAdapter().getItemCount());
    }

    /** Picks 杭州 on the city screen (by searching 西湖) and 跑腿代办 on the tag screen, as the form's rows open them. */
    private static void chooseCityAndTag(MianHomeActivity main) {
        tap(main.findViewById(R.id.choose_city_rel));
        ChooseCityActivity city = start(next(main), ChooseCityActivity.class);
        // Searching 西湖 returns a single result, which sets the city to 杭州.
        type(city, R.id.home_ed_address, "西湖");
        tap(city.findViewById(R.id.home_search_address));
        android.support.v7.widget.RecyclerView found = city.findViewById(R.id.city_search_list);
        waitFor(() -> found.getVisibility() == View.VISIBLE && found.getAdapter().getItemCount() == 1);
        tap(HomeTest.row(found, 0));
        idle();
        assertEquals("杭州", ((TextView) main.findViewById(R.id.city_tv_match)).getText().toString());

        tap(main.findViewById(R.id.classify_rel));
        MatchingTagChooseActivity tags = start(next(main), MatchingTagChooseActivity.class);
        ExpandableListView list = (ExpandableListView) tags.findViewById(R.id.expandableList);
        // The tag screen is ready when its confirm button shows and the first group's grid is
        // child 1.
        waitFor(() -> tags.findViewById(R.id.confirm_btn).getVisibility() == View.VISIBLE && list.getChildAt(1) instanceof GridView);
        GridView grid = (GridView) list.getChildAt(1);
        // Item 1 of the first group is the tag that the form must then show as 跑腿代办.
        tapItem(grid, 1);
        tap(tags.findViewById(R.id.confirm_btn));
        idle();
        assertEquals("跑腿代办", ((TextView) main.findViewById(R.id.tag_tv_match)).getText().toString());
    }
}
