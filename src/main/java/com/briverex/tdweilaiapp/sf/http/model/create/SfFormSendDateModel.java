/*
 * Holds a date string, its int index and a selection flag, all set by the only constructor.
 */
package com.briverex.tdweilaiapp.sf.http.model.create;

public class SfFormSendDateModel {

    public String date;

    public int index;

    public boolean isSelect;

    public SfFormSendDateModel(String date, int index, boolean isSelect){

        this.date = date;
        this.index = index;
        this.isSelect = isSelect;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Bean-style partner of isSelect(). The parameter is named select, so the assignment needs no
     * this prefix.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }
}
