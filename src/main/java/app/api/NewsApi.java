/*
 * News, device-log, message-setting and door-log endpoint URLs. Each path is appended to baseUrl
 * under the circle service prefix.
 */
package app.api;

public interface NewsApi extends ApiBase {
    String newsList = baseUrl + "circle/news/FIND_ALL_NEWS_FOR_APP";
    String deviceLogByMember = baseUrl+"circle/tdMemberDeviceLog/selectListByMemberId";
    String msgSettings = baseUrl + "circle/tdMember/getMemberMsgSeting";
    String updateMsgSettings = baseUrl +"circle/tdMember/updateMemberMsgSeting";
    String opendoorLogList = baseUrl + "circle/tdMemberOpendoorLog/selectOpendoolLogList";
}
