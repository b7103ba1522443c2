/*
 * Holds one detection record's image and time as strings; the time text is not parsed here.
 */
package com.briverex.tdweilaiapp.device.http.model;

/**
 * 一条检测记录：抓拍图和 "yyyy-MM-dd HH:mm:ss" 时间
 */
public class DeviceRealTimeMointListModel {

    public String img;
    public String time;

    public String getImg() { return img; }
    public String getTime() { return time; }
    public void setImg(String img) { this.img = img; }
    public void setTime(String time) { this.time = time; }
}
