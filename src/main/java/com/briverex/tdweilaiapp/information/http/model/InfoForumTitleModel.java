/*
 * News category built from an id and a name; isOpen has no setter, so it stays 0 unless its public
 * field is assigned.
 */
package com.briverex.tdweilaiapp.information.http.model;

/**
 * 资讯类型；isOpen 为 1 时显示
 */
public class InfoForumTitleModel {

    public String id;
    public String name;
    public int isOpen;

    public InfoForumTitleModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public int getIsOpen() { return isOpen; }
}
