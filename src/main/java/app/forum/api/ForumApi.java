/*
 * Holds the forum service's endpoint URLs as constants, each built by appending a fixed path to
 * orgInfoUrl from ApiBase. There are three groups: information types and information content,
 * comments, and comment replies. Each "like" action has an insert URL and a del URL, and
 * ForumRequests picks one of the pair by the item's current like state.
 */
package app.forum.api;

import app.api.ApiBase;

/**
 * Fields in an interface are implicitly public static final, so each URL is fixed once orgInfoUrl
 * is known and is read as ForumApi.xxxUrl.
 */
public interface ForumApi extends ApiBase {
    /**
     *  信息类型列表
     */
    String informationTypeListUrl = orgInfoUrl + "/informationType/listAll";
    /**
     * 信息内容列表
     */
    String orgInformationListUrl = orgInfoUrl + "/orgInformation/listCurrent";
    /**
     * 信息内容点赞
     */
    String informationLikeInsertUrl = orgInfoUrl + "/orgInformationLike/insert";
    /**
     *  信息内容取消点赞
     */
    String informationLikeDeleteUrl = orgInfoUrl + "/orgInformationLike/del";
    /**
     * 信息内容查看数+1
     */
    String informationReadAddUrl = orgInfoUrl + "/orgInformation/readAdd";
    /**
     * 评论内容列表
     */
    String commentListUrl = orgInfoUrl + "/orgComment/listCurrent";
    /**
     * 论坛评论点赞
     */
    String commentLikeInsertUrl = orgInfoUrl + "/orgCommentLike/insert";
    /**
     * 论坛评论取消点赞
     */
    String commentLikeDeleteUrl = orgInfoUrl + "/orgCommentLike/del";
    /**
     * 回复列表查询
     */
    String commentReplyListUrl = orgInfoUrl + "/orgCommentReply/listCurrent";
    /**
     * 论坛回复点赞
     */
    String commentReplyLikeInsertUrl = orgInfoUrl + "/orgCommentReplyLike/insert";
    /**
     * 论坛回复取消点赞
     */
    String commentReplyLikeDeleteUrl = orgInfoUrl + "/orgCommentReplyLike/del";
    /**
     * 新增评论
     */
    String commentInsertUrl = orgInfoUrl + "/orgComment/insert";
    /**
     * 新增回复
     */
    String commentReplyInsertUrl = orgInfoUrl + "/orgCommentReply/insert";
    /**
     * 删除评论
     */
    String commentDeleteUrl = orgInfoUrl + "/orgComment/del";
    /**
     * 删除回复
     */
    String commentReplyDeleteUrl = orgInfoUrl + "/orgCommentReply/del";
}
