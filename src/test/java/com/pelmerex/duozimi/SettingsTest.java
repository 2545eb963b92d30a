/*
 * Drives the mine tab's screens end to end against the test server from AppTest. Each test first
 * calls mineTab, which signs in and fills main and me. It then reaches each screen by clicking a
 * view and starting the activity the click requested. Results are checked on screen, through
 * toasts, on the local UserInfo, and at the server by calling user/get_mine_info for me. Lists
 * come from a RecyclerView that list lays out at a large fixed size, so rows can be counted and
 * tapped by index. waitFor covers each step that depends on a server reply.
 */
package com.pelmerex.duozimi;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;
import com.pelmerex.duozimi.module.login.activity.LoginActivity;
import com.pelmerex.duozimi.module.main.MianHomeActivity;
import com.pelmerex.duozimi.module.mine.DownloadReceiver;
import com.pelmerex.duozimi.module.mine.activity.AliAccountActivity;
import com.pelmerex.duozimi.module.mine.activity.BindingPhoneActivity;
import com.pelmerex.duozimi.module.mine.activity.BlackActivity;
import com.pelmerex.duozimi.module.mine.activity.CommonIssueActivity;
import com.pelmerex.duozimi.module.mine.activity.DisturbActivity;
import com.pelmerex.duozimi.module.mine.activity.HelpActivity;
import com.pelmerex.duozimi.module.mine.activity.ModifyPwdActivity;
import com.pelmerex.duozimi.module.mine.activity.MyFansActivity;
import com.pelmerex.duozimi.module.mine.activity.MyFollowActivity;
import com.pelmerex.duozimi.module.mine.activity.SettingActivity;
import com.pelmerex.duozimi.modle.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Follows, fans, blacklist, settings and the account settings, from the mine tab. */
public class SettingsTest extends AppTest {

    /**
     * Settings shows this number masked, keeping the first three and last four digits: 13800000001
     * becomes 138****0001.
     */
    private static final String PHONE = "13800000001";
    private MianHomeActivity main;
    /**
     * Holds the value from getSex on signIn's result, which every server call here passes as this
     * user's id. Like main, it is set only by mineTab.
     */
    private int me;

    /** Signs in, opens the main page and its mine tab. */
    private void mineTab() throws Exception {
        AppPreferences.setHasLauncher(true);
        me = signIn(PHONE).getSex();
        // The flag is set before the main page is built, so the page sees it during setup.
        main = Robolectric.buildActivity(MianHomeActivity.class).setup().get();
        tap(main, R.id.ll_tab_mine);
        // Runs the work the tab switch posted to the main looper, so the mine tab is in place
        // before any of its views are clicked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and starts the activity that the tap asks for. */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        click(from.findViewById(id));
        // The click only records the requested intent on the shadow activity; that recorded intent
        // is then handed to start to build an activity of the given class.
        return start(shadowOf(from).getNextStartedActivity(), cls);
    }

    private int otherUser(String phone) throws Exception {
        // Registers a second account the way a client would: request a code, then register with
        // the code the test server logged for that phone. The new user's id is returned.
        call("user/send_code", "phone", phone);
        return call("user/register", "phone", phone, "code", server.lastSmsCode(phone), "password", "secret1",
                "device", "2").get("id").getAsInt();
    }

