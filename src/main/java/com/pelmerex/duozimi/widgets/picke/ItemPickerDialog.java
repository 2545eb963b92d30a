package com.pelmerex.duozimi.widgets.picke;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmerex.duozimi.callback.StringCallback;
import com.pelmerex.duozimi.modle.entity.notice.WindowInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of choices sliding up from the bottom of the screen, one row per item and a cancel
 * row below them. Tapping a row closes the picker and hands that item's content to the
 * callback; cancel, Back or a tap outside just close it.
 */
public class ItemPickerDialog extends Dialog {

    private final List<WindowInfo> items = new ArrayList<>();
    private StringCallback callback;
    private boolean built;

    /**
     * @param type the caller's tag for what is being picked ("head" for the photo source,
     *             "sex", ...); the picker shows the items the same way for every tag
     */
    public ItemPickerDialog(Context context, List<WindowInfo> items, String type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setCallback(StringCallback callback) {
        this.callback = callback;
    }

    /** Builds the rows; show() does it too when it has not been done. */
    public void initPicker() {
        if (built) {
            return;
        }
        built = true;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF2F2F2);

        for (int i = 0; i < items.size(); i++) {
            final String content = items.get(i).getContent();
            TextView row = newRow(content);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (callback != null) {
                        callback.onResult(content);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
            params.topMargin = i == 0 ? 0 : 1;
            root.addView(row, params);
        }

        TextView cancel = newRow("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(50));
        cancelParams.topMargin = dp(8);
        root.addView(cancel, cancelParams);
        setContentView(root);
    }

    @Override
    public void show() {
        initPicker();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }

    private TextView newRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setTextColor(0xFF333333);
        row.setBackgroundColor(Color.WHITE);
        return row;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
