/*
 * Plain data holder for one news item, with sixteen String fields and a getter and setter for
 * each; it contains no logic. Every field is text, including the counters and flags, so callers
 * must parse values such as viewCount or praiseCount themselves before any arithmetic, and unset
 * fields read back as null.
 */
package com.briverex.tdweilaiapp.push.http.model.dynamic;

public class NewsModel {

    public String connection;
    public String content;
    /**
     * Like praiseCount and viewCount, this is a String; adding to it means parsing first, and a
     * non-numeric value would make Integer.parseInt throw NumberFormatException.
     */
    public String count;
    /**
     * The time is kept exactly as received; no parsing or formatting happens here.
     */
    public String createTime;
    public String creater;
    public String id;
    public String imgUrl;
    /**
     * isDel and isShow are Strings, so any check on them is a text comparison, not a boolean or
     * int test.
     */
    public String isDel;
    public String isShow;
    public String nickname;
    public String praise;
    public String praiseCount;
    /**
     * Stored as text: compared with String.compareTo, "10" orders before "9", so numeric ordering
     * needs parsing first.
     */
    public String sort;
    public String source;
    public String title;
    public String viewCount;

    public String getConnection() {
        return connection;
    }

    public String getContent() {
        return content;
    }

    public String getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreater() {
        return creater;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getIsDel() {
        return isDel;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPraise() {
        return praise;
    }

    public String getPraiseCount() {
        return praiseCount;
    }

    public String getSort() {
        return sort;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getViewCount() {
        return viewCount;
    }

    /**
     * Setters store the value as given, with no trimming, validation or null check.
     */
    public void setConnection(String connection) {
        this.connection = connection;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreater(String creater) {
        this.creater = creater;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}
