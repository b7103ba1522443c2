/*
 * Wraps each forum endpoint in one static call, so callers never build requests themselves. Every
 * method puts the token from UserStore and the orgId from AppContext into a string map, adds its
 * own keys, and sends the map asynchronously through BaseNetwork. In the callback it passes a
 * result value, the raw response and the caller's listener to SessionManager.handleResponse. List
 * methods parse response.jsonObject only when no error is flagged; other methods pass
 * response.messageString. The class holds no state, so calls need no set order.
 */
package app.forum.request;

import com.briverex.tdweilaiapp.http.helper.NetworkHelper;
import com.briverex.tdweilaiapp.http.listener.INetworkHelper;
import com.briverex.tdweilaiapp.http.network.BaseNetwork;
import com.briverex.tdweilaiapp.information.http.model.InfoForumDetailListModel;
import com.briverex.tdweilaiapp.information.http.model.InfoForumDetailModel;
import com.briverex.tdweilaiapp.information.http.model.InfoForumDetailReplyListModel;
import com.briverex.tdweilaiapp.information.http.model.InfoForumListModel;
import com.briverex.tdweilaiapp.information.http.model.InfoForumModel;
import com.briverex.tdweilaiapp.information.http.model.InfoForumTitleModel;

import app.account.SessionManager;
import app.common.StringConcat;
import app.data.AppContext;
import app.data.UserStore;
import app.forum.api.ForumApi;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumRequests {

    /**
     * On error the listener still gets a non-null, empty ArrayList, because the list is created
     * before the error check.
     */
    public static void listInformationTypes(final INetworkHelper<List<InfoForumTitleModel>> iNetworkHelper) {
        Map<String, String> parms = new HashMap<>();
        parms.put("token", UserStore.INTERFACE.getToken2());
        parms.put("orgId", AppContext.INTERFACE.getOrgId());
        BaseNetwork.getInstance().networkRequestAsyn(ForumApi.informationTypeListUrl, parms, response -> {
            List<InfoForumTitleModel> infoForumTitleModels = new ArrayList<>();
            if (!response.isExistError) {
                // The anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds InfoForumTitleModel objects rather than generic maps.
                infoForumTitleModels = new Gson().fromJson(
                        response.jsonObject,
                        new TypeToken<List<InfoForumTitleModel>>() {
                        }.getType());
            }
            // handleResponse gets both the parsed value and the raw response, so it, not this
            // method, decides whether the listener sees success or failure.
            SessionManager.getInstance().handleResponse(iNetworkHelper, infoForumTitleModels, response);
        });
    }

    /**
     * No body is parsed here; the server's message text is the whole result.
     */
    public static void addReadCount(String id, final INetworkHelper<String> iNetworkHelper) {
        Map<String, String> parms = new HashMap<>();
        parms.put("token", UserStore.INTERFACE.getToken2());
        parms.put("orgId", AppContext.INTERFACE.getOrgId());
        parms.put("id", id);
        BaseNetwork.getInstance().networkRequestAsyn(ForumApi.informationReadAddUrl, parms, response -> {
            SessionManager.getInstance().handleResponse(iNetworkHelper, response.messageString, response);
        });
    }

    /**
     * The caller's current page is sent under the key pageNum. The map holds only strings, so the
     * numbers go through StringConcat.concat first.
     */
    public static void listInformations(int current, int pageSize, String informationTypeId, final INetworkHelper<InfoForumModel> iNetworkHelper) {
        Map<String, String> parms = new HashMap<>();
        parms.put("token", UserStore.INTERFACE.getToken2());
        parms.put("orgId", AppContext.INTERFACE.getOrgId());
        parms.put("informationTypeId", informationTypeId);
        parms.put("pageNum", StringConcat.concat(current));
        parms.put("pageSize", StringConcat.concat(pageSize));
        BaseNetwork.getInstance().networkRequestAsyn(ForumApi.orgInformationListUrl, parms, response -> {
            // The model is created before the check, so the listener gets an empty, non-null model
            // when the request fails.
            InfoForumModel infoForumModel = new InfoForumModel();
            if (!response.isExistError) {
                // NetworkHelper.getObjectAll fills the existing model in place instead of
                // returning a new one.
                NetworkHelper.getObjectAll(infoForumModel, response.jsonObject);
            }
            SessionManager.getInstance().handleResponse(iNetworkHelper, infoForumModel, response);
        });
    }

    /**
     * Same paging scheme as listInformations, keyed by informationId, and it returns the comments
     * of one information item.
     */
    public static void listComments(int current, int pageSize, String informationId, final INetworkHelper<InfoForumDetailModel> iNetworkHelper) {
        Map<String, String> parms = new HashMap<>();
        parms.put("token", UserStore.INTERFACE.getToken2());
        parms.put("orgId", AppContext.INTERFACE.getOrgId());
        parms.put("informationId", informationId);
        parms.put("pageNum", StringConcat.concat(current));
        parms.put("pageSize", StringConcat.concat(pageSize));
        BaseNetwork.getInstance().networkRequestAsyn(ForumApi.commentListUrl, parms, response -> {
            InfoForumDetailModel infoForumDetailModel = new InfoForumDetailModel();
            if (!response.isExistError) {
                NetworkHelper.getObjectAll(infoForumDetailModel, response.jsonObject);
            }
            SessionManager.getInstance().handleResponse(iNetworkHelper, infoForumDetailModel, response);
        });
    }

    /**
     * A getCurrentLike() of 0 means not yet liked and selects the insert URL; any other value,
     * such as 1, selects delete. The model is only read here, so its like state is not flipped by
     * this call.
     */
    public static void toggleInformationLike(final InfoForumListModel infoModel, final INetworkHelper<String> iNetworkHelper) {
        final String url;
        if (infoModel.getCurrentLike() == 0) {
            url = ForumApi.informationLikeInsertUrl;
        } else {
            url = ForumApi.informationLikeDeleteUrl;
        }
        Map<String, String> parms = new HashMap<>();
        parms.put("token", UserStore.INTERFACE.getToken2());
        parms.put("orgId", AppContext.INTERFACE.getOrgId());
        // The numeric id from the model is turned into a string and sent as informationId.
        parms.put("informationId", StringConcat.concat(infoModel.getId()));

        BaseNetwork.getInstance().networkRequestAsyn(url, parms, response -> {
            SessionManager.getInstance().handleResponse(iNetworkHelper, response.messageString, response);
        });
    }

    /**
     * Same toggle rule as toggleInformationLike, but the id goes under commentId and the
     * comment-like URLs are used.
     */
    public static void toggleCommentLike(final InfoForumDetailListModel infoModel, final INetworkHelper<String> iNetworkHelper) {
        final String url;
        if (infoModel.getCurrentLike() == 0) {
            url = ForumApi.commentLikeInsertUrl;
        } else {
            url = ForumApi.commentLikeDeleteUrl;
        }
        Map<String, String> parms = new HashMap<>();
        parms.put("token", UserStore.INTERFACE.getToken2());
        parms.put("orgId", AppContext.INTERFACE.getOrgId());
        parms.put("commentId", StringConcat.concat(infoModel.getId()));

        BaseNetwork.getInstance().networkRequestAsyn(url, parms, response -> {
            SessionManager.getInstance().handleResponse(iNetworkHelper, response.messageString, response);
        });
    }

    /**
     * Not paged; the whole reply list for one comment is requested and parsed as a JSON array, and
     * an empty list is passed on error.
     */
    public static void listCommentReplies(String commentId, final INetworkHelper<List<InfoForumDetailReplyListModel>> iNetworkHelper) {
        Map<String, String> parms = new HashMap<>();
        parms.put("token", UserStore.INTERFACE.getToken2());
        parms.put("orgId", AppContext.INTERFACE.getOrgId());
        parms.put("commentId", commentId);

        BaseNetwork.getInstance().networkRequestAsyn(ForumApi.commentReplyListUrl, parms, response -> {
            List<InfoForumDetailReplyListModel> reply = new ArrayList<>();
            if (!response.isExistError) {
                reply = new Gson().fromJson(
                        response.jsonObject,
                        new TypeToken<List<InfoForumDetailReplyListModel>>() {
                        }.getType());
            }
            SessionManager.getInstance().handleResponse(iNetworkHelper, reply, response);
        });
    }

    /**
     * Same toggle rule again, with the id under commentReplyId and the reply-like URLs.
     */
    public static void toggleCommentReplyLike(final InfoForumDetailReplyListModel infoModel, final INetworkHelper<String> iNetworkHelper) {
        final String url;

        if (infoModel.getCurrentLike() == 0) {
            url = ForumApi.commentReplyLikeInsertUrl;
        } else {
            url = ForumApi.commentReplyLikeDeleteUrl;
        }
        Map<String, String> parms = new HashMap<>();
        parms.put("token", UserStore.INTERFACE.getToken2());
        parms.put("orgId", AppContext.INTERFACE.getOrgId());
        parms.put("commentReplyId", StringConcat.concat(infoModel.getId()));

        BaseNetwork.getInstance().networkRequestAsyn(url, parms, response -> {
            SessionManager.getInstance().handleResponse(iNetworkHelper, response.messageString, response);
        });
    }

    /**
     * A currentType of 1 posts a comment on an information item, with infoId sent as
     * informationId. Any other value posts a reply. For example, currentType 2 and infoId "7" goes
     * to commentReplyInsertUrl with commentId=7.
     */
    public static void addComment(int currentType, String infoId, String content, INetworkHelper<String> iNetworkHelper) {
        String url;
        Map<String, String> parms = new HashMap<>();
        if (currentType == 1) {
            url = ForumApi.commentInsertUrl;
            parms.put("informationId", infoId);
        } else {
            url = ForumApi.commentReplyInsertUrl;
            parms.put("commentId", infoId);
        }
        parms.put("token", UserStore.INTERFACE.getToken2());
        parms.put("orgId", AppContext.INTERFACE.getOrgId());
        parms.put("content", content);

        BaseNetwork.getInstance().networkRequestAsyn(url, parms, response -> {
            SessionManager.getInstance().handleResponse(iNetworkHelper, response.messageString, response);
        });
    }

    /**
     * A deleteType of 1 deletes a comment; any other value deletes a reply. Both endpoints take
     * the target under the same key, id.
     */
    public static void deleteComment(int deleteType, String infoId, INetworkHelper<String> iNetworkHelper) {

        Map<String, String> parms = new HashMap<>();
        String url = deleteType == 1 ? ForumApi.commentDeleteUrl : ForumApi.commentReplyDeleteUrl;
        parms.put("id", infoId);
        parms.put("token", UserStore.INTERFACE.getToken2());
        parms.put("orgId", AppContext.INTERFACE.getOrgId());

        BaseNetwork.getInstance().networkRequestAsyn(url, parms, response -> {
            SessionManager.getInstance().handleResponse(iNetworkHelper, response.messageString, response);
        });
    }
}
