/*
 * The forum routes are registered under BASE, and each reads or changes the shared r.db tables, so
 * likes, comments and read counts written here show up in later list answers. Listed rows pass
 * through shown, which deep-copies each row and adds author and like fields, while readAdd raises
 * readNum on the stored post itself. Inserts first look up the parent or liked row by id, and
 * deletes go through own, which compares memberId before anything is removed.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stub.server.StubServer.Fail;
import stub.server.StubServer.Reply;
import stub.server.StubServer.Req;
import stub.server.StubServer.Routes;

/**
 * Stand-in for the organisation forum service (api-org-information): categories (informationType),
 * posts (information), comments (informationComment), replies (informationReply) and the likes of
 * each (informationLike, informationCommentLike, informationReplyLike: one record per user and
 * thing). Lists carry the author's name and photo (from user, unless the post names its own), the
 * counts and whether the asking user liked each one; only the author deletes a comment (with its
 * replies) or a reply. "upload/" paths in posts are served by this server.
 */
public class InfoModule implements StubServer.Module {
    static final String BASE = "api-org-information/";

    @Override
    public void routes(Routes r) {
        r.on(BASE + "informationType/listAll", req -> r.db.select("informationType", Map.of("orgId", req.need("orgId"))));
        r.on(BASE + "orgInformation/listCurrent", req -> {
            List<JsonObject> posts = new ArrayList<>();
            for (JsonObject post : r.db.select("information", Map.of("orgId", req.need("orgId")))) {
                String type = req.params.getOrDefault("informationTypeId", "");
                if (!type.isEmpty() && !type.equals(post.get("informationTypeId").getAsString())) continue;
                JsonObject out = shown(r, req, post, "informationLike", "informationId");
                out.addProperty("commentTotal", r.db.select("informationComment", Map.of("informationId", post.get("id").getAsString())).size());
                for (String k : new String[]{"coverUrl", "content"}) {
                    out.addProperty(k, post.get(k).getAsString().replace("upload/", req.base() + "upload/"));
                }
                posts.add(out);
            }
            return Store.page(posts, req.params);
        });
        r.on(BASE + "orgInformation/readAdd", req -> {
            JsonObject post = r.db.byId("information", req.need("id"));
            post.addProperty("readNum", (post.has("readNum") ? post.get("readNum").getAsInt() : 0) + 1);
            return new Reply(200, "操作成功", null);
        });
        r.on(BASE + "orgComment/listCurrent", req -> {
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject c : Store.newest(r.db.select("informationComment", Map.of("informationId", req.need("informationId"))))) {
                JsonObject out = shown(r, req, c, "informationCommentLike", "commentId");
                out.addProperty("replyTotal", r.db.select("informationReply", Map.of("commentId", c.get("id").getAsString())).size());
                comments.add(out);
            }
            return Store.page(comments, req.params);
        });
        r.on(BASE + "orgCommentReply/listCurrent", req -> {
            JsonArray replies = new JsonArray();
            for (JsonObject reply : r.db.select("informationReply", Map.of("commentId", req.need("commentId")))) {
                replies.add(shown(r, req, reply, "informationReplyLike", "commentReplyId"));
            }
            return replies;
        });
        r.on(BASE + "orgComment/insert", req -> write(r, req, "informationComment", "informationId", "information"));
        r.on(BASE + "orgCommentReply/insert", req -> write(r, req, "informationReply", "commentId", "informationComment"));
        r.on(BASE + "orgComment/del", req -> {
            JsonObject comment = own(r, req, "informationComment");
            r.db.table("informationReply").removeAll(r.db.select("informationReply", Map.of("commentId", comment.get("id").getAsString())));
            r.db.delete("informationComment", comment.get("id").getAsString());
            return new Reply(200, "删除成功", null);
        });
        r.on(BASE + "orgCommentReply/del", req -> {
            r.db.delete("informationReply", own(r, req, "informationReply").get("id").getAsString());
            return new Reply(200, "删除成功", null);
        });
        like(r, "orgInformationLike", "informationLike", "informationId", "information");
        like(r, "orgCommentLike", "informationCommentLike", "commentId", "informationComment");
        like(r, "orgCommentReplyLike", "informationReplyLike", "commentReplyId", "informationReply");
    }

    /** insert: the user likes the thing once; del: takes the like back */
    static void like(Routes r, String path, String table, String key, String thing) {
        r.on(BASE + path + "/insert", req -> {
            Map<String, String> like = Map.of(key, r.db.byId(thing, req.need(key)).get("id").getAsString(), "memberId", req.userId());
            if (!r.db.select(table, like).isEmpty()) throw new Fail("已点赞");
            r.db.insert(table, like);
            return new Reply(200, "点赞成功", null);
        });
        r.on(BASE + path + "/del", req -> {
            List<JsonObject> mine = r.db.select(table, Map.of(key, req.need(key), "memberId", req.userId()));
            if (mine.isEmpty()) throw new Fail("未点赞");
            r.db.table(table).removeAll(mine);
            return new Reply(200, "取消成功", null);
        });
    }

    /** a comment or reply by the user on an existing post or comment */
    static Reply write(Routes r, Req req, String table, String key, String parent) {
        r.db.byId(parent, req.need(key));
        String content = req.need("content");
        if (content.length() > 50) throw new Fail("评论最多50字");
        r.db.insert(table, Map.of(key, req.params.get(key), "content", content, "memberId", req.userId(),
                "createTime", Store.now()));
        return new Reply(200, "评论成功", null);
    }

    static JsonObject own(Routes r, Req req, String table) {
        JsonObject record = r.db.byId(table, req.need("id"));
        if (!record.get("memberId").getAsString().equals(req.userId())) throw new Fail("只能删除自己的评论");
        return record;
    }

    /** the record with its author's name and photo, its likes and whether the user liked it */
    static JsonObject shown(Routes r, Req req, JsonObject record, String likes, String key) {
        JsonObject out = record.deepCopy();
        JsonObject author = record.has("memberId") ? r.db.find("user", "id", record.get("memberId").getAsString()) : null;
        if (author != null) {
            out.addProperty("nickname", author.get("name").getAsString());
            out.addProperty("photo", author.get("photo").getAsString());
        }
        String id = record.get("id").getAsString();
        out.addProperty("likeTotal", r.db.select(likes, Map.of(key, id)).size());
        out.addProperty("currentLike", r.db.select(likes, Map.of(key, id, "memberId", req.userId())).size());
        return out;
    }
}
