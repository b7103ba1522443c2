/*
 * Holds a device's name, its daily reboot time as text and its volume as an int.
 */
package com.briverex.tdweilaiapp.device.http.model;

/**
 * 设备设置信息；rebootTime 为 "HH:mm:ss"
 */
public class DeviceDetailsModel {

    public String name;
    public String rebootTime;
    /**
     * volume is 0 when never set; no range is enforced here.
     */
    public int volume;

    public String getName() { return name; }
    public String getRebootTime() { return rebootTime; }
    public int getVolume() { return volume; }
    public void setName(String name) { this.name = name; }
    public void setRebootTime(String rebootTime) { this.rebootTime = rebootTime; }
    public void setVolume(int volume) { this.volume = volume; }
}
