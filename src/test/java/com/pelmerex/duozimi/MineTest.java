/*
 * Drives the mine tab of the main page under Robolectric against the test server, then checks both
 * what the screens show and what the server stored. Each test starts with mineTab, which signs in,
 * sets the nickname at the server and opens the tab. mineTab also sets the shared fields main,
 * mainController and me, so it must run before any helper that reads them. Robolectric does not
 * run the screens a tap launches, so helpers take the next started intent and start it by hand.
 * Results reach the calling screen through receiveResult. Service tests seed their data through
 * call and server before opening the pages.
 */
package com.pelmerex.duozimi;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelmerex.duozimi.module.mine.activity.EditDataActivity;
import com.pelmerex.duozimi.module.mine.activity.SendServiceActivity;
import com.pelmerex.duozimi.module.home.activities.ChooseCityActivity;
import com.pelmerex.duozimi.module.mine.activity.EditServiceActivity;
import com.pelmerex.duozimi.module.mine.activity.OrderTimesActivity;
import com.pelmerex.duozimi.module.mine.activity.SetMoneyActivity;
import com.pelmerex.duozimi.module.mine.activity.SwitchSettingActivity;
import com.pelmerex.duozimi.module.order.myself.TagSettingActivity;
import com.pelmerex.duozimi.module.mine.activity.ModifyNameActivity;

import com.pelmerex.duozimi.module.main.MianHomeActivity;
import com.pelmerex.duozimi.modle.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab: the profile, editing it, and the services a user offers. */
public class MineTest extends AppTest {

    /**
     * Kept so a test can pause and resume the main page, which makes the mine tab load the profile
     * again.
     */
    private ActivityController<MianHomeActivity> mainController;
    private MianHomeActivity main;
    /**
     * The signed-in user's id, taken from getSex() of the signed-in user and sent as userid in
     * every server call; mineTab sets it.
     */
    private int me;

    /** Signs in, opens the main page and its mine tab, and waits for the profile to show. */
    private void mineTab(final String nick) throws Exception {
        // Set before the main page is built, since the page is created a few lines below.
        AppPreferences.setHasLauncher(true);
        me = signIn("13800000001").getSex();
        // The nickname is stored at the server before the page exists, so the tab's first load
        // already shows it and the wait below has a fixed target.
        call("user/update_userinfo", "userid", String.valueOf(me), "nick_name", nick);
        mainController = Robolectric.buildActivity(MianHomeActivity.class).setup();
        main = mainController.get();
        click(main.findViewById(R.id.ll_tab_mine));
        // The profile arrives asynchronously, so the test polls until the name view shows the
        // nickname instead of asserting at once.
        waitFor(() -> text(R.id.mine_tv_name).equals(nick));
    }

    /**
     * Returns "" when the id is not in the main page's tree, so polling callers can compare
     * strings without a null check.
     */
    private String text(int id) {
        TextView view = main.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Clicks a view and returns the short class name of the activity it started, for example
     * ".module.mine.activity.WalletActivity", or null when nothing with a component was started.
     */
    private String tap(int id) {
        click(main.findViewById(id));
        Intent next = shadowOf(main).getNextStartedActivity();
        // Intents without a component are skipped, so each call consumes one real launch plus any
        // such intents queued before it.
        while (next != null && next.getComponent() == null) { // a permission request of the main page
            next = shadowOf(main).getNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /** Taps and runs the main looper (ButterKnife re-enables taps in a posted runnable). */

    /** Clicks the view showing the text inside the root (a dialog's rows and buttons). */
    private static boolean clickText(View root, String text) {
        // withText searches the root's tree for a view that shows the text; null means there is no
        // such view.
        View shown = withText(root, text);
        if (shown != null) {
            click(shown);
        }
        return shown != null;
    }

    /**
     * Searches the shown dialogs from newest to oldest and clicks the text in the first
     * still-showing one that has it, so a dialog left over from an earlier step does not catch the
     * click. If no dialog has the text, the test fails with the text as its message.
     */
    private static void clickInLatestDialog(String text) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && clickText(shown.get(i).getWindow().getDecorView(), text)) {
                return;
            }
        }
        fail(text);
    }

