/*
 * Holds one class's id, name and todayCourse count.
 */
package com.briverex.tdweilaiapp.device.http.model.st.mc;

/**
 * 我的班级；todayCourse 为 0 时今天无课
 */
public class DeviceStMcListModel {

    public String id;
    public String name;
    /**
     * An unset value is 0, so it reads as no course today.
     */
    public int todayCourse;

    public String getId() { return id; }
    public String getName() { return name; }
    public int getTodayCourse() { return todayCourse; }
    public void setId(String id) { this.id = id; }
    public void setName(String name) { this.name = name; }
    public void setTodayCourse(int todayCourse) { this.todayCourse = todayCourse; }
}
