/*
 * Holds profile fields in a chain. Each setter stores its argument on this builder and returns the
 * same instance, so calls can be strung together. Only the value field can be read back.
 */
package com.obdafen.commonlib.c.builder;

public class ParamBuilder {
    private String value;
    private String headUrl;
    private String sex;

    public ParamBuilder(){}

    public String getValue(){
        return value;
    }
    public ParamBuilder setValue(String value){
        this.value = value;
        return this;
    }

    /**
     * Leaves the builder unchanged and returns it so a chain can continue.
     */
    public ParamBuilder addTag(String key){
        return this;
    }

    public ParamBuilder addLabel(String label){
        return this;
    }

    /** The nickname is the builder's value (what PersonalFragment shows). */
    public ParamBuilder putNickName(String nickName) {
        return setValue(nickName);
    }

    public ParamBuilder putHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        return this;
    }

    public ParamBuilder putSex(String sex) {
        this.sex = sex;
        return this;
    }
}
