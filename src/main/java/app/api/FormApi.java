/*
 * Form endpoint URLs, all on the api-form service prefix.
 */
package app.api;

public interface FormApi extends ApiBase {
   String formInsert = formUrl + "/tdOrgForm/insert";
   String formsUnderMe = formUrl + "/tdOrgForm/selectByMyUnderForm";
   String formsFinishedByMe = formUrl + "/tdOrgForm/selectByMyFinishForm";
   /**
    * This spelling equals formUrl + "/tdOrgFormData/…".
    */
   String formDataDetailUrl = baseUrl + "api-form/tdOrgFormData/selectMyDataDetail";
   String formDataUpdate = formUrl + "/tdOrgFormData/updateFormData";
   String formMyTimeList = formUrl + "/tdOrgFormData/selectMyTimeList";
}
