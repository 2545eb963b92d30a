/*
 * Layout settings for a window: mode, label text, size, margins, gravity, alpha and an icon, plus
 * the url that the only constructor requires. No method here reads one field to compute another,
 * so each value means whatever its consumer does with it. Every int field starts at 0, and the
 * other String fields start null until a setter runs.
 */
package com.pelmerex.duozimi.modle.entity.notice;

public class WindowLayout {

    private int mode;
    private String label;
    private String hint;
    /**
     * count is a plain int with no bound checked here, so negative values are accepted.
     */
    private int count;
    private String icon;
    private int gravity;
    private int width;
    private int height;
    private int marginTop;
    private int marginLeft;
    private int marginRight;
    private int marginBottom;
    private int alpha;

    private String url;

    /**
     * The only constructor takes url; every other field keeps its default until its setter is
     * called, so a fresh instance has zero width, height, margins and alpha.
     */
    public WindowLayout(String url) {
        this.url = url;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getUrl() {
        return url;
    }

    /**
     * url can be replaced after construction, so the value passed in is not fixed.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(int marginBottom) {
        this.marginBottom = marginBottom;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }
}
