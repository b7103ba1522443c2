/*
 * Describes one banner as a flat set of text fields, covering the image, name, link, display
 * flags, placement, priority and a start and end time. Every field is a public String with a plain
 * getter and setter, so code may touch the field directly or go through the accessor, and both
 * reach the same value.
 */
package com.briverex.tdweilaiapp.device.http.model.device;

public class DeviceBannerModel {

    public String bannerImg;
    public String bannerName;
    public String bannerUrl;
    /**
     * Counts and flags such as clickNum, isDel, isShow and priority are kept as strings, and
     * nothing here parses them, so a caller that compares or sorts them must convert them and
     * handle null or non-numeric text itself.
     */
    public String clickNum;
    public String comment;
    /**
     * endTime and startTime are raw strings; no format is checked here and nothing keeps the start
     * before the end.
     */
    public String endTime;
    public String id;
    public String isDel;
    public String isShow;
    public String place;
    public String priority;
    public String startTime;

    public String getBannerImg() {
        return bannerImg;
    }

    public String getBannerName() {
        return bannerName;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getClickNum() {
        return clickNum;
    }

    public String getComment() {
        return comment;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getIsDel() {
        return isDel;
    }

    public String getIsShow() {
        return isShow;
    }

    public String getPlace() {
        return place;
    }

    public String getPriority() {
        return priority;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public void setBannerName(String bannerName) {
        this.bannerName = bannerName;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setClickNum(String clickNum) {
        this.clickNum = clickNum;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public void setIsShow(String isShow) {
        this.isShow = isShow;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
