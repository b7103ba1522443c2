/*
 * Builds the server root URLs that every API interface extends. A system property named
 * tdweilai.server overrides the root; without it, AppContext.INTERFACE.isAvailable() picks one of
 * two fixed hosts. The values are computed once, when the interface is first initialized, so the
 * property must already be set by then.
 */
package app.api;

import app.data.AppContext;

public interface ApiBase {
    String baseUrl = String.format("%s"
        , System.getProperty("tdweilai.server", AppContext.INTERFACE.isAvailable() ? "https://sns.app.example:8003/" : "http://203.0.113.10:8002/"));

    String h5BaseUrl = String.format("%s"
        , System.getProperty("tdweilai.server") != null ? baseUrl + "h5/#" : AppContext.INTERFACE.isAvailable() ? "http://h5.app.example/#" : "http://h5.app-test.example/#");

    /**
     * Each service prefix is appended without a separator, so an override root must end in a slash
     * for these paths to come out right.
     */
    String circleUrl = baseUrl+"circle";
    String adminUrl = baseUrl+"api-admin";
    String faceUrl = baseUrl + "api-face";
    String attendanceUrl = baseUrl + "attendance/v1";
    String checkInUrl = baseUrl + "check-in";
    String formUrl = baseUrl + "api-form";
    String orgAdminUrl = baseUrl + "org_admin";

    String orgInfoUrl = baseUrl + "api-org-information";
    String stsUrl = circleUrl + "/oss/StsServiceForAPPSTS";
    String versionUrl = circleUrl + "/tdCircleAppVersion/selectVersion";
}
