/*
 * Organisation type, house, owner, group and apply-list endpoint URLs, mostly on the circleUrl
 * prefix.
 */
package app.api;

public interface OrgApi extends ApiBase {
    String orgTypeList = circleUrl + "/orgType/getOrgTypeList";
    String familiesByOwner = circleUrl + "/tdOrgHouseFamilies/getFamiliesListByOwnerId";
    String houseApply = circleUrl + "/tdOrgHouseApply/apply";
    /**
     * Holds the same string as MemberApi.typeRoleList.
     */
    String typeRoleList = circleUrl + "/tdOrgTypeRole/selectTypeRoleList";
    String housesByParent = circleUrl + "/tdOrgHouses/selectByParentIdV2";
    String ownersByOrgAndHouse = circleUrl + "/tdOrgHouseOwners/selectByOrgIdAndHouseIdV2";
    /**
     * The baseUrl + "circle/" spelling here gives the same prefix as the circleUrl lines.
     */
    String orgBasicById = baseUrl + "circle/orgReg/findOrgBasicById";
    String groupListByOrg = circleUrl + "/orgGroup/getGroupListByOrgId";
    String applyList = circleUrl + "/tdOrgHouseApply/selectApplyList";
    String housesByOrg = circleUrl + "/tdOrgHouses/selectByOrgIdV2";
    String messageRecordInsert = baseUrl + "circle/sendmessageRecord/insert";
}
