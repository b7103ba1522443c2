/*
 * A greenDAO entity that caches a chat contact's phone, nickname and photo, keyed by an
 * auto-incremented id. Fields are public and also have getters and setters.
 */
package com.briverex.tdweilaiapp.base.db.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 聊天对象的本地缓存：手机号、昵称、头像
 */
@Entity
public class MsgModel {
    /**
     * A Long rather than a long, so a new object can hold null until the insert assigns a key.
     */
    @Id(autoincrement = true)
    public Long id;
    public String phone;
    public String nickName;
    public String photo;

    public MsgModel(Long id, String phone, String nickName, String photo) {
        this.id = id;
        this.phone = phone;
        this.nickName = nickName;
        this.photo = photo;
    }

    public MsgModel() {
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public String getPhoto() { return photo; }
    public void setPhoto(String photo) { this.photo = photo; }
}
