/*
 * Endpoint URLs for member profile, face data, houses and families, admin account actions,
 * organisations, scores, the shop, addresses and guests. Each constant is fixed when ApiBase is
 * first initialized.
 */
package app.api;

public interface MemberApi extends ApiBase {
    /**
     * Profile edits and suggestions. baseUrl + "circle/" here equals circleUrl.
     */
    String myBasicInfo = baseUrl + "circle/tdMember/selectMyBasicInformation";
    String updateSex = baseUrl + "circle/tdMember/updateSex";
    String updateNickName = baseUrl + "circle/tdMember/updateUserNickName";
    String updatePhoto = baseUrl + "circle/tdMember/updateUserPhoto";
    String suggest = baseUrl + "circle/tdSuggest/suggest";
    /**
     * Face data goes to the api-face service through faceUrl.
     */
    String perfectFaceInfo = faceUrl + "/faceApi/perfectInfo";
    String faceRegister = faceUrl + "/registerMemberFace/register";
    /**
     * Holds the same string as myHouseList below.
     */
    String myHouses = baseUrl + "circle/tdOrgHouseFamilies/myAllHouseV2";
    String peopleByHouseId = baseUrl + "circle/tdOrgHouseApply/findAllPeopelByHouseId";
    String peopleAgentInRoom = baseUrl + "circle/tdOrgHouseFamilies/findPeopleAgentInRoom";
    String checkInRecords = baseUrl + "circle/tdOrgHouseApply/getCheckInRecords";
    String applyAgree = baseUrl + "circle/tdOrgHouseApply/agree";
    String deleteMyHouseApply = baseUrl + "circle/tdOrgHouseApply/deletemyAHouse";
    String removeFamilyById = baseUrl + "circle/tdOrgHouseFamilies/removeFamiliesById";
    /**
     * Holds the same string as OrgApi.typeRoleList. A class that implements both interfaces must
     * qualify this name, or Java rejects the reference as ambiguous.
     */
    String typeRoleList = baseUrl + "circle/tdOrgTypeRole/selectTypeRoleList";
    String houseApplyRequest = baseUrl + "circle/tdOrgHouseApply/apply";
    String invitationUser = baseUrl + "circle/tdOrgHouseApply/invitationUser";
    /**
     * Account actions spelled as baseUrl + "api-admin/", which equals the adminUrl + "/" form used
     * in LoginApi.
     */
    String logoutUrl = baseUrl + "api-admin/logout";
    String passwordStatus = baseUrl + "api-admin/getPasswordStatus";
    String memberById = baseUrl + "api-admin/tdMember/selectByMemberId";
    String wechatUnbind = baseUrl + "api-admin/wechatUnbind";
    String wechatBinding = baseUrl + "api-admin/wechatBinding";
    String setPassword = baseUrl + "api-admin/setPassword";
    String updatePassword = baseUrl + "circle/tdMember/updatePassword";
    String myOrgList = baseUrl + "circle/orgReg/getMyOrgList";
    String myOrgHistoryAdmin = baseUrl + "circle/orgReg/getMyOrgListHistoryOnlyIsAdmin";
    /**
     * Holds the same string as userByNameAlt, which uses the baseUrl spelling.
     */
    String userByName = circleUrl + "/tdMember/selectUserByName";
    String orgRegById = circleUrl + "/orgReg/getOrgRegByIdV2";
    String orgDescUrl = baseUrl + "circle/orgReg/getOrgDesc";
    String updateOrgDesc = baseUrl + "circle/orgReg/updateOrgDesc";
    String orgGroupInsert = baseUrl + "circle/orgGroup/insertOrgGroup";
    String orgGroupDelete = baseUrl + "circle/orgGroup/deleteOrgGroup";
    String auditHouseApply = baseUrl + "circle/tdOrgHouseApply/auditHouseApply";
    String denyHouseApply = baseUrl + "circle/tdOrgHouseApply/denyHouseApply";
    String removeOrgOfUser = baseUrl + "circle/tdGroupUser/removeOrgOfUser";
    String updateOrgUser = baseUrl + "circle/tdGroupUser/updateOrgUser";
    String userByNameAlt = baseUrl + "circle/tdMember/selectUserByName";


    /**
     * Daily sign-in and score paths, then QR code and profile completion.
     */
    String signInUrl = baseUrl + "circle/tdCircleScoreEveryday/signIn";
    String mySignIn = baseUrl + "circle/tdCircleScoreEveryday/findMySignIn";
    String scoreDetailByMember = baseUrl + "circle/tdCircleScoreDetail/findScoreDetilsByMemberId";
    String scoreSourceTypes = baseUrl + "circle/tdCircleScoreSrcType/selectALL";
    String scoreAdd = baseUrl + "circle/tdCircleScoreDetail/addScore";
    String createQrCode = baseUrl + "circle/tdMemberWechat/createQRcode";
    String perfectInfoV2 = baseUrl + "circle/tdMember/queryPerfectInfoV2";
    /**
     * Shop, order and delivery-address paths. Spacing around the equals sign varies, but every one
     * still starts from baseUrl + "circle/".
     */
    String shopBanner = baseUrl + "circle/banner/selectShopBanner";
    String scoreByMember = baseUrl + "circle/tdCircleScore/selectScoreByMemberId";
    String goodsList = baseUrl + "circle/shopGoods/selectGoodsList";
    String shopOrderList = baseUrl + "circle/shopOrderGoods/selectShopOrderList";
    String memberAddrList = baseUrl + "circle/tdMemberAddr/selectMemberAddrList";
    String memberAddrDelete =baseUrl+"circle/tdMemberAddr/deleteMemberAddr";
    String memberAddrInsert =baseUrl+"circle/tdMemberAddr/insertMemberAddr";
    String memberAddrUpdate =baseUrl+"circle/tdMemberAddr/updateMemberAddr";
    String defaultAddrUpdate =baseUrl+"circle/tdMemberAddr/updateDefaultAddr";
    String defaultAddr  =baseUrl+"circle/tdMemberAddr/selectMemberDefaultAddr";
    String shopOrderCreate =baseUrl+"circle/shopOrder/createShopOrder";
    String shopOrderById =baseUrl+"circle/shopOrderGoods/selectById";

    /**
     * These two H5 paths end in a slash, unlike treatyUrl.
     */
    String nativeRuleUrl = h5BaseUrl + "/native/rule/";
    String nativeDetailUrl = h5BaseUrl + "/native/detail/";
    String myHouseList = baseUrl+"circle/tdOrgHouseFamilies/myAllHouseV2";
    /**
     * Guest list, create and cancel.
     */
    String myGuests = baseUrl+"circle/tdGuest/myGuest";
    String guestInsertRequest = baseUrl+"circle/tdGuest/insertGuest";
    String guestCancel = baseUrl+"circle/tdGuest/cancelGuest";
}