    /**
     * Opens the profile editor from the mine tab; start runs the started intent, since Robolectric
     * does not launch it by itself.
     */
    private EditDataActivity editData() {
        click(main.findViewById(R.id.rl_edit_data));
        return start(shadowOf(main).getNextStartedActivity(), EditDataActivity.class);
    }

    /**
     * Walks each field of the editor in turn, saves, and then checks the server record, the
     * restored UserInfo and the mine tab.
     */
    @Test
    public void editingTheProfileSendsItAndTheMineTabShowsIt() throws Exception {
        mineTab("Ann");
        EditDataActivity edit = editData();
        assertEquals("Ann", ((TextView) edit.findViewById(R.id.mine_tv_modify_name)).getText().toString());
        assertEquals("", ((TextView) edit.findViewById(R.id.mine_tv_select_age)).getText().toString()); // no birthday yet

        // the nickname on its own screen
        click(edit.findViewById(R.id.mine_ll_modify_name));
        // The editor starts the name screen for a result; the intent is kept so that receiveResult
        // can match the answer to that request.
        Intent toName = shadowOf(edit).getNextStartedActivityForResult().intent;
        ModifyNameActivity name = start(toName, ModifyNameActivity.class);
        ((EditText) name.findViewById(R.id.et_modify_name)).setText("Bea");
        click(name.findViewById(R.id.btn_disturb));
        assertTrue(name.isFinishing());
        // Hands the name screen's result code and intent back to the editor, which is how the new
        // name reaches mine_tv_modify_name.
        shadowOf(edit).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("Bea", ((TextView) edit.findViewById(R.id.mine_tv_modify_name)).getText().toString());

        // sex (not yet locked for a new user), city (province and city wheels) and birth date
        click(edit.findViewById(R.id.mine_ll_select_sex));
        // The sex dialog lists its options as text rows; choosing "女" is what the server later
        // stores as sex 2.
        clickInLatestDialog("女");
        click(edit.findViewById(R.id.mine_ll_select_city));
        // Confirming the wheels without turning them keeps their preset entries, so the test only
        // asserts a non-empty city and later compares that text with cityid.
        clickInLatestDialog("确定");
        String city = ((TextView) edit.findViewById(R.id.mine_tv_select_city)).getText().toString();
        assertFalse(city.isEmpty());
        click(edit.findViewById(R.id.mine_ll_select_age));
        // The date dialog's positive button accepts the preset date, which is enough for
        // birth_date to differ from "0" at the server.
        click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertFalse(((TextView) edit.findViewById(R.id.mine_tv_select_age)).getText().toString().isEmpty());

        // the avatar from the album, cropped
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(edit.findViewById(R.id.mine_ll_edit_header));
        clickInLatestDialog("从相册选择");
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked image URI is fed back, and the editor answers with a crop request; the crop
        // result carries a 300x300 bitmap in the "data" extra.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));

        click(edit.findViewById(R.id.btn_edit_data));
        // Saving uploads to the server before the editor finishes, so the test polls instead of
        // checking once.
        waitFor(edit::isFinishing);
        newRun(); // a restart reads the saved profile
        // The reloaded UserInfo returns the new nickname from getIdType().
        assertEquals("Bea", UserInfo.getInstance().getIdType());
        JsonObject mine = call("user/get_mine_info", "userid", String.valueOf(me));
        assertEquals("Bea", mine.get("nick_name").getAsString());
        assertEquals(city, mine.get("cityid").getAsString());
        assertEquals(2, mine.get("sex").getAsInt());
        assertNotEquals("0", mine.get("birth_date").getAsString());
        assertFalse(mine.get("picid").getAsString().isEmpty());

        // Pausing and resuming the main page makes the mine tab load the profile again, so the
        // name updates without rebuilding the activity.
        mainController.pause().resume();
        waitFor(() -> text(R.id.mine_tv_name).equals("Bea"));
    }

