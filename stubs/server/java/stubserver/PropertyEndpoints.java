/*
 * Server stand-in for the app's backend: property reports (module_property_report's
 * PropertyReportApi). The app sends no session token here; the reporter is known by phone.
 *
 *   SysWarning/getWarningAddress (projectCode, phone): AddressBean {room: [{name, code}]}, the
 *     rooms of the project the phone lives in.
 *   SysWarning/getPublicList (projectCode): [{code, name}], the project's public areas.
 *   SysWarning/addWarningYZNew: stores a report (status 1 pending). Rules: remarks required;
 *     warningType 9 room (roomCode must be one of the reporter's rooms), 10 public (publicId must be
 *     a public area of the project), 15 complaint, 17 proposal; token is the reporter's account id.
 *   SysWarning/getWarningRecord (pageSize, pageNumber from 1, projectCode, recordType 1 pending /
 *     2 processing / 3 done, phone): {list: [...]}, newest first.
 *   SysWarning/warningUrge (warningId): counts an urge on an open report.
 *   SysWarning/addEvaluate (etiquette, attitude, skill, timely 1..5, isMoney, comment, warningId,
 *     evaluateImage): evaluates a done report once.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PropertyEndpoints {

    private final Store store;

    private PropertyEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        PropertyEndpoints e = new PropertyEndpoints(store);
        r.register("SysWarning/getWarningAddress", e::address);
        r.register("SysWarning/getPublicList", e::publicList);
        r.register("SysWarning/addWarningYZNew", e::addWarning);
        r.register("SysWarning/getWarningRecord", e::records);
        r.register("SysWarning/warningUrge", e::urge);
        r.register("SysWarning/addEvaluate", e::evaluate);
    }

    /** The rooms of a project (of every project when null) where the phone is a resident:
     *  rooms[] holds one row per room and resident telephone. */
    static List<JSONObject> roomsOf(Store store, String projectCode, String phone) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.table("rooms")) {
            JSONObject room = (JSONObject) o;
            if ((projectCode == null || projectCode.equals(room.getString("projectCode")))
                    && phone != null && phone.equals(room.getString("telephone"))) {
                out.add(room);
            }
        }
        return out;
    }

    Object address(Request req) {
        String projectCode = req.require("projectCode");
        JSONArray rooms = new JSONArray();
        for (JSONObject room : roomsOf(store, projectCode, req.require("phone"))) {
            JSONObject one = new JSONObject(true);
            one.put("name", room.getString("name"));
            one.put("code", room.getString("code"));
            rooms.add(one);
        }
        JSONObject out = new JSONObject(true);
        out.put("room", rooms);
        return out;
    }

    Object publicList(Request req) {
        String projectCode = req.require("projectCode");
        JSONArray out = new JSONArray();
        for (Object o : store.table("publicAreas")) {
            JSONObject area = (JSONObject) o;
            if (projectCode.equals(area.getString("projectCode"))) {
                JSONObject one = new JSONObject(true);
                one.put("code", area.getIntValue("code"));
                one.put("name", area.getString("name"));
                out.add(one);
            }
        }
        return out;
    }

    Object addWarning(Request req) {
        String projectCode = req.require("projectCode");
        String phone = req.require("reportPhone");
        if (store.accountById(req.opt("token")) == null) {
            throw new ApiError(ApiError.TOKEN_INVALID, "token已经过期，请重新登录");
        }
        String remarks = req.opt("remarks");
        if (remarks == null) throw ApiError.badData("请填写报事内容");
        int type = req.optInt("warningType", 0);
        if (!Arrays.asList(9, 10, 15, 17).contains(type)) throw ApiError.badData("报事类型有误");
        String roomCode = "", publicId = "";
        if (type == 9) {
            roomCode = req.require("roomCode");
            boolean mine = false;
            for (JSONObject room : roomsOf(store, projectCode, phone)) {
                mine |= roomCode.equals(room.getString("code"));
            }
            if (!mine) throw ApiError.badData("该房屋不属于您");
        } else if (type == 10) {
            publicId = req.require("publicId");
            JSONObject area = store.findRow("publicAreas", "code", publicId);
            if (area == null || !projectCode.equals(area.getString("projectCode"))) {
                throw ApiError.badData("公共区域不存在");
            }
        }
        JSONObject w = new JSONObject(true);
        w.put("id", store.nextId("warnings"));
        w.put("projectCode", projectCode);
        w.put("roomCode", roomCode);
        w.put("publicId", publicId);
        w.put("warningType", type);
        w.put("address", type == 9 || type == 10 ? req.opt("warningPublic") : "");
        w.put("remarks", remarks);
        w.put("image", valueOf(req.opt("image")));
        w.put("video", valueOf(req.opt("video")));
        w.put("reportPerson", valueOf(req.opt("reportPerson")));
        w.put("reportPhone", phone);
        w.put("contactPerson", valueOf(req.opt("contactPerson")));
        w.put("contactPhone", valueOf(req.opt("contactPhone")));
        w.put("origin", req.optInt("origin", 0));
        w.put("createTime", System.currentTimeMillis());
        w.put("status", 1);
        w.put("urges", 0);
        w.put("evaluateStatus", false);
        store.table("warnings").add(0, w);
        JSONObject out = new JSONObject(true);
        out.put("id", w.getIntValue("id"));
        return Reply.ok(out, "提交成功");
    }

    Object records(Request req) {
        String projectCode = req.require("projectCode");
        String phone = req.require("phone");
        int status = req.optInt("recordType", 1);
        int size = Math.max(1, req.optInt("pageSize", 10));
        int page = Math.max(1, req.optInt("pageNumber", 1));
        List<JSONObject> mine = new ArrayList<>();
        for (Object o : store.table("warnings")) {
            JSONObject w = (JSONObject) o;
            if (projectCode.equals(w.getString("projectCode")) && phone.equals(w.getString("reportPhone"))
                    && w.getIntValue("status") == status) {
                mine.add(w);
            }
        }
        mine.sort((a, b) -> Long.compare(b.getLongValue("createTime"), a.getLongValue("createTime")));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            JSONObject row = new JSONObject(true);
            row.putAll(mine.get(i));
            row.put("id", mine.get(i).getIntValue("id"));
            list.add(row);
        }
        JSONObject out = new JSONObject(true);
        out.put("list", list);
        out.put("total", mine.size());
        return out;
    }

    Object urge(Request req) {
        JSONObject w = warning(req);
        if (w.getIntValue("status") == 3) throw ApiError.badData("该报事已处理完成");
        w.put("urges", w.getIntValue("urges") + 1);
        JSONObject out = new JSONObject(true);
        out.put("id", w.getIntValue("id"));
        return Reply.ok(out, "催办成功");
    }

    Object evaluate(Request req) {
        JSONObject w = warning(req);
        if (w.getIntValue("status") != 3) throw ApiError.badData("报事未完成，不能评价");
        if (w.getBooleanValue("evaluateStatus")) throw ApiError.badData("该报事已评价");
        String[] aspects = {"etiquette", "attitude", "skill", "timely"};
        for (String a : aspects) {
            int stars = req.optInt(a, 0);
            if (stars < 1 || stars > 5) throw ApiError.badData("请为每一项评分");
        }
        for (String a : aspects) {
            w.put(a, req.optInt(a, 0));
        }
        w.put("isMoney", req.optInt("isMoney", 0));
        w.put("comment", valueOf(req.opt("comment")));
        w.put("evaluateImage", valueOf(req.opt("evaluateImage")));
        w.put("evaluateStatus", true);
        return Reply.ok(null, "评价成功");
    }

    private JSONObject warning(Request req) {
        JSONObject w = store.findRow("warnings", "id", req.require("warningId"));
        if (w == null) throw ApiError.badData("报事记录不存在");
        return w;
    }

    private static String valueOf(String s) {
        return s == null ? "" : s;
    }
}
