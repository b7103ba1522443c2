/*
 * Wraps a set of server endpoints as static calls. Each call builds a String parameter map, sends
 * it asynchronously through BaseNetwork and reports back through an INetworkHelper listener. Every
 * request carries the session token read from UserStore at call time. Calls that fetch data create
 * a new model and fill it from the response JSON only when the response has no error; calls that
 * change data pass the response's message string instead. In both cases the result goes through
 * SessionManager.handleResponse. Endpoint paths come from app.api.DeviceApi, written out in full
 * because this class has the same simple name.
 */
package app.device.api;

import android.text.TextUtils;

import com.briverex.tdweilaiapp.device.http.model.DeviceDetailsModel;
import com.briverex.tdweilaiapp.device.http.model.DeviceMyOrgModel;
import com.briverex.tdweilaiapp.device.http.model.DeviceOrgRegModel;
import com.briverex.tdweilaiapp.device.http.model.DeviceRealTimeMointModel;
import com.briverex.tdweilaiapp.device.http.model.device.DeviceHeadModel;
import com.briverex.tdweilaiapp.device.http.model.notice.DeviceNoticeDetailModel;
import com.briverex.tdweilaiapp.device.http.model.notice.DeviceNoticeModel;
import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;

import app.account.SessionManager;
import app.data.AppContext;
import app.data.UserStore;
import app.common.StringConcat;

import java.util.HashMap;
import java.util.Map;

public class DeviceApi {

    /**
     * Uses the organization id passed in rather than the one held in AppContext. On an error
     * response, handleResponse still receives the empty, unfilled DeviceHeadModel.
     */
    public static void getDeviceHead(String orgId, INetworkHelper<DeviceHeadModel> networkHelper) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("orgId", orgId);

