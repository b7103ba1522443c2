/*
 * Endpoint URLs for home data, notices, devices, circle comments, school-class attendance, repair
 * orders, invoices and organisation attendance. Each constant is a fixed string made from an
 * ApiBase prefix and a path.
 */
package app.api;

public interface DeviceApi extends ApiBase {
    /**
     * These paths hang off circleUrl, so they follow whichever root ApiBase chose.
     */
    String homeData = circleUrl + "/home/getHomeData";
    String noticeById = circleUrl + "/tdNotice/selectNoticeMergeById";
    String orgRegListByType = circleUrl + "/orgReg/getOrgRegListByTypeV2";
    /**
     * Written as baseUrl + "circle/…", this gives the same string as circleUrl + "/…", so both
     * spellings in this file point to one service.
     */
    String deviceByIdUrl = baseUrl + "circle/tdDevice/selectDeviceByIdV2";
    String deviceReset = baseUrl + "circle/tdDevice/deviceReset";
    String removeDevice = circleUrl + "/tdDevice/removeDeviceV2";
    String deviceSendMsg = circleUrl + "/tdDevice/sendMsg";
    String deviceReboot = circleUrl + "/tdDevice/deviceReboot";
    String deviceLogById = circleUrl + "/tdMemberDeviceLog/selectLogByDeviceId";
    String noticeByOrg = circleUrl + "/tdNotice/selectByOrgId";

    String allCommentList = circleUrl+"/tdCircleComment/findAllCommentV2";


    /**
     * Circle reports, likes and comment saves. They use the baseUrl + "circle/" spelling, which is
     * equal to the circleUrl prefix.
     */
    String circleInformantInsert = baseUrl + "circle/tdCircleInformant/insert";
    String circlePraiseSave = baseUrl +"circle/tdCirclePraise/save";
    String circleCommentSave = baseUrl + "circle/tdCircleComment/save";


    String myCreatedOrg = circleUrl+"/orgReg/myCreateOrg";
    String deviceBind = circleUrl + "/tdDevice/bindDevice";
    /**
     * School-class and timetable paths under the attendance/v1 prefix.
     */
    String myTeacherRole = attendanceUrl + "/tdSchoolClassTeacher/findMyRole";
    String schoolClassStudentAll = attendanceUrl + "/tdSchoolClassStudent/findSchoolClassAll";
    String schoolClassTeacherAll = attendanceUrl + "/tdSchoolClassTeacher/findSchoolClassAll";
    String schoolClassById = attendanceUrl + "/tdSchoolClass/findById";
    String schoolClassUpdateRemark = attendanceUrl + "/tdSchoolClass/updateRemark";
    String schoolClassFinish = attendanceUrl + "/tdSchoolClass/finishClass";
    String studentTimetableByDay = attendanceUrl + "/tdSchoolTimetable/studentTimetableByDay";
    String headmasterClassAttendance = attendanceUrl + "/tdSchoolClassTeacher/headmasterClassAttendance";
    String teacherTimetable = attendanceUrl + "/tdSchoolTimetableAttendance/getTeacherTimeable";
    String timetableDetail = attendanceUrl + "/tdSchoolTimetable/getTimeableDetail";
    /**
     * Spelled from baseUrl, this still gives the same prefix as attendanceUrl.
     */
    String classStudentAttendanceUrl = baseUrl + "attendance/v1/tdSchoolTimetableAttendance/getClassStudentAttendance";
    String lecturerClassDetail = attendanceUrl + "/tdSchoolClassTeacher/lecturerClassDetail";
    String studentsByClassId = attendanceUrl + "/tdSchoolClassStudent/selectByClassId";
    String attendanceRetroactive = attendanceUrl + "/tdSchoolTimetableAttendance/retroactive";
    String attendanceUnRetroactive = attendanceUrl + "/tdSchoolTimetableAttendance/unRetroactive";
    /**
     * Repair-order paths, kept under the circle service.
     */
    String repairOrderInsert = circleUrl + "/tdSystemWokerOrder/insertTdBeRepaired";
    String repairOrdersByMember = circleUrl + "/tdSystemWokerOrder/selectByMemberId";
    String repairOrderById = circleUrl + "/tdSystemWokerOrder/selectById";
    String repairOrderStatus = circleUrl + "/tdSystemWokerOrder/updateStates";
    /**
     * The baseUrl + "org_admin/" spelling equals the orgAdminUrl prefix used by the lines below.
     */
    String myInvoiceList = baseUrl + "org_admin/tdMemberInvoice/selectMyInvoiceList";
    String myAttendanceCount = orgAdminUrl + "/tdOrgToAttendance/selectMyAttCount";
    String attendanceListByStatus = orgAdminUrl + "/tdOrgToAttendance/selectAttListByStatus";
    String attendanceListByMonth = orgAdminUrl + "/tdOrgToAttendance/selectAttListByMonth";
    String attendanceConfigByOrg = orgAdminUrl + "/tdOrgAttendanceConfig/selectConfigByOrgId";
}
