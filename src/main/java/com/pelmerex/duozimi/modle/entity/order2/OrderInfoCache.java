/*
 * Process-wide cache object kept in storage through AppHelper under the key order_info_object.
 * getInstance loads it once, or creates an empty one and saves it straight away, then keeps it in
 * a static field for later calls. It implements Serializable so the whole object can pass through
 * the file helpers.
 */
package com.pelmerex.duozimi.modle.entity.order2;

import com.pelmerex.duozimi.modle.AppInfo;
import com.pelmerex.duozimi.utils.toast.AppHelper;

import java.io.Serializable;
import java.util.HashMap;

public class OrderInfoCache implements Serializable {
    public static final String ORDER_INFO_KEY = "order_info_object";

    /**
     * Null until the first getInstance call. After that, every call returns this same object
     * without reading storage again.
     */
    private static OrderInfoCache instance;

    private HashMap<String, OrderItem> entries;

    /**
     * A non-static inner class, so each OrderItem instance holds a reference to its enclosing
     * cache.
     */
    class OrderItem {
        int index;
        String title, address, city, phone;
        int type;
        String remark;
        int level;
        String contact, extra;
        int flag, rank;
        String note;

    }

    public OrderInfoCache() {
        entries = new HashMap<>();
    }

    // Loads the cached instance from storage, creating and saving a new one if none exists
    public static OrderInfoCache getInstance() {
        if (instance == null)
            synchronized (AppInfo.class) {
                // Uses a literal key equal to ORDER_INFO_KEY. A stored object of another class
                // makes the cast below throw ClassCastException.
                Object stored = AppHelper.readObjectFromFile("order_info_object");
                // With nothing stored yet, a fresh empty cache is created and saved immediately,
                // so a later load finds it instead of creating another.
                if (stored == null) {
                    stored = new OrderInfoCache();
                    AppHelper.saveObjectToFile("order_info_object", stored);
                }
                instance = (OrderInfoCache) stored;
            }
        return instance;
    }
}
