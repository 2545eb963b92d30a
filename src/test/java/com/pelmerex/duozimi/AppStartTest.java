package com.pelmerex.duozimi;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.pelmerex.duozimi.dialog.LoadingDialog;
import com.pelmerex.duozimi.module.login.activity.LoginActivity;
import com.pelmerex.duozimi.module.main.MianHomeActivity;
import com.pelmerex.duozimi.module.start.activity.GuideActivity;
import com.pelmerex.duozimi.module.start.activity.LauncherActivity;
import com.pelmerex.duozimi.modle.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the launcher's three ways out, and browsing as a guest. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void newRun() throws Exception {
        AppTest.newRun();
    }

    private static Intent launch() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(launcher).getNextStartedActivity();
    }

    private static <T extends android.app.Activity> T start(Intent intent, Class<T> cls) {
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageOpensTheLoginPage() {
        GuideActivity guide = start(launch(), GuideActivity.class);
        assertTrue(AppPreferences.getHasLauncher());
        View pager = ((android.view.ViewGroup) guide.findViewById(R.id.banner_guide_background)).getChildAt(0);
        for (int page = 1; page < 4; page++) {
            PostsTest.swipe(pager, -0.6f);
        }
        AppTest.click(guide.findViewById(R.id.btn_guide_enter));
        start(shadowOf(guide).getNextStartedActivity(), LoginActivity.class);
    }

    @Test
    public void laterStartsOpenTheLoginPageOrTheMainPage() {
        AppPreferences.setHasLauncher(true);
        AppPreferences.setUserAgreement(true);
        start(launch(), LoginActivity.class);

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

        assertNull(LoadingDialog.dialog);
        AppTest.click(main.findViewById(R.id.ll_tab_mine));
        assertNotNull(LoadingDialog.dialog);
        assertTrue(LoadingDialog.dialog.isShowing());
    }
}
