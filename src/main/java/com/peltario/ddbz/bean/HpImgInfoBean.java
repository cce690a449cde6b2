package com.peltario.ddbz.bean;

import java.io.Serializable;

/**
 * One wallpaper of the server's list, with the field names of its JSON.
 */
public class HpImgInfoBean implements Serializable {
    /**
     * Capitalised names match the JSON keys; renaming a field stops it being filled from the JSON.
     */
    private String Id;
    private String Img;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String Img) {
        this.Img = Img;
    }
}
