/*
 * Server stand-in for the app's backend: what the home and "me" screens ask (module_main's MainApi,
 * commonlib AppApi's home calls, and the push receivers' do-not-disturb call). Home's notices,
 * message counts and activities are MessageEndpoints' and ActiveEndpoints'.
 *
 *   projectController/getProjectMenu {token, projectCode | isPuluo}: the project's menu as
 *     HomeMenuVo: two first-level entries, place 0 (home function row) and place 1 ("me" list),
 *     whose children are the seed's menus[] rows named by the project's menuIds (guestMenuIds
 *     without a project); icons are served pictures.
 *   HWAI/user/face/list/{token} {projectCode}: FaceInfoVo, the faces[] this account stored in
 *     the project.
 *   v1/appBusiness/getKingDeeAccessToken {token, projectCode, phone}: a fee-system token,
 *     kept in kingdeeTokens{}.
 *   v1/appBusiness/getRoomInfoByTelephoneForNotDisturb/v2 {telephone}: NotDisturbRoomInfo, the
 *     phone's rooms[] grouped by project (with the project's talkbackType).
 *   v1/appBusiness/setNotDisturb {roomCode, phone, notdisturb true|false}: sets the room's
 *     flag; refused for projects with talkbackType 2.
 *   v1/appBusiness/infomationFeedback {token, infoTpes, description, imageUrls}: adds a row
 *     to feedbacks[].
 *   v1/appBase/updateUserInfo {id, token, imageUrl, nickName, sex}: changes the account.
 *   notification-disturb/put {keyId (token), type, time (minutes)}: silences alarm pushes for
 *     the account until then (notificationDisturb{}).
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class MainEndpoints {

    private final Store store;

    private MainEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        MainEndpoints e = new MainEndpoints(store);
        r.register("projectController/getProjectMenu", e::projectMenu);
        r.register("HWAI/user/face/list/{token}", e::faceList);
        r.register("v1/appBusiness/getKingDeeAccessToken", e::kingdeeToken);
        r.register("v1/appBusiness/getRoomInfoByTelephoneForNotDisturb/v2", e::notDisturbRooms);
        r.register("v1/appBusiness/setNotDisturb", e::setNotDisturb);
        r.register("v1/appBusiness/infomationFeedback", e::feedback);
        r.register("v1/appBase/updateUserInfo", e::updateUserInfo);
        r.register("notification-disturb/put", e::notificationDisturb);
    }

    // ---------------------------------------------------------------- helpers

    /** The account's project by code; 404 when the account does not belong to it. */
    private JSONObject memberProject(JSONObject account, String code) {
        JSONArray codes = account.getJSONArray("projectCodes");
        JSONObject p = store.project(code);
        if (p == null || codes == null || !codes.contains(p.getString("code"))) {
            throw new ApiError(Store.FORBIDDEN, "用户没有访问权限,请联系物业管理人员");
        }
        return p;
    }

    private JSONObject accountByPhone(Request req, String name) {
        JSONObject a = store.accountByPhone(req.require(name));
        if (a == null) throw new ApiError(-2, "该手机号未注册");
        return a;
    }

    private List<JSONObject> rows(String table, String column, String value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : store.table(table)) {
            JSONObject row = (JSONObject) o;
            if (value != null && value.equals(row.getString(column))) out.add(row);
        }
        return out;
    }

    // ---------------------------------------------------------------- menus

    Object projectMenu(Request req) {
        JSONObject a = store.accountForToken(req.token());
        JSONArray ids;
        String projectName = null;
        String code = req.opt("projectCode");
        if (code != null) {
            JSONObject p = memberProject(a, code);
            ids = p.getJSONArray("menuIds");
            projectName = p.getString("name");
        } else {
            ids = store.object("guestMenus").getJSONArray("menuIds");
        }
        JSONArray home = new JSONArray();
        JSONArray me = new JSONArray();
        for (Object id : ids == null ? new JSONArray() : ids) {
            JSONObject m = store.findRow("menus", "id", String.valueOf(id));
            if (m == null) continue;
            JSONObject child = new JSONObject(true);
            child.put("id", m.getIntValue("id"));
            child.put("name", m.getString("name"));
            child.put("level", 2);
            child.put("parentId", m.getIntValue("place") + 1);
            child.put("className", m.getString("className"));
            child.put("icon", req.baseUrl() + "/files/" + m.getString("icon"));
            child.put("place", m.getIntValue("place"));
            (m.getIntValue("place") == 0 ? home : me).add(child);
        }
        JSONObject out = new JSONObject(true);
        out.put("projectName", projectName);
        JSONArray list = new JSONArray();
        list.add(firstLevel(1, "社区服务", 0, home));
        list.add(firstLevel(2, "我的", 1, me));
        out.put("menuList", list);
        return out;
    }

    private static JSONObject firstLevel(int id, String name, int place, JSONArray children) {
        JSONObject m = new JSONObject(true);
        m.put("id", id);
        m.put("name", name);
        m.put("level", 1);
        m.put("parentId", 0);
        m.put("place", place);
        m.put("childrenList", children);
        return m;
    }

    // ---------------------------------------------------------------- faces, fees

    Object faceList(Request req) {
        JSONObject a = store.accountForToken(req.pathVar("token"));
        JSONObject p = memberProject(a, req.require("projectCode"));
        JSONArray list = new JSONArray();
        for (JSONObject f : rows("faces", "phone", a.getString("telephone"))) {
            if (p.getString("code").equals(f.getString("projectCode"))) list.add(f);
        }
        JSONObject out = new JSONObject(true);
        out.put("isSelf", true);
        out.put("list", list);
        return out;
    }

    Object kingdeeToken(Request req) {
        JSONObject a = store.accountForToken(req.token());
        JSONObject p = memberProject(a, req.require("projectCode"));
        String token = "kd-" + UUID.randomUUID().toString().replace("-", "");
        store.object("kingdeeTokens").put(token, a.getString("id") + "@" + p.getString("code"));
        JSONObject out = new JSONObject(true);
        out.put("access_token", token);
        return out;
    }

    // ---------------------------------------------------------------- do-not-disturb rooms

    Object notDisturbRooms(Request req) {
        String phone = accountByPhone(req, "telephone").getString("telephone");
        JSONArray groups = new JSONArray();
        for (JSONObject room : rows("rooms", "telephone", phone)) {
            JSONObject group = null;
            for (Object g : groups) {
                if (room.getString("projectCode").equals(((JSONObject) g).getString("projectCode"))) group = (JSONObject) g;
            }
            if (group == null) {
                JSONObject p = store.project(room.getString("projectCode"));
                group = new JSONObject(true);
                group.put("projectCode", room.getString("projectCode"));
                group.put("projectName", p == null ? "" : p.getString("name"));
                group.put("talkbackType", p == null ? 0 : p.getIntValue("talkbackType"));
                group.put("roomList", new JSONArray());
                groups.add(group);
            }
            group.getJSONArray("roomList").add(room);
        }
        JSONObject out = new JSONObject(true);
        out.put("list", groups);
        return out;
    }

    Object setNotDisturb(Request req) {
        String phone = req.require("phone");
        JSONObject room = null;
        for (JSONObject r : rows("rooms", "code", req.require("roomCode"))) {
            if (phone.equals(r.getString("telephone"))) room = r;
        }
        if (room == null) throw new ApiError(-2, "房间不存在");
        JSONObject p = store.project(room.getString("projectCode"));
        if (p != null && p.getIntValue("talkbackType") == 2) {
            throw new ApiError(-1, "该项目暂不支持接听设置");
        }
        boolean on = Boolean.parseBoolean(req.require("notdisturb"));
        room.put("notdisturb", on ? 1 : 0);
        return Reply.ok(null, on ? "已开启免打扰" : "已关闭免打扰");
    }

    // ---------------------------------------------------------------- feedback, profile, pushes

    Object feedback(Request req) {
        JSONObject a = store.accountForToken(req.token());
        String types = req.require("infoTpes");
        JSONObject row = new JSONObject(true);
        row.put("id", store.nextId("feedbacks"));
        row.put("accountId", a.getString("id"));
        row.put("infoTypes", types);
        row.put("description", req.opt("description"));
        row.put("imageUrls", req.opt("imageUrls"));
        row.put("createTime", System.currentTimeMillis());
        store.table("feedbacks").add(row);
        return Reply.ok(null, "提交成功");
    }

    Object updateUserInfo(Request req) {
        JSONObject a = store.accountForToken(req.token());
        String id = req.opt("id");
        if (id != null && !id.equals(a.getString("id"))) {
            throw ApiError.badData("数据有误：用户与登录账号不符");
        }
        String sex = req.opt("sex");
        if (sex != null && !"true".equals(sex) && !"false".equals(sex)) {
            throw ApiError.badData("数据有误：sex 应为 true 或 false");
        }
        for (String key : new String[]{"imageUrl", "nickName", "sex"}) {
            String value = req.opt(key);
            if (value != null) a.put(key, value);
        }
        return Reply.ok(null, "修改成功");
    }

    Object notificationDisturb(Request req) {
        JSONObject a = store.accountForToken(req.opt("keyId", "token"));
        long minutes = req.optInt("time", 30);
        JSONObject silence = new JSONObject(true);
        silence.put("type", req.optInt("type", 1));
        silence.put("until", System.currentTimeMillis() + minutes * 60_000L);
        store.object("notificationDisturb").put(a.getString("id"), silence);
        return Reply.ok(null, "设置成功");
    }
}