    @Test
    public void theProfileEditorRefusesALockedSexAnEmptyNameAndNoCityAndSavesWithoutAnAvatar() throws Exception {
        mineTab("Ann");
        // Status 1 is set on the shared UserInfo before the editor opens, which makes the sex row
        // refuse edits with the toast below.
        UserInfo.getInstance().setStatus(1);
        EditDataActivity edit = editData();
        click(edit.findViewById(R.id.mine_ll_select_sex));
        assertEquals("性别编辑后不可修改", toast());

        // The name screen is built on its own with an empty field, and confirming an empty
        // nickname keeps it open.
        ModifyNameActivity name = Robolectric.buildActivity(ModifyNameActivity.class).setup().get();
        click(name.findViewById(R.id.btn_disturb));
        assertEquals("输入的昵称不能为空", toast());
        assertFalse(name.isFinishing());

        // a new user has no city yet: nothing is sent
        click(edit.findViewById(R.id.btn_edit_data));
        // The save stops on the missing city before anything is sent, so the editor stays open.
        assertEquals("请选择城市", toast());
        assertFalse(edit.isFinishing());

        // with a city it is sent without an avatar, and a restart keeps it
        click(edit.findViewById(R.id.mine_ll_select_city));
        clickInLatestDialog("确定");
        click(edit.findViewById(R.id.btn_edit_data));
        waitFor(edit::isFinishing);
        newRun();
        // No name was changed, so the nickname from mineTab survives the save and the restart.
        assertEquals("Ann", UserInfo.getInstance().getIdType());
    }

    @Test
    public void theMineTabShowsTheProfileAndItsRowsOpenTheirScreens() throws Exception {
        mineTab("Ann");
        // This local me shadows the field; both hold getSex() of the signed-in user.
        int me = UserInfo.getInstance().getSex();
        assertEquals("ID:" + me, text(R.id.mine_tv_id));
        // A new user follows no one and has no fans, so both counts read "0".
        assertEquals("0", text(R.id.mine_tv_care));
        assertEquals("0", text(R.id.mine_tv_fans));
        View care = withText(main.findViewById(R.id.rl_follow), "关注"); // the word beside the count
        View fans = withText(main.findViewById(R.id.rl_fans), "粉丝");
        // The words beside the counts must be laid out and visible, not just present in the tree.
        assertTrue(care != null && care.isShown() && care.getWidth() > 0 && fans != null && fans.isShown() && fans.getWidth() > 0);

        click(main.findViewById(R.id.mine_tv_mycenter));
        Intent home = shadowOf(main).getNextStartedActivity();
        // The center row passes the user's own id to the home page as the "userid" extra.
        assertEquals(me, home.getIntExtra("userid", 0));
        assertEquals(".module.home.activities.UserHomePageActivity", home.getComponent().getShortClassName());
        // Each tap consumes its own started intent, so the rows are checked independently; a row
        // that launched nothing would return null.
        assertEquals(".module.dynamic.activity.DynamicIssueActivity", tap(R.id.mine_tv_send_dynamic));
        assertEquals(".module.order.MyOrderActivity", tap(R.id.mine_tv_myorder));
        assertEquals(".module.mine.activity.WalletActivity", tap(R.id.mine_tv_wallet));
        assertEquals(".module.mine.activity.SendServiceActivity", tap(R.id.mine_tv_send_service));
        assertEquals(".module.mine.activity.MyFollowActivity", tap(R.id.rl_follow));
        assertEquals(".module.mine.activity.MyFansActivity", tap(R.id.rl_fans));
        assertEquals(".module.mine.activity.SettingActivity", tap(R.id.mine_tv_setting));
        assertEquals(".module.mine.activity.HelpActivity", tap(R.id.mine_tv_help));
        assertEquals(".module.mine.activity.CommonIssueActivity", tap(R.id.mine_tv_question));
        assertEquals(".module.mine.activity.EditDataActivity", tap(R.id.rl_edit_data));
        assertNull(tap(R.id.mine_tv_invite_friends)); // the share board opens in place
    }

