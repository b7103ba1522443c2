/*
 * Fetches attendance-adjustment data either for a date range or for a year and month, sending the
 * token, org id and range or month fields through BaseNetwork. Each response is parsed with Gson
 * into a list or a calendar model, which is passed with the raw response and the callback to
 * SessionManager.handleResponse. None of these methods check isExistError before parsing, so the
 * parsed value depends only on what the body contains.
 */
package app.device.api;

import com.briverex.tdweilaiapp.device.http.model.ta.DeviceTaCalendarModel;
import com.briverex.tdweilaiapp.device.http.model.ta.DeviceTaDetailModel;
import com.briverex.tdweilaiapp.device.http.model.ta.DeviceTaModel;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;

import app.account.SessionManager;
import app.api.DeviceApi;
import app.data.AppContext;
import app.data.UserStore;
import app.common.StringConcat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 考勤调整
 */
public class DeviceTaApi {

    /**
     * 考勤调整月份列表
     *
     * @param startDate
     * @param endDate
     * @param callBack
     */
    public static void getTaList(String startDate, String endDate, INetworkHelper<List<DeviceTaModel>> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("orgId", AppContext.INTERFACE.getOrgId());
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        BaseNetwork.getInstance().networkRequestAsyn(DeviceApi.myAttendanceCount, map, model -> {
            // An anonymous TypeToken subclass keeps the generic List element type at runtime, so
            // Gson builds DeviceTaModel items instead of untyped maps.
            List<DeviceTaModel> list = new Gson().fromJson(model.jsonObject, new TypeToken<List<DeviceTaModel>>() {
            }.getType());
            SessionManager.getInstance().handleResponse(callBack, list, model);
        });
    }


    /**
     * 根据考勤状态查询考勤调整详情
     *
     * @param startDate
     * @param endDate
     * @param status    考勤状态
     * @param callBack
     */
    public static void getTaDetailList(String startDate, String endDate, int status, INetworkHelper<List<DeviceTaDetailModel>> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("orgId", AppContext.INTERFACE.getOrgId());
        map.put("startDate", startDate);
        map.put("endDate", endDate);
        // status is passed through StringConcat.concat so the numeric attendance state fits the
        // string-only request map.
        map.put("status", StringConcat.concat(status));
        BaseNetwork.getInstance().networkRequestAsyn(DeviceApi.attendanceListByStatus, map, model -> {
            List<DeviceTaDetailModel> list = new Gson().fromJson(model.jsonObject, new TypeToken<List<DeviceTaDetailModel>>() {
            }.getType());
            SessionManager.getInstance().handleResponse(callBack, list, model);
        });
    }

    /**
     * Loads attendance for one year and month into a single calendar model; year is an int
     * converted through StringConcat.concat, while month is sent exactly as the caller formats it.
     */
    public static void getTaCalendar(int year, String month, INetworkHelper<DeviceTaCalendarModel> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("orgId", AppContext.INTERFACE.getOrgId());
        map.put("year", StringConcat.concat(year));
        map.put("month", month);
        BaseNetwork.getInstance().networkRequestAsyn(DeviceApi.attendanceListByMonth, map, model -> {
            DeviceTaCalendarModel entity = new Gson().fromJson(model.jsonObject, DeviceTaCalendarModel.class);
            SessionManager.getInstance().handleResponse(callBack, entity, model);
        });
    }
}
