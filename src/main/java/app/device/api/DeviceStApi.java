/*
 * Builds parameter maps for class, timetable and attendance requests and sends each one
 * asynchronously through BaseNetwork, with every request carrying the token from UserStore and the
 * org id from AppContext. Many methods also read two static fields at call time, so both must be
 * set before a call: DeviceStActivity.currentClassId gives the class, and
 * DeviceMainFragment.selectedRoleType chooses the endpoint and parameters. Read calls build a
 * fresh result object or list and fill it from the JSON body only when isExistError is false.
 * Write calls pass the response's messageString instead. Either way, the result, the raw response
 * model and the caller's callback go to SessionManager.handleResponse.
 */
package app.device.api;

import android.text.TextUtils;

import com.briverex.tdweilaiapp.device.http.model.st.DeviceStRolesModel;
import com.briverex.tdweilaiapp.device.http.model.st.ma.DeviceStMaTeachDetailModel;
import com.briverex.tdweilaiapp.device.http.model.st.mc.DeviceStMcInfoModel;
import com.briverex.tdweilaiapp.device.http.model.st.mc.DeviceStMcListModel;
import com.briverex.tdweilaiapp.device.http.model.st.mc.DeviceStMcTeacherDetailModel;
import com.briverex.tdweilaiapp.device.http.model.st.ms.DeviceStMsDetailModel;
import com.briverex.tdweilaiapp.device.http.model.st.ms.DeviceStMsModel;
import com.briverex.tdweilaiapp.device.ui.activity.st.DeviceStActivity;
import com.briverex.tdweilaiapp.device.ui.fragment.DeviceMainFragment;
import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;

