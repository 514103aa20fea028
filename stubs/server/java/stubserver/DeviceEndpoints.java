/*
 * Server stand-in for the app's backend: indoor units (module_my_device's DeviceApi, on
 * https://intercom.example:8181/door_machine/...). No token is sent; a unit belongs to a room and
 * shows for that room's residents.
 *
 *   indoorMachine/getPhoneIndoorMachine (phone, type, projectCodes): IndoorDevVo {indoorMachines},
 *     the units in the phone's rooms of those projects.
 *   indoorMachine/deleteId (id): removes a unit.
 *   indoorMachine/addOrUpdateIndoorMachine (projectCode, roomId, machineId, version, type,
 *     wifiName): installs the unit (by machineId) in a room of the project, or moves it there.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public final class DeviceEndpoints {

    private final Store store;

    private DeviceEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        DeviceEndpoints e = new DeviceEndpoints(store);
        r.register("door_machine/indoorMachine/getPhoneIndoorMachine", e::list);
        r.register("door_machine/indoorMachine/deleteId", e::delete);
        r.register("door_machine/indoorMachine/addOrUpdateIndoorMachine", e::addOrUpdate);
    }

    Object list(Request req) {
        String phone = req.require("phone");
        String codes = req.opt("projectCodes");
        JSONArray out = new JSONArray();
        for (Object o : store.table("indoorMachines")) {
            JSONObject unit = (JSONObject) o;
            boolean resident = false;
            for (JSONObject room : PropertyEndpoints.roomsOf(store, null, phone)) {
                resident |= room.getString("code").equals(unit.getString("roomId"));
            }
            boolean inProject = codes == null || Arrays.asList(codes.split(",")).contains(unit.getString("projectCode"));
            if (resident && inProject) {
                out.add(unit);
            }
        }
        JSONObject result = new JSONObject(true);
        result.put("indoorMachines", out);
        return result;
    }

    Object delete(Request req) {
        JSONObject unit = store.findRow("indoorMachines", "id", req.require("id"));
        if (unit == null) throw ApiError.badData("设备不存在");
        store.table("indoorMachines").remove(unit);
        return Reply.ok(null, "删除成功");
    }

    Object addOrUpdate(Request req) {
        String projectCode = req.require("projectCode");
        String machineId = req.require("machineId");
        JSONObject room = store.findRow("rooms", "code", req.require("roomId"));
        if (room == null || !projectCode.equals(room.getString("projectCode"))) {
            throw ApiError.badData("房屋不存在");
        }
        JSONObject unit = store.findRow("indoorMachines", "machineId", machineId);
        if (unit == null) {
            unit = new JSONObject(true);
            unit.put("id", store.nextId("indoorMachines"));
            unit.put("machineId", machineId);
            unit.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            unit.put("ip", "");
            store.table("indoorMachines").add(unit);
        }
        String wifi = req.opt("wifiName");
        unit.put("projectCode", projectCode);
        unit.put("roomId", room.getString("code"));
        unit.put("roomName", room.getString("name"));
        unit.put("wifiName", wifi == null ? "" : wifi);
        unit.put("version", req.opt("version") == null ? "" : req.opt("version"));
        unit.put("online", wifi == null ? "false" : "true");
        return Reply.ok(null, "绑定成功");
    }
}
