// Stand-in for the NetEase NIM UI kit (not served here): only the members this app calls.
package com.netease.nim.uikit.model;

public class ToolBarOptions {
    public int titleId = 0;
    public String titleString;
    public boolean isNeedNavigate = true;
}
