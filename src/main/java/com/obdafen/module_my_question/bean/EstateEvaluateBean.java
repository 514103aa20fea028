package com.obdafen.module_my_question.bean;

/**
 * One evaluated dimension of the project and its score.
 */
public class EstateEvaluateBean {

    private String name;
    private Number score;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Number getScore() {
        return score;
    }

    public void setScore(Number score) {
        this.score = score;
    }
}
