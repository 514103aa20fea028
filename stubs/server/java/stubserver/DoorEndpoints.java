/*
 * Server stand-in for the app's backend: doors (module_ble_opendoor's DoorApi and commonlib
 * AppApi.getAuthorizedDoors). The app sends no session token here; the resident is known by phone
 * (or user id for QR codes).
 *
 *   openDoor/getAuthorizedDoors (projectCode, phone): the doors the phone may open, as the JSON
 *     text of a DoorInfo array (id, doorName, doorPath, doorStatus, doorType, manufacturerId,
 *     doorAttributeAttach {param1, param2, param3}).
 *   openDoor/getAuthorizeDetail (projectCode, phone): DoorCodeInof {firstCardNo, secondCardNo}; no
 *     result when the phone has no card there.
 *   openDoor/insertDoorOpenRecord (JSON body DoorRecord): logs an open attempt of a known door.
 *   openDoor/queryQrCode (userId, projectCode): raw {code, data}, not the envelope: 200 with a new
 *     QR code (kept in qrCodes[]) when the user may open a door of the project, 201 with "" when
 *     not.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class DoorEndpoints {

    private final Store store;

    private DoorEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        DoorEndpoints e = new DoorEndpoints(store);
        r.register("openDoor/getAuthorizedDoors", e::authorizedDoors);
        r.register("openDoor/getAuthorizeDetail", e::cards);
        r.register("openDoor/insertDoorOpenRecord", e::openRecord);
        r.register("openDoor/queryQrCode", e::qrCode);
    }

    private JSONArray doorsOf(String projectCode, String phone) {
        JSONArray out = new JSONArray();
        for (Object o : store.table("doors")) {
            JSONObject door = (JSONObject) o;
            JSONArray phones = door.getJSONArray("phones");
            if (projectCode.equals(door.getString("projectCode")) && phones != null && phones.contains(phone)) {
                JSONObject one = new JSONObject(true);
                for (String k : new String[]{"id", "doorName", "doorPath", "doorStatus", "doorType", "manufacturerId",
                        "doorAttributeAttach"}) {
                    one.put(k, door.get(k));
                }
                out.add(one);
            }
        }
        return out;
    }

    Object authorizedDoors(Request req) {
        return doorsOf(req.require("projectCode"), req.require("phone")).toJSONString();
    }

    Object cards(Request req) {
        String projectCode = req.require("projectCode");
        String phone = req.require("phone");
        for (Object o : store.table("doorCards")) {
            JSONObject card = (JSONObject) o;
            if (phone.equals(card.getString("phone")) && projectCode.equals(card.getString("projectCode"))) {
                JSONObject out = new JSONObject(true);
                out.put("firstCardNo", card.getString("firstCardNo"));
                out.put("secondCardNo", card.getString("secondCardNo"));
                return out;
            }
        }
        return Reply.ok(null, "暂无门禁卡");
    }

    Object openRecord(Request req) {
        JSONObject record = req.jsonBody();
        if (record == null) throw ApiError.badData("数据有误");
        if (store.findRow("doors", "id", record.getString("doorId")) == null) {
            throw ApiError.badData("门禁不存在");
        }
        JSONObject log = new JSONObject(true);
        log.putAll(record);
        log.put("time", System.currentTimeMillis());
        store.table("doorOpenLogs").add(log);
        return Reply.ok(null, "记录成功");
    }

    Object qrCode(Request req) {
        JSONObject account = store.accountById(req.opt("userId"));
        String projectCode = req.require("projectCode");
        JSONObject out = new JSONObject(true);
        if (account == null) {
            out.put("code", 401);
            out.put("data", "");
        } else if (doorsOf(projectCode, account.getString("telephone")).isEmpty()) {
            out.put("code", 201);
            out.put("data", "");
        } else {
            String code = "XYQR" + UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
            JSONObject row = new JSONObject(true);
            row.put("code", code);
            row.put("userId", account.getString("id"));
            row.put("projectCode", projectCode);
            row.put("createTime", System.currentTimeMillis());
            store.table("qrCodes").add(row);
            out.put("code", 200);
            out.put("data", code);
        }
        return Reply.raw(200, "application/json; charset=utf-8", out.toJSONString().getBytes(StandardCharsets.UTF_8));
    }
}
