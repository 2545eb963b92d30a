/*
 * Shows a custom alert dialog configured through Builder. create copies the builder's fields into
 * the dialog, whose constructor inflates the layout, fills the texts, wires the cancel and confirm
 * views to the ButtonListener and sets cancelability. The click handlers only call the listener
 * and do not dismiss the dialog, so the listener must close it when needed. show sizes the window
 * to a share of the screen width once it appears.
 */
package com.pelmerex.duozimi.utils;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelmerex.duozimi.R;

/**
 * 自定义提示对话框
 */
public class MessageDialog extends Dialog {

    private String title;
    private String message;
    private String cancelText;
    private String confirmText;
    private boolean cancelable;
    private int cancelTextColor;
    private boolean hideExtraButtons;
    private ButtonListener listener;

    private MessageDialog(Context context, Builder builder) {
        // Theme id 0 makes Dialog use its default theme. setupView runs after the fields are
        // copied so the texts are available to it.
        this(context, 0);
        this.title = builder.title;
        this.message = builder.message;
        this.cancelText = builder.cancelText;
        this.confirmText = builder.confirmText;
        this.cancelable = builder.cancelable;
        this.cancelTextColor = builder.cancelTextColor;
        this.hideExtraButtons = builder.hideExtraButtons;
        setupView();
    }

    private MessageDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void setupView() {
        Context context = getContext();
        View contentView = LayoutInflater.from(context).inflate(R.layout.base_dialog, null);
        TextView cancelTextView = (TextView) contentView.findViewById(R.id.base_dialog_cancel);
        TextView titleTextView = (TextView) contentView.findViewById(R.id.base_dialog_title);
        TextView cancelTextView1 = (TextView) contentView.findViewById(R.id.textView4);
        TextView textView = (TextView) contentView.findViewById(R.id.tv_message);
        TextView confirmTextView = (TextView) contentView.findViewById(R.id.base_dialog_setting);

        // Hides the textView4 view together with the confirm view.
        if (hideExtraButtons) {
            cancelTextView1.setVisibility(View.GONE);
            confirmTextView.setVisibility(View.GONE);
        }

        if (cancelTextView != null) {
            cancelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setListener may be called after
                    // create.
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }

        if (confirmTextView != null) {
            confirmTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                }
            });
        }

        cancelTextView.setText(cancelText);
        // An unset color is 0, so the layout's own cancel text color is kept unless
        // setCancelTextColor is called.
        if (cancelTextColor != 0) {
            cancelTextView.setTextColor(cancelTextColor);
        }
        titleTextView.setText(title);
        textView.setText(message);
        confirmTextView.setText(confirmText);

        // Unless setCancelable(true) was used, back presses and outside touches do not close the
        // dialog.
        setCancelable(cancelable);
        // With a transparent window background, only the inflated layout's own background is
        // visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // requestWindowFeature must come before the content view is set, which is why it precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(contentView);
    }

    public void setListener(ButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // The width is set after super.show so the attributes apply to the shown window. A 1080 px
        // wide screen gives 777 px, which is 72% truncated.
        lp.width = (int) (dm.widthPixels * 0.72);
        window.setAttributes(lp);
    }

    /**
     * Unset fields keep Java defaults: null texts, color 0, and false for cancelable and
     * hideExtraButtons.
     */
    public static class Builder {

        private String title;
        private String message;
        private String cancelText;
        private String confirmText;
        private boolean cancelable;
        private int cancelTextColor;
        private boolean hideExtraButtons;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setHideExtraButtons(boolean hideExtraButtons) {
            this.hideExtraButtons = hideExtraButtons;
            return this;
        }

        public Builder setCancelTextColor(int color) {
            this.cancelTextColor = color;
            return this;
        }

        /**
         * Each call builds a new dialog from the current builder values; later setter calls do not
         * affect dialogs already created.
         */
        public MessageDialog create(Context context) {
            return new MessageDialog(context, this);
        }
    }

    /**
     * Callbacks for the cancel and confirm views; both are called from click handlers.
     */
    public interface ButtonListener {
        void onCancel();

        void onConfirm();
    }
}
