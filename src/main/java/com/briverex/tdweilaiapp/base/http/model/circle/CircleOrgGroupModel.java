/*
 * An organization group with an id and a name. The one-argument constructor sets only the name and
 * leaves id null.
 */
package com.briverex.tdweilaiapp.base.http.model.circle;

/**
 * 组织分组
 */
public class CircleOrgGroupModel {

    public String id;
    public String name;

    public CircleOrgGroupModel() {
    }

    public CircleOrgGroupModel(String name) {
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
