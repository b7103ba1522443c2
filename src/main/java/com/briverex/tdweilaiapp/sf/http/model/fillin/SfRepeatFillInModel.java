/*
 * Data holder for a form with a title, content, cover URL, name, inform and repetition times, plus
 * a list of per-entry records. Each FormDataListBean row ties a formId and memberId to a week, a
 * createTime string and an int status. All fields are public with matching getters and setters. No
 * method checks or converts values, so the time fields stay as the strings they were given.
 */
package com.briverex.tdweilaiapp.sf.http.model.fillin;

import java.util.List;

public class SfRepeatFillInModel {

    public String content;
    public String informTime;
    public String coverUrl;
    public String title;
    public String repetitionTime;
    public String name;
    /**
     * The int fields id, repetition and orgId are primitives, so when never set they read as 0,
     * which cannot be told apart from a real 0; the String fields read as null instead.
     */
    public int id;
    public int repetition;
    public int orgId;
    /**
     * Null until setFormDataList is called; the setter keeps the given list reference rather than
     * copying it.
     */
    public List<FormDataListBean> formDataList;

    public String getContent() {
        return content;
    }

    public String getInformTime() {
        return informTime;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getRepetitionTime() {
        return repetitionTime;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public int getRepetition() {
        return repetition;
    }

    public int getOrgId() {
        return orgId;
    }

    public List<FormDataListBean> getFormDataList() {
        return formDataList;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInformTime(String informTime) {
        this.informTime = informTime;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRepetitionTime(String repetitionTime) {
        this.repetitionTime = repetitionTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRepetition(int repetition) {
        this.repetition = repetition;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public void setFormDataList(List<FormDataListBean> formDataList) {
        this.formDataList = formDataList;
    }

    public static class FormDataListBean {
        public String week;
        public String createTime;
        public String formId;
        /**
         * memberId and status default to 0 when unset, like the outer int fields.
         */
        public int memberId;
        public int status;

        public String getWeek() {
            return week;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFormId() {
            return formId;
        }

        public int getMemberId() {
            return memberId;
        }

        public int getStatus() {
            return status;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFormId(String formId) {
            this.formId = formId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
