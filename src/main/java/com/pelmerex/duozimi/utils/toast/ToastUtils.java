/*
 * Shows custom-layout toasts built on the application context from AppContext. showToast and
 * showTimedToast inflate a text toast with an optional icon. They suppress an identical message
 * repeated within two seconds, using two static fields that remember the last shown text and time.
 * showMatchToast inflates a separate layout filled with avatar, title, time, distance and price,
 * without that repeat check, and builds its time line from the TimeUtils formatters.
 */
package com.pelmerex.duozimi.utils.toast;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.pelmerex.duozimi.AppContext;
import com.pelmerex.duozimi.R;
import com.pelmerex.duozimi.utils.CircleBorderTransformation;
import com.pelmerex.duozimi.utils.TimeUtils;

import java.util.Date;

/**
 * Description：ToastUtils
 */
public class ToastUtils {

    /**
     * The last text actually shown, compared case-insensitively to drop repeats.
     */
    private static String lastToastMessage = "";
    /**
     * Wall-clock milliseconds when that text was shown. It is updated only on display, so
     * suppressed repeats do not extend the two-second window.
     */
    private static long lastToastTime = 0;

    /**
     * Show toast.
     *
     * @param text the text
     */
    public static void showToast(String text) {
        // Duration 0 equals Toast.LENGTH_SHORT, resId 0 means no icon, and CENTER gravity places
        // the toast with no offset.
        showTimedToast(text, 0, 0, Gravity.CENTER);
    }


    /**
     * 匹配成功的toast
     * <ol>
     *     <li> 用户的头像</li>
     *     <li> 课程标题</li>
     *     <li> 上课时间</li>
     *     <li> 位于用户的距离</li>
     *     <li> 课程金额</li>
     * </ol>
     *
     * @param tag 课程标题
     * @param avatarUrl 用户头像url
     * @param timeStamp 上课时间戳
     * @param distance 上课距离
     * @param price 课程金额
     */
    public static void showMatchToast(String tag, String avatarUrl, String timeStamp, String distance, String price) {
        // 用来将xml布局转换为View对象
        LayoutInflater inflater = LayoutInflater.from(AppContext.getInstance());
        View contentView = inflater.inflate(R.layout.toast_match_layout,null);

        // 获取控件引用
        ImageView avatarIv = (ImageView) contentView.findViewById(R.id.avatar_iv);

        TextView tagTv = (TextView) contentView.findViewById(R.id.tag_tv);
        TextView timeTv = (TextView) contentView.findViewById(R.id.time_tv);
        TextView distanceTv = (TextView) contentView.findViewById(R.id.distance_tv);
        TextView priceTv = (TextView) contentView.findViewById(R.id.price_tv);

        // The gravity set next lifts the toast 220 pixels above the bottom edge, horizontally
        // centred.
        Toast toast = new Toast(AppContext.getInstance());
        // 设置Toast显示位置,居中底部显示
        toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 220);
        toast.setView(contentView);
        toast.setDuration(Toast.LENGTH_SHORT);
        // The toast is shown before its views are filled; the texts and avatar set below go into
        // the same view object it displays.
        toast.show();

        // The avatar is fetched without memory or disk caching and falls back to the default
        // avatar if loading fails.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.default_avatar)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new CircleBorderTransformation(AppContext.getInstance(), 3, AppContext.getInstance().getResources().getColor(R.color.color_white)));

        if (!TextUtils.isEmpty(tag)) {
            tagTv.setText(tag);
        }
        if (!TextUtils.isEmpty(avatarUrl)) {
            Glide.with(AppContext.getInstance()).load(avatarUrl).apply(options).into(avatarIv);
        }
        if (!TextUtils.isEmpty(timeStamp)) {
            // Non-numeric text throws NumberFormatException, while empty text skips the time line
            // and leaves the layout's own text.
            long time = Long.valueOf(timeStamp);
            Date date = new Date(time);
            timeTv.setText(TimeUtils.formatMonthDay(time) + " " + TimeUtils.formatHourMinute(time) + " " + TimeUtils.getWeekdayName(date));
        }
        if (!TextUtils.isEmpty(distance)) {
            distanceTv.setText(distance);
        }
        if (!TextUtils.isEmpty(price)) {
            // e.g. "30" is shown as "￥30元".
            priceTv.setText("￥" + price + "元");
        }
    }


    /**
     * Description：显示Toast并自定义显示时长
     *
     * @param text     the text
     * @param duration the duration
     * @param resId    the res id
     * @param gravity  the Gravity
     */
    public static void showTimedToast(String text, int duration, int resId, int gravity) {
        // 判断字符串是否空
        if (text == null || text.equalsIgnoreCase("")) {
            return;
        }
        // 防止同样的提示连续弹出
        long curMillis = System.currentTimeMillis();
        // A message is skipped only when it matches the last shown one, ignoring case, and at most
        // 2 s have passed. E.g. the same text at t and t+1.5 s shows once, but shows again at
        // t+2.5 s; a different text always shows. Math.abs keeps a backward clock change from
        // blocking repeats.
        if (!text.equalsIgnoreCase(lastToastMessage)
                || (Math.abs(curMillis - lastToastTime) > 2 * 1000)) {
            // 用来将xml布局转换为View对象
            LayoutInflater inflater = LayoutInflater.from(AppContext.getInstance());
            View contentView = inflater.inflate(R.layout.base_toast,
                    null);
            TextView textTextView = (TextView) contentView
                    .findViewById(R.id.tv_toast);
            textTextView.setText(text);
            // 判断是否有图标
            if (resId != 0) {
                ((ImageView) contentView.findViewById(R.id.iv_icon))
                        .setImageResource(resId);
                ((ImageView) contentView.findViewById(R.id.iv_icon))
                        .setVisibility(View.VISIBLE);
            }

            Toast toast = new Toast(AppContext.getInstance());
            toast.setView(contentView);
            // 判断是否居中显示
            if (gravity == Gravity.CENTER) {
                // Centred toasts use no offset, and any other gravity is shifted 35 pixels on the
                // y axis.
                toast.setGravity(gravity, 0, 0);
            } else {
                toast.setGravity(gravity, 0, 35);
            }
            // The duration is handed to Toast unchanged, where 0 is LENGTH_SHORT and 1 is
            // LENGTH_LONG.
            toast.setDuration(duration);
            toast.show();

            lastToastMessage = text;
            lastToastTime = System.currentTimeMillis();
        }
    }

}
