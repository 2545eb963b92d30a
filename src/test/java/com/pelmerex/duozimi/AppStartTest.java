/*
 * Drives the app from its launcher activity under Robolectric, against the replacement server from
 * AppTest. A first run leads through the guide to login. Later runs go to login or to the main
 * page, depending on the saved user type. A guest reaches the main page from login and gets a
 * loading dialog on tapping the mine tab.
 */
package com.pelmerex.duozimi;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.pelmerex.duozimi.dialog.LoadingDialog;
import com.pelmerex.duozimi.module.login.activity.LoginActivity;
import com.pelmerex.duozimi.module.main.MianHomeActivity;
import com.pelmerex.duozimi.module.start.activity.GuideActivity;
import com.pelmerex.duozimi.module.start.activity.LauncherActivity;
import com.pelmerex.duozimi.modle.UserInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the launcher's three ways out, and browsing as a guest. */
public class AppStartTest extends AppTest {

    /**
     * Starts the launcher, runs the main looper so that posted work executes, and returns the
     * intent it started next, or null.
     */
    private static Intent launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheGuideWhichReportsTheDeviceOnceAllowedAndWhoseLastPageOpensTheLoginPage() {
        GuideActivity guide = start(launch(), GuideActivity.class);
        assertTrue(AppPreferences.getHasLauncher());
        // the user allows the phone state in the system dialog
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        ShadowActivity.PermissionsRequest asked = shadowOf(guide).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        guide.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The device id reaches the server from another thread, so the looper is run until the
        // server has recorded it, for up to ten seconds.
        waitFor(() -> server.deviceIds().contains("860000000000001"));
        View pager = ((android.view.ViewGroup) guide.findViewById(R.id.banner_guide_background)).getChildAt(0);
        // Three swipes bring the pager to the page holding the enter button.
        for (int page = 1; page < 4; page++) {
            PostsTest.swipe(pager, -0.6f);
        }
        click(guide.findViewById(R.id.btn_guide_enter));
        start(shadowOf(guide).getNextStartedActivity(), LoginActivity.class);
    }

    @Test
    public void laterStartsOpenTheLoginPageOrTheMainPage() {
        // With both flags set the guide is skipped; with no saved user, since newRun cleared
        // UserInfo's instance, the launcher starts login.
        AppPreferences.setHasLauncher(true);
        AppPreferences.setUserAgreement(true);
        start(launch(), LoginActivity.class);

        // Saving user type 1 makes the next launch go straight to the main page.
        UserInfo.getInstance().setUserType(1);
        UserInfo.getInstance().save();
        start(launch(), MianHomeActivity.class);
    }

    @Test
    public void aGuestBrowsesTheMainPageAndIsAskedToSignInForTheMineTab() throws Exception {
        AppPreferences.setHasLauncher(true);
        AppPreferences.setUserAgreement(true);
        LoginActivity login = start(launch(), LoginActivity.class);
        Thread.sleep(2100); // the login page ignores taps in its first two seconds
        AppTest.click(login.findViewById(R.id.tv_look_round));
        MianHomeActivity main = start(shadowOf(login).getNextStartedActivity(), MianHomeActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_tab_mine).getVisibility());

        // newRun leaves LoadingDialog.dialog null, so seeing it shown proves that the tap on the
        // mine tab opened it.
        assertNull(LoadingDialog.dialog);
        AppTest.click(main.findViewById(R.id.ll_tab_mine));
        assertNotNull(LoadingDialog.dialog);
        assertTrue(LoadingDialog.dialog.isShowing());
    }
}
