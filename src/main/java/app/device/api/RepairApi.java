/*
 * Sends repair-order requests: submitting a new order, paging through the member's orders, loading
 * one order by id, and changing an order's state. Each method builds a string map that always
 * carries the token, sends it asynchronously through BaseNetwork, and hands the result, the raw
 * response and the callback to SessionManager.handleResponse. The two write calls return only the
 * server message. The two reads fill a fresh model only when isExistError is false.
 */
package app.device.api;

import android.text.TextUtils;

import com.briverex.tdweilaiapp.device.http.model.pr.DevicePrDetailModel;
import com.briverex.tdweilaiapp.device.http.model.pr.DevicePrModel;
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

public class RepairApi {

    /**
     * 报修接口
     *
     * @param nickName
     * @param phone
     * @param address
     * @param desc
     * @param photo
     * @param timeToRepaired
     * @param callBack
     */
    public static void submitRepair(String nickName, String phone, String address, String desc, String photo, String timeToRepaired, INetworkHelper<String> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("orgId", AppContext.INTERFACE.getOrgId());
        map.put("nickName", nickName);
        map.put("phone", phone);
        map.put("address", address);
        map.put("desc", desc);
        map.put("photo", photo);
        // The request key is spelled timeTorepaired, unlike the parameter, and that key string is
        // what goes out, so renaming it changes the request.
        map.put("timeTorepaired", timeToRepaired);
        BaseNetwork.getInstance().networkRequestAsyn(DeviceApi.repairOrderInsert, map,
                model -> SessionManager.getInstance().handleResponse(callBack, model.messageString, model));
    }


    /**
     * 获取个人维修单列表
     *
     * @param pageNum
     * @param pageSize
     * @param callBack
     */
    public static void getRepairList(int pageNum, int pageSize, INetworkHelper<DevicePrModel> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("orgId", AppContext.INTERFACE.getOrgId());
        map.put("pageNum", StringConcat.concat(pageNum));
        map.put("pageSize", StringConcat.concat(pageSize));
        BaseNetwork.getInstance().networkRequestAsyn(DeviceApi.repairOrdersByMember, map, model -> {
            // On error the callback still receives an empty DevicePrModel rather than null,
            // because the entity exists before the error check.
            DevicePrModel entity = new DevicePrModel();
            if (!model.isExistError) {
                NetworkHelper.getObjectAll(entity, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(callBack, entity, model);
        });
    }


    /**
     * 获取个人维修单详情
     *
     * @param id
     * @param callBack
     */
    public static void getRepairDetail(String id, INetworkHelper<DevicePrDetailModel> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        // Only token and id are sent here; unlike the list call, there is no orgId.
        map.put("id", id);
        BaseNetwork.getInstance().networkRequestAsyn(DeviceApi.repairOrderById, map, model -> {
            DevicePrDetailModel entity = new DevicePrDetailModel();
            if (!model.isExistError) {
                NetworkHelper.getObjectAll(entity, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(callBack, entity, model);
        });
    }


    /**
     * 维修单 修改状态
     *
     * @param callBack
     * @param unresolved
     * @param id
     */
    public static void updateRepairStatus(String id, int states, String unresolved, INetworkHelper<String> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("id", id);
        // unresolved is added only when non-empty, so a null or "" value leaves the key out
        // entirely instead of sending an empty field.
        if (!TextUtils.isEmpty(unresolved)) {
            map.put("unresolved", unresolved);
        }
        // states is always sent, converted through StringConcat.concat, whether or not unresolved
        // is present.
        map.put("states", StringConcat.concat(states));
        BaseNetwork.getInstance().networkRequestAsyn(DeviceApi.repairOrderStatus, map,
                model -> SessionManager.getInstance().handleResponse(callBack, model.messageString, model));
    }
}
