/*
 * Server stand-in for the cloud intercom: everything module_cloud_task's CloudTaskApi and
 * qcloudsdk's ServerApi call.
 *
 * Tables of the seed:
 *   workers            the projects' service workers: uid ("{project}-staffphone-..." or
 *                      "{project}-staffweb-..."), name, projectCode, online
 *   doorMachines       door (type 1) and wall (type 2) machines: uid, machineName, pathName,
 *                      projectCode, isLogin (1 online)
 *   talkbackHistory    calls: callingUid/callingName, calledUid/calledName, type ("0".."3", how it
 *                      ended), createTime (ms), callingDelete/calledDelete (1 once that side
 *                      deleted it from its list)
 *   talkbackEvaluations  ratings of calls (added by talkbackEvaluate/owner/add)
 *   intercomGroups     per IM group (project code): rtcAppidT1, rtcAppidT2, linkType
 * An owner's intercom uid is "{projectCode}-owner-{telephone}" (as qcloudsdk signs them in).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class IntercomEndpoints {

    private final Store store;

    private IntercomEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        IntercomEndpoints e = new IntercomEndpoints(store);
        // CloudTaskApi
        r.register("v1/wyBusiness/talkback/getUids", e::workers);
        r.register("doorMachine/getByUser", e::machines);
        r.register("doorMachine/getDPMachineStatus", e::machineStatus);
        r.register("webRTC/getUserLoginInfo", e::loginInfo);
        r.register("v1/wyBusiness/talkingBack/history/talkOut", req -> e.history(req, true));
        r.register("v1/wyBusiness/talkingBack/history/talkIn", req -> e.history(req, false));
        r.register("v1/wyBusiness/talkingBack/history/delete", e::deleteHistory);
        r.register("door_machine/talkbackHistory/owner/getTalkBackHistoryId", e::lastCall);
        r.register("talkbackEvaluate/owner/add", e::addEvaluation);
        // qcloudsdk ServerApi
        r.register("door_machine/sdk/reboot", e::reboot);
        r.register("door_machine/sdk/getUserSig", e::userSig);
        r.register("door_machine/sdk/getRtcLink", e::rtcLink);
    }

    private static String ownerUid(String projectCode, String telephone) {
        return projectCode + "-owner-" + telephone;
    }

    /** The token's account, and the project it asks about must be one of its own. */
    private JSONObject account(Request req) {
        JSONObject account = store.accountForToken(req.token());
        String project = req.require("projectCode");
        JSONArray codes = account.getJSONArray("projectCodes");
        if (codes == null || !codes.contains(project)) {
            throw new ApiError(Store.FORBIDDEN, "无权访问该项目");
        }
        return account;
    }

    private static List<JSONObject> rows(JSONArray table) {
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : table) {
            rows.add((JSONObject) o);
        }
        return rows;
    }

    private static JSONArray page(List<?> rows, Request req) {
        int size = Math.max(1, req.optInt("pageSize", 10));
        int num = Math.max(1, req.optInt("pageNumber", 1));
        JSONArray out = new JSONArray();
        for (int i = (num - 1) * size; i < Math.min(rows.size(), num * size); i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    // ---------------------------------------------------------------- workers and machines

    private Object workers(Request req) {
        account(req);
        String project = req.require("projectCode");
        List<JSONObject> users = new ArrayList<>();
        for (JSONObject w : rows(store.table("workers"))) {
            if (project.equals(w.getString("projectCode"))) {
                JSONObject u = new JSONObject(true);
                u.put("uid", w.getString("uid"));
                u.put("name", w.getString("name"));
                u.put("status", w.getBooleanValue("online"));
                users.add(u);
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("users", page(users, req));
        return out;
    }

    private Object machines(Request req) {
        String project = req.require("projectCode");
        String type = req.require("type");
        req.require("phone");
        JSONArray list = new JSONArray();
        for (JSONObject m : rows(store.table("doorMachines"))) {
            if (project.equals(m.getString("projectCode")) && type.equals(m.getString("type"))) {
                list.add(m);
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("list", list);
        return out;
    }

    private JSONObject machine(String uid) {
        JSONObject m = store.findRow("doorMachines", "uid", uid);
        if (m == null) throw new ApiError(404, "设备不存在");
        return m;
    }

    private Object machineStatus(Request req) {
        JSONObject out = new JSONObject(true);
        out.put("isLogin", machine(req.require("uid")).getIntValue("isLogin"));
        return out;
    }

    /** Whether the uid (a machine or a worker) is online. */
    private Object loginInfo(Request req) {
        String uid = req.require("userId");
        JSONObject row = store.findRow("doorMachines", "uid", uid);
        JSONArray list = new JSONArray();
        if (row != null) {
            list.add(online(uid, row.getIntValue("isLogin") == 1));
        } else if ((row = store.findRow("workers", "uid", uid)) != null) {
            list.add(online(uid, row.getBooleanValue("online")));
        }
        JSONObject out = new JSONObject(true);
        out.put("uid", list);
        return out;
    }

    private static JSONObject online(String uid, boolean status) {
        JSONObject o = new JSONObject(true);
        o.put("userId", uid);
        o.put("status", status);
        return o;
    }

    // ---------------------------------------------------------------- talkback history

    /** The user's calls placed (talkOut) or received (talkIn), newest first, a page of them. */
    private Object history(Request req, boolean out) {
        JSONObject account = account(req);
        String uid = ownerUid(req.require("projectCode"), account.getString("telephone"));
        String mine = out ? "calling" : "called";
        String theirs = out ? "called" : "calling";
        List<JSONObject> calls = new ArrayList<>();
        for (JSONObject h : rows(store.table("talkbackHistory"))) {
            if (uid.equals(h.getString(mine + "Uid")) && h.getIntValue(mine + "Delete") == 0) {
                calls.add(h);
            }
        }
        calls.sort(Comparator.comparingLong((JSONObject h) -> h.getLongValue("createTime")).reversed());
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject h : calls) {
            JSONObject item = new JSONObject(true);
            item.put("id", h.getString("id"));
            item.put("uid", h.getString(theirs + "Uid"));
            item.put("name", h.getString(theirs + "Name"));
            item.put("callType", mine);
            item.put("type", h.getString("type"));
            item.put("contactTime", h.getLongValue("createTime"));
            items.add(item);
        }
        JSONObject result = new JSONObject(true);
        result.put("rows", page(items, req));
        return result;
    }

    /** Removes a call from one side's list (callType "calling": the caller's). */
    private Object deleteHistory(Request req) {
        JSONObject account = store.accountForToken(req.token());
        JSONObject h = store.findRow("talkbackHistory", "id", req.require("id"));
        String side = "calling".equals(req.require("callType")) ? "calling" : "called";
        String uid = h == null ? null : h.getString(side + "Uid");
        if (uid == null || !uid.endsWith("-owner-" + account.getString("telephone"))) {
            throw new ApiError(404, "记录不存在");
        }
        h.put(side + "Delete", 1);
        return null;
    }

    /** The uid's latest call: placed by it (isCall "1") or received. */
    private Object lastCall(Request req) {
        String uid = req.require("uid");
        String side = "1".equals(req.require("isCall")) ? "callingUid" : "calledUid";
        JSONObject last = null;
        for (JSONObject h : rows(store.table("talkbackHistory"))) {
            if (uid.equals(h.getString(side)) && (last == null || h.getLongValue("createTime") > last.getLongValue("createTime"))) {
                last = h;
            }
        }
        JSONObject out = new JSONObject(true);
        if (last != null) {
            JSONObject t = new JSONObject(true);
            t.put("id", last.getIntValue("id"));
            t.put("callingUid", last.getString("callingUid"));
            t.put("callingName", last.getString("callingName"));
            t.put("calledUid", last.getString("calledUid"));
            t.put("calledName", last.getString("calledName"));
            t.put("projectCode", last.getString("projectCode"));
            out.put("talkbackHistory", t);
        }
        return out;
    }

    /** Rates a call: level (type) 1..5 and its reason (msg) 1..15, once per call and rater. */
    private Object addEvaluation(Request req) {
        String historyId = req.require("talkbackHistoryId");
        if (store.findRow("talkbackHistory", "id", historyId) == null) {
            throw new ApiError(404, "通话记录不存在");
        }
        int level = req.optInt("type", 0);
        int msg = req.optInt("msg", 0);
        if (level < 1 || level > 5 || msg < (level - 1) * 3 + 1 || msg > level * 3) {
            throw ApiError.badData("数据有误：评价等级或内容不正确");
        }
        String rater = req.require("appraiserUid");
        for (JSONObject e : rows(store.table("talkbackEvaluations"))) {
            if (historyId.equals(e.getString("talkbackHistoryId")) && rater.equals(e.getString("appraiserUid"))) {
                throw new ApiError(ApiError.BAD_DATA, "该通话已评价");
            }
        }
        JSONObject e = new JSONObject(true);
        e.put("id", store.nextId("talkbackEvaluations"));
        for (String k : new String[]{"talkbackHistoryId", "projectCode", "type", "msg", "source", "appraiser",
                "appraiserUid", "telephone", "realName"}) {
            e.put(k, req.opt(k));
        }
        e.put("createTime", System.currentTimeMillis());
        store.table("talkbackEvaluations").add(e);
        return null;
    }

    // ---------------------------------------------------------------- IM and RTC

    private JSONObject group(String groupId) {
        JSONObject g = store.findRow("intercomGroups", "groupId", groupId);
        if (g == null) throw new ApiError(404, "群组不存在");
        return g;
    }

    /** Whether the device's RTC app ids differ from the group's, and the group's. */
    private Object reboot(Request req) {
        JSONObject g = group(req.require("groupId"));
        boolean differ = !g.getString("rtcAppidT1").equals(req.opt("rtcAppidT1"))
                || !g.getString("rtcAppidT2").equals(req.opt("rtcAppidT2"));
        JSONObject attr = new JSONObject(true);
        attr.put("rtcAppidT1", g.getString("rtcAppidT1"));
        attr.put("rtcAppidT2", g.getString("rtcAppidT2"));
        JSONObject out = new JSONObject(true);
        out.put("rebootNeeded", differ);
        out.put("attributeJson", attr);
        return out;
    }

    /** A user sig for an owner's IM id: "{project}-owner-{telephone}" of an account of that project. */
    private Object userSig(Request req) {
        String userId = req.require("userId");
        String telephone = req.require("telephone");
        JSONObject account = store.accountByPhone(telephone);
        int at = userId.indexOf("-owner-");
        if (account == null || at < 0 || !userId.equals(ownerUid(userId.substring(0, at), telephone))
                || !account.getJSONArray("projectCodes").contains(userId.substring(0, at))) {
            throw new ApiError(404, "用户不存在");
        }
        JSONObject out = new JSONObject(true);
        out.put("userSig", "sig-" + Integer.toHexString((userId + System.nanoTime()).hashCode()));
        return out;
    }

    private Object rtcLink(Request req) {
        JSONObject out = new JSONObject(true);
        out.put("type", group(req.require("groupId")).getIntValue("linkType"));
        return out;
    }
}
