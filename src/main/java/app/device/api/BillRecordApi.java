/*
 * Requests one page of bill records for the organization held in AppContext, using the token from
 * UserStore, and reports back without blocking the caller. The callback fills a new
 * DeviceBillRecordModel from the response JSON only when the response has no error. It then passes
 * that model, filled or not, to SessionManager.handleResponse together with the caller's listener.
 */
package app.device.api;

import com.briverex.tdweilaiapp.device.http.model.billRecord.DeviceBillRecordModel;
import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;

import app.account.SessionManager;
import app.api.DeviceApi;
import app.data.AppContext;
import app.data.UserStore;
import app.common.StringConcat;

import java.util.HashMap;
import java.util.Map;

public class BillRecordApi {

    public static void getBillRecords(int pageNum, int pageSize, INetworkHelper<DeviceBillRecordModel> networkHelper) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("orgId", AppContext.INTERFACE.getOrgId());
        // Page number and size are sent as decimal strings because every value in the request map
        // is a String.
        map.put("pageNum", StringConcat.concat(pageNum));
        map.put("pageSize", StringConcat.concat(pageSize));

        BaseNetwork.getInstance().networkRequestAsyn(DeviceApi.myInvoiceList, map, model -> {
            DeviceBillRecordModel objectAll = new DeviceBillRecordModel();
            if (!model.isExistError)
                NetworkHelper.getObjectAll(objectAll, model.jsonObject);
            SessionManager.getInstance().handleResponse(networkHelper, objectAll, model);
        });
    }

}
