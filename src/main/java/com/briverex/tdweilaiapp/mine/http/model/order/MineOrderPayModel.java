/*
 * Carries only the id of an exchange order, as a string.
 */
package com.briverex.tdweilaiapp.mine.http.model.order;

/**
 * 兑换订单
 */
public class MineOrderPayModel {

    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
