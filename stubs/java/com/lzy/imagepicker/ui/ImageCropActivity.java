// Stand-in for lzy ImagePicker (not served here): only the members this app calls.
// No cropping here: the selected picture is returned unchanged, as RESULT_CODE_ITEMS with the
// selection under EXTRA_RESULT_ITEMS, which is what the library's crop screen returns.
package com.lzy.imagepicker.ui;

import android.content.Intent;
import android.os.Bundle;

import com.lzy.imagepicker.ImagePicker;

public class ImageCropActivity extends ImageBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent();
        intent.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, ImagePicker.getInstance().getSelectedImages());
        setResult(ImagePicker.RESULT_CODE_ITEMS, intent);
        finish();
    }
}
