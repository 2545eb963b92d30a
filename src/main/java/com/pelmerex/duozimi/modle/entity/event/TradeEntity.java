/*
 * Carries prices, rates, URLs and on/off switches read by Gson, each field bound to its JSON key
 * by @SerializedName so the Java names can differ from the keys. Most switches and rates are plain
 * ints, and nothing here checks their range. The two price lists arrive as strings in payLiveFrees
 * and payTimeFrees. On first call getLiveFrees and getTimeFrees turn them into PriceOption lists
 * and keep the result in liveFrees and timeFrees. Those cached fields also have their own JSON
 * keys, so a payload that fills them directly makes the getters return it unchanged and ignore the
 * string lists.
 */
package com.pelmerex.duozimi.modle.entity.event;

import com.google.gson.annotations.SerializedName;
import com.pelmerex.duozimi.modle.entity.ShareEntity;

import java.util.ArrayList;
import java.util.List;

public class TradeEntity {

    /**
     * Getter and setter names such as getRRate do not affect parsing; Gson goes by these
     * annotations on the fields.
     */
    @SerializedName("rRate")
    private int             rRate;
    @SerializedName("eRate")
    private int             eRate;
    @SerializedName("rUnit")
    private String          rUnit;
    @SerializedName("uUnit")
    private String          uUnit;
    @SerializedName("exchangRate")
    private int             exchangeRate;
    @SerializedName("danmakuPrice")
    private int             danmakuPrice;
    @SerializedName("push_url")
    private String          pushUrl;
    @SerializedName("publishUrl")
    private String          publishUrl;
    /**
     * Kept as an int and returned as an int by isVip, so callers compare it to a number rather
     * than use it as a boolean.
     */
    @SerializedName("isVip")
    private int             vip;
    /**
     * vipPrice, payLiveOpen and payTimeOpen have getters but no setters, so in this class only
     * deserialization fills them.
     */
    @SerializedName("vipPrice")
    private int             vipPrice;
    @SerializedName("payLiveOpen")
    private int             payLiveOpen;
    @SerializedName("payLiveFrees")
    private List<String>    payLiveFrees;
    @SerializedName("payTimeOpen")
    private int             payTimeOpen;
    @SerializedName("payTimeFress")
    private List<String>    payTimeFrees;
    /**
     * Filled either from its own JSON key or lazily by getLiveFrees; once it is non-null it is
     * never rebuilt from payLiveFrees.
     */
    @SerializedName("liveFrees")
    private List<PriceOption> liveFrees;
    @SerializedName("timeFress")
    private List<PriceOption> timeFrees;
    @SerializedName("shareInfo")
    private ShareEntity     shareInfo;
    @SerializedName("bShareEnable")
    private int             shareEnable;

    /********************** 游戏开关 */
    @SerializedName("gameSwitch")
    private int gameSwitch;

    /********************** 禁言开关 */
    @SerializedName("muteSwitch")
    private int muteSwitch;
    /**
     * A long, unlike the int switches around it; this class fixes no unit for it.
     */
    @SerializedName("muteTimeSpan")
    private long muteTimeSpan;

    /********************** 拉黑 */
    @SerializedName("blackSwitch")
    private int blackSwitch;

    @SerializedName("giftPondSwitch")
    private int giftPondSwitch;

    @SerializedName("hostRankSwitch")
    private int hostRankSwitch;

    /**
     * Kept as text, unlike the other prices here, so callers parse it themselves.
     */
    @SerializedName("smsPrice")
    private String smsPrice;

    public int getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(int exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public ShareEntity getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareEntity shareInfo) {
        this.shareInfo = shareInfo;
    }

    public int getRRate() {
        return rRate;
    }

    public int getERate() {
        return eRate;
    }

    public String getRUnit() {
        return rUnit;
    }

    public void setRUnit(String rUnit) {
        this.rUnit = rUnit;
    }

    public String getUUnit() {
        return uUnit;
    }

    public void setUUnit(String uUnit) {
        this.uUnit = uUnit;
    }

    public void setRRate(int rRate) {
        this.rRate = rRate;
    }

