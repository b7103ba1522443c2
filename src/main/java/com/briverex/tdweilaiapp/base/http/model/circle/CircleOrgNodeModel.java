/*
 * Describes one node of an organization tree by id, name, number and a lastLevel marker, all as
 * unparsed text.
 */
package com.briverex.tdweilaiapp.base.http.model.circle;

/**
 * 组织节点
 */
public class CircleOrgNodeModel {

    public String id;
    public String name;
    public String number;
    /**
     * lastLevel is text, not a boolean, so comparisons against it must use the exact string
     * values.
     */
    public String lastLevel;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getLastLevel() {
        return lastLevel;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setLastLevel(String lastLevel) {
        this.lastLevel = lastLevel;
    }
}