    private static RecyclerView list(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.mine_rv_follow);
        // Without a measure and layout pass the RecyclerView creates no child views, so getChildAt
        // would return null. At 1080 by 20000 pixels every loaded row is laid out as a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static int rows(Activity activity) {
        // Counts adapter items, not laid-out children, so the number follows the data even before
        // a new layout pass.
        return list(activity).getAdapter().getItemCount();
    }

    private static void tapRow(Activity activity, int row, int id) {
        // Because the list is laid out tall enough for all rows, the child index matches the
        // adapter position.
        click(list(activity).getChildAt(row).findViewById(id));
    }

    /** Taps a view and lets the main looper run (ButterKnife ignores a second tap until then). */
    private static void tap(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** The screen that the activity started last, past permission requests, or null. */
    private static String nextComponent(Activity activity) {
        Intent next = next(activity);
        return next == null ? null : next.getComponent().getClassName();
    }


    private static android.app.Dialog updateDialog() {
        // The update prompt is found as the MessageDialog among Robolectric's shown dialogs that
        // is still showing. The result is null until the version check has opened one.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof com.pelmerex.duozimi.utils.MessageDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    private JsonObject mineInfo() throws Exception {
        // The server's own view of this user; follow counts and notification switches are read
        // from here rather than from the UI.
        return call("user/get_mine_info", "userid", String.valueOf(me));
    }

    @Test
    public void myFollowsPageThroughAndOneIsUnfollowedAndOneBlacklisted() throws Exception {
        mineTab();
        // Six users are followed through the API, but the page's first load shows only five of
        // them.
        for (int i = 0; i < 6; i++) {
            call("friends/follow", "userid", String.valueOf(me), "touserid", String.valueOf(otherUser("1390000000" + i)));
        }
        final MyFollowActivity follows = open(main, R.id.rl_follow, MyFollowActivity.class);
        waitFor(() -> rows(follows) == 5);

        tapRow(follows, 0, R.id.swipe_delete);
        waitFor(() -> rows(follows) == 4);
        assertEquals("删除成功", toast());
        tapRow(follows, 0, R.id.swipe_black);
        waitFor(() -> rows(follows) == 3);
        assertEquals("加入黑名单成功", toast());
        // The server count is 6 follows minus 1 deleted minus 1 blacklisted, giving 4. The list
        // shows 3 because only the first five rows were loaded before the two removals.
        assertEquals(4, mineInfo().get("follow_count").getAsInt());
    }

    @Test
    public void myFansFollowBackAndUnfollow() throws Exception {
        mineTab();
        int fan = otherUser("13900000001");
        // The other user follows me, so they appear as the single row on my fans page.
        call("friends/follow", "userid", String.valueOf(fan), "touserid", String.valueOf(me));
        final MyFansActivity fans = open(main, R.id.rl_fans, MyFansActivity.class);
        waitFor(() -> rows(fans) == 1);
        // The same button view is kept across both clicks; its text changes only after the server
        // replies, hence the waits.
        TextView button = list(fans).getChildAt(0).findViewById(R.id.mine_btn_follow);
        assertEquals("未关注", button.getText().toString());

        click(button);
        waitFor(() -> "已关注".equals(button.getText().toString()));
        // Following back raises my follow count from 0 to 1, and the second click brings it back
        // to 0.
        assertEquals(1, mineInfo().get("follow_count").getAsInt());
        click(button);
        waitFor(() -> "未关注".equals(button.getText().toString()));
        assertEquals(0, mineInfo().get("follow_count").getAsInt());
    }

    @Test
    public void theBlacklistFromMyFollowsRemovesOne() throws Exception {
        mineTab();
        int other = otherUser("13900000001");
        // The blacklist entry is created directly at the server with relationid 0 and type follow,
        // so the blacklist page starts with exactly one row.
        call("friends/add_black", "userid", String.valueOf(me), "touserid", String.valueOf(other),
                "relationid", "0", "type", "follow");
        MyFollowActivity follows = open(main, R.id.rl_follow, MyFollowActivity.class);
        final BlackActivity black = open(follows, R.id.mine_tv_black, BlackActivity.class);
        waitFor(() -> rows(black) == 1);

        tapRow(black, 0, R.id.swipe_delete);
        waitFor(() -> rows(black) == 0);
        // no longer blocked: following works again
        call("friends/follow", "userid", String.valueOf(me), "touserid", String.valueOf(other));
    }

    @Test
    public void settingsShowTheAccountClearTheCacheAndSignOut() throws Exception {
        mineTab();
        // A 4096-byte file in the cache directory gives the cache label a size, which is shown
        // ending in K.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        SettingActivity settings = open(main, R.id.mine_tv_setting, SettingActivity.class);
        assertEquals("138****0001", text(settings, R.id.tv_binding_phone));
        assertEquals("1.0", text(settings, R.id.tv_version));
        assertTrue(text(settings, R.id.tv_clear_cache).endsWith("K"));

        // Clearing deletes the file from disk and changes the label text.
        tap(settings, R.id.tv_setting_cache);
        assertEquals("没有缓存", text(settings, R.id.tv_clear_cache));
        assertTrue(!junk.exists());

        tap(settings, R.id.btn_login_out);
        // The sign-out confirmation lives in a DialogFragment tagged loginout; its row is clicked
        // through the fragment's dialog.
        click(((android.support.v4.app.DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("loginout"))
                .getDialog().findViewById(R.id.rl_login_out));
        waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so polling skips earlier
            // starts until LoginActivity shows up.
            Intent next = shadowOf(settings).getNextStartedActivity();
            return next != null && next.getComponent() != null
                    && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void theVersionRowSaysCurrentOrDownloadsTheNewerVersionWhichIsThenOpened() throws Exception {
        mineTab();
        SettingActivity settings = open(main, R.id.mine_tv_setting, SettingActivity.class);
        tap(settings, R.id.tv_setting_version);
        // With the server's default version, the check only shows the up-to-date toast.
        waitFor(() -> ShadowToast.getLatestToast() != null && "当前已是最新版本！".equals(toast()));

        // The server now reports version 2 with name 2.0, newer than the 1.0 the settings page
        // shows.
        server.setLatestVersion(2, "2.0");
        PackageInfo downloads = new PackageInfo();
        downloads.packageName = "com.android.providers.downloads";
        // Registers the downloads provider package with the shadow package manager before the
        // update is started.
        shadowOf(settings.getPackageManager()).installPackage(downloads);
        tap(settings, R.id.tv_setting_version);
        waitFor(() -> updateDialog() != null);
        click(updateDialog().findViewById(R.id.base_dialog_setting));
        DownloadManager manager = (DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first request queued with DownloadManager must point at the server's update.apk.
        DownloadManager.Request request = shadowOf(manager).getRequest(0);
        String url = shadowOf(request).getUri().toString();
        assertEquals(server.url() + "files/update.apk", url);
        // Fetches the headers from the test server to confirm the URL serves the APK MIME type.
        assertEquals("application/vnd.android.package-archive", new java.net.URL(url).openConnection().getContentType()); // a package, not a page
        // The version name is kept on UserInfo, and the same 2.0 shows up in the install file's
        // name below.
        assertEquals("2.0", UserInfo.getInstance().getExtraInfo());

        // Sending the completion broadcast by hand makes the receiver start an ACTION_VIEW of the
        // APK, which is read from the application because the receiver is given the application
        // context.
        new DownloadReceiver().onReceive(settings.getApplicationContext(), new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().getPath().endsWith("/2.0.apk"));
    }

    @Test
    public void doNotDisturbIsSavedAtTheServerAndInTheUser() throws Exception {
        mineTab();
        SettingActivity settings = open(main, R.id.mine_tv_setting, SettingActivity.class);
        final DisturbActivity disturb = open(settings, R.id.tv_setting_disturb, DisturbActivity.class);
        click(disturb.findViewById(R.id.rb_disturb)); // on
        click(disturb.findViewById(R.id.rb_im_remind)); // off
        type(disturb, R.id.et_reply_content, "busy now");
        tap(disturb, R.id.btn_disturb);
        waitFor(disturb::isFinishing);

        JsonObject info = mineInfo();
        // On the server the switches read 1 for do-not-disturb on and 0 for instant-message
        // reminders off; the field names are spelled as the server sends them.
        assertEquals(1, info.get("short_message_swith").getAsInt());
        assertEquals(0, info.get("im_message_switch").getAsInt());
        UserInfo user = UserInfo.getInstance();
        // Locally the same values are kept in the rank, loginCount and bankCard fields of
        // UserInfo.
        assertEquals(1, user.getRank());
        assertEquals(0, user.getLoginCount());
        assertEquals("busy now", user.getBankCard());

        // signed out and in again through the login screen, the page shows the server's settings
        tap(settings, R.id.btn_login_out);
        click(((android.support.v4.app.DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("loginout"))
                .getDialog().findViewById(R.id.rl_login_out));
        // A one-element array lets the lambda hand the matched intent out, since a lambda cannot
        // assign a local variable.
        Intent[] to = new Intent[1];
        waitFor(() -> (to[0] = next(settings)) != null && LoginActivity.class.getName().equals(to[0].getComponent().getClassName()));
        LoginActivity login = start(to[0], LoginActivity.class);
        type(login, R.id.phone_number, PHONE);
        type(login, R.id.password, "secret1");
        Thread.sleep(2100); // the page ignores taps in its first two seconds
        tap(login, R.id.commit);
        waitFor(() -> (to[0] = next(login)) != null && MianHomeActivity.class.getName().equals(to[0].getComponent().getClassName()));
        main = start(to[0], MianHomeActivity.class);
        tap(main, R.id.ll_tab_mine);
        // Both screens are built fresh after the new sign-in, so their checked states and text
        // must come from what the server returned.
        DisturbActivity again = open(open(main, R.id.mine_tv_setting, SettingActivity.class), R.id.tv_setting_disturb, DisturbActivity.class);
        assertTrue(((android.widget.CompoundButton) again.findViewById(R.id.rb_disturb)).isChecked());
        assertFalse(((android.widget.CompoundButton) again.findViewById(R.id.rb_im_remind)).isChecked());
        assertEquals("busy now", text(again, R.id.et_reply_content));
    }

    @Test
    public void aPhoneIsBoundWithAnSmsCodeAndSettingsShowIt() throws Exception {
        mineTab();
        SettingActivity settings = open(main, R.id.mine_tv_setting, SettingActivity.class);
        final BindingPhoneActivity bind = open(settings, R.id.ll_binding_phone, BindingPhoneActivity.class);
        Thread.sleep(2100); // the screen ignores taps in its first two seconds
        type(bind, R.id.phone_number, "13912345678");
        tap(bind, R.id.get_code_btn);
        // Once the server has logged a code for the number, the code request has arrived.
        waitFor(() -> server.lastSmsCode("13912345678") != null);

        type(bind, R.id.phone_code, server.lastSmsCode("13912345678"));
        tap(bind, R.id.binding_phone);
        waitFor(bind::isFinishing);
        // Lets the work posted while the binding screen finishes run before a new settings page
        // reads the user.
        shadowOf(Looper.getMainLooper()).idle();
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The fresh page masks the bound number: 13912345678 becomes 139****5678.
        assertEquals("139****5678", text(again, R.id.tv_binding_phone));
    }

    @Test
    public void anAlipayAccountIsBoundAndSettingsShowIt() throws Exception {
        mineTab();
        SettingActivity settings = open(main, R.id.mine_tv_setting, SettingActivity.class);
        final AliAccountActivity ali = open(settings, R.id.ll_binding_ali, AliAccountActivity.class);
        tap(ali, R.id.modify_phone);
        // With the field empty, only this toast appears and the screen stays open.
        assertEquals("请绑定支付宝账号", toast());

        type(ali, R.id.modify_et_phone, "me@example.invalid");
        tap(ali, R.id.modify_phone);
        waitFor(ali::isFinishing);
        // The bound account is kept on UserInfo in the deviceId field.
        assertEquals("me@example.invalid", UserInfo.getInstance().getDeviceId());
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("已绑定", text(again, R.id.tv_binding_ali));
    }

    @Test
    public void thePasswordIsChangedWithAnSmsCodeAndSigningInTakesTheNewOne() throws Exception {
        mineTab();
        SettingActivity settings = open(main, R.id.mine_tv_setting, SettingActivity.class);
        final ModifyPwdActivity modify = open(settings, R.id.tv_setting_modify_pwd, ModifyPwdActivity.class);
        type(modify, R.id.et_forget_phone, PHONE);
        // Signing in already logged a code for PHONE, so only a larger log size shows that a new
        // code was sent.
        final int sent = server.smsLog().size(); // signing in used a code already
        tap(modify, R.id.btn_forget_code);
        waitFor(() -> server.smsLog().size() > sent);
        type(modify, R.id.et_forget_code, server.lastSmsCode(PHONE));
        type(modify, R.id.et_forget_password, "newsecret2");
        tap(modify, R.id.commit);
        // A successful change leads straight to the main page.
        waitFor(() -> MianHomeActivity.class.getName().equals(nextComponent(modify)));

        // A direct login call with the new password checks that the server took the change.
        call("user/login", "phone", PHONE, "password", "newsecret2", "device", "2");
    }

    @Test
    public void feedbackIsSentWithTextAndWithPictures() throws Exception {
        mineTab();
        final HelpActivity help = open(main, R.id.mine_tv_help, HelpActivity.class);
        // Empty text is refused with a toast before any request is made.
        tap(help, R.id.btn_help_commit);
        assertEquals("请输入内容", toast());

        type(help, R.id.et_help, "the map is slow");
        tap(help, R.id.btn_help_commit);
        waitFor(help::isFinishing);
        assertEquals("反馈成功", toast());

        final HelpActivity withPictures = open(main, R.id.mine_tv_help, HelpActivity.class);
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        List<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // The picked pictures are posted on the default EventBus as a list of ImageItem pointing
        // at the file, while the second help page is open.
        EventBus.getDefault().post(picked);
        type(withPictures, R.id.et_help, "see the picture");
        tap(withPictures, R.id.btn_help_commit);
        waitFor(withPictures::isFinishing);
    }

    @Test
    public void theFaqPageComesFromTheServerAddressSetting() throws Exception {
        mineTab();
        CommonIssueActivity faq = open(main, R.id.mine_tv_question, CommonIssueActivity.class);
        android.view.ViewGroup holder = faq.findViewById(R.id.ll_add_webview);
        // The page adds its WebView as the first child of this holder, and the loaded URL is built
        // from the server's base URL.
        WebView web = (WebView) holder.getChildAt(0);
        assertEquals(server.url() + "index/faq/index.html", shadowOf(web).getLastLoadedUrl());
    }
}
