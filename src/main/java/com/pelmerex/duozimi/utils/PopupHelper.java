/*
 * Wraps a PopupWindow built from Builder settings. The constructor inflates the layout, creates
 * the window with the given size and focusability, and applies the outside-touch, background and
 * animation settings. Callers then look up views with findViewById, show the popup through one of
 * the show methods, each returning this for chaining, and close it with dismiss.
 */
package com.pelmerex.duozimi.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 封装通用的Popupwindow操作类
 */
public class PopupHelper {

    private PopupWindow popupWindow;
    private View contentView;
    private Context context;

    /**
     * 必要参数 : Context/popupResId/width/height
     */
    public PopupHelper(Builder builder) {
        this.context = builder.getContext();
        // Inflated with no parent, so the layout root's own layout params are ignored and the
        // width and height passed to PopupWindow decide the size.
        this.contentView = LayoutInflater.from(context).inflate(builder.getLayoutId(), null);
        // Width and height go straight to PopupWindow, so either pixel values or layout constants
        // such as WRAP_CONTENT work; unset builder values are 0.
        this.popupWindow = new PopupWindow(contentView, builder.getWidth(), builder.getHeight(), builder.isFocusable());
        popupWindow.setOutsideTouchable(builder.isOutsideTouchable());
        // The background is fully transparent, so only the inflated layout is visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setAnimationStyle(builder.getAnimationStyle());
    }

    /**
     * 关闭Popup窗口
     */
    public void dismiss() {
        // Calling this when the popup is already closed does nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public View findViewById(@NonNull int resId) {
        if (popupWindow != null && contentView != null) {
            // Searches only the popup's own layout.
            return contentView.findViewById(resId);
        }
        return null;
    }

    /**
     * @param popupLayoutId 显示的layout id
     * @param parent        参考Gravity
     * @param offsetX       相对parent的x offset
     * @param offsetY       相对parent的y offset
     * @return PopupHeper
     */
    public PopupHelper showAtLocationFromLayout(int popupLayoutId, int parent, int offsetX, int offsetY) {
        // parent is passed as the gravity. The positioning view is the host activity's decor view,
        // not this popup's content.
        if (popupWindow != null) {
            // The cast requires the builder's context to be an Activity; any other context throws
            // ClassCastException.
            View view1 = ((Activity) context).getWindow().getDecorView();
            popupWindow.showAtLocation(view1, parent, offsetX, offsetY);
        }
        return this;
    }

    /**
     * @param anchor        参考Gravity
     * @param offsetX       相对anchor的x offset
     * @param offsetY       相对anchor的y offset
     * @return PopupHelper
     */
    public PopupHelper showAsDropDownFromLayout(int popupLayoutId, int anchor, int offsetX, int offsetY) {
        if (popupWindow != null) {
            // The anchor is a fresh view inflated from popupLayoutId, and the int named anchor is
            // passed as the gravity.
            View view2 = LayoutInflater.from(context).inflate(popupLayoutId, null);
            popupWindow.showAsDropDown(view2, offsetX, offsetY, anchor);
        }
        return this;
    }

    public PopupHelper showAsDropDown(View anchor, int popupAnchor, int offsetX, int offsetY) {
        if (popupWindow != null) {
            // popupAnchor is the gravity that aligns the popup against anchor.
            popupWindow.showAsDropDown(anchor, offsetX, offsetY, popupAnchor);
        }
        return this;
    }

    public void setFocusListener(int id, View.OnFocusChangeListener onFocusChangeListener) {
        // id must exist in the popup layout; a null lookup result would throw on the next line.
        View view = findViewById(id);
        view.setOnFocusChangeListener(onFocusChangeListener);
    }

    /**
     * @param gravity 参考Gravity
     * @return PopupHeper
     */
    public PopupHelper showAtLocation(View parent, int gravity, int offsetX, int offsetY) {
        if (popupWindow != null) {
            // gravity and the offsets place the popup within parent's window.
            popupWindow.showAtLocation(parent, gravity, offsetX, offsetY);
        }
        return this;
    }

    /**
     * The getters are read once by the PopupHelper constructor, so changes made after build do not
     * reach the window.
     */
    public static class Builder {

        private Context context;
        private int layoutId;
        private int width;
        private int height;
        private boolean focusable;
        private boolean outsideTouchable;
        private int animationStyle;

        public Context getContext() {
            return context;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public int getLayoutId() {
            return layoutId;
        }

        public Builder setLayoutId(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public int getWidth() {
            return width;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public int getHeight() {
            return height;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public boolean isFocusable() {
            return focusable;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public boolean isOutsideTouchable() {
            return outsideTouchable;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public int getAnimationStyle() {
            return animationStyle;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public PopupHelper build() {
            return new PopupHelper(this);
        }
    }
}
