/*
 * Holds one item's detail as read by Gson: its content, time interval, price, label, the wyImAccid
 * string and the Evaluation list under evaluate. The counters and switches start at -1 except
 * longTimeLimit, so a key missing from the JSON leaves -1 rather than 0. longTimeLimit, price and
 * userId have no initializer and read 0 when absent.
 */
package com.pelmerex.duozimi.modle.entity.menu;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 单服信息
 */
public class SingleProfile {


    @SerializedName("userid")
    public int userId;
    @SerializedName("sing_pic")
    public String singPic;
    @SerializedName("single_content")
    public String singleContent;
    @SerializedName("single_time_interval")
    public String singleTimeInterval;
    @SerializedName("price")
    public int price;
    @SerializedName("label")
    public String label;
    @SerializedName("wy_im_accid")
    public String wyImAccid;
    /**
     * successNum, good, middle and bad start at -1; after parsing, -1 means the key was absent and
     * 0 means the server sent zero.
     */
    @SerializedName("successnum")
    public  int successNum = -1;  //成交订单数
    @SerializedName("good")
    public  int good = -1;  //好评数
    @SerializedName("middle")
    public  int middle = -1;  //中评数
    @SerializedName("bad")
    public  int bad = -1;  //差评数
    /**
     * refusal is an int, so the rate it carries is a whole number as sent, with -1 still marking
     * it absent.
     */
    @SerializedName("refusal")
    public  int refusal = -1;  //拒绝率
    /**
     * messageSwitch, orderChatSwitch and consultSwitch are int codes rather than booleans, with -1
     * meaning the key was not present; callers compare them against the codes the server sends.
     */
    @SerializedName("message_switch")
    public  int messageSwitch = -1;  //是否开启留言
    @SerializedName("order_chat_switch")
    public  int orderChatSwitch = -1;  //是否开启订单聊天
    @SerializedName("consult_switch")
    public  int consultSwitch = -1;  //是否开启咨询
    /**
     * longTimeLimit has no -1 initializer, so a missing key reads as 0, the same as a sent 0.
     */
    @SerializedName("long_time_limit")
    public  int longTimeLimit;  //是否接受长时间

    /**
     * evaluateSum is read from its own key; nothing here computes it from good, middle and bad or
     * from the size of evaluate.
     */
    @SerializedName("evaluate_sum")
    public int evaluateSum = -1;    //评价总数

    public int getEvaluateSum() {
        return evaluateSum;
    }

    public void setEvaluateSum(int evaluateSum) {
        this.evaluateSum = evaluateSum;
    }

    public int getLongTimeLimit() {
        return longTimeLimit;
    }

    public void setLongTimeLimit(int longTimeLimit) {
        this.longTimeLimit = longTimeLimit;
    }

    public int getMessageSwitch() {
        return messageSwitch;
    }

    public void setMessageSwitch(int messageSwitch) {
        this.messageSwitch = messageSwitch;
    }

    public int getOrderChatSwitch() {
        return orderChatSwitch;
    }

    public void setOrderChatSwitch(int orderChatSwitch) {
        this.orderChatSwitch = orderChatSwitch;
    }

    public int getConsultSwitch() {
        return consultSwitch;
    }

    public void setConsultSwitch(int consultSwitch) {
        this.consultSwitch = consultSwitch;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRefusal() {
        return refusal;
    }

    public void setRefusal(int refusal) {
        this.refusal = refusal;
    }

    public int getSuccessNum() {
        return successNum;
    }

    public void setSuccessNum(int successNum) {
        this.successNum = successNum;
    }

    public int getGood() {
        return good;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public int getMiddle() {
        return middle;
    }

    public void setMiddle(int middle) {
        this.middle = middle;
    }

    public int getBad() {
        return bad;
    }

    public void setBad(int bad) {
        this.bad = bad;
    }

    /**
     * evaluate sits among the accessors but is mapped like any other field; it starts as an empty
     * list, so a response without evaluate gives an empty list, while setEvaluate stores the
     * reference as passed.
     */
    @SerializedName("evaluate")
    public List<Evaluation> evaluate = new ArrayList<>();

    public String getSingPic() {
        return singPic;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getSingleContent() {
        return singleContent;
    }

    public String getSingleTimeInterval() {
        return singleTimeInterval;
    }

    public int getPrice() {
        return price;
    }

    public String getLabel() {
        return label;
    }

    public List<Evaluation> getEvaluate() {
        return evaluate;
    }

    public String getWyImAccid() {
        return wyImAccid;
    }

    public void setEvaluate(List<Evaluation> evaluate) {
        this.evaluate = evaluate;
    }

    public void setSingPic(String singPic) {
        this.singPic = singPic;
    }

    public void setSingleContent(String singleContent) {
        this.singleContent = singleContent;
    }

    public void setSingleTimeInterval(String singleTimeInterval) {
        this.singleTimeInterval = singleTimeInterval;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setWyImAccid(String wyImAccid) {
        this.wyImAccid = wyImAccid;
    }
}
