/*
 * Plain data holder for one entry of SfAddModel's list. Every field is public and is also reached
 * through a matching getter and setter, with no validation.
 */
package com.briverex.tdweilaiapp.sf.http.model;

public class SfAddListModel {


    /**
     * Kept as a String here, while SfFormFillInModel stores its id as an int.
     */
    public String id;
    public String name;
    public int orgId;
    public int repetition;
    public String repetitionTime;
    /**
     * Typed as Object, so any value assigned here is kept as it is. Callers need a runtime type
     * check before casting.
     */
    public Object status;
    public String title;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrgId() {
        return orgId;
    }

    public int getRepetition() {
        return repetition;
    }

    public String getRepetitionTime() {
        return repetitionTime;
    }

    public Object getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setRepetition(int repetition) {
        this.repetition = repetition;
    }

    public void setRepetitionTime(String repetitionTime) {
        this.repetitionTime = repetitionTime;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
