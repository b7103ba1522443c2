/*
 * Describes one residence identity option with an id, a name, an integer isAdmin value and a
 * select flag, all set and read through plain accessors.
 */
package com.briverex.tdweilaiapp.mine.http.model.sm;

/**
 * 入住身份
 */
public class MineSmSelectTypeRoleModel {

    public String id;
    public String name;
    /**
     * isAdmin is an int rather than a boolean, and this class gives its values no meaning.
     */
    public int isAdmin;
    /**
     * select defaults to false for a new object and changes only through setSelect or direct
     * assignment.
     */
    public boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public boolean isSelect() {
        return select;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

}
