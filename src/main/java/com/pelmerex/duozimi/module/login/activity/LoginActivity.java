/*
 * Hosts the login screen, whose first fragment is a phone-login fragment built with the kick flag.
 * Two static starters open it. One clears the whole task, and the other brings an existing
 * instance to the top. Each starter writes the flag to the static field before starting the
 * activity, and getFirstFragment reads it from there. Activity results are forwarded to UMShareAPI
 * so that social sign-in callbacks reach it.
 */
package com.pelmerex.duozimi.module.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelmerex.duozimi.base.fragment.BaseFragment;
import com.pelmerex.duozimi.base.activity.BaseCommonActivity;
import com.pelmerex.duozimi.module.login.fragment.PhoneLoginFragment;
import com.umeng.socialize.UMShareAPI;

public class LoginActivity extends BaseCommonActivity {

    private static final String KICK_OUT_KEY = "KICK_OUT";
    /**
     * Static copy of the kick flag. getFirstFragment reads this rather than the intent extra, so
     * the latest start call's value wins.
     */
    private static boolean kickOut = false;

    @Override
    protected BaseFragment getFirstFragment() {
        return PhoneLoginFragment.newInstance(kickOut);
    }

    public static void startLoginClearTask(Context context, boolean kick) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every other activity in the task, so Back cannot return
        // to earlier screens. NEW_TASK also lets a Context that is not an Activity start this
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(KICK_OUT_KEY, kick);
        kickOut = kick;
        context.startActivity(intent);
    }

    public static void startLoginClearTop(Context context, boolean kick) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TOP with SINGLE_TOP closes the activities above an existing instance and delivers
        // the intent to it instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(KICK_OUT_KEY, kick);
        kickOut = kick;
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
