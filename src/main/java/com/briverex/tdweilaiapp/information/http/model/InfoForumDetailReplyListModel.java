package com.briverex.tdweilaiapp.information.http.model;

/**
 * 评论下的一条回复，字段同评论
 */
public class InfoForumDetailReplyListModel extends InfoForumDetailListModel {
}
