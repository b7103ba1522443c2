/*
 * One comment under a news item, with counts held as ints and the time kept as the string
 * received. InfoForumDetailReplyListModel extends this class, so replies share every field.
 */
package com.briverex.tdweilaiapp.information.http.model;

/**
 * 一条评论；currentLike 为 0 时我未点赞
 */
public class InfoForumDetailListModel {

    public String id;
    public String memberId;
    /**
     * Per the class comment only zero means not liked; any non-zero value is kept as is.
     */
    public int currentLike;
    /**
     * likeTotal is a separate count: changing currentLike does not change it, so code that toggles
     * a like must update both fields.
     */
    public int likeTotal;
    public int replyTotal;
    public String photo;
    public String nickname;
    public String createTime;
    public String content;

    public String getId() { return id; }
    public String getMemberId() { return memberId; }
    public int getCurrentLike() { return currentLike; }
    public int getLikeTotal() { return likeTotal; }
    public int getReplyTotal() { return replyTotal; }
    public String getPhoto() { return photo; }
    public String getNickname() { return nickname; }
    public String getCreateTime() { return createTime; }
    public String getContent() { return content; }
    public void setId(String id) { this.id = id; }
    public void setMemberId(String memberId) { this.memberId = memberId; }
    public void setCurrentLike(int currentLike) { this.currentLike = currentLike; }
    public void setLikeTotal(int likeTotal) { this.likeTotal = likeTotal; }
    public void setReplyTotal(int replyTotal) { this.replyTotal = replyTotal; }
    public void setPhoto(String photo) { this.photo = photo; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public void setContent(String content) { this.content = content; }
}
