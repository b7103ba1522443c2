/*
 * Pairs a numeric role type with its display name; type is 0, the student code, when never set.
 */
package com.briverex.tdweilaiapp.device.http.model.st;

/**
 * 我在班级中的角色；type 0 学生、1 班主任、2 任课老师
 */
public class DeviceStRolesModel {

    public int type;
    public String typeName;

    public int getType() { return type; }
    public String getTypeName() { return typeName; }
    public void setType(int type) { this.type = type; }
    public void setTypeName(String typeName) { this.typeName = typeName; }
}
