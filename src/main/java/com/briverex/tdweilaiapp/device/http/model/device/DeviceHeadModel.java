/*
 * Gathers the parts of one combined response: a banner list, device data, member data, a notice
 * list and an organization list. Each part is a public field with a matching getter and setter,
 * and no field is initialised, so any part that was never set reads as null.
 */
package com.briverex.tdweilaiapp.device.http.model.device;

import com.briverex.tdweilaiapp.device.http.model.DeviceGiDeviceModel;
import com.briverex.tdweilaiapp.device.http.model.DeviceHeadMemberModel;
import com.briverex.tdweilaiapp.device.http.model.DeviceOrgModel;
import com.briverex.tdweilaiapp.device.http.model.notice.DeviceNoticeListModel;

import java.util.List;

/**
 * 返回的model
 */
public class DeviceHeadModel {

    /**
     * The list setters store the list they are given without copying it, so a later change to the
     * caller's list also shows through the getter.
     */
    public List<DeviceBannerModel> bannerList;
    public DeviceGiDeviceModel devices;
    public DeviceHeadMemberModel member;
    public List<DeviceNoticeListModel> notice;
    public List<DeviceOrgModel> orgList;

    public List<DeviceBannerModel> getBannerList() {
        return bannerList;
    }

    public DeviceGiDeviceModel getDevices() {
        return devices;
    }

    public DeviceHeadMemberModel getMember() {
        return member;
    }

    public List<DeviceNoticeListModel> getNotice() {
        return notice;
    }

    public List<DeviceOrgModel> getOrgList() {
        return orgList;
    }

    public void setBannerList(List<DeviceBannerModel> bannerList) {
        this.bannerList = bannerList;
    }

    public void setDevices(DeviceGiDeviceModel devices) {
        this.devices = devices;
    }

    public void setMember(DeviceHeadMemberModel member) {
        this.member = member;
    }

    public void setNotice(List<DeviceNoticeListModel> notice) {
        this.notice = notice;
    }

    public void setOrgList(List<DeviceOrgModel> orgList) {
        this.orgList = orgList;
    }
}