import app.account.SessionManager;
import app.api.DeviceApi;
import app.data.AppContext;
import app.data.UserStore;
import app.common.StringConcat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceStApi {

    /**
     * 结束班级
     *
     * @param callBack 回调
     */
    public static void finishClass(INetworkHelper<String> callBack) {
        // The class being finished is whatever DeviceStActivity.currentClassId holds when this
        // runs, not a parameter, so the activity must have set it first.
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("schoolClassId", DeviceStActivity.currentClassId);
        map.put("orgId", AppContext.INTERFACE.getOrgId());
        // No body is parsed; the callback is given the response's messageString together with the
        // model.
        BaseNetwork.getInstance().networkRequestAsyn(DeviceApi.schoolClassFinish, map, model -> SessionManager.getInstance().handleResponse(callBack, model
                .messageString, model));
    }


    /**
     * 根据班级id/老师id获取 班级详情
     *
     * @param callBack 回调
     */
    public static void getMcInfo(INetworkHelper<DeviceStMcInfoModel> callBack) {
        String url = "";
        // Role types 0, 1 and 2 all use the same class-by-id endpoint, and the query sent is
        // identical for each of them.
        if (DeviceMainFragment.selectedRoleType == 0 || DeviceMainFragment.selectedRoleType == 1 || DeviceMainFragment.selectedRoleType == 2) {
            url = DeviceApi.schoolClassById;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("schoolClassId", DeviceStActivity.currentClassId);
        map.put("orgId", AppContext.INTERFACE.getOrgId());
        BaseNetwork.getInstance().networkRequestAsyn(url, map, model -> {
            // The entity is created before the error check, so on an error response the callback
            // still gets an empty, non-null model rather than null.
            DeviceStMcInfoModel entity = new DeviceStMcInfoModel();
            if (!model.isExistError) {
                NetworkHelper.getObjectAll(entity, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(callBack, entity, model);
        });
    }


    /**
     * 班级成员列表
     *
     * @param callBack 回调
     */
    public static void getMcList(INetworkHelper<List<DeviceStMcListModel>> callBack) {
        // Role type 0 lists all class students; every other value, including 1 and 2, lists all
        // teachers. No schoolClassId is sent here, unlike getMcInfo.
        String url = DeviceMainFragment.selectedRoleType == 0 ? DeviceApi.schoolClassStudentAll : DeviceApi.schoolClassTeacherAll;
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("orgId", AppContext.INTERFACE.getOrgId());
        BaseNetwork.getInstance().networkRequestAsyn(url, map, model -> {
            List<DeviceStMcListModel> list = new ArrayList<>();
            if (!model.isExistError) {
                try {
                    // The body is expected to be a JSON array; each element is read back as a
                    // string and handed to NetworkHelper.getObjectAll to fill a new model.
                    JSONArray array = new JSONArray(model.jsonObject);
                    for (int i = 0; i < array.length(); i++) {
                        DeviceStMcListModel item = new DeviceStMcListModel();
                        NetworkHelper.getObjectAll(item, array.optString(i));
                        list.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SessionManager.getInstance().handleResponse(callBack, list, model);
        });
    }


    /**
     * 获取我的角色
     *
     * @param callBack 回调
     */
    public static void getRoles(INetworkHelper<List<DeviceStRolesModel>> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("orgId", AppContext.INTERFACE.getOrgId());
        BaseNetwork.getInstance().networkRequestAsyn(DeviceApi.myTeacherRole, map, model -> {
            List<DeviceStRolesModel> list = new ArrayList<>();
            if (!model.isExistError) {
                try {
                    // Same array-to-list mapping as getMcList, producing one role model per
                    // element; a malformed body likewise leaves the list empty.
                    JSONArray array = new JSONArray(model.jsonObject);
                    for (int i = 0; i < array.length(); i++) {
                        DeviceStRolesModel item = new DeviceStRolesModel();
                        NetworkHelper.getObjectAll(item, array.optString(i));
                        list.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SessionManager.getInstance().handleResponse(callBack, list, model);
        });
    }

    /**
     * 班级成员详情——老师
     *
     * @param pageNum
     * @param pageSize
     * @param callBack
     */
    public static void getMcTeacherDetails(int pageNum, int pageSize, INetworkHelper<DeviceStMcTeacherDetailModel> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("orgId", AppContext.INTERFACE.getOrgId());
        map.put("schoolClassId", DeviceStActivity.currentClassId);
        // Paging arguments go through StringConcat.concat because the request map holds only
        // strings; the class comes from currentClassId rather than a parameter.
        map.put("pageNum", StringConcat.concat(pageNum));
        map.put("pageSize", StringConcat.concat(pageSize));
        // Teacher-view member details are fetched from the students-by-class endpoint and parsed
        // into a single model rather than a list.
        BaseNetwork.getInstance().networkRequestAsyn(DeviceApi.studentsByClassId, map, model -> {
            DeviceStMcTeacherDetailModel entity = new DeviceStMcTeacherDetailModel();
            if (!model.isExistError) {
                NetworkHelper.getObjectAll(entity, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(callBack, entity, model);
        });
    }


    /**
     * 提交评语
     *
     * @param remark
     * @param callSubmitRemarkBack
     */
    public static void submitRemark(String remark, INetworkHelper<String> callSubmitRemarkBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        // The remark is sent as given and is tied to the class in currentClassId; the callback
        // gets only the server message.
        map.put("remark", remark);
        map.put("orgId", AppContext.INTERFACE.getOrgId());
        map.put("schoolClassId", DeviceStActivity.currentClassId);
        BaseNetwork.getInstance().networkRequestAsyn(DeviceApi.schoolClassUpdateRemark, map, model -> SessionManager.getInstance().handleResponse(callSubmitRemarkBack
                , model.messageString, model));
    }


    /**
     * 教职工查看开启扫码签到设置
     */
    public static void getStatus(INetworkHelper<Integer> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("orgId", AppContext.INTERFACE.getOrgId());
        BaseNetwork.getInstance().networkRequestAsyn(DeviceApi.attendanceConfigByOrg, map, model -> {
            // Status defaults to 0 and stays 0 on an error response, on an unparsable body, or
            // when the object has no status key, because optInt returns 0 for a missing key. For
            // example, a body of {} yields 0, while {"status":1} yields 1.
            int status = 0;
            if (!model.isExistError) {
                try {
                    JSONObject jsonObject = new JSONObject(model.jsonObject);
                    status = jsonObject.optInt("status");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SessionManager.getInstance().handleResponse(callBack, status, model);
        });
    }


    /**
     * 课表控制 ms
     *
     * @param callBack
     */
    public static void getMsList(String day, String courseName, INetworkHelper<List<DeviceStMsModel>> callBack) {
        String url = "";
        // Role type picks the endpoint: 0 is the student timetable by day, 1 is headmaster class
        // attendance, and 2 is the teacher timetable.
        if (DeviceMainFragment.selectedRoleType == 0) {
            url = DeviceApi.studentTimetableByDay;
        } else if (DeviceMainFragment.selectedRoleType == 1) {
            url = DeviceApi.headmasterClassAttendance;
        } else if (DeviceMainFragment.selectedRoleType == 2) {
            url = DeviceApi.teacherTimetable;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        // Only role type 2 leaves out schoolClassId; every other type sends currentClassId.
        if (DeviceMainFragment.selectedRoleType != 2) {
            map.put("schoolClassId", DeviceStActivity.currentClassId);
        }
        map.put("orgId", AppContext.INTERFACE.getOrgId());
        map.put("day", day);
        // TextUtils.isEmpty is true for both null and "", so courseName is sent only when it has
        // text; otherwise the filter is left off the request.
        if (!TextUtils.isEmpty(courseName)) {
            map.put("courseName", courseName);
        }
        BaseNetwork.getInstance().networkRequestAsyn(url, map, model -> {
            List<DeviceStMsModel> list = new ArrayList<>();
            if (!model.isExistError) {
                try {
                    JSONArray array = new JSONArray(model.jsonObject);
                    for (int i = 0; i < array.length(); i++) {
                        DeviceStMsModel item = new DeviceStMsModel();
                        NetworkHelper.getObjectAll(item, array.optString(i));
                        list.add(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            SessionManager.getInstance().handleResponse(callBack, list, model);
        });
    }


    /**
     * 课表控制 ms 入口详情
     *
     * @param batchNum
     * @param callBack
     */
    public static void getMsDetail(String batchNum, INetworkHelper<DeviceStMsDetailModel> callBack) {
        String url = "";
        // Roles 0, 1 and 2 all resolve to timetableDetail, and the request carries batchNum but no
        // class id.
        if (DeviceMainFragment.selectedRoleType == 0) {
            url = DeviceApi.timetableDetail;
        } else if (DeviceMainFragment.selectedRoleType == 1) {
            url = DeviceApi.timetableDetail;
        } else if (DeviceMainFragment.selectedRoleType == 2) {
            url = DeviceApi.timetableDetail;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("orgId", AppContext.INTERFACE.getOrgId());
        map.put("batchNum", batchNum);
        BaseNetwork.getInstance().networkRequestAsyn(url, map, model -> {
            DeviceStMsDetailModel entity = new DeviceStMsDetailModel();
            if (!model.isExistError) {
                NetworkHelper.getObjectAll(entity, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(callBack, entity, model);
        });
    }


    /**
     * ma 教职工获取学生的签到信息
     *
     * @param callBack
     */
    public static void getMaTeachDetail(int pageNum, int pageSize, int schoolTimetableId, String batchNum, INetworkHelper<DeviceStMaTeachDetailModel> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("orgId", AppContext.INTERFACE.getOrgId());
        map.put("pageNum", StringConcat.concat(pageNum));
        map.put("pageSize", StringConcat.concat(pageSize));
        String url;
        // Role type 2 queries by batchNum and ignores schoolTimetableId. Any other role queries by
        // the current class and schoolTimetableId and ignores batchNum, so only the argument
        // matching the role matters.
        if (DeviceMainFragment.selectedRoleType == 2) {
            url = DeviceApi.lecturerClassDetail;
            map.put("batchNum", batchNum);
        } else {
            url = DeviceApi.classStudentAttendanceUrl;
            map.put("schoolClassId", DeviceStActivity.currentClassId);
            map.put("schoolTimetableId", StringConcat.concat(schoolTimetableId));
        }
        BaseNetwork.getInstance().networkRequestAsyn(url, map, model -> {
            DeviceStMaTeachDetailModel entity = new DeviceStMaTeachDetailModel();
            if (!model.isExistError) {
                NetworkHelper.getObjectAll(entity, model.jsonObject);
            }
            SessionManager.getInstance().handleResponse(callBack, entity, model);
        });
    }


    /**
     * ma 更新补签备注
     *
     * @param callBack
     * @param isRetroactive 为 0 时使用补签接口，否则使用取消补签接口
     */
    public static void updateMaRemark(int isRetroactive, String id, String remark, INetworkHelper<String> callBack) {
        // For example, isRetroactive 0 calls attendanceRetroactive, while 1 or any other value
        // calls attendanceUnRetroactive; both receive the same id, remark and org id.
        String url = isRetroactive == 0 ? DeviceApi.attendanceRetroactive : DeviceApi.attendanceUnRetroactive;
        Map<String, String> map = new HashMap<>();
        map.put("token", UserStore.INTERFACE.getToken2());
        map.put("id", id);
        map.put("remark", remark);
        map.put("orgId", AppContext.INTERFACE.getOrgId());
        BaseNetwork.getInstance().networkRequestAsyn(url, map, model -> SessionManager.getInstance().handleResponse(callBack, model.messageString, model));
    }
}
