package com.pelmerex.duozimi.widgets.springview;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The pull-to-refresh indicator that SpringView shows above its content: a small spinner and a
 * hint line ("下拉刷新", then "松开刷新" once pulled far enough, then "正在刷新..." while the
 * refresh runs). SpringFooter is the same view with load-more hints.
 */
public class SpringHeader extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView hintText;
    private final String pullHint;
    private final String releaseHint;
    private final String workingHint;

    public SpringHeader(Context context) {
        this(context, "下拉刷新", "松开刷新", "正在刷新...");
    }

    protected SpringHeader(Context context, String pullHint, String releaseHint, String workingHint) {
        super(context);
        this.pullHint = pullHint;
        this.releaseHint = releaseHint;
        this.workingHint = workingHint;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(18);
        setPadding(0, padding, 0, padding);

        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        LayoutParams progressParams = new LayoutParams(dp(20), dp(20));
        progressParams.rightMargin = dp(8);
        addView(progressBar, progressParams);

        hintText = new TextView(context);
        hintText.setTextColor(Color.GRAY);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hintText.setText(pullHint);
        addView(hintText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** While dragging: tells whether letting go now would start the refresh or load. */
    void onDrag(boolean reachedLimit) {
        progressBar.setVisibility(View.GONE);
        hintText.setText(reachedLimit ? releaseHint : pullHint);
    }

    /** The refresh or load has started. */
    void onStart() {
        progressBar.setVisibility(View.VISIBLE);
        hintText.setText(workingHint);
    }

    /** Back to the resting state, after finishRefreshAndLoad. */
    void onReset() {
        progressBar.setVisibility(View.GONE);
        hintText.setText(pullHint);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