    @Test
    public void addingAServiceIsOpenToAVerifiedUserAndOtherwiseOffersTheCertification() throws Exception {
        mineTab("Ann");
        click(main.findViewById(R.id.mine_tv_send_service));
        com.pelmerex.duozimi.module.mine.activity.SendServiceActivity services =
                start(shadowOf(main).getNextStartedActivity(), com.pelmerex.duozimi.module.mine.activity.SendServiceActivity.class);
        // A new user has no services, so the empty view becomes visible once the list has loaded.
        waitFor(() -> services.findViewById(R.id.mine_tv_no_service).getVisibility() == View.VISIBLE);

        // The add button branches on getVipLevel of the shared UserInfo: 0 offers certification in
        // a dialog, 2 toasts that the check is pending and starts nothing, and 1 opens the service
        // editor.
        UserInfo.getInstance().setVipLevel(0);
        click(services.findViewById(R.id.mine_btn_add_service));
        clickInLatestDialog("去认证");
        Intent certify = next(services);
        assertEquals(".module.order.myself.VIPCertificationAcivity", certify.getComponent().getShortClassName());
        assertEquals(1, certify.getIntExtra("root_in", 0));

        UserInfo.getInstance().setVipLevel(2);
        click(services.findViewById(R.id.mine_btn_add_service));
        assertEquals("实名认证审核中", toast());
        assertNull(next(services));

        UserInfo.getInstance().setVipLevel(1);
        click(services.findViewById(R.id.mine_btn_add_service));
        assertEquals(".module.mine.activity.EditServiceActivity", next(services).getComponent().getShortClassName());
    }

    /** Offers a service at the server as the signed-in user (test setup). */
    private void offer(String label) throws Exception {
        // serviceid -1 asks the server for a new service; single_type 1 is the kind the list shows
        // with the unit "/次".
        call("service/save", "userid", String.valueOf(me), "serviceid", "-1", "label_name", label, "city_name", "杭州",
                "price", "60", "single_type", "1", "single_time_interval", "10:00-20:00");
    }

    /**
     * Lays the list out at 1080x40000 so every row gets a view holder; without this layout pass
     * findViewHolderForAdapterPosition returns null.
     */
    private static android.support.v7.widget.RecyclerView serviceList(SendServiceActivity services) {
        android.support.v7.widget.RecyclerView list = services.findViewById(R.id.mine_rv_send_service);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list;
    }

