/*
 * Pairs an organization type's id with its display name.
 */
package com.briverex.tdweilaiapp.base.http.model.circle;

/**
 * 组织类型
 */
public class CircleOrgTypeModel {

    public String id;
    public String name;

    /**
     * The no-argument constructor leaves both fields null until the setters fill them; the other
     * sets both at once.
     */
    public CircleOrgTypeModel() {
    }

    public CircleOrgTypeModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

}
