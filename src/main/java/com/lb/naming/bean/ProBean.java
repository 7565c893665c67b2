/*
 * Mutable holder with only the default constructor. The ints start at 0 and the strings at null
 * until their setters run, and each getter returns the value last set.
 */
package com.lb.naming.bean;

/**
 * 会员权益轮播的一页：背景图、图标、标题和说明
 */
public class ProBean {
    private int backgroud;
    private int src;
    private String title;
    private String content;

    public int getBackgroud() {
        return backgroud;
    }

    public void setBackgroud(int backgroud) {
        this.backgroud = backgroud;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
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
