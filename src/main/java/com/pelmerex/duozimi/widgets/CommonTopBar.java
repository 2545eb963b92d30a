package com.pelmerex.duozimi.widgets;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmerex.duozimi.R;

/**
 * The title bar of TitleBarFragment: a left button (back arrow), a centred title and a right
 * button (image or text), over a background image, plus the home screen's city, search and
 * match-message entries, which start hidden. When its layout tag has no children it inflates
 * widget_common_top_bar, which holds the ids TitleBarFragment looks up.
 */
public class CommonTopBar extends RelativeLayout {

    public CommonTopBar(Context context) {
        this(context, null);
    }

    public CommonTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                getResources().getDisplayMetrics()));
        if (attrs == null) {
            inflate(context, R.layout.widget_common_top_bar, this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 0) {
            inflate(getContext(), R.layout.widget_common_top_bar, this);
        }
    }

    public void setTextCenter(String text) {
        TextView title = (TextView) findViewById(R.id.tv_title_center);
        if (title != null) {
            title.setText(text);
        }
    }

    public void setImgLeft(@DrawableRes int resId) {
        ImageView left = (ImageView) findViewById(R.id.iv_title_left);
        if (left != null) {
            left.setImageResource(resId);
        }
    }

    public void setShowImgLeft(boolean show) {
        setShown(R.id.iv_title_left, show);
    }

    public void setImgRight(@DrawableRes int resId) {
        ImageView right = (ImageView) findViewById(R.id.iv_title_right);
        if (right != null) {
            right.setImageResource(resId);
        }
    }

    public void setShowImgRight(boolean show) {
        setShown(R.id.iv_title_right, show);
    }

    /** Shows or hides the whole right button area (image and text). */
    public void setShowRight(boolean show) {
        setShown(R.id.fl_title_right, show);
    }

    private void setShown(int id, boolean show) {
        View view = findViewById(id);
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
