/*
 * The setter takes a string and parses it: "true" in any letter case gives true, and anything
 * else, null included, gives false.
 */
package com.briverex.tdweilaiapp.mine.http.model.set;

/**
 * 密码设置状态 (getObject fills String setters only)
 */
public class MineSetPwdModel {

    public boolean passwordIsNull;

    public boolean isPasswordIsNull() {
        return passwordIsNull;
    }

    public void setPasswordIsNull(String passwordIsNull) {
        this.passwordIsNull = Boolean.parseBoolean(passwordIsNull);
    }

}
