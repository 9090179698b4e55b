/*
 * Mutable message model for the UI; it is Serializable so it can travel whole in an Intent extra
 * or a Bundle.
 */
package com.mibelix.missyou.entity;

import java.io.Serializable;

/**
 * 消息（界面用），date 为毫秒。
 */
public class InformationItem implements Serializable {

    private int id;
    /**
     * Epoch milliseconds, so it goes straight into java.util.Date; a value in seconds would need
     * multiplying by 1000 first.
     */
    private long date;
    private boolean isRead;
    /**
     * This type must be Serializable too, because it is a non-transient field and serializing this
     * object would otherwise throw.
     */
    private InformationType type;
    private String url;
    private String imageUrl;
    private String title;
    private String content;

    public void setId(int id) {
        this.id = id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public InformationType getType() {
        return type;
    }

    public void setType(InformationType type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
