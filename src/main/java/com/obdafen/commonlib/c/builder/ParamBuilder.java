package com.obdafen.commonlib.c.builder;

public class ParamBuilder {
    private String value;

    public ParamBuilder(){}

    public String getValue(){
        return value;
    }
    public ParamBuilder setValue(String value){
        this.value = value;
        return this;
    }

    /**
     * addTag and addLabel ignore their argument and only return this; setValue alone changes
     * state.
     */
    public ParamBuilder addTag(String key){
        return this;
    }

    public ParamBuilder addLabel(String label){
        return this;
    }
}
