/*
 * Temperature-log, member and guest endpoint URLs on the check-in service prefix. They change with
 * the server root chosen in ApiBase.
 */
package app.api;

public interface TemperatureApi extends ApiBase {
    String temperatureDetailByOrg = checkInUrl + "/tdMemberTemperatureLog/getDetailByOrgId";
    String temperatureInsert = checkInUrl + "/tdMemberTemperatureLog/insert";
    String temperatureList = checkInUrl + "/tdMemberTemperatureLog/selectTemperList";
    String temperatureById = checkInUrl + "/tdMemberTemperatureLog/selectTemperById";
    /**
     * Member and guest lookups here go to check-in, not to the circle service.
     */
    String memberByIdAndOrg = checkInUrl + "/tdMember/selectMemberByIdAndOrgId";
    String guestIdCard = checkInUrl + "/tdGuest/getIdCard";
    String guestInsert = checkInUrl + "/tdGuest/insert";
}
