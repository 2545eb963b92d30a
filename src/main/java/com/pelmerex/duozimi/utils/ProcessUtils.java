/*
 * Finds the name of the process the caller runs in by matching the current pid against the
 * activity service's list of running app processes, polling every 100 ms until a non-empty name
 * turns up.
 */
package com.pelmerex.duozimi.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

public class ProcessUtils {

    /**
     * 获取当前进程的名字
     *
     * @param context
     * @return 返回当前进程名
     */
    public static final String getCurrentProcessName(Context context) {
        String processName = null;

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // The loop exits only through the return below, so the calling thread stays blocked until
        // its pid appears with a name.
        while (true) {
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == android.os.Process.myPid()) {
                    processName = info.processName;
                    break;
                }
            }

            if (!TextUtils.isEmpty(processName)) {
                return processName;
            }

            // take a rest and again
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                // An interrupt is only printed; polling then carries on.
                e.printStackTrace();
            }
        }
    }
}
