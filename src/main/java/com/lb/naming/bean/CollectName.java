/*
 * Holds one saved favourite: name and score are fixed at construction, while select changes
 * through its setter.
 */
package com.lb.naming.bean;

/**
 * 一条收藏：名字（姓_名）、分数，以及选择状态（0不可选，1未选，2已选）
 */
public class CollectName {
    private String name;
    private String score;
    /**
     * Starts at 0, the not-selectable state, until setSelect is called.
     */
    private int select;

    public CollectName(String name, String score) {
        this.name = name;
        this.score = score;
    }

    public String getName() {
        return name;
    }

    public String getScore() {
        return score;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
