package com.pelmerex.duozimi.modle;

/**
 * Values of this run: the current city and the last uploaded picture.
 */
public class UserSession {

    private static final UserSession instance = new UserSession();
    private String parentId;
    private String phone;

    public static UserSession getInstance() {
        return instance;
    }

    /** The current city. */
    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /** The URL of the last uploaded picture. */
    public void setPhone(String phone) {
        this.phone = phone;
    }
}