        BaseNetwork.getInstance().networkRequestAsyn(app.api.DeviceApi.homeData, map, model -> {
            DeviceHeadModel objectAll = new DeviceHeadModel();
            if (!model.isExistError)
                NetworkHelper.getObjectAll(objectAll, model.jsonObject);
            SessionManager.getInstance().handleResponse(networkHelper, objectAll, model);
        });
    }

    /**
     * Looks up one device by id. As with the other fetches, an error leaves the DeviceDetailsModel
     * unfilled, but it is still passed on.
     */
    public static void getDeviceDetails(String id, INetworkHelper<DeviceDetailsModel> networkHelper) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("id", id);

        BaseNetwork.getInstance().networkRequestAsyn(app.api.DeviceApi.deviceByIdUrl, map, model -> {
            DeviceDetailsModel objectAll = new DeviceDetailsModel();
            if (!model.isExistError)
                NetworkHelper.getObjectAll(objectAll, model.jsonObject);
            SessionManager.getInstance().handleResponse(networkHelper, objectAll, model);
        });
    }

    /**
     * Sends the display name and code with the organization id. The listener gets the server's
     * message text rather than a parsed model.
     */
    public static void bindDevice(String orgId, String deviceName, String deviceCode, INetworkHelper<String> networkHelper) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("orgId", orgId);
        map.put("name", deviceName);
        map.put("code", deviceCode);

        BaseNetwork.getInstance().networkRequestAsyn(app.api.DeviceApi.deviceBind, map, model -> {
            SessionManager.getInstance().handleResponse(networkHelper, model.messageString, model);
        });
    }

    /**
     * Only deviceId is always sent. Name, volume and reboot time are each left out of the request
     * when null or empty, so a caller can send one setting without the others.
     */
    public static void setDeviceConfig(String deviceId, String deviceName, String volume, String rebootTime, INetworkHelper<String> networkHelper) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("deviceId", deviceId);
        if (!TextUtils.isEmpty(deviceName))
            map.put("deviceName", deviceName);
        if (!TextUtils.isEmpty(volume))
            map.put("volume", volume);
        if (!TextUtils.isEmpty(rebootTime))
            map.put("rebootTime", StringConcat.concat(rebootTime, ":00"));

        BaseNetwork.getInstance().networkRequestAsyn(app.api.DeviceApi.deviceReset, map, model -> {
            SessionManager.getInstance().handleResponse(networkHelper, model.messageString, model);
        });
    }

    /**
     * Sends only the token, so the result does not depend on the organization held in AppContext.
     */
    public static void getMyOrgs(INetworkHelper<DeviceMyOrgModel> networkHelper) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());

        BaseNetwork.getInstance().networkRequestAsyn(app.api.DeviceApi.myCreatedOrg, map, model -> {
            DeviceMyOrgModel objectAll = new DeviceMyOrgModel();
            if (!model.isExistError)
                NetworkHelper.getObjectAll(objectAll, model.jsonObject);
            SessionManager.getInstance().handleResponse(networkHelper, objectAll, model);
        });
    }

    /**
     * Sends a reboot request for one device and passes back only the response message.
     */
    public static void rebootDevice(String deviceId, INetworkHelper<String> networkHelper) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("deviceId", deviceId);

        BaseNetwork.getInstance().networkRequestAsyn(app.api.DeviceApi.deviceReboot, map, model -> {
            SessionManager.getInstance().handleResponse(networkHelper, model.messageString, model);
        });
    }

    /**
     * Sends only the token, and the listener receives the response message text.
     */
    public static void requestTokenMessage(INetworkHelper<String> networkHelper) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());

        BaseNetwork.getInstance().networkRequestAsyn(app.api.DeviceApi.deviceSendMsg, map, model -> {
            SessionManager.getInstance().handleResponse(networkHelper, model.messageString, model);
        });
    }

    /**
     * All three values go into the map as given, with no empty check, unlike the optional fields
     * in setDeviceConfig.
     */
    public static void removeDevice(String deviceId, String orgId, String code, INetworkHelper<String> networkHelper) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("deviceId", deviceId);
        map.put("orgId", orgId);
        map.put("code", code);

        BaseNetwork.getInstance().networkRequestAsyn(app.api.DeviceApi.removeDevice, map, model -> {
            SessionManager.getInstance().handleResponse(networkHelper, model.messageString, model);
        });
    }

    /**
     * Fetches a page of organizations. Type and name are optional filters: each is left out when
     * null or empty, so passing both empty sends only the token and the paging values.
     */
    public static void getOrgRegList(int pageNum, int pageSize, String orgType, String orgName, INetworkHelper<DeviceOrgRegModel> networkHelper) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        if (!TextUtils.isEmpty(orgType)) {
            map.put("orgType", orgType);
        }
        if (!TextUtils.isEmpty(orgName)) {
            map.put("orgName", orgName);
        }
        map.put("pageNum", StringConcat.concat(pageNum));
        map.put("pageSize", StringConcat.concat(pageSize));

        BaseNetwork.getInstance().networkRequestAsyn(app.api.DeviceApi.orgRegListByType, map, model -> {
            DeviceOrgRegModel objectAll = new DeviceOrgRegModel();
            if (!model.isExistError)
                NetworkHelper.getObjectAll(objectAll, model.jsonObject);
            SessionManager.getInstance().handleResponse(networkHelper, objectAll, model);
        });
    }

    /**
     * Fetches one page for the given organization id. Paging values become decimal strings, e.g. 2
     * and 10 are sent as "2" and "10".
     */
    public static void getNoticeList(int pageNum, int pageSize, String orgId, INetworkHelper<DeviceNoticeModel> networkHelper) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("orgId", orgId);
        map.put("pageNum", StringConcat.concat(pageNum));
        map.put("pageSize", StringConcat.concat(pageSize));

        BaseNetwork.getInstance().networkRequestAsyn(app.api.DeviceApi.noticeByOrg, map, model -> {
            DeviceNoticeModel objectAll = new DeviceNoticeModel();
            if (!model.isExistError)
                NetworkHelper.getObjectAll(objectAll, model.jsonObject);
            SessionManager.getInstance().handleResponse(networkHelper, objectAll, model);
        });
    }

    /**
     * Fetches one notice by id. The DeviceNoticeDetailModel stays unfilled when the response has
     * an error.
     */
    public static void getNoticeDetail(String id, INetworkHelper<DeviceNoticeDetailModel> networkHelper) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("id", id);

        BaseNetwork.getInstance().networkRequestAsyn(app.api.DeviceApi.noticeById, map, model -> {
            DeviceNoticeDetailModel objectAll = new DeviceNoticeDetailModel();
            if (!model.isExistError)
                NetworkHelper.getObjectAll(objectAll, model.jsonObject);
            SessionManager.getInstance().handleResponse(networkHelper, objectAll, model);
        });
    }

    /**
     * Fetches one page for a media id and parses the result into DeviceNoticeModel, the same model
     * type that getNoticeList uses.
     */
    public static void getNoticeComments(int pageNum, int pageSize, String mediaId, INetworkHelper<DeviceNoticeModel> networkHelper) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("mediaId", mediaId);
        map.put("pageNum", StringConcat.concat(pageNum));
        map.put("pageSize", StringConcat.concat(pageSize));

        BaseNetwork.getInstance().networkRequestAsyn(app.api.DeviceApi.allCommentList, map, model -> {
            DeviceNoticeModel objectAll = new DeviceNoticeModel();
            if (!model.isExistError)
                NetworkHelper.getObjectAll(objectAll, model.jsonObject);
            SessionManager.getInstance().handleResponse(networkHelper, objectAll, model);
        });
    }

    /**
     * The media id is sent twice, as mediaId and as bePraiseId. mediaType is always 10, and type
     * is passed through as a decimal string.
     */
    public static void praiseMedia(String mediaId, int type, INetworkHelper<String> networkHelper) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("mediaId", mediaId);
        map.put("type", StringConcat.concat(type));
        map.put("mediaType", StringConcat.concat(10));
        map.put("bePraiseId", mediaId);

        BaseNetwork.getInstance().networkRequestAsyn(app.api.DeviceApi.circlePraiseSave, map, model -> {
            SessionManager.getInstance().handleResponse(networkHelper, model.messageString, model);
        });
    }

    /**
     * mediaType is fixed at "10". The single userId fills both mediaCreaterId and
     * beCommentCreater, so those two keys always carry the same value.
     */
    public static void commentMedia(String mediaId, String content, int userId, INetworkHelper<String> networkHelper) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("mediaId", mediaId);
        map.put("comment", content);
        map.put("mediaType", "10");
        map.put("mediaCreaterId", StringConcat.concat(userId));
        map.put("beCommentCreater", StringConcat.concat(userId));

        BaseNetwork.getInstance().networkRequestAsyn(app.api.DeviceApi.circleCommentSave, map, model -> {
            SessionManager.getInstance().handleResponse(networkHelper, model.messageString, model);
        });
    }

    /**
     * The date string is sent unchanged as selectDate, alongside the device id and the paging
     * values.
     */
    public static void getRealTimeMonitor(int pageNum, int pageSize, String deviceId, String date, INetworkHelper<DeviceRealTimeMointModel> networkHelper) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("deviceId", deviceId);
        map.put("selectDate", date);
        map.put("pageNum", StringConcat.concat(pageNum));
        map.put("pageSize", StringConcat.concat(pageSize));

        BaseNetwork.getInstance().networkRequestAsyn(app.api.DeviceApi.deviceLogById, map, model -> {
            DeviceRealTimeMointModel objectAll = new DeviceRealTimeMointModel();
            if (!model.isExistError)
                NetworkHelper.getObjectAll(objectAll, model.jsonObject);
            SessionManager.getInstance().handleResponse(networkHelper, objectAll, model);
        });
    }

    /**
     * Each argument goes under a fixed key, e.g. mediaId as contentId and mediaType as type. orgId
     * is read from AppContext rather than passed in, so it reflects whatever organization
     * AppContext holds at call time.
     */
    public static void submitOpinion(String mediaId, int mediaType, String title, String name, String contact, String content, INetworkHelper<String> networkHelper) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("contentId", mediaId);
        map.put("type", StringConcat.concat(mediaType));
        map.put("content", title);
        map.put("phone", name);
        map.put("imageUrl", contact);
        map.put("opinion", content);
        map.put("orgId", AppContext.INTERFACE.getOrgId());

        BaseNetwork.getInstance().networkRequestAsyn(app.api.DeviceApi.circleInformantInsert, map, model -> {
            SessionManager.getInstance().handleResponse(networkHelper, model.messageString, model);
        });
    }

}
