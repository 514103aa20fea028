package com.obdafen.module_parking_payment.bean;

/**
 * A charging rule of a lot: the card rate and its fee per month, in fen.
 * baseTypeID 1 deposit card, 2 month card.
 */
public class MonthCardRechargeRuleBean {

    private int baseTypeID;
    private String cardTypeID;
    private String cardTypeName;
    private int amount;

    public int getBaseTypeID() {
        return baseTypeID;
    }

    public void setBaseTypeID(int baseTypeID) {
        this.baseTypeID = baseTypeID;
    }

    public String getCardTypeID() {
        return cardTypeID;
    }

    public void setCardTypeID(String cardTypeID) {
        this.cardTypeID = cardTypeID;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public void setCardTypeName(String cardTypeName) {
        this.cardTypeName = cardTypeName;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
