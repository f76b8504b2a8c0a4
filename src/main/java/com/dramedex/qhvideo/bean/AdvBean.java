package com.dramedex.qhvideo.bean;

import java.io.Serializable;

/**
 * An ad banner; the screens show its image (JSON "image").
 */
public class AdvBean implements Serializable {
    /**
     * Has no setter, so it is only ever filled when the object is deserialized.
     */
    private String image;

    public String getImage() {
        return image;
    }
}
