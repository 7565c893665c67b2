/*
 * Serializable record for one character entry, made of three int fields and seven String fields,
 * each read and written through a getter and setter that perform no checks. An object built with
 * the no-argument constructor holds 0 in every int field and null in every String field until the
 * setters run.
 */
package com.lb.naming.bean;

import java.io.Serializable;

public class Zi implements Serializable {
    private int id;//字的编号
    private String name;//字的名字
    private String pinYin;//字的拼音
    private int shengDiao;//字的声调
    private int biHua;//字的笔画数
    private String wuXing;//字的五行
    private String buShou;//字的部首
    private String description;//字的描述
    /**
     * Kept as one String; nothing here splits it into separate entries.
     */
    private String chengYuArr;//存储字的成语
    private String jieGou;//字的结构

    public Zi() {
    }

    /**
     * Arguments follow the field order, so shengDiao comes before biHua; swapping these two ints
     * still compiles but stores each value in the other's field.
     */
    public Zi(int id , String name , String pinYin , int shengDiao , int biHua , String wuXing , String buShou , String description , String chengYuArr , String jieGou) {
        this.id = id;
        this.name = name;
        this.pinYin = pinYin;
        this.shengDiao = shengDiao;
        this.biHua = biHua;
        this.wuXing = wuXing;
        this.buShou = buShou;
        this.description = description;
        this.chengYuArr = chengYuArr;
        this.jieGou = jieGou;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getShengDiao() {
        return shengDiao;
    }

    public void setShengDiao(int shengDiao) {
        this.shengDiao = shengDiao;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinyin) {
        this.pinYin = pinyin;
    }

    public int getBiHua() {
        return biHua;
    }

    public void setBiHua(int biHua) {
        this.biHua = biHua;
    }

    public String getWuXing() {
        return wuXing;
    }

    public void setWuXing(String wuXing) {
        this.wuXing = wuXing;
    }

    public String getBuShou() {
        return buShou;
    }

    public void setBuShou(String buShou) {
        this.buShou = buShou;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getChengYuArr() {
        return chengYuArr;
    }

    public void setChengYuArr(String chengYuArr) {
        this.chengYuArr = chengYuArr;
    }

    public String getJieGou() {
        return jieGou;
    }

    public void setJieGou(String jieGou) {
        this.jieGou = jieGou;
    }

}
