/*
 * Result of AppConfigUtils.getHideIconInfo: hideIconType is the config's use value, and detail is
 * the string stored under that key.
 */
package me.goldze.mvvmhabit.bean;

public class HideIconInfo {
    private String hideIconType;
    private String detail;

    public String getHideIconType() {
        return hideIconType;
    }

    public void setHideIconType(String hideIconType) {
        this.hideIconType = hideIconType;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
