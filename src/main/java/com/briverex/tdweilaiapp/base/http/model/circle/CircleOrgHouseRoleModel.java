/*
 * A house role with an id, a name and isAdmin, which is kept as a string, not a boolean.
 * isSelected has no accessor and stays false until it is set directly.
 */
package com.briverex.tdweilaiapp.base.http.model.circle;

/**
 * 房屋身份
 */
public class CircleOrgHouseRoleModel {

    public String id;
    public String name;
    public String isAdmin;
    public boolean isSelected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIsAdmin() {
        return isAdmin;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

}
