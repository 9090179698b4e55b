/*
 * Read-only holder for one inbox message. Nothing here assigns the fields, so a missing is_read
 * reads as 0 and the message shows as unread.
 */
package com.mibelix.missyou.server.entity;

/**
 * 消息。createTime 为秒，is_read 0 未读，type 1 全局消息，其它为系统消息。
 */
public class Message {

    private int id;
    private long createTime;
    private int is_read;
    /**
     * Any type other than 1 counts as a system message, including a missing type, which reads as
     * 0.
     */
    private int type;
    private String appUrl;
    private String imageUrl;
    private String title;
    private String content;

    public int getId() {
        return id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getIs_read() {
        return is_read;
    }

    public int getType() {
        return type;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
