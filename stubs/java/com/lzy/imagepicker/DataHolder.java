// Stand-in for lzy ImagePicker (not served here): only the members this app calls.
// Hands large lists between screens without putting them in an Intent.
package com.lzy.imagepicker;

import java.util.HashMap;
import java.util.Map;

public class DataHolder {
    public static final String DH_CURRENT_IMAGE_FOLDER_ITEMS = "dh_current_image_folder_items";

    private static final DataHolder instance = new DataHolder();
    private final Map<String, Object> data = new HashMap<String, Object>();

    public static DataHolder getInstance() {
        return instance;
    }

    public void save(String id, Object object) {
        data.put(id, object);
    }

    /** The object saved under the id, removed from the holder; null if none. */
    public Object retrieve(String id) {
        return data.remove(id);
    }
}
