/*
 * One news item that can be passed between Android components as a Parcelable. Its seven string
 * fields travel as one string array and its three int fields as one int array. CREATOR rebuilds
 * the object by reading both arrays back in that order.
 */
package com.briverex.tdweilaiapp.information.http.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一条资讯；content 为 HTML，currentLike 为 0 时我未点赞
 */
public class InfoForumListModel implements Parcelable {

    public String id;
    public String title;
    public String content;
    public String coverUrl;
    public String photo;
    public String nickname;
    public String createTime;
    public int currentLike;
    public int likeTotal;
    public int commentTotal;

    /**
     * CREATOR uses this no-argument constructor and then fills the fields directly.
     */
    public InfoForumListModel() {
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getContent() { return content; }
    public String getCoverUrl() { return coverUrl; }
    public String getPhoto() { return photo; }
    public String getNickname() { return nickname; }
    public String getCreateTime() { return createTime; }
    public int getCurrentLike() { return currentLike; }
    public int getLikeTotal() { return likeTotal; }
    public int getCommentTotal() { return commentTotal; }
    public void setId(String id) { this.id = id; }
    public void setTitle(String title) { this.title = title; }
    public void setContent(String content) { this.content = content; }
    public void setCoverUrl(String coverUrl) { this.coverUrl = coverUrl; }
    public void setPhoto(String photo) { this.photo = photo; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public void setCurrentLike(int currentLike) { this.currentLike = currentLike; }
    public void setLikeTotal(int likeTotal) { this.likeTotal = likeTotal; }
    public void setCommentTotal(int commentTotal) { this.commentTotal = commentTotal; }

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Array positions are the contract with createFromParcel: index 0 is id and index 6 is
        // createTime. A new field must take the same index on both sides. Null fields are written
        // as null elements.
        dest.writeStringArray(new String[]{id, title, content, coverUrl, photo, nickname, createTime});
        // The ints are written second, so the reader must take the string array before the int
        // array.
        dest.writeIntArray(new int[]{currentLike, likeTotal, commentTotal});
    }

    public static final Creator<InfoForumListModel> CREATOR = new Creator<InfoForumListModel>() {
        @Override
        public InfoForumListModel createFromParcel(Parcel source) {
            // Reads in write order; for example, s[2] is content and n[2] is commentTotal.
            String[] s = source.createStringArray();
            int[] n = source.createIntArray();
            InfoForumListModel m = new InfoForumListModel();
            m.id = s[0];
            m.title = s[1];
            m.content = s[2];
            m.coverUrl = s[3];
            m.photo = s[4];
            m.nickname = s[5];
            m.createTime = s[6];
            m.currentLike = n[0];
            m.likeTotal = n[1];
            m.commentTotal = n[2];
            return m;
        }

        @Override
        public InfoForumListModel[] newArray(int size) {
            return new InfoForumListModel[size];
        }
    };
}
