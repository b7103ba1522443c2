/*
 * Data holder for a form being filled in. It keeps header values such as title, content, cover and
 * repetition settings, and its questions in formDataList. All fields are public, with plain
 * getters and setters and no checks, and nothing here is parcelable. The nested FormDataListBean
 * is a separate static holder for one question row and is not the element type of formDataList.
 */
package com.briverex.tdweilaiapp.sf.http.model;

import com.briverex.tdweilaiapp.sf.http.model.create.SfCreateOrgFormListModel;

import java.util.List;

public class SfFormFillInModel {


    public String content;
    public String coverUrl;
    /**
     * A raw int with no range check here; callers decide what each value means.
     */
    public int finishStatus;
    /**
     * An int here, whereas SfCreateOrgFormListModel keeps id and formId as Strings.
     */
    public int id;
    public String name;
    public int orgId;
    public int repetition;
    public String repetitionTime;
    public String title;
    /**
     * Holds SfCreateOrgFormListModel items, the same parcelable type SfCreateFormModel uses, so
     * the element type matches between the two models.
     */
    public List<SfCreateOrgFormListModel> formDataList;

    public String getContent() {
        return content;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getFinishStatus() {
        return finishStatus;
    }

    public int getId() {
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

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setFinishStatus(int finishStatus) {
        this.finishStatus = finishStatus;
    }

    public void setId(int id) {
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

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this model.
     */
    public List<SfCreateOrgFormListModel> getFormDataList() {
        return formDataList;
    }

    public void setFormDataList(List<SfCreateOrgFormListModel> formDataList) {
        this.formDataList = formDataList;
    }

    /**
     * Static nested, so it can be built without an outer SfFormFillInModel instance. It carries
     * per-question values such as answer, options text, member id and face path.
     */
    public static class FormDataListBean {

        public String answer;
        public String createTime;
        public String facePath;
        public int formId;
        public int id;
        /**
         * isBt is a plain int, so any int value is accepted.
         */
        public int isBt;
        public int memberId;
        /**
         * modelId, score and timeType are Object here, whereas SfCreateOrgFormListModel types
         * score and timeType as int. Copying values between the two needs a cast or a conversion.
         */
        public Object modelId;
        public String name;
        /**
         * options is a single String here, while SfCreateOrgFormListModel keeps its options as a
         * list of SfCreateOrgOptionListModel.
         */
        public String options;
        public String placeholder;
        public String remark;
        public Object score;
        public Object timeType;
        public String title;
        public int type;

        public String getAnswer() {
            return answer;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFacePath() {
            return facePath;
        }

        public int getFormId() {
            return formId;
        }

        public int getId() {
            return id;
        }

        public int getIsBt() {
            return isBt;
        }

        public int getMemberId() {
            return memberId;
        }

        public Object getModelId() {
            return modelId;
        }

        public String getName() {
            return name;
        }

        public String getOptions() {
            return options;
        }

        public String getPlaceholder() {
            return placeholder;
        }

        public String getRemark() {
            return remark;
        }

        public Object getScore() {
            return score;
        }

        public Object getTimeType() {
            return timeType;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setFacePath(String facePath) {
            this.facePath = facePath;
        }

        public void setFormId(int formId) {
            this.formId = formId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsBt(int isBt) {
            this.isBt = isBt;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setModelId(Object modelId) {
            this.modelId = modelId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        public void setPlaceholder(String placeholder) {
            this.placeholder = placeholder;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setScore(Object score) {
            this.score = score;
        }

        public void setTimeType(Object timeType) {
            this.timeType = timeType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
