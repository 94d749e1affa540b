package com.selriria.dranerex.model;

/**
 * What to share: a link, or an image (watermarked with uid) with its text content.
 */
public class ShareInfo {

    private String link;
    private String image;
    private String content;
    private long uid;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public long getUid() {
        return uid;
    }
}