    public void setERate(int eRate) {
        this.eRate = eRate;
    }

    public int getDanmakuPrice() {
        return danmakuPrice;
    }

    public void setDanmakuPrice(int danmakuPrice) {
        this.danmakuPrice = danmakuPrice;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public String getPublishUrl() {
        return publishUrl;
    }

    public void setPublishUrl(String publishUrl) {
        this.publishUrl = publishUrl;
    }

    public int isVip() {
        return vip;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public int getPayLiveOpen() {
        return payLiveOpen;
    }

    public int getPayTimeOpen() {
        return payTimeOpen;
    }

    public int getGameSwitch() {
        return gameSwitch;
    }

    public void setGameSwitch(int gameSwitch) {
        this.gameSwitch = gameSwitch;
    }

    public int getMuteSwitch() {
        return muteSwitch;
    }

    public void setMuteSwitch(int muteSwitch) {
        this.muteSwitch = muteSwitch;
    }

    public long getMuteTimeSpan() {
        return muteTimeSpan;
    }

    public void setMuteTimeSpan(long muteTimeSpan) {
        this.muteTimeSpan = muteTimeSpan;
    }

    public int getBlackSwitch() {
        return blackSwitch;
    }

    public void setBlackSwitch(int blackSwitch) {
        this.blackSwitch = blackSwitch;
    }

    public int getGiftPondSwitch() {
        return giftPondSwitch;
    }

    public void setGiftPondSwitch(int giftPondSwitch) {
        this.giftPondSwitch = giftPondSwitch;
    }

    public int getHostRankSwitch() {
        return hostRankSwitch;
    }

    public void setHostRankSwitch(int hostRankSwitch) {
        this.hostRankSwitch = hostRankSwitch;
    }

    public List<String> getPayLiveFrees() {
        return payLiveFrees;
    }

    /**
     * On the first call this builds one unselected PriceOption per string, so ["10","30"] gives
     * prices 10 and 30, and a null source gives an empty list. The cached list itself is handed
     * out, so setSelected on its items stays visible to every later caller.
     */
    public List<PriceOption> getLiveFrees() {
        if (liveFrees == null) {
            List<PriceOption> options = new ArrayList<PriceOption>();

            if (payLiveFrees != null) {
                for (String free : payLiveFrees) {
                    PriceOption option = new PriceOption();
                    // A non-integer entry throws NumberFormatException. Nothing is cached
                    // then, so later calls build the list again.
                    option.setPrice(Integer.parseInt(free));

                    options.add(option);
                }
            }
            // Stored only after every entry has parsed, so the field holds either null or a fully
            // built list.
            liveFrees = options;
        }

        return liveFrees;
    }

    /**
     * Does the same conversion as getLiveFrees over payTimeFrees and caches into timeFrees; here
     * too a non-integer or null entry throws NumberFormatException and leaves timeFrees null.
     */
    public List<PriceOption> getTimeFrees() {
        if (timeFrees == null) {
            List<PriceOption> options = new ArrayList<PriceOption>();

            if (payTimeFrees != null) {
                for (String free : payTimeFrees) {
                    PriceOption option = new PriceOption();
                    option.setPrice(Integer.parseInt(free));

                    options.add(option);
                }
            }
            timeFrees = options;
        }

        return timeFrees;
    }

    public int getShareEnable() {
        return shareEnable;
    }

    public void setShareEnable(int shareEnable) {
        this.shareEnable = shareEnable;
    }

    /**
     * Prints only the rates, units, danmaku price and the two URLs; the switches and price lists
     * are left out.
     */
    @Override
    public String toString() {
        return "TradeEntity{" + "rRate=" + rRate + ", eRate=" + eRate + ", rUnit='" + rUnit + '\'' +
               ", uUnit='" + uUnit + '\'' + ", danmakuPrice=" + danmakuPrice + ", pushUrl='" + pushUrl + '\'' +
               ", publishUrl='" + publishUrl + '\'' + '}';
    }

    public String getSmsPrice() {
        return smsPrice;
    }

    public void setSmsPrice(String smsPrice) {
        this.smsPrice = smsPrice;
    }
}
