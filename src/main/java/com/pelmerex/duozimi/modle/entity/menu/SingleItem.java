/*
 * Describes one item as listed in HomeData.homes and UserProfile.singles, with Gson copying each
 * key named in @SerializedName into its field. The class only stores values: nothing is validated
 * or derived, and every int field left out of the JSON stays 0. Several pairs of fields look alike
 * but come from different keys, so a caller must pick the one it expects.
 */
package com.pelmerex.duozimi.modle.entity.menu;

import com.google.gson.annotations.SerializedName;

public class SingleItem {
    @SerializedName("birth_age")
    public
    String birthAge;
    /**
     * itemId comes from the key id, apart from singleId (singleid) and userId (userid); nothing
     * here ties the three together.
     */
    @SerializedName("id")
    public
    int itemId;
    /**
     * displayName is filled from the key nickname, while nickName below comes from nick_name; the
     * two are independent and either is null when its key is missing.
     */
    @SerializedName("nickname")
    public
    String displayName;

    /**
     * Longitude and latitude are kept as Strings, so a caller must parse them before any
     * arithmetic, and null means the key was absent.
     */
    @SerializedName("sing_longitude")
    public
    String longitude;
    @SerializedName("sing_latitude")
    public
    String latitude;
    @SerializedName("nick_name")
    public
    String nickName;
    /**
     * score (key score) and singleScore (key single_score) are separate ints; both read 0 when
     * absent, so 0 cannot be told apart from a missing value.
     */
    @SerializedName("score")
    public
    int score;
    /**
     * distanceDisplay comes from the key juli and distance from the key distance; both are Strings
     * copied as sent, with no unit or formatting applied here.
     */
    @SerializedName("juli")
    public
    String distanceDisplay;
    @SerializedName("single_type")
    public
    int singleType;
    //单服类型
    @SerializedName("single_score")
    public
    int singleScore; //单服得分
    @SerializedName("label_url")
    public
    String labelUrl;
    @SerializedName("file_url")
    public
    String fileUrl;
    @SerializedName("single_content")
    public
    String singleContent;
    @SerializedName("sing_pic_url")
    public
    String singPicUrl;
    @SerializedName("distance")
    public
    String distance;
    @SerializedName("userid")
    public
    int userId;
    /**
     * sex is an int code with no -1 initializer, unlike UserProfile.sex, so a missing key reads as
     * 0.
     */
    @SerializedName("sex")
    public
    int sex;
    /**
     * price is an int taken as sent; no scaling or currency handling happens here.
     */
    @SerializedName("price")
    public
    int price;
    @SerializedName("bday")
    public
    String birthday;
    @SerializedName("label_name")
    public
    String labelName;
    @SerializedName("singleid")
    public
    int singleId;
    /**
     * matchResId has no getter or setter, so it is reached only through the public field.
     */
    @SerializedName("matchresid")
    public
    int matchResId;     //匹配id

    public String getBirthAge() {
        return birthAge;
    }

    public void setBirthAge(String birthAge) {
        this.birthAge = birthAge;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setSingleId(int singleId) {
        this.singleId = singleId;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setSingleType(int singleType) {
        this.singleType = singleType;
    }

    public String getDistanceDisplay() {
        return distanceDisplay;
    }

    public void setDistanceDisplay(String distanceDisplay) {
        this.distanceDisplay = distanceDisplay;
    }

    public void setSingleScore(int singleScore) {
        this.singleScore = singleScore;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public void setSingPicUrl(String singPicUrl) {
        this.singPicUrl = singPicUrl;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getSingPicUrl() {
        return singPicUrl;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSingleId() {
        return singleId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getSingleType() {
        return singleType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSingleScore() {
        return singleScore;
    }

    public void setSingleContent(String singleContent) {
        this.singleContent = singleContent;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public int getUserId() {
        return userId;
    }

    public String getSingleContent() {
        return singleContent;
    }

    public int getPrice() {
        return price;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getDistance() {
        return distance;
    }

    public int getSex() {
        return sex;
    }

    public int getScore() {
        return score;
    }
}
