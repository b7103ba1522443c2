/*
 * Sends the form screens' requests to the server asynchronously through BaseNetwork. Each static
 * method fills a parameter map that always holds the user's token, and for the read requests also
 * the current orgId. In the callback, list and detail replies are parsed from response.jsonObject
 * with Gson into their model class, while submissions pass the raw messageString. Either way, the
 * result goes to SessionManager.handleResponse along with the caller's listener and the raw
 * response.
 */
package app.sf.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;
import com.briverex.tdweilaiapp.sf.http.model.SfAddModel;
import com.briverex.tdweilaiapp.sf.http.model.SfFormFillInModel;
import com.briverex.tdweilaiapp.sf.http.model.fillin.SfRepeatFillInModel;

import app.account.SessionManager;
import app.api.FormApi;
import app.data.AppContext;
import app.data.UserStore;

import java.util.HashMap;
import java.util.Map;

public class SfFormRequest {

    /**
     * Only formStatus 1 selects the forms-under-me list; every other value loads the
     * finished-by-me list. The request carries the token, orgId and the page.
     */
    public static void loadAddList(final int formStatus, int pageNum, int pageSize, final INetworkHelper<SfAddModel> listner) {
        String url;
        if (formStatus == 1) {
            url = FormApi.formsUnderMe;
        } else {
            url = FormApi.formsFinishedByMe;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("orgId", AppContext.INTERFACE.getOrgId());
        // Page values are sent as strings: pageNum 2 and pageSize 20 become "2" and "20".
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(pageSize));
        BaseNetwork.getInstance().networkRequestAsyn(url, params, response -> {
            // A new Gson is made for each reply. Gson maps the JSON onto SfAddModel by field name
            // unless a field is annotated otherwise, so the model's fields must match the reply's
            // keys.
            SfAddModel data = new Gson().fromJson(response.jsonObject, SfAddModel.class);
            SessionManager.getInstance().handleResponse(listner, data, response);
        });
    }

    /**
     * Sends the already serialized form data unchanged as the data parameter. No orgId is added,
     * and the listener gets the reply's message text rather than a parsed model.
     */
    public static void submitFormData(final String submit, final INetworkHelper<String> listener) {
        String url = FormApi.formInsert;
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("data", submit);
        BaseNetwork.getInstance().networkRequestAsyn(url, params,
                response -> SessionManager.getInstance().handleResponse(listener, response.messageString, response));
    }

    /**
     * Takes the same parameters as submitFormData but sends them to the data-update endpoint
     * instead of the insert endpoint.
     */
    public static void submitDraft(final String submit, final INetworkHelper<String> listener) {
        String url = FormApi.formDataUpdate;
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());

        params.put("data", submit);
        BaseNetwork.getInstance().networkRequestAsyn(url, params,
                response -> SessionManager.getInstance().handleResponse(listener, response.messageString, response));
    }

    public static void loadFormFillIn(String formId, String draftId, final INetworkHelper<SfFormFillInModel> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("orgId", AppContext.INTERFACE.getOrgId());
        params.put("formId", formId);
        // The time parameter is sent only for a non-empty draftId, so null or "" requests the form
        // without it.
        if (!TextUtils.isEmpty(draftId)) {
            params.put("time", draftId);
        }
        BaseNetwork.getInstance().networkRequestAsyn(FormApi.formDataDetailUrl, params, response -> {
            SfFormFillInModel data = new Gson().fromJson(response.jsonObject, SfFormFillInModel.class);
            SessionManager.getInstance().handleResponse(listener, data, response);
        });
    }

    public static void loadRepeatFillIn(String formId, final INetworkHelper<SfRepeatFillInModel> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("orgId", AppContext.INTERFACE.getOrgId());
        params.put("formId", formId);
        // Sends the same token, orgId and formId as loadFormFillIn, but never a time value.
        BaseNetwork.getInstance().networkRequestAsyn(FormApi.formMyTimeList, params, response -> {
            SfRepeatFillInModel data = new Gson().fromJson(response.jsonObject, SfRepeatFillInModel.class);
            SessionManager.getInstance().handleResponse(listener, data, response);
        });
    }
}
