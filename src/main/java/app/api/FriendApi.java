/*
 * Friend and member-lookup endpoint URLs on the circle service. Each one is spelled as baseUrl +
 * "circle/", which gives the same string as the circleUrl prefix. They change with the server root
 * chosen in ApiBase.
 */
package app.api;

public interface FriendApi extends ApiBase {
    String memberByPhone = baseUrl+"circle/tdMember/selectByPhone";
    String friendRemark = baseUrl+"circle/tdCircleFriend/findMyFriendRemark";
    String userRemarkInsert = baseUrl+"circle/remarkController/insertUserRemark";
    String friendGroupList = baseUrl+"circle/tdCircleFriendGroup/selectFriendGroupList";
    String userSearch = baseUrl+"circle/tdGroupUser/selectUserByNickNameOrPhoneOrRealName";
    String friendGroupCreate = baseUrl+"circle/tdCircleFriendGroup/createFriendGroup";
    String friendGroupUserInsert = baseUrl+"circle/tdCircleFriendGroup/insertFriendGroupUser";
    String friendApplyList = baseUrl+"circle/tdCircleFriend/selectApplyList";
    String friendUpdatePass = baseUrl+"circle/tdCircleFriend/updatePass";
    String friendUserList = baseUrl+"circle/tdCircleFriend/selectFriendUserList";
}
