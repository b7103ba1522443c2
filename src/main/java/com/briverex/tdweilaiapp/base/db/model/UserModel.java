/*
 * A greenDAO entity for the signed-in user, stored in the local database. _id is the
 * auto-incremented row key and is separate from id, the user's identifier string. The row also
 * holds credentials, a token, profile fields, three status flags and a creation time. Both
 * constructors exist: the full one takes values in field order, and the empty one leaves every
 * field at its default.
 */
package com.briverex.tdweilaiapp.base.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 登录用户，保存在本地数据库；接口返回时按 set 方法名填写
 */
@Entity
public class UserModel {
    /**
     * A Long so a new object can hold null until the insert assigns the key.
     */
    @Id(autoincrement = true)
    public Long _id;
    /**
     * The user's identifier, kept as a string apart from the numeric row key.
     */
    public String id;
    public String username;
    public String pwd;
    public String token;
    public String name;
    public String photo;
    public String code;
    /**
     * These booleans default to false, so a new UserModel() reads as not logged in.
     */
    public boolean isLogin;
    public boolean isPerfect;
    public boolean isJoinOrg;
    public long createTime;

    /**
     * Parameters follow the field order, from _id through createTime.
     */
    public UserModel(Long _id, String id, String username, String pwd, String token, String name, String photo,
                     String code, boolean isLogin, boolean isPerfect, boolean isJoinOrg, long createTime) {
        this._id = _id;
        this.id = id;
        this.username = username;
        this.pwd = pwd;
        this.token = token;
        this.name = name;
        this.photo = photo;
        this.code = code;
        this.isLogin = isLogin;
        this.isPerfect = isPerfect;
        this.isJoinOrg = isJoinOrg;
        this.createTime = createTime;
    }

    public UserModel() {
    }

    public Long get_id() { return _id; }
    public void set_id(Long _id) { this._id = _id; }
    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public String getPwd() { return pwd; }
    public void setPwd(String pwd) { this.pwd = pwd; }
    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    /**
     * getIsLogin pairs with setIsLogin, so both name the property isLogin.
     */
    public boolean getIsLogin() { return isLogin; }
    public void setIsLogin(boolean isLogin) { this.isLogin = isLogin; }
    public boolean getIsPerfect() { return isPerfect; }
    public void setIsPerfect(boolean isPerfect) { this.isPerfect = isPerfect; }
    public boolean getIsJoinOrg() { return isJoinOrg; }
    public void setIsJoinOrg(boolean isJoinOrg) { this.isJoinOrg = isJoinOrg; }
    public long getCreateTime() { return createTime; }
    public void setCreateTime(long createTime) { this.createTime = createTime; }
}
