package com.pelmerex.duozimi.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The progress dialog: a spinner and an optional line of text on a dark rounded panel in the
 * middle of the screen. When cancelable is false neither Back nor a touch outside closes it.
 * Built in code, so it needs no layout.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message, boolean cancelable) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);

        int padding = dp(20);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        content.setMinimumWidth(dp(120));
        GradientDrawable panel = new GradientDrawable();
        panel.setColor(0xCC000000);
        panel.setCornerRadius(dp(8));
        content.setBackgroundDrawable(panel);

        content.addView(new ProgressBar(context), new LinearLayout.LayoutParams(dp(40), dp(40)));

        TextView messageText = new TextView(context);
        messageText.setTextColor(Color.WHITE);
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageText.setGravity(Gravity.CENTER);
        messageText.setText(message);
        messageText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(12);
        content.addView(messageText, textParams);

        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    /**
     * Shows the dialog unless it is already showing or its activity is finishing (showing then
     * would throw BadTokenException).
     */
    public void showDialog() {
        if (isShowing() || isHostFinishing()) {
            return;
        }
        show();
    }

    /**
     * Closes the dialog if it is showing. A window already removed with its activity is ignored.
     */
    public void dismissDialog() {
        if (!isShowing()) {
            return;
        }
        try {
            dismiss();
        } catch (IllegalArgumentException e) {
            // The window went away with the activity.
        }
    }

    private boolean isHostFinishing() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
