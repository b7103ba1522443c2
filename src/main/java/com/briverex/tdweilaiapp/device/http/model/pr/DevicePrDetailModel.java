/*
 * Adds description, unresolved note, reply and photos to the repair order list item it extends.
 */
package com.briverex.tdweilaiapp.device.http.model.pr;

/**
 * 报修单详情；photo 为逗号分隔的图片地址
 */
public class DevicePrDetailModel extends DevicePrListModel {

    public String desc;
    public String unresolved;
    public String reply;
    /**
     * Split on ',' to get the addresses, e.g. "a.jpg,b.jpg" gives two; check for null and empty
     * first, since splitting "" yields one empty entry.
     */
    public String photo;

    public String getDesc() { return desc; }
    public String getUnresolved() { return unresolved; }
    public String getReply() { return reply; }
    public String getPhoto() { return photo; }
    public void setDesc(String desc) { this.desc = desc; }
    public void setUnresolved(String unresolved) { this.unresolved = unresolved; }
    public void setReply(String reply) { this.reply = reply; }
    public void setPhoto(String photo) { this.photo = photo; }
}
