/*
 * Gathers app-wide helpers that use the application context from AppContext. They cover Java
 * serialization of objects into app-private files, two-way mapping between login platform codes
 * and names, and turning relative image paths into full URLs for the image loader. Input checks
 * for phone, code, password and agreement report each failure through a ToastUtils toast before
 * returning false, and one method hands an APK file to the system installer. Every method is
 * static and keeps no state between calls.
 */
package com.pelmerex.duozimi.utils.toast;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.EmptyUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.pelmerex.duozimi.AppContext;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.modle.AppInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Description：app助手，提供一些app通用操作
 */
public class AppHelper {

    /**
     * （序列化）保存对象到文件
     *
     * @param fileName 文件名
     * @param object   对象
     */
    public static void saveObjectToFile(String fileName, Object object) {
        FileOutputStream output = null;
        ObjectOutputStream objectOut = null;
        try {
            // MODE_PRIVATE replaces any existing file of this name in internal storage, and
            // writeObject needs the object and everything it references to be Serializable.
            output = AppContext.getInstance().openFileOutput(fileName, Context.MODE_PRIVATE);
            objectOut = new ObjectOutputStream(output);
            objectOut.writeObject(object);
        } catch (FileNotFoundException e) {
            // Failures are only printed, so a caller cannot tell whether the object was written.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (objectOut != null) {
                    objectOut.close();
                }
                if (output != null) {
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * （反序列化）从文件中读取对象
     *
     * @param fileName
     */
    public static final Object readObjectFromFile(String fileName) {
        FileInputStream input = null;
        ObjectInputStream objectIn = null;
        // Stays null for a missing file, a read error or a class that cannot be loaded, so callers
        // must null-check before casting.
        Object object = null;
        try {
            input = AppContext.getInstance().openFileInput(fileName);
            objectIn = new ObjectInputStream(input);
            object = objectIn.readObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                if (objectIn != null) {
                    objectIn.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return object;
    }

    /**
     * 根据登录平台代码获取登录平台名字
     * <ol>
     * <li>2=>qq</li>
     * <li>3=>微信</li>
     * </ol>
     *
     * @param platformCode 平台代码
     * @return 平台名字
     */
    public static String getPlatformName(int platformCode) {
        String platform = "";
        // Any code other than 2 or 3 yields an empty string.
        switch (platformCode) {
            case 2:
                platform = "qq";
                break;
            case 3:
                platform = "weixin";
                break;
            default:
                break;
        }
        return platform;
    }

    /**
     * 根据登录平台名字获取登录平台代码
     *
     * @param platformName
     * @return 平台代码
     * @see {@link #getPlatformName(int)}
     */
    public static int getPlatformCode(String platformName) {
        int platform = 0;
        // platformName must not be null. Both "weixin" and "wexin" map to 3, so a round trip
        // through getPlatformName returns "weixin"; unknown names give 0.
        if (platformName.equals("qq")) {
            platform = 2;
        } else if (platformName.equals("weixin") || platformName.equals("wexin")) {
            platform = 3;
        }
        return platform;
    }

    /**
     * 将图片相对地址转化为绝对路径
     *
     * @param imagePath 图片相对路径
     * @return 图片绝对路径
     */
    public static String toFullImageUrl(String imagePath) {
        // A null path becomes an empty string, with no server prefix added.
        if (imagePath == null) {
            imagePath = "";
        } else {
            // Paths that already contain the server URL are returned unchanged. Otherwise the
            // prefix is the contract id from AppInfo when it is non-empty and not already in the
            // path, and the server URL in every other case. E.g. with no contract id, "img/a.png"
            // becomes the server URL plus "img/a.png", and a path already holding the contract id
            // also gets the server URL in front.
            if (!imagePath.contains(com.pelmerex.duozimi.config.AppConfig.serverUrl)) {
                String str = AppInfo.getInstance().getContractId();
                if (EmptyUtils.isNotEmpty(str) && !imagePath.contains(str)) {
                    imagePath = str + imagePath;
                } else {
                    imagePath = com.pelmerex.duozimi.config.AppConfig.serverUrl + imagePath;
                }
            }
        }

        return imagePath;
    }

    /**
     * Description：验证手机号码
     *
     * @param phone 手机号码
     * @return true=>手机号码合法，false=>手机号码不合法
     */
    public static boolean validatePhoneNumber(String phone) {
        // The empty case is checked before the pattern so it gets its own message; each failed
        // check shows a toast and returns false.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(AppContext.getInstance().getResources().getString(R.string.phone_not_null));
            return false;
        }
        if (!RegexUtils.isMobileExact(phone)) {
            ToastUtils.showToast(AppContext.getInstance().getResources().getString(R.string.general_phone_format));
            return false;
        }

        return true;
    }

    /**
     * Description：验证验证码
     *
     * @param code 验证码
     * @return true=>验证码合法，fasle=>验证码不合法
     */
    public static boolean validateVerifyCode(String code) {
        // Only the length is checked, so any four characters pass, and a null code throws.
        if (code.length() != 4) {

            ToastUtils.showToast(AppContext.getInstance().getResources().getString(R.string.phoen_correct_code));

            return false;
        }

        return true;
    }

    /**
     * Description：验证密码长度
     *
     * @param pwd 密码
     */
    public static boolean validatePassword(String pwd) {
        // Accepts lengths 6 to 12 inclusive.
        if (pwd.length() < 6) {
            ToastUtils.showToast(AppContext.getInstance().getResources().getString(R.string.pwd_min_six));

            return false;
        }
        if (pwd.length() > 12) {
            ToastUtils.showToast(AppContext.getInstance().getResources().getString(R.string.pwd_max_ten_six));

            return false;
        }
        return true;
    }


    /**
     * Description：检测用户协议是否被同意
     *
     * @return true=>已同意，false=>未同意
     */
    public static boolean checkAgreementAccepted(boolean isChecked) {
        if (!isChecked) {
            ToastUtils.showToast("请阅读并同意用户协议和隐私条款");

            return false;
        }

        return true;
    }

    /**
     * Description：安装app
     *
     * @param file app文件
     */
    public static void installApk(Context context, File file) {
        // A null or missing file returns silently, with no feedback.
        if (file == null || !file.exists()) {
            return;
        }
        // The NEW_TASK flag set next lets a non-Activity context, such as the application context,
        // start the installer.
        Intent intent = new Intent();
        // 执行动作
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // 执行的数据类型
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // The file Uri and the APK MIME type set above select the system package installer.
        context.startActivity(intent);
    }

}
