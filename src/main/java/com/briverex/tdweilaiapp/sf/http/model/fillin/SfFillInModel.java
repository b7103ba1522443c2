/*
 * Plain data holder pairing one form reference with a list of answers: OrgFormBean carries formId
 * and orgId, and each OrgFormDataBean carries an id with its answer string. Fields are public and
 * also reachable through getters and setters. Nothing is validated or defaulted, so unset strings
 * and the list stay null.
 */
package com.briverex.tdweilaiapp.sf.http.model.fillin;

import java.util.List;

public class SfFillInModel {

    public OrgFormBean orgForm;
    /**
     * Null until set; setOrgFormData stores the caller's list reference as given.
     */
    public List<OrgFormDataBean> orgFormData;

    public OrgFormBean getOrgForm() {
        return orgForm;
    }

    public  List<OrgFormDataBean> getOrgFormData() {
        return orgFormData;
    }

    public void setOrgForm( OrgFormBean orgForm) {
        this.orgForm = orgForm;
    }

    public void setOrgFormData( List<OrgFormDataBean> orgFormData) {
        this.orgFormData = orgFormData;
    }



    public static class OrgFormBean {
        public String formId;
        public String orgId;

        public String getFormId() {
            return formId;
        }

        public String getOrgId() {
            return orgId;
        }

        public void setFormId(String formId) {
            this.formId = formId;
        }

        public void setOrgId(String orgId) {
            this.orgId = orgId;
        }
    }

    public static class OrgFormDataBean {
        public String answer;
        public String id;

        public String getAnswer() {
            return answer;
        }

        public String getId() {
            return id;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
