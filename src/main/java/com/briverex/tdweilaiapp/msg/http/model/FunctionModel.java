/*
 * Pairs a display name and an int resid with one of five FunctionType actions, all held in public
 * mutable fields.
 */
package com.briverex.tdweilaiapp.msg.http.model;

public class FunctionModel {
    public String name;
    public int resid;
    public FunctionType type;

    /**
     * PHOTO and IMAGE are separate values, as are VIDEO and VIDEOCALL.
     */
    public enum FunctionType {
        PHOTO, IMAGE, VIDEO, VIDEOCALL, VOICECALL
    }

    public FunctionModel(String name, int resid, FunctionType type) {
        this.name = name;
        this.resid = resid;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getResid() {
        return resid;
    }

    public FunctionType getType() {
        return type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResid(int resid) {
        this.resid = resid;
    }

    public void setType(FunctionType type) {
        this.type = type;
    }
}
