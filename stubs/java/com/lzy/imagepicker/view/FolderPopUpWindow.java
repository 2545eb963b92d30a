// Stand-in for lzy ImagePicker (not served here): only the members this app calls.
package com.lzy.imagepicker.view;

import android.widget.PopupWindow;

public class FolderPopUpWindow extends PopupWindow {
}
