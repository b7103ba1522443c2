/*
 * Static request builders for the HR temperature and visitor features. Each one fills a string map
 * with the session token (and usually the current org id), then sends it asynchronously through
 * BaseNetwork to a TemperatureApi endpoint. Its callback either fills a fresh model from the
 * response JSON or takes the response message text. SessionManager.handleResponse then passes that
 * result and the raw response to the caller's helper, so results arrive only through the helper
 * and never as return values.
 */
package app.hr.network;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.briverex.tdweilaiapp.hr.http.model.HrControlModel;
import com.briverex.tdweilaiapp.hr.http.model.HrVrIdCardModel;
import com.briverex.tdweilaiapp.hr.http.model.tr.HrTemperatureRecordDetailModel;
import com.briverex.tdweilaiapp.hr.http.model.tr.HrTemperaureRecordModel;
import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;

import app.account.SessionManager;
import app.api.TemperatureApi;
import app.common.StringConcat;
import app.data.AppContext;
import app.data.UserStore;

import java.util.HashMap;
import java.util.Map;

public class HrApi {

    /**
     * HR功能显示控制
     *
     * @param helper 网络请求回调帮助类
     */
    public static void fetchHrControl(INetworkHelper<HrControlModel> helper) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("orgId", AppContext.INTERFACE.getOrgId());
        // The control model is created even when the response has an error, so handleResponse
        // always receives an object; on error its fields are simply left unfilled.
        BaseNetwork.getInstance().networkRequestAsyn(TemperatureApi.temperatureDetailByOrg, params,
                model -> {
                    HrControlModel controlModel = new HrControlModel();
                    if (!model.isExistError) {
                        NetworkHelper.getObjectAll(controlModel, model.jsonObject);
                    }
                    SessionManager.getInstance().handleResponse(helper, controlModel, model);
                });
    }

    /**
     * 录入温度卡号接口
     *
     * @param icNumber      卡号
     * @param current       体温
     * @param relativeHumid 描述
     * @param exportImport  出/入
     * @param symptoms      有无症状
     * @param helper        网络请求回调帮助类
     */
    public static void submitTemperatureRecord(String icNumber,
                                               String current,
                                               String relativeHumid,
                                               String exportImport,
                                               String symptoms,
                                               INetworkHelper<String> helper) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        // A null or empty card number falls back to the logged-in user's code, so the record is
        // filed under the current user.
        params.put("code", TextUtils.isEmpty(icNumber) ? UserStore.INTERFACE.getCurrentUser().getCode() : icNumber);
        params.put("orgId", AppContext.INTERFACE.getOrgId());
        params.put("temperature", current);
        params.put("description", relativeHumid);
        if (!TextUtils.isEmpty(exportImport)) {
            // Sent only when a direction is given: "出" maps to "0", and any other non-empty text,
            // such as "入", maps to "1".
            params.put("inOut", exportImport.equals("出") ? "0" : "1");
        }
        if (!TextUtils.isEmpty(symptoms)) {
            // Omitted when empty; "无" maps to "0", and any other non-empty text, such as "有", maps
            // to "1".
            params.put("symptoms", symptoms.equals("无") ? "0" : "1");
        }
        // No model is parsed here; the helper receives the response's message string.
        BaseNetwork.getInstance().networkRequestAsyn(TemperatureApi.temperatureInsert, params,
                model -> SessionManager.getInstance().handleResponse(helper, model.messageString, model));
    }

    /**
     * 体温记录
     *
     * @param pageNum  页码
     * @param pageSize 每一页结果数
     * @param helper   网络请求回调帮助类
     */
    public static void fetchTemperatureRecords(int pageNum,
                                               int pageSize,
                                               INetworkHelper<HrTemperaureRecordModel> helper) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        params.put("orgId", AppContext.INTERFACE.getOrgId());
        // Page number and size are sent as strings produced by StringConcat.concat, for example
        // page 2 becomes "2".
        params.put("pageNum", StringConcat.concat(pageNum));
        params.put("pageSize", StringConcat.concat(pageSize));
        BaseNetwork.getInstance().networkRequestAsyn(TemperatureApi.temperatureList, params,
                model -> {
                    HrTemperaureRecordModel recordModel = new HrTemperaureRecordModel();
                    // Unlike the other calls, this one parses whenever JSON is present, without
                    // checking isExistError, so a response that is flagged as an error but still
                    // carries a body is still parsed.
                    if (model.jsonObject != null) {
                        NetworkHelper.getObjectAll(recordModel, model.jsonObject);
                    }
                    SessionManager.getInstance().handleResponse(helper, recordModel, model);
                });
    }

    /**
     * 体温记录详情
     *
     * @param id     记录id
     * @param helper 网络请求回调帮助类
     */
    public static void fetchTemperatureRecordDetail(String id,
                                                    INetworkHelper<HrTemperatureRecordDetailModel> helper) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        // Only the token and the record id are sent; no org id is added here.
        params.put("id", id);
        BaseNetwork.getInstance().networkRequestAsyn(TemperatureApi.temperatureById, params,
                model -> {
                    HrTemperatureRecordDetailModel recordModel = new HrTemperatureRecordDetailModel();
                    if (!model.isExistError) {
                        NetworkHelper.getObjectAll(recordModel, model.jsonObject);
                    }
                    SessionManager.getInstance().handleResponse(helper, recordModel, model);
                });
    }

    /**
     * 上传身份证图片
     *
     * @param bitmap image
     * @param helper 网络请求回调帮助类
     */
    public static void uploadIdCardImage(Bitmap bitmap,
                                         INetworkHelper<HrVrIdCardModel> helper) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        // Sends the bitmap to the guestIdCard endpoint, passing "file" to uploadImage alongside
        // the token parameters; the parsed id card model is filled only when the response has no
        // error.
        BaseNetwork.getInstance().uploadImage(TemperatureApi.guestIdCard, bitmap, params, "file",
                model -> {
                    HrVrIdCardModel idCardModel = new HrVrIdCardModel();
                    if (!model.isExistError) {
                        NetworkHelper.getObjectAll(idCardModel, model.jsonObject);
                    }
                    SessionManager.getInstance().handleResponse(helper, idCardModel, model);
                });
    }

    /**
     * 录入来访人员接口
     *
     * @param name        姓名
     * @param cardId      身份证号
     * @param gender      性别
     * @param tel         手机号
     * @param nodeId      房屋id
     * @param nodeName    房屋名称
     * @param afterReason 备注
     * @param current     体温
     * @param carId       车牌号
     * @param bitmap      图片
     * @param helper      网络请求回调帮助类
     */
    public static void registerVisitor(String name,
                                       String cardId,
                                       String gender,
                                       String tel,
                                       String nodeId,
                                       String nodeName,
                                       String afterReason,
                                       String current,
                                       String carId,
                                       Bitmap bitmap,
                                       INetworkHelper<String> helper) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserStore.INTERFACE.getToken2());
        // Every argument is put into the map as given; HashMap accepts null values, so empty
        // inputs are not filtered out here.
        params.put("orgId", AppContext.INTERFACE.getOrgId());
        params.put("name", name);
        params.put("idcard", cardId);
        params.put("gender", gender);
        params.put("mobile", tel);
        params.put("toHouseId", nodeId);
        params.put("toHouseName", nodeName);
        params.put("remark", afterReason);
        params.put("temperature", current);
        params.put("carNum", carId);
        // Uploads the bitmap with the visitor fields to guestInsert; as with
        // submitTemperatureRecord, the helper gets the response message string.
        BaseNetwork.getInstance().uploadImage(TemperatureApi.guestInsert, bitmap, params, "file",
                model -> SessionManager.getInstance().handleResponse(helper, model.messageString, model));
    }
}
