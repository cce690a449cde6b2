package com.peltario.ddbz.bean;

/**
 * A home banner: its image and the category it opens.
 */
public class BannerImgBean {
    private int resId;
    private String type;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
