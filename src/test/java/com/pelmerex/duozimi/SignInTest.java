/*
 * Drives the account screens under Robolectric against the test `server`, typing, tapping and
 * waiting the way a user would, then checking both the screen and the server's answers. Each test
 * reaches a page through launch(), which runs LauncherActivity and returns the intent it starts.
 * That intent is then built with start(). The user singleton is the state shared between tests. It
 * is cleared by reflection before and after each test, and can be cleared mid-test to read the
 * user back from storage. Many checks take the user id from getSex, which the sign-in test
 * compares with the id the server returned at registration.
 */
package com.pelmerex.duozimi;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.pelmerex.duozimi.base.fragment.LoadingFragment;
import com.pelmerex.duozimi.config.AppConfig;
import com.pelmerex.duozimi.widgets.LoadingDialog;
import com.pelmerex.duozimi.module.login.activity.LoginActivity;
import com.pelmerex.duozimi.module.login.fragment.InviteCodeFragment;
import com.pelmerex.duozimi.module.login.fragment.PhoneForgetPassword;
import com.pelmerex.duozimi.module.login.fragment.PhoneRegisterFragment;
import com.pelmerex.duozimi.module.main.MianHomeActivity;
import com.pelmerex.duozimi.module.main.RestrictionsDialog;
import com.pelmerex.duozimi.module.mine.activity.SettingActivity;
import com.pelmerex.duozimi.module.personal.fragment.PersonalInformationFragment;
import com.pelmerex.duozimi.module.start.activity.LauncherActivity;
import com.pelmerex.duozimi.module.start.activity.WebFragmentFirstActivity;
import com.pelmerex.duozimi.modle.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs: register, sign in, forgot password, third-party sign-in, sign out, the user agreement. */
public class SignInTest extends AppTest {

    /**
     * The phone that most tests register at the server and then sign in with.
     */
    private static final String PHONE = "13800000001";

    /**
     * Every test starts signed out, with the launcher and the agreement marked as seen, so
     * launch() leads straight to the login page; the agreement test switches the agreement back
     * off itself.
     */
    @Before
    public void signedOut() throws Exception {
        forgetUserInfo();
        AppPreferences.setHasLauncher(true);
        AppPreferences.setUserAgreement(true);
    }

    @After
    public void forgetTheUser() throws Exception {
        forgetUserInfo(); // the user stays in memory otherwise, for the next test class too
    }

