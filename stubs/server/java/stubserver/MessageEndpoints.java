/*
 * Server stand-in for the app's backend: the message center (module_message_center, and
 * commonlib AppApi's getMessageCenter / getNewsList).
 *
 *   parkingLot/getupInfo/getNavbar?mobile&projectCode   the message center's rows: unread counts
 *       and the latest message of each kind (MessageCenterBean)
 *   parkingLot/getupInfo/getNewsList?mobile&projectCode&type&pageNumber&pageSize   a page of news,
 *       newest first, as a JSON array in result: type 1 estate notices and 2 convenience service
 *       (the project's), 8 car messages (the mobile's); isRead is the mobile's
 *   v1/appBusiness/queryNewsByIdAndType {newsType, id}   one news item (NotifyItemBean)
 *   parkingLot/SetupInfo/setReadNews {msgId, mobile}   marks it read for that mobile
 *   parkingLot/getupInfo/getWarningNewsList?projectCode&mobile&areaNumber&date&pageSize&pageNumber
 *       a page of the mobile's alarm records; areaNumber -1 is every zone, date "" (or "null")
 *       every day, else yyyy-MM-dd
 *   adjacent/questMyChildrenInfo {projectCode, userCode, pageSize, pageNumber}   what others did to
 *       the user's moments posts: commentVos (comments on them), clickVos (likes), deleteNotifyVos
 *       (the user's content the property deleted); fetching them marks them read
 *   adjacent/app/comment {adjacentId, userCode, userName, content, userHeadImage, floorId}   stores
 *       a comment on a post (floorId: the comment it answers, 0 for none)
 *   adjacent/delete {id, type, userCode, commentId}   deletes comment commentId of post id; the
 *       post's author or the comment's may
 *   shares/display?id   the shared page of a notice (NoticeDetailsActivity's WeChat share)
 *
 * Seed tables (stubs/server/data.json):
 *   news[]: id, type, projectCode, mobile (car messages only), theme, content, html, image_url,
 *       create_time, readBy[] (mobiles that read it)
 *   decorateMessages[]: projectCode, mobile, mes, pushTime, read (renovation row)
 *   warningRecords[]: id, projectCode, mobile, areaNumber, theme, content, create_time, isRead
 *   adjacents[]: id, projectCode, userCode (author), content
 *   adjacentComments[]: id, adjacentId, userCode, userName, userHeadImage, content, floorId,
 *       createTime (epoch seconds), readState
 *   adjacentClicks[]: id, adjacentId, userCode, userName, userHeadImage, createTime, readState
 *   adjacentDeleteNotices[]: id, projectCode, userCode, commentId, content, reason, createTime,
 *       readState, workCode
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Predicate;

public final class MessageEndpoints {

    static final int NOTICE = 1, CAR = 8;

    private final Store store;

    private MessageEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        MessageEndpoints e = new MessageEndpoints(store);
        r.register("parkingLot/getupInfo/getNavbar", e::navbar);
        r.register("parkingLot/getupInfo/getNewsList", e::newsList);
        r.register("v1/appBusiness/queryNewsByIdAndType", e::newsItem);
        r.register("parkingLot/SetupInfo/setReadNews", e::readNews);
        r.register("parkingLot/getupInfo/getWarningNewsList", e::warnings);
        r.register("adjacent/questMyChildrenInfo", e::myChildren);
        r.register("adjacent/app/comment", e::comment);
        r.register("adjacent/delete", e::deleteComment);
        r.register("shares/display", e::sharePage);
    }

    // ---------------------------------------------------------------- helpers

    /** Rows of a table that match, as they are stored. */
    static List<JSONObject> rows(Store store, String table, Predicate<JSONObject> match) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.table(table)) {
            if (match.test((JSONObject) o)) out.add((JSONObject) o);
        }
        return out;
    }

    /** Page pageNumber (from 1) of pageSize rows. */
    static <T> List<T> page(List<T> rows, int pageNumber, int pageSize) {
        if (pageNumber < 1 || pageSize < 1) throw ApiError.badData("数据有误：分页参数不正确");
        int from = (pageNumber - 1) * pageSize;
        if (from >= rows.size()) return new ArrayList<>();
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + pageSize)));
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    private static String mobile(Request req) {
        String m = req.opt("mobile");
        if (m == null) throw ApiError.badData("数据有误：缺少手机号");
        return m;
    }

    private boolean isRead(JSONObject news, String mobile) {
        JSONArray readBy = news.getJSONArray("readBy");
        return readBy != null && readBy.contains(mobile);
    }

    /** A news row as the app reads it (NotifyItemBean), read or not for that mobile. */
    private JSONObject newsView(JSONObject n, String mobile) {
        JSONObject out = new JSONObject(true);
        for (String k : new String[]{"id", "theme", "content", "html", "image_url", "create_time"}) {
            out.put(k, n.get(k));
        }
        out.put("isRead", mobile != null && isRead(n, mobile) ? 1 : 0);
        return out;
    }

    private List<JSONObject> news(int type, String projectCode, String mobile) {
        List<JSONObject> list = rows(store, "news", n -> n.getIntValue("type") == type
                && same(n.get("projectCode"), projectCode)
                && (type != CAR || same(n.get("mobile"), mobile)));
        list.sort(Comparator.comparing((JSONObject n) -> n.getString("create_time")).reversed());
        return list;
    }

    /** The post ids of the user in the project. */
    private List<Object> myPosts(String projectCode, String userCode) {
        List<Object> ids = new ArrayList<>();
        for (JSONObject a : rows(store, "adjacents", a -> same(a.get("projectCode"), projectCode)
                && same(a.get("userCode"), userCode))) {
            ids.add(a.get("id"));
        }
        return ids;
    }

    private static boolean onPosts(JSONObject row, List<Object> posts, String userCode) {
        return posts.stream().anyMatch(id -> same(id, row.get("adjacentId"))) && !same(row.get("userCode"), userCode);
    }

    private static String timeStr(JSONObject row) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        return format.format(new Date(row.getLongValue("createTime") * 1000L));
    }

    // ---------------------------------------------------------------- message center

    Object navbar(Request req) {
        String mobile = mobile(req);
        String projectCode = req.opt("projectCode");
        JSONObject out = new JSONObject(true);
        out.put("wyAnnouncement", newsRow(news(NOTICE, projectCode, mobile), mobile, "theme", 1));
        out.put("parkingLotMes", newsRow(news(CAR, projectCode, mobile), mobile, "content", 3));

        List<JSONObject> decorate = rows(store, "decorateMessages",
                d -> same(d.get("projectCode"), projectCode) && same(d.get("mobile"), mobile));
        decorate.sort(Comparator.comparing((JSONObject d) -> d.getString("pushTime")).reversed());
        JSONObject dec = new JSONObject(true);
        dec.put("decorateMesNum", decorate.stream().filter(d -> !d.getBooleanValue("read")).count());
        dec.put("mes", decorate.isEmpty() ? "" : decorate.get(0).getString("mes"));
        dec.put("pushTime", decorate.isEmpty() ? "" : decorate.get(0).getString("pushTime"));
        dec.put("type", 2);
        out.put("decorateMes", dec);

        List<Object> posts = myPosts(projectCode, mobile);
        List<JSONObject> children = new ArrayList<>();
        children.addAll(rows(store, "adjacentComments", c -> onPosts(c, posts, mobile)));
        children.addAll(rows(store, "adjacentClicks", c -> onPosts(c, posts, mobile)));
        children.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("createTime")).reversed());
        JSONObject moments = new JSONObject(true);
        moments.put("number", children.stream().filter(c -> c.getIntValue("readState") == 0).count());
        JSONObject latest = children.isEmpty() ? null : children.get(0);
        moments.put("mes", latest == null ? "" : latest.getString("userName")
                + (latest.containsKey("content") ? "评论了你：" + latest.getString("content") : "赞了你的动态"));
        moments.put("createTimeStr", latest == null ? "" : timeStr(latest));
        moments.put("type", 4);
        out.put("adjacentsMsgVO", moments);

        List<JSONObject> alarms = rows(store, "warningRecords",
                w -> same(w.get("projectCode"), projectCode) && same(w.get("mobile"), mobile));
        alarms.sort(Comparator.comparing((JSONObject w) -> w.getString("create_time")).reversed());
        JSONObject warn = new JSONObject(true);
        warn.put("number", alarms.stream().filter(w -> w.getIntValue("isRead") == 0).count());
        warn.put("mes", alarms.isEmpty() ? "" : alarms.get(0).getString("content"));
        warn.put("create_time", alarms.isEmpty() ? "" : alarms.get(0).getString("create_time"));
        warn.put("type", 5);
        out.put("warningRecordMes", warn);

        int total = 0;
        for (String k : new String[]{"wyAnnouncement", "parkingLotMes", "adjacentsMsgVO", "warningRecordMes"}) {
            total += out.getJSONObject(k).getIntValue("number");
        }
        out.put("total", total + dec.getIntValue("decorateMesNum"));
        return out;
    }

    /** A news row of the message center: unread count, and the latest one's text under key. */
    private JSONObject newsRow(List<JSONObject> list, String mobile, String key, int type) {
        JSONObject row = new JSONObject(true);
        row.put("number", list.stream().filter(n -> !isRead(n, mobile)).count());
        JSONObject latest = list.isEmpty() ? null : list.get(0);
        String mes = latest == null ? "" : latest.getString(key);
        row.put("mes", latest != null && (mes == null || mes.isEmpty()) ? "[图片]" : mes);
        row.put("create_time", latest == null ? "" : latest.getString("create_time"));
        row.put("type", type);
        return row;
    }

    // ---------------------------------------------------------------- news

    Object newsList(Request req) {
        String mobile = mobile(req);
        int type = req.optInt("type", NOTICE);
        List<JSONObject> list = news(type, req.opt("projectCode"), mobile);
        JSONArray out = new JSONArray();
        for (JSONObject n : page(list, req.optInt("pageNumber", 1), req.optInt("pageSize", 20))) {
            out.add(newsView(n, mobile));
        }
        return out;
    }

    private JSONObject newsById(Request req, String name) {
        JSONObject n = store.findRow("news", "id", req.require(name));
        if (n == null) throw new ApiError(404, "消息不存在或已被删除");
        return n;
    }

    Object newsItem(Request req) {
        JSONObject n = newsById(req, "id");
        String type = req.opt("newsType");
        if (type != null && !same(type, n.get("type"))) throw new ApiError(404, "消息不存在或已被删除");
        // the request names no reader: the item goes out unread, and the app marks it read
        return newsView(n, null);
    }

    Object readNews(Request req) {
        JSONObject n = newsById(req, "msgId");
        String mobile = mobile(req);
        JSONArray readBy = n.getJSONArray("readBy");
        if (readBy == null) {
            readBy = new JSONArray();
            n.put("readBy", readBy);
        }
        if (!readBy.contains(mobile)) readBy.add(mobile);
        return Reply.ok("1", "已读");
    }

    // ---------------------------------------------------------------- alarm records

    Object warnings(Request req) {
        String mobile = mobile(req);
        String projectCode = req.opt("projectCode");
        int area = req.optInt("areaNumber", -1);
        String date = req.opt("date");
        List<JSONObject> list = rows(store, "warningRecords", w -> same(w.get("projectCode"), projectCode)
                && same(w.get("mobile"), mobile)
                && (area < 0 || w.getIntValue("areaNumber") == area)
                && (date == null || w.getString("create_time").startsWith(date)));
        list.sort(Comparator.comparing((JSONObject w) -> w.getString("create_time")).reversed());
        JSONArray out = new JSONArray();
        for (JSONObject w : page(list, req.optInt("pageNumber", 1), req.optInt("pageSize", 10))) {
            JSONObject one = new JSONObject(true);
            for (String k : new String[]{"id", "theme", "content", "create_time", "isRead"}) one.put(k, w.get(k));
            one.put("project_code", w.get("projectCode"));
            out.add(one);
        }
        return out;
    }

    // ---------------------------------------------------------------- moments

    Object myChildren(Request req) {
        String userCode = req.require("userCode");
        String projectCode = req.opt("projectCode");
        int pageNumber = req.optInt("pageNumber", 1);
        int pageSize = req.optInt("pageSize", 10);
        List<Object> posts = myPosts(projectCode, userCode);
        Comparator<JSONObject> newest = Comparator.comparingLong((JSONObject c) -> c.getLongValue("createTime")).reversed();

        List<JSONObject> comments = rows(store, "adjacentComments", c -> onPosts(c, posts, userCode));
        comments.sort(newest);
        comments = page(comments, pageNumber, pageSize);
        List<JSONObject> clicks = rows(store, "adjacentClicks", c -> onPosts(c, posts, userCode));
        clicks.sort(newest);
        clicks = page(clicks, pageNumber, pageSize);
        List<JSONObject> deleted = rows(store, "adjacentDeleteNotices",
                d -> same(d.get("projectCode"), projectCode) && same(d.get("userCode"), userCode));
        deleted.sort(newest);
        deleted = page(deleted, pageNumber, pageSize);

        JSONObject out = new JSONObject(true);
        out.put("commentVos", views(comments, "timeStr", "adjacentId", "content", "createTime", "floorId", "id",
                "readState", "userCode", "userName", "userHeadImage"));
        out.put("clickVos", views(clicks, "timeStr", "adjacentId", "createTime", "id", "readState", "userCode",
                "userName", "userHeadImage"));
        out.put("deleteNotifyVos", views(deleted, "createTimeStr", "commentId", "content", "createTime", "id",
                "projectCode", "readState", "reason", "userCode", "workCode"));
        // what was fetched has been seen
        for (List<JSONObject> seen : List.of(comments, clicks, deleted)) {
            seen.forEach(c -> c.put("readState", 1));
        }
        return out;
    }

    /** The rows with the given keys, and their time as text under timeKey. */
    private static JSONArray views(List<JSONObject> rows, String timeKey, String... keys) {
        JSONArray out = new JSONArray();
        for (JSONObject r : rows) {
            JSONObject one = new JSONObject(true);
            for (String k : keys) one.put(k, r.get(k));
            one.put(timeKey, timeStr(r));
            out.add(one);
        }
        return out;
    }

    Object comment(Request req) {
        String adjacentId = req.require("adjacentId");
        if (store.findRow("adjacents", "id", adjacentId) == null) throw new ApiError(404, "该动态不存在或已被删除");
        String content = req.opt("content");
        if (content == null) throw ApiError.badData("评论内容不能为空");
        String userCode = req.require("userCode");
        int floorId = req.optInt("floorId", 0);
        if (floorId != 0) {
            JSONObject answered = store.findRow("adjacentComments", "id", String.valueOf(floorId));
            if (answered == null || !same(answered.get("adjacentId"), adjacentId)) {
                throw new ApiError(404, "回复的评论不存在或已被删除");
            }
        }
        JSONObject c = new JSONObject(true);
        c.put("id", Integer.parseInt(store.nextId("adjacentComments")));
        c.put("adjacentId", Integer.parseInt(adjacentId));
        c.put("userCode", userCode);
        c.put("userName", req.opt("userName"));
        c.put("userHeadImage", req.opt("userHeadImage"));
        c.put("content", content);
        c.put("floorId", floorId);
        c.put("createTime", System.currentTimeMillis() / 1000L);
        c.put("readState", 0);
        store.table("adjacentComments").add(c);
        return Reply.ok(c, "评论成功");
    }

    Object deleteComment(Request req) {
        String adjacentId = req.require("id");
        String userCode = req.require("userCode");
        JSONObject post = store.findRow("adjacents", "id", adjacentId);
        JSONObject c = store.findRow("adjacentComments", "id", req.require("commentId"));
        if (post == null || c == null || !same(c.get("adjacentId"), adjacentId)) {
            throw new ApiError(404, "评论不存在或已被删除");
        }
        if (!same(post.get("userCode"), userCode) && !same(c.get("userCode"), userCode)) {
            throw new ApiError(403, "只能删除自己动态下的评论");
        }
        // replies to it go with it
        store.removeRows("adjacentComments", r -> r == c || same(r.get("floorId"), c.get("id")));
        return Reply.ok(null, "删除成功");
    }

    // ---------------------------------------------------------------- shared page

    Object sharePage(Request req) {
        JSONObject n = newsById(req, "id");
        String body = n.getString("html");
        if (body == null || body.isEmpty()) body = "<p>" + escape(n.getString("content")) + "</p>";
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + escape(n.getString("theme"))
                + "</title></head><body><h2>" + escape(n.getString("theme")) + "</h2><p>" + n.getString("create_time")
                + "</p>" + body + "</body></html>");
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
