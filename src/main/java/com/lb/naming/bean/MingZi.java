/*
 * Serializable so it can travel as an Intent extra, as CollectActivity does. The constructor sets
 * the dictionary fields; score and zis are filled later through setters, and wg and sc through the
 * returned arrays.
 */
package com.lb.naming.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一个名字：辞典中的一行，以及打分后的分数、五格、三才和它的字
 */
public class MingZi implements Serializable {
    private int id;//名字编号
    private String name;//名字
    private int sex;//性别，0男1女
    private int count;//字数
    private int[] wuxing;//金木水火土，含该五行为1
    private int score;//分数
    /**
     * getWg and getSc return these arrays themselves, so callers write the grid and sancai values
     * in place.
     */
    private int[] wg = new int[5];//天格 人格 地格 总格 外格
    private int[] sc = new int[3];//三才，天人地三格的五行序号
    private List<Zi> zis;//名字的各个字

    public MingZi(int id, String name, int sex, int count, int[] wuxing) {
        this.id = id;
        this.name = name;
        this.sex = sex;
        this.count = count;
        this.wuxing = wuxing;
    }

    public String getName() {
        return name;
    }

    public int getSex() {
        return sex;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int[] getWg() {
        return wg;
    }

    public int[] getSc() {
        return sc;
    }

    public List<Zi> getZis() {
        return zis;
    }

    /**
     * Until this is called, getZis returns null.
     */
    public void setZis(List<Zi> zis) {
        this.zis = zis;
    }
}
