/*
 * One type serves both notices and their comments, so each instance fills only the fields of its
 * role. The rest keep defaults of null, false or 0, so callers must know which role an instance
 * plays before reading it.
 */
package com.briverex.tdweilaiapp.device.http.model.notice;

/**
 * 一条公告，或公告下的一条评论（nickName、photo、comment、memberId）
 */
public class DeviceNoticeListModel {

    public String id;
    public String title;
    public String desc;
    public String createTime;
    /**
     * praise and praiseNum are separate values; a like toggle must change both, for example false
     * with 4 becomes true with 5.
     */
    public boolean praise;
    public int praiseNum;
    /**
     * memberId is an int here, while the reader model holds memberId as a String, so convert one
     * side before comparing them.
     */
    public int memberId;
    /**
     * readNum and commentCount stay 0 when not set.
     */
    public int readNum;
    public int commentCount;
    public String photo;
    public String nickName;
    public String comment;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getCreateTime() { return createTime; }
    public boolean isPraise() { return praise; }
    public int getPraiseNum() { return praiseNum; }
    public int getMemberId() { return memberId; }
    public int getReadNum() { return readNum; }
    public int getCommentCount() { return commentCount; }
    public String getPhoto() { return photo; }
    public String getNickName() { return nickName; }
    public String getComment() { return comment; }
    public void setId(String id) { this.id = id; }
    public void setTitle(String title) { this.title = title; }
    public void setDesc(String desc) { this.desc = desc; }
    public void setCreateTime(String createTime) { this.createTime = createTime; }
    public void setPraise(boolean praise) { this.praise = praise; }
    public void setPraiseNum(int praiseNum) { this.praiseNum = praiseNum; }
    public void setMemberId(int memberId) { this.memberId = memberId; }
    public void setReadNum(int readNum) { this.readNum = readNum; }
    public void setCommentCount(int commentCount) { this.commentCount = commentCount; }
    public void setPhoto(String photo) { this.photo = photo; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public void setComment(String comment) { this.comment = comment; }
}
