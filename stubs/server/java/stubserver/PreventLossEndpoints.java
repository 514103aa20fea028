/*
 * Server stand-in for the app's backend: prevent-loss alerts (prevent_loss, app/evtetec).
 *
 *   v1/evtetec/queryStatus {token, projectCode, telephone, status, type, deviceType, userType,
 *       pageNumber, pageSize}   a page of the alerts sent to the signed-in user in the project,
 *       newest first (EvteTecResult {records}); status and deviceType pick the kind of alert
 *       ("1" left the community, device "3" a gate camera)
 *
 * Seed table (stubs/server/data.json):
 *   preventLossAlerts[]: id, projectCode, telephone (who is told), status, deviceType, name (the
 *       person watched), doorName, time (yyyy-MM-dd HH:mm:ss), imageUrl (comma-separated),
 *       readStatus (0 unread)
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;

public final class PreventLossEndpoints {

    private final Store store;

    private PreventLossEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        PreventLossEndpoints e = new PreventLossEndpoints(store);
        r.register("v1/evtetec/queryStatus", e::alerts);
    }

    Object alerts(Request req) {
        JSONObject account = store.accountForToken(req.token());
        String telephone = account.getString("telephone");
        String projectCode = req.require("projectCode");
        String status = req.opt("status");
        String deviceType = req.opt("deviceType");
        List<JSONObject> list = MessageEndpoints.rows(store, "preventLossAlerts",
                a -> MessageEndpoints.same(a.get("telephone"), telephone)
                        && MessageEndpoints.same(a.get("projectCode"), projectCode)
                        && (status == null || MessageEndpoints.same(a.get("status"), status))
                        && (deviceType == null || MessageEndpoints.same(a.get("deviceType"), deviceType)));
        list.sort(Comparator.comparing((JSONObject a) -> a.getString("time")).reversed());
        JSONArray records = new JSONArray();
        for (JSONObject a : MessageEndpoints.page(list, req.optInt("pageNumber", 1), req.optInt("pageSize", 10))) {
            JSONObject one = new JSONObject(true);
            for (String k : new String[]{"id", "name", "readStatus", "time", "doorName", "imageUrl"}) one.put(k, a.get(k));
            records.add(one);
        }
        JSONObject out = new JSONObject(true);
        out.put("total", list.size());
        out.put("records", records);
        return out;
    }
}
