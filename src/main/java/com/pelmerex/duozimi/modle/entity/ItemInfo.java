/*
 * Describes one item through public fields plus matching accessors. Identity is defined by code
 * and serial, so instances can serve as keys in hash-based collections.
 */
package com.pelmerex.duozimi.modle.entity;

import java.io.Serializable;

public class ItemInfo implements Serializable {
    public int kind;
    public String title;
    public int count;
    public String code;
    public long timestamp;
    public int state;
    public int level;
    public String remark;
    public long serial;


    /**
     * Two items are equal when their codes match ignoring case (two null codes also match) and
     * their serials are equal. For example, code "ab" with serial 7 equals code "AB" with serial
     * 7, but not code "AB" with serial 8. A null or non-ItemInfo argument falls through to
     * Object.equals, which yields false because o cannot be this object.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ItemInfo) {
            ItemInfo temp = (ItemInfo) o;
            return (this.code == null ? temp.code == null : this.code.equalsIgnoreCase(temp.code)) &&
                    this.serial == temp.serial;
        }
        return super.equals(o);
    }

    /**
     * Folds the 64-bit serial into 32 bits by XOR of its high and low halves, the same way
     * Long.hashCode does. Leaving code out keeps the hash consistent with the case-insensitive
     * match in equals.
     */
    @Override
    public int hashCode() {
        return (int) (serial ^ (serial >>> 32));
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public long getSerial() {
        return serial;
    }

    public void setSerial(long serial) {
        this.serial = serial;
    }
}
