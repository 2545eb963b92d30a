/*
 * Shows text truncated to two lines, with a toggle label that expands or collapses it. setContent
 * and each toggle tap clear laidOut and request a layout. The next onLayout reads the line count
 * and either hides the toggle for short text or posts ToggleTask, which applies the limit that
 * state names and flips state for the next tap.
 */
package com.pelmerex.duozimi.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmerex.duozimi.R;

public class CollapsibleTextView extends LinearLayout implements
		View.OnClickListener {

	private boolean laidOut;
	/**
	 * Holds the action the next toggle will perform, not the current look: COLLAPSED means
	 * collapse next, and EXPANDED means expand next.
	 */
	private int state;
	private static final int STATE_NONE = 0;
	private static final int STATE_EXPANDED = 1;
	private static final int STATE_COLLAPSED = 2;

	private TextView descTextView;
	private TextView toggleTextView;
	private static final int COLLAPSED_LINES = 2;
	private String collapseText = "收起全文";
	private String expandText = "展开全文";

	public CollapsibleTextView(Context context) {
		this(context, null);
	}

	public CollapsibleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View view = inflate(context, R.layout.collapsible_textview, this);

		view.setPadding(0, -1, 0, 0);
		descTextView = (TextView) view.findViewById(R.id.desc_tv);
		toggleTextView = (TextView) view.findViewById(R.id.desc_op_tv);
		
		toggleTextView.setOnClickListener(this);
	}

	public final void setContent(CharSequence content, TextView.BufferType bufferType) {
		descTextView.setText(content , bufferType);
		state = STATE_COLLAPSED;
		
		requestLayout();
		// It is cleared after requestLayout, but layout runs later, so onLayout still sees false.
		laidOut = false;
	}

	public void onClick(View v) {
		laidOut = false;
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

		Log.i("DevLogg","---onLayout----"+ laidOut);
		if (!laidOut) {
			laidOut = true;
			if (descTextView.getLineCount() <= COLLAPSED_LINES) {
				Log.i("DevLogg","---getLineCount----"+ descTextView.getLineCount());
				state = STATE_NONE;
				toggleTextView.setVisibility(View.GONE);
				descTextView.setMaxLines(3);
			} else {
				Log.i("DevLogg","---getLineCount---->>>>>>>"+ descTextView.getLineCount());
				// Posting applies the max-lines change after this layout pass rather than during
				// it.
				post(new ToggleTask());
			}
		}
	}
	
	class ToggleTask implements Runnable {
		public void run() {
			// After setContent, the first run collapses the text to two lines and shows the expand
			// label; a tap then runs the other branch and shows all lines.
			if (state == STATE_COLLAPSED) {
				descTextView.setMaxLines(COLLAPSED_LINES);
				toggleTextView.setVisibility(View.VISIBLE);

				toggleTextView.setText(expandText);

				state = STATE_EXPANDED;
			} else if (state == STATE_EXPANDED) {
				descTextView.setMaxLines(Integer.MAX_VALUE);
				toggleTextView.setVisibility(View.VISIBLE);

				toggleTextView.setText(collapseText);

				state = STATE_COLLAPSED;
			}
		}
	}
}
