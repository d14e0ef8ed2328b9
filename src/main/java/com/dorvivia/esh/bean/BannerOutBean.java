/*
 * Pairs a banner's image address with the link it opens, both as unvalidated strings the class
 * only stores and returns.
 */
package com.dorvivia.esh.bean;

import java.io.Serializable;

/**
 * One banner image with the link it opens.
 */
public class BannerOutBean implements Serializable {
    private static final long serialVersionUID = -7459671235719589202L;
    private String ImageUrl;//图片地址
    private String JumpUrl;//跳转链接

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.ImageUrl = imageUrl;
    }

    public String getJumpUrl() {
        return JumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.JumpUrl = jumpUrl;
    }
}
