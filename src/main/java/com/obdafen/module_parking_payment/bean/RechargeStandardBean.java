/*
 * Wraps the rule text in one field, null until set; the HTML is kept as an unparsed string.
 */
package com.obdafen.module_parking_payment.bean;

/**
 * The project's charging rules, as HTML.
 */
public class RechargeStandardBean {

    private String ruleContent;

    public String getRuleContent() {
        return ruleContent;
    }

    public void setRuleContent(String ruleContent) {
        this.ruleContent = ruleContent;
    }
}
