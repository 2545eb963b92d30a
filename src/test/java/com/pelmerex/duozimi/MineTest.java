package com.pelmerex.duozimi;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelmerex.duozimi.module.mine.activity.EditDataActivity;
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

    private ActivityController<MianHomeActivity> mainController;
    private MianHomeActivity main;
    private int me;

    /** Signs in, opens the main page and its mine tab, and waits for the profile to show. */
    private void mineTab(final String nick) throws Exception {
        AppPreferences.setHasLauncher(true);
        me = signIn("13800000001").getSex();
        call("user/update_userinfo", "userid", String.valueOf(me), "nick_name", nick);
        mainController = Robolectric.buildActivity(MianHomeActivity.class).setup();
        main = mainController.get();
        click(main.findViewById(R.id.ll_tab_mine));
        waitFor(() -> text(R.id.mine_tv_name).equals(nick));
    }

    private String text(int id) {
        TextView view = main.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /** The next screen the activity started, past permission requests. */
    private static Intent next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private String tap(int id) {
        click(main.findViewById(id));
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && next.getComponent() == null) { // a permission request of the main page
            next = shadowOf(main).getNextStartedActivity();
        }
        return next == null ? null : next.getComponent().getShortClassName();
    }

    /** Taps and runs the main looper (ButterKnife re-enables taps in a posted runnable). */
    private static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    /** Clicks the view showing the text inside the root (a dialog's rows and buttons). */
    private static boolean clickText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (clickText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void clickInLatestDialog(String text) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && clickText(shown.get(i).getWindow().getDecorView(), text)) {
                return;
            }
        }
        fail(text);
    }

    private EditDataActivity editData() {
        click(main.findViewById(R.id.rl_edit_data));
        return start(shadowOf(main).getNextStartedActivity(), EditDataActivity.class);
    }

    @Test
    public void editingTheProfileSendsItAndTheMineTabShowsIt() throws Exception {
        mineTab("Ann");
        EditDataActivity edit = editData();
        assertEquals("Ann", ((TextView) edit.findViewById(R.id.mine_tv_modify_name)).getText().toString());

        // the nickname on its own screen
        click(edit.findViewById(R.id.mine_ll_modify_name));
        Intent toName = shadowOf(edit).getNextStartedActivityForResult().intent;
        ModifyNameActivity name = start(toName, ModifyNameActivity.class);
        ((EditText) name.findViewById(R.id.et_modify_name)).setText("Bea");
        click(name.findViewById(R.id.btn_disturb));
        assertTrue(name.isFinishing());
        shadowOf(edit).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("Bea", ((TextView) edit.findViewById(R.id.mine_tv_modify_name)).getText().toString());

        // sex (not yet locked for a new user), city (province and city wheels) and birth date
        click(edit.findViewById(R.id.mine_ll_select_sex));
        clickInLatestDialog("女");
        click(edit.findViewById(R.id.mine_ll_select_city));
        clickInLatestDialog("确定");
        String city = ((TextView) edit.findViewById(R.id.mine_tv_select_city)).getText().toString();
        assertFalse(city.isEmpty());
        click(edit.findViewById(R.id.mine_ll_select_age));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(((TextView) edit.findViewById(R.id.mine_tv_select_age)).getText().toString().isEmpty());

        // the avatar from the album, cropped
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(edit.findViewById(R.id.mine_ll_edit_header));
        clickInLatestDialog("从相册选择");
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));

        click(edit.findViewById(R.id.btn_edit_data));
        waitFor(edit::isFinishing);
        JsonObject mine = call("user/get_mine_info", "userid", String.valueOf(me));
        assertEquals("Bea", mine.get("nick_name").getAsString());
        assertEquals(city, mine.get("cityid").getAsString());
        assertEquals(2, mine.get("sex").getAsInt());
        assertNotEquals("0", mine.get("birth_date").getAsString());
        assertFalse(mine.get("picid").getAsString().isEmpty());

        mainController.pause().resume();
        waitFor(() -> text(R.id.mine_tv_name).equals("Bea"));
    }

    @Test
    public void theProfileEditorRefusesALockedSexAnEmptyNameAndNoCity() throws Exception {
        mineTab("Ann");
        UserInfo.getInstance().setStatus(1);
        EditDataActivity edit = editData();
        click(edit.findViewById(R.id.mine_ll_select_sex));
        assertEquals("性别编辑后不可修改", toast());

        ModifyNameActivity name = Robolectric.buildActivity(ModifyNameActivity.class).setup().get();
        click(name.findViewById(R.id.btn_disturb));
        assertEquals("输入的昵称不能为空", toast());
        assertFalse(name.isFinishing());

        // a new user has no city yet: nothing is sent
        click(edit.findViewById(R.id.btn_edit_data));
        assertEquals("请选择城市", toast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void theMineTabShowsTheProfileAndItsRowsOpenTheirScreens() throws Exception {
        mineTab("Ann");
        int me = UserInfo.getInstance().getSex();
        assertEquals("ID:" + me, text(R.id.mine_tv_id));
        assertEquals("0", text(R.id.mine_tv_care));
        assertEquals("0", text(R.id.mine_tv_fans));

        click(main.findViewById(R.id.mine_tv_mycenter));
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(me, home.getIntExtra("userid", 0));
        assertEquals(".module.home.activities.UserHomePageActivity", home.getComponent().getShortClassName());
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
        waitFor(() -> services.findViewById(R.id.mine_tv_no_service).getVisibility() == View.VISIBLE);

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
}