    /**
     * Returns the view with the id inside the row at the adapter position; serviceList lays the
     * list out first so the row exists.
     */
    private static View serviceRow(SendServiceActivity services, int row, int id) {
        return serviceList(services).findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    @Test
    public void myServicesPageThroughAndOneIsSwitchedOffAndOneDeleted() throws Exception {
        mineTab("Ann");
        server.setAuthStatus(me, 1);
        // Two labels are created for this user before the eleven offers, and the last two offers
        // use these label names.
        call("label/create", "userid", String.valueOf(me), "cdate", "0", "label_name", "遛狗");
        call("label/create", "userid", String.valueOf(me), "cdate", "0", "label_name", "修电脑");
        for (String label : new String[]{"家政保洁", "跑腿代办", "宠物照看", "游戏陪玩", "唱歌", "运动健身", "摄影",
                "外语陪练", "乐器教学", "遛狗", "修电脑"}) {
            offer(label);
        }
        click(main.findViewById(R.id.mine_tv_send_service));
        SendServiceActivity services = start(shadowOf(main).getNextStartedActivity(), SendServiceActivity.class);
        // The first page holds ten services, so the eleventh appears only after a load-more; a
        // second load-more finds no data and raises a toast.
        waitFor(() -> serviceList(services).getAdapter().getItemCount() == 10);
        assertEquals("家政保洁", ((TextView) serviceRow(services, 0, R.id.mine_tv_foods)).getText().toString());
        assertEquals("/次", ((TextView) serviceRow(services, 0, R.id.tv_list_count)).getText().toString());
        MessageTest.loadMore(services, R.id.mine_springview_send_service);
        waitFor(() -> serviceList(services).getAdapter().getItemCount() == 11);
        // Rows keep the order in which the services were offered, so the eleventh sits at position
        // 10.
        assertEquals("修电脑", ((TextView) serviceRow(services, 10, R.id.mine_tv_foods)).getText().toString());
        MessageTest.loadMore(services, R.id.mine_springview_send_service);
        waitFor(() -> ShadowToast.getLatestToast() != null && toast().equals("无更多数据了"));

        // Tapping the first row's switch turns that service off; the test waits for the button to
        // uncheck once the server has answered.
        click(serviceRow(services, 0, R.id.mine_rb_choose));
        waitFor(() -> !((android.widget.CompoundButton) serviceRow(services, 0, R.id.mine_rb_choose)).isChecked());

        // Deleting the second row (跑腿代办) leaves ten rows and moves 宠物照看 up to position 1.
        click(serviceRow(services, 1, R.id.swipe_delete));
        waitFor(() -> serviceList(services).getAdapter().getItemCount() == 10);
        assertEquals("移除成功", toast());
        assertEquals("宠物照看", ((TextView) serviceRow(services, 1, R.id.mine_tv_foods)).getText().toString());
        // as others see my home page: one switched off, one deleted
        assertEquals(9, call("user/get_homepage", "userid", "0", "otherid", String.valueOf(me)).getAsJsonArray("singles").size());
    }

    /** Taps the editor's row, lets the screen it opens act, and hands its result back. */
    private static <T extends Activity> T forResult(Activity editor, int row, Class<T> cls) {
        // The row starts its screen for a result; start runs that screen so the test can act on
        // it, and back returns its result afterwards.
        click(editor.findViewById(row));
        return start(shadowOf(editor).getNextStartedActivityForResult().intent, cls);
    }

    /**
     * Asserts the screen has finished, then hands its result code and intent back to the editor,
     * matching the request by the screen's own intent.
     */
    private static void back(Activity editor, Activity screen) {
        assertTrue(screen.isFinishing());
        shadowOf(editor).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    @Test
    public void aServiceIsAddedThroughTheEditorWithItsSwitchesAndShowsInMyServices() throws Exception {
        mineTab("Ann");
        // Both the server and the local UserInfo mark the user as verified, so the add button
        // opens the editor directly.
        server.setAuthStatus(me, 1);
        UserInfo.getInstance().setVipLevel(1);
        click(main.findViewById(R.id.mine_tv_send_service));
        // Built through a controller so that it can be paused and resumed at the end to reload the
        // list.
        ActivityController<SendServiceActivity> servicesController =
                Robolectric.buildActivity(SendServiceActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        SendServiceActivity services = servicesController.get();
        waitFor(() -> services.findViewById(R.id.mine_tv_no_service).getVisibility() == View.VISIBLE);
        click(services.findViewById(R.id.mine_btn_add_service));
        EditServiceActivity editor = start(next(services), EditServiceActivity.class);
        // The editor is ready once its time row shows the placeholder "必填".
        waitFor(() -> text(editor, R.id.mine_tv_edit_order_time).equals("必填"));
        Thread.sleep(2100); // the save button's debounce
        click(editor.findViewById(R.id.mine_tv_save_service));
        // With nothing filled in yet, the save is refused on the missing city first.
        assertEquals("请选择服务城市", toast());

        ChooseCityActivity city = forResult(editor, R.id.rl_choose_city, ChooseCityActivity.class);
        // Choosing the first hot city finishes the chooser, and its result carries the city.
        click(HomePlacesTest.hotCities(city).getChildAt(0));
        back(editor, city);

        click(editor.findViewById(R.id.ll_service_address));
        // The address picker is confirmed through its action bar button, after which the address
        // row no longer shows "必填".
        click(HomePlacesTest.picker(editor).findViewById(R.id.action_bar_right_clickable_textview));
        assertNotEquals("必填", text(editor, R.id.tv_service_address));

        TagSettingActivity tags = forResult(editor, R.id.mine_tv_edit_service_setting, TagSettingActivity.class);
        android.widget.ExpandableListView list = tags.findViewById(R.id.expandableList);
        waitFor(() -> list.getExpandableListAdapter() != null);
        // The tag list's second child is a grid of labels; its item at index 1 is 跑腿代办, the label
        // the server later stores.
        android.widget.GridView grid = (android.widget.GridView) list.getChildAt(1);
        tapItem(grid, 1);
        back(editor, tags);

        OrderTimesActivity time = forResult(editor, R.id.mine_tv_edit_order_time, OrderTimesActivity.class);
        ((EditText) time.findViewById(R.id.et_order_time)).setText("每天10:00-20:00");
        click(time.findViewById(R.id.btn_confirm));
        back(editor, time);
        OrderTimesActivity explain = forResult(editor, R.id.mine_tv_edit_service_explain, OrderTimesActivity.class);
        ((EditText) explain.findViewById(R.id.et_order_time)).setText("打扫干净");
        click(explain.findViewById(R.id.btn_confirm));
        back(editor, explain);

        // no cover yet for a new service
        Thread.sleep(2100);
        // A new service needs a cover, so this save stops with a toast before anything is sent.
        click(editor.findViewById(R.id.mine_tv_save_service));
        assertEquals("请上传专长封面", toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The cover row opens a source dialog; the album path then goes through pick and crop,
        // each answered with RESULT_OK as in the profile test.
        click(editor.findViewById(R.id.mine_iv_edit_img));
        clickInLatestDialog("从相册选择");
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        shadowOf(editor).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));

        SetMoneyActivity money = forResult(editor, R.id.rl_service_price, SetMoneyActivity.class);
        // The price screen has loaded its range once the maximum label ends in "元".
        waitFor(() -> text(money, R.id.tv_max).endsWith("元"));
        ((android.widget.SeekBar) money.findViewById(R.id.sb_service)).setProgress(1); // a small drag keeps the minimum fee
        assertEquals("15", text(money, R.id.tv_set_money)); // 跑腿代办 here: 15 to 60
        ((android.widget.SeekBar) money.findViewById(R.id.sb_service)).setProgress(100);
        // Progress 100 gives the top of the range; the shown value is read rather than assumed,
        // then compared with the editor and the server.
        String price = text(money, R.id.tv_set_money);
        click(money.findViewById(R.id.btn_confirm));
        back(editor, money);
        // The editor shows the returned price with "￥" in front.
        assertEquals("￥" + price, text(editor, R.id.mine_tv_edit_set_price));
        assertEquals("/次", text(editor, R.id.tv_service_unit)); // 跑腿代办 is priced per visit

        // the order switches: message consultation on
        SwitchSettingActivity switches = forResult(editor, R.id.ll_switch, SwitchSettingActivity.class);
        // Checking message consultation and then leaving by back raises a save prompt, and "保存并返回"
        // returns the switches as the screen's result.
        click(switches.findViewById(R.id.mine_cb_msg_ask));
        click(switches.findViewById(R.id.mine_iv_back));
        clickInLatestDialog("保存并返回");
        back(editor, switches);

        Thread.sleep(2100);
        click(editor.findViewById(R.id.mine_tv_save_service));
        // On success a dialog appears; the test polls every shown dialog for "知道了" and clicks it,
        // which lets the editor finish.
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && clickText(d.getWindow().getDecorView(), "知道了")) return true;
            return false;
        });
        assertTrue(editor.isFinishing());

