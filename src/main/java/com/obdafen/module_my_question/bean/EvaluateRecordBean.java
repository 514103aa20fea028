package com.obdafen.module_my_question.bean;

/**
 * One evaluation the user made: what was evaluated, when (ms) and the total score.
 */
public class EvaluateRecordBean {

    private long createdAt;
    private String itemName;
    private Number totalScore;

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public Number getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(Number totalScore) {
        this.totalScore = totalScore;
    }
}
