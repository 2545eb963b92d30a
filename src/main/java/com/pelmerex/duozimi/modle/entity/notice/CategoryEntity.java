/*
 * Holds an id, name, parent id, level id, two dates, status and type read by Gson from short keys
 * such as "pid" and "cdate". The fields are public and are also exposed through getters and
 * setters. It implements Serializable so it can travel by Java serialization.
 */
package com.pelmerex.duozimi.modle.entity.notice;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CategoryEntity implements Serializable {

    /**
     * Because the fields are public, code may bypass the setters, and no accessor here checks or
     * converts values.
     */
    @SerializedName("id")
    public int    id;
    @SerializedName("name")
    public String name;
    @SerializedName("pid")
    public int    parentId;
    @SerializedName("levelid")
    public int    levelId;
    /**
     * createDate and updateDate are kept as raw longs; this class fixes no unit or epoch for them.
     */
    @SerializedName("cdate")
    public long   createDate;
    @SerializedName("udate")
    public long   updateDate;
    @SerializedName("status")
    public int    status;
    /**
     * The initializer runs when Gson builds the object through the implicit no-argument
     * constructor, and a "type" key in the JSON then overwrites it.
     */
    @SerializedName("type")
    public int type = 0;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