        // This is the only service saved in the test, and it is fetched as serviceid 1.
        JsonObject detail = call("service/get_detail", "serviceid", "1");
        assertEquals("跑腿代办", detail.get("label_name").getAsString());
        assertEquals(price, detail.get("price").getAsString());
        assertEquals(1, detail.get("single_type").getAsInt());
        assertEquals("每天10:00-20:00", detail.get("single_time_interval").getAsString());
        assertEquals(2, detail.get("message_switch").getAsInt());
        assertEquals(2, detail.get("consult_switch").getAsInt());
        assertFalse(detail.get("sing_picid").getAsString().isEmpty());
        // The home page as seen by userid 0 lists the single new service.
        assertEquals(1, call("user/get_homepage", "userid", "0", "otherid", String.valueOf(me)).getAsJsonArray("singles").size());

        // Resuming the list page reloads it, so the new service shows as its one row.
        servicesController.pause().resume();
        waitFor(() -> serviceList(services).getAdapter().getItemCount() == 1);
    }

    @Test
    public void aServiceOpenedFromMyServicesShowsItsValuesAndIsSavedWithoutANewCover() throws Exception {
        mineTab("Ann");
        server.setAuthStatus(me, 1);
        // Seeds a service billed by the hour (single_type 2, at least 2 hours, labelid 201) so the
        // editor can be checked against known values.
        call("service/save", "userid", String.valueOf(me), "serviceid", "-1", "labelid", "201", "city_name", "杭州",
                "price", "60", "single_type", "2", "long_time_limit", "2", "single_time_interval", "晚上",
                "single_content", "陪玩", "address", "西湖", "message_switch", "2");
        click(main.findViewById(R.id.mine_tv_send_service));
        SendServiceActivity services = start(shadowOf(main).getNextStartedActivity(), SendServiceActivity.class);
        waitFor(() -> serviceList(services).getAdapter().getItemCount() == 1);
        click(serviceRow(services, 0, R.id.ll_root_service));
        EditServiceActivity editor = start(next(services), EditServiceActivity.class);
        // The label of labelid 201 appearing means the service details have loaded.
        waitFor(() -> text(editor, R.id.mine_tv_edit_service_setting).equals("游戏陪玩"));
        assertEquals("杭州", text(editor, R.id.tv_locate_city));
        assertEquals("￥60", text(editor, R.id.mine_tv_edit_set_price));
        assertEquals("/小时", text(editor, R.id.tv_service_unit));
        // long_time_limit 2 is shown as the minimum hours beside the price.
        assertEquals("  (2小时起)", text(editor, R.id.tv_service_level));

        // the switch screen shows the saved switches; left without saving
        SwitchSettingActivity switches = forResult(editor, R.id.ll_switch, SwitchSettingActivity.class);
        // The seeded message_switch 2 shows as a checked message-consultation box.
        assertTrue(((android.widget.CompoundButton) switches.findViewById(R.id.mine_cb_msg_ask)).isChecked());
        click(switches.findViewById(R.id.mine_iv_back));
        TextView later = ShadowDialog.getLatestDialog().findViewById(R.id.base_dialog_cancel);
        assertNotEquals(0, android.graphics.Color.alpha(later.getCurrentTextColor())); // "稍后" can be read
        // Answering later closes only the prompt; the switch screen stays open and the editor gets
        // no result from it.
        clickInLatestDialog("稍后");
        assertFalse(switches.isFinishing());

        OrderTimesActivity explain = forResult(editor, R.id.mine_tv_edit_service_explain, OrderTimesActivity.class);
        // The explain screen opens with the saved single_content.
        assertEquals("陪玩", text(explain, R.id.et_order_time));
        ((EditText) explain.findViewById(R.id.et_order_time)).setText("");
        click(explain.findViewById(R.id.btn_confirm));
        // Empty text is refused with a toast, and the screen stays open.
        assertEquals("输入的内容不能为空", toast());
        ((EditText) explain.findViewById(R.id.et_order_time)).setText("   "); // only spaces count as empty too
        click(explain.findViewById(R.id.btn_confirm));
        assertFalse(explain.isFinishing());
        ((EditText) explain.findViewById(R.id.et_order_time)).setText("陪玩两局");
        click(explain.findViewById(R.id.btn_confirm));
        back(editor, explain);

        Thread.sleep(2100); // the save button's debounce
        click(editor.findViewById(R.id.mine_tv_save_service));
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && clickText(d.getWindow().getDecorView(), "知道了")) return true;
            return false;
        });
        // Only single_content was changed; the seeded values come back unchanged, and this
        // existing service saves without a new cover.
        JsonObject detail = call("service/get_detail", "serviceid", "1");
        assertEquals("陪玩两局", detail.get("single_content").getAsString());
        assertEquals(2, detail.get("single_type").getAsInt());
        assertEquals(2, detail.get("long_time_limit").getAsInt());
        assertEquals(2, detail.get("message_switch").getAsInt());
    }
}
