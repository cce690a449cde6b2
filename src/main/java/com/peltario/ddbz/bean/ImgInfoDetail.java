/*
 * One database row per saved wallpaper, with three flags that tell how it was saved;
 * ImgInfoDetailDao maps each field to a column.
 */
package com.peltario.ddbz.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The row kept for a wallpaper the user collected, downloaded or made.
 */
@Entity
public class ImgInfoDetail {
    /**
     * Null until the row is inserted; the DAO then sets it to the new row id.
     */
    @Id(autoincrement = true)
    private Long id;
    private String imgId;
    /**
     * imgId and imgUrl may be null, because their columns allow NULL; the three flags are stored
     * as 0 or 1 and are never null.
     */
    private String imgUrl;
    private boolean isCollect;
    private boolean isDownLoad;
    private boolean isMake;

    /**
     * The DAO uses this to build an empty entity before filling it from a cursor.
     */
    public ImgInfoDetail() {
    }

    public ImgInfoDetail(Long id, String imgId, String imgUrl, boolean isCollect, boolean isDownLoad, boolean isMake) {
        this.id = id;
        this.imgId = imgId;
        this.imgUrl = imgUrl;
        this.isCollect = isCollect;
        this.isDownLoad = isDownLoad;
        this.isMake = isMake;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The getIsX and setIsX names are the ones the DAO calls, so renaming them breaks it.
     */
    public boolean getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public boolean getIsDownLoad() {
        return isDownLoad;
    }

    public void setIsDownLoad(boolean isDownLoad) {
        this.isDownLoad = isDownLoad;
    }

    public boolean getIsMake() {
        return isMake;
    }

    public void setIsMake(boolean isMake) {
        this.isMake = isMake;
    }
}