    @Test
    public void registerWithAnSmsCodeThenProfileAndInviteCodeOpensTheMainPageAndSurvivesARestart() throws Exception {
        // A second phone is registered only to get an invite code, which is its server id plus
        // 100000; an id of 7 gives 100007.
        int inviteCode = registerAtServer("13800000009", "secret1").get("id").getAsInt() + 100000;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LoginActivity login = loginPage();
        Thread.sleep(2100); // the login page ignores taps in its first two seconds
        click(login, R.id.tv_register);
        assertTrue(top(login) instanceof PhoneRegisterFragment);
        type(login, R.id.phone_number, PHONE);
        Thread.sleep(2100); // so does the register page
        click(login, R.id.get_code_btn);
        // The code is read back from the server once it has been sent; after that the button must
        // be disabled and show a countdown of digits followed by the seconds string.
        waitFor(() -> server.lastSmsCode(PHONE) != null);
        TextView getCode = login.findViewById(R.id.get_code_btn);
        assertFalse(getCode.isEnabled());
        assertTrue(getCode.getText().toString(), getCode.getText().toString().matches("\\d+" + login.getString(R.string.phone_code_second)));
        type(login, R.id.phone_code, server.lastSmsCode(PHONE));
        type(login, R.id.password, "secret12");
        Thread.sleep(2100); // one window for all of the page's buttons
        click(login, R.id.commit);
        waitFor(() -> top(login) instanceof PersonalInformationFragment);
        int id = UserInfo.getInstance().getSex(); // the user id
        // User type 1 marks a signed-in user here; the refused and signed-out tests expect 0
        // instead.
        assertEquals(1, UserInfo.getInstance().getUserType());

        type(login, R.id.ed_nickname, "Lin");
        click(login, R.id.rl_sex);
        pick(login.getString(R.string.female));
        click(login, R.id.rl_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month argument of DatePickerDialog.updateDate is zero-based, so 4 is May.
        date.updateDate(1995, 4, 20);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        click(login, R.id.user_avatar);
        // The entry at index 1 of photo_handle must start an activity for result with request code
        // 2. The file picked there must then lead to a crop intent.
        pick(login.getResources().getStringArray(R.array.photo_handle)[1]);
        ShadowActivity.IntentForResult gallery = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(2, gallery.requestCode);
        File picked = write(new File(login.getCacheDir(), "picked.jpg"));
        shadowOf(login).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(login).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The test writes the crop output itself at the EXTRA_OUTPUT path and returns RESULT_OK
        // with no data, so the page has to take the image from that path.
        write(new File(((Uri) crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(login).receiveResult(crop.intent, Activity.RESULT_OK, null);
        click(login, R.id.tv_personal_next);
        waitFor(() -> top(login) instanceof InviteCodeFragment);

        type(login, R.id.phone_number, String.valueOf(inviteCode));
        click(login, R.id.tv_enter_home);
        // Entering the invite code opens the main page, and the server profile then carries what
        // the profile page sent: the nickname, sex 2 for the female row, an uploaded picture URL
        // and a non-empty birth_age.
        start(nextStarted(login, MianHomeActivity.class), MianHomeActivity.class);
        JsonObject profile = call("user/get_homepage", "userid", String.valueOf(id));
        assertEquals("Lin", profile.get("nick_name").getAsString());
        assertEquals(2, profile.get("sex").getAsInt());
        assertTrue(profile.get("pic_url").getAsString().startsWith("http"));
        assertTrue(profile.get("birth_age").getAsString(), profile.get("birth_age").getAsString().length() > 0);

        forgetUserInfo(); // a new process reads the saved user
        // With the in-memory user cleared, launch() goes straight to the main page, and the user
        // read back from storage keeps the same id, type and profile values.
        start(launch(), MianHomeActivity.class);
        assertEquals(id, UserInfo.getInstance().getSex());
        assertEquals(1, UserInfo.getInstance().getUserType());
        assertEquals("Lin", UserInfo.getInstance().getWechat()); // the name on new comments
        assertEquals(2, UserInfo.getInstance().getStatus());
    }

    @Test
    public void signInWithPhoneAndPasswordOpensTheMainPage() throws Exception {
        int id = registerAtServer(PHONE, "secret1").get("id").getAsInt();
        LoginActivity login = loginPage();
        signInOnPage(login, PHONE, "secret1");
        start(nextStarted(login, MianHomeActivity.class), MianHomeActivity.class);
        assertEquals(id, UserInfo.getInstance().getSex());
        assertEquals(1, UserInfo.getInstance().getUserType());
        assertEquals(2, UserInfo.getInstance().getOrderCount());
    }

    @Test
    public void signInsThatAreRefused() throws Exception {
        int id = registerAtServer(PHONE, "secret1").get("id").getAsInt();
        LoginActivity login = loginPage();
        Thread.sleep(2100);
        // The empty phone and the ten-digit malformed phone are refused before any loading dialog
        // comes up.
        click(login, R.id.commit); // empty phone: refused on the page
        assertEquals(login.getString(R.string.phone_not_null), toast());
        assertNull(loading(login));

        signInOnPage(login, "2380000000", "secret1"); // malformed phone
        assertEquals(login.getString(R.string.general_phone_format), toast());
        assertNull(loading(login));

        signInOnPage(login, PHONE, "wrong12");
        // A wrong password is refused by the server: its message is toasted once loading ends, and
        // the user stays at type 0.
        waitFor(() -> loading(login) == null);
        assertEquals("wrong phone number or password", toast());
        assertEquals(0, UserInfo.getInstance().getUserType());

        serverUnreachable();
        signInOnPage(login, PHONE, "secret1");
        waitFor(() -> loading(login) == null);
        assertEquals(login.getString(R.string.network_not_use), toast());
        // The real server address is put back so that the restricted case below reaches the server
        // again.
        AppConfig.serverUrl = server.url();

        // A restricted user gets RestrictionsDialog, and no further screen such as the main page
        // is started after it.
        server.setRestricted(id, true);
        signInOnPage(login, PHONE, "secret1");
        start(nextStarted(login, RestrictionsDialog.class), RestrictionsDialog.class);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSetsANewOneThatTheNextSignInTakes() throws Exception {
        registerAtServer(PHONE, "secret1");
        LoginActivity login = loginPage();
        Thread.sleep(2100);
        // A successful reset signs the user in directly and opens the main page.
        click(login, R.id.forget_password);
        assertTrue(top(login) instanceof PhoneForgetPassword);
        type(login, R.id.et_forget_phone, PHONE);
        click(login, R.id.btn_forget_code);
        waitFor(() -> server.lastSmsCode(PHONE) != null);
        type(login, R.id.et_forget_code, server.lastSmsCode(PHONE));
        type(login, R.id.et_forget_password, "newpass1");
        click(login, R.id.commit);
        start(nextStarted(login, MianHomeActivity.class), MianHomeActivity.class);

        // After a restart the old password must be refused and the new one accepted.
        forgetUserInfo();
        LoginActivity again = loginPage();
        signInOnPage(again, PHONE, "secret1");
        waitFor(() -> loading(again) == null);
        assertEquals("wrong phone number or password", toast());
        signInOnPage(again, PHONE, "newpass1");
        start(nextStarted(again, MianHomeActivity.class), MianHomeActivity.class);
    }

    @Test
    public void aSignInAfterComingBackFromTheRegisterPageStillReachesTheServer() throws Exception {
        registerAtServer(PHONE, "secret1");
        LoginActivity login = loginPage();
        Thread.sleep(2100);
        click(login, R.id.tv_register);
        // Popping the register fragment leaves the login fragment on top again, and the sign-in
        // from there must still reach the server.
        login.getSupportFragmentManager().popBackStackImmediate(); // Back
        signInOnPage(login, PHONE, "secret1");
        start(nextStarted(login, MianHomeActivity.class), MianHomeActivity.class);
    }

    @Test
    public void qqAndWeChatSignInShowThatThePlatformIsNotThere() {
        LoginActivity login = loginPage();
        // Neither tap is preceded by a sleep; each must toast that its app is missing, with no
        // loading dialog and no started screen.
        click(login, R.id.btn_login_qq);
        assertEquals("QQ is not installed", toast());
        click(login, R.id.btn_login_wx);
        assertEquals("WEIXIN is not installed", toast());
        assertNull(loading(login));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signOutFromTheSettingsOpensTheLoginPage() throws Exception {
        UserInfo user = signIn(PHONE);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Sign-out opens a dialog fragment tagged "loginout"; confirming it must start
        // LoginActivity, clear the user type and leave the server reporting onlie_status 0.
        click(settings.findViewById(R.id.btn_login_out));
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                settings.getSupportFragmentManager().findFragmentByTag("loginout");
        click(dialog.getDialog().findViewById(R.id.rl_login_out));
        start(nextStarted(settings, LoginActivity.class), LoginActivity.class);
        assertEquals(0, UserInfo.getInstance().getUserType());
        JsonObject profile = call("user/get_homepage", "userid", String.valueOf(user.getSex()));
        assertEquals(0, profile.get("onlie_status").getAsInt());
    }

    @Test
    public void aKickOutSignsTheUserOutOfTheMainPage() throws Exception {
        signIn(PHONE);
        MianHomeActivity main = start(launch(), MianHomeActivity.class);
        // The status observer is private, so reflection reads it from the live main page and a
        // kick-out event is delivered to it directly.
        Field observer = MianHomeActivity.class.getDeclaredField("userStatusObserver");
        observer.setAccessible(true);
        @SuppressWarnings("unchecked")
        Observer<StatusCode> status = (Observer<StatusCode>) observer.get(main);
        status.onEvent(StatusCode.KICK_BY_OTHER_CLIENT);
        assertEquals(main.getString(R.string.kickout_notify_string), toast());
        assertEquals(0, UserInfo.getInstance().getUserType());
        // After the kick-out toast and the cleared user type, the main page starts
        // MianHomeActivity again.
        start(nextStarted(main, MianHomeActivity.class), MianHomeActivity.class);
    }

    @Test
    public void aStartWithoutTheAgreementShowsItAndAgreeingOpensTheLoginPage() {
        AppPreferences.setUserAgreement(false);
        WebFragmentFirstActivity agreement = start(launch(), WebFragmentFirstActivity.class);
        WebView web = agreement.findViewById(R.id.webView);
        // The agreement page loads the server's user-protocol page. Refusing finishes the screen
        // and leaves the flag false, so the next launch shows the agreement again.
        assertEquals(server.url() + "index/userprotocol/index.html", shadowOf(web).getLastLoadedUrl());
        click(agreement.findViewById(R.id.refuse));
        assertTrue(agreement.isFinishing());
        assertFalse(AppPreferences.getUserAgreement());

        agreement = start(launch(), WebFragmentFirstActivity.class);
        click(agreement.findViewById(R.id.agree));
        // Agreeing stores the flag and opens the login page, and any later launch skips the
        // agreement.
        start(nextStarted(agreement, LoginActivity.class), LoginActivity.class);
        assertTrue(AppPreferences.getUserAgreement());
        start(launch(), LoginActivity.class);
    }

    // ---- helpers ----

    private JsonObject registerAtServer(String phone, String password) throws Exception {
        // The code has to be sent first so the server holds one for the phone; registration then
        // passes that code back together with device "2".
        call("user/send_code", "phone", phone);
        return call("user/register", "phone", phone, "code", server.lastSmsCode(phone), "password", password, "device", "2");
    }

    /**
     * Idling the main looper lets whatever the launcher posted to the main thread run before the
     * started intent is read; the result is null if nothing was started.
     */
    private static Intent launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(launcher).getNextStartedActivity();
    }

    private static LoginActivity loginPage() {
        // Only lands on the login page while setUp's launcher and agreement flags are set.
        return start(launch(), LoginActivity.class);
    }

    /** Types the phone and password and taps sign-in, after the page's two-second window. */
    private static void signInOnPage(LoginActivity login, String phone, String password) throws InterruptedException {
        type(login, R.id.phone_number, phone);
        type(login, R.id.password, password);
        Thread.sleep(2100);
        click(login, R.id.commit);
    }

    /** The loading dialog of the page's shown fragment, null when none is up. */
    private static LoadingDialog loading(FragmentActivity activity) {
        // Precondition: the fragment on top must be a LoadingFragment, otherwise the cast throws.
        return ((LoadingFragment) top(activity)).loadingDialog;
    }

    private static Fragment top(FragmentActivity activity) {
        // The fragment currently in fragment_container, or null if none has been added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps the row of the latest picker dialog that shows the text. */
    private static void pick(String text) {
        // Searches only the content view of the latest dialog; if no row shows the text, the
        // assertion fails with that text as its message.
        ViewGroup rows = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        View row = withText(rows, text);
        assertNotNull(text, row);
        click(row);
    }

    /** Waits until the activity has started one naming cls, passing over the others. */
    private static Intent nextStarted(Activity activity, Class<?> cls) {
        // A one-slot array carries the match out of the lambda. Every intent for another class is
        // taken off the queue and dropped, so it can't be read later.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }


    /**
     * Creates missing parent directories, then overwrites the file with a fixed four-byte body and
     * returns the same file so it can be used inline.
     */
    private static File write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return file;
    }

    /** Drops the in-memory user, as a new process would. */
    private static void forgetUserInfo() throws Exception {
        // Nulls the static instance field; any later getInstance call in the test then builds the
        // user again instead of returning the cleared one.
        Field instance = UserInfo.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
