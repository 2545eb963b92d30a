/*
 * On any broadcast it receives, shows a toast and tries to open the system package installer on an
 * APK in the app's external Downloads directory. The file name is UserInfo's extra info plus
 * ".apk". Any exception while building or starting the install intent is caught and logged, so a
 * missing directory or a missing handler does not escape onReceive.
 */
package com.pelmerex.duozimi.module.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.pelmerex.duozimi.modle.UserInfo;

/**
 * 监听APP下载完成广播接收器
 */

public class DownloadReceiver extends BroadcastReceiver {
    public static final String TAG = "DownloadReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Toast.makeText(context, "下载成功了", Toast.LENGTH_SHORT).show();
        try {
            Intent intents = new Intent(Intent.ACTION_VIEW);
            String type = "application/vnd.android.package-archive";
            //刚才下载的东西地址  getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)下载之后默认放入的位置
            String path = "file://" + context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/" + UserInfo.getInstance().getExtraInfo() + ".apk";
            intents.setDataAndType(Uri.parse(path), type);
            // Needed because a receiver's context is not an Activity, and starting an activity
            // from it requires a new task.
            intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intents);
        } catch (Exception e) {
            Log.e(TAG, "安装失败");
            e.printStackTrace();
        }
    }
}
