/*
 * Server stand-in for the app's backend: community activities (module_active, and commonlib
 * AppApi.getAllActivities).
 *
 *   v1/appBase/getAllActivity {token, projectCode, pageSize, pageNumber}   a page of the project's
 *       activities, newest first (ActiveVo {list})
 *   v1/appBase/getMyActivity {token, projectCode, phone, pageSize, pageNumber}   the same, only
 *       those the phone signed up for
 *   v1/appBase/getActivityDetail {activityId, applyPhone, projectCode}   the activity
 *       (ActiveDetailVo {communityActivity}); its code tells the sign-up state, and the detail
 *       rides along in result whatever the code:
 *         200 applyPhone signed up already, 6001 sign-up not started, 6002 sign-up over,
 *         6003 sign-up open, 6004 sign-up open with places left (the activity has a limit),
 *         6005 no places left
 *   v1/appBase/activityApply {activityId, applyName, applyPhone, applyNumber, projectCode,
 *       ownerTelephone}   signs ownerTelephone up: a name, an 11-digit phone and a positive number
 *       of people are needed, within the sign-up period, once per owner, within the limit
 *
 * Seed tables (stubs/server/data.json):
 *   activities[]: id, projectCode, activityTheme, activityImage, activityContent (HTML),
 *       activityPublishTime, applyStartTime, applyEndTime (ms), maxNumber (people; 0 no limit)
 *   activitySignUps[]: id, activityId, projectCode, applyName, applyPhone, applyNumber,
 *       ownerTelephone, createTime
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

public final class ActiveEndpoints {

    static final int NOT_STARTED = 6001, OVER = 6002, OPEN = 6003, PLACES_LEFT = 6004, FULL = 6005;
    static final int SIGNED_UP = 6006;

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private final Store store;

    private ActiveEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        ActiveEndpoints e = new ActiveEndpoints(store);
        r.register("v1/appBase/getAllActivity", e::all);
        r.register("v1/appBase/getMyActivity", e::mine);
        r.register("v1/appBase/getActivityDetail", e::detail);
        r.register("v1/appBase/activityApply", e::apply);
    }

    private List<JSONObject> signUps(Object activityId) {
        return MessageEndpoints.rows(store, "activitySignUps", s -> MessageEndpoints.same(s.get("activityId"), activityId));
    }

    private Object page(Request req, List<JSONObject> list) {
        list.sort(Comparator.comparingLong((JSONObject a) -> a.getLongValue("activityPublishTime")).reversed());
        JSONArray rows = new JSONArray();
        for (JSONObject a : MessageEndpoints.page(list, req.optInt("pageNumber", 1), req.optInt("pageSize", 10))) {
            JSONObject one = new JSONObject(true);
            for (String k : new String[]{"id", "activityTheme", "activityImage", "activityPublishTime",
                    "applyStartTime", "applyEndTime"}) {
                one.put(k, a.get(k));
            }
            rows.add(one);
        }
        JSONObject out = new JSONObject(true);
        out.put("total", list.size());
        out.put("list", rows);
        return out;
    }

    Object all(Request req) {
        store.accountForToken(req.token());
        String projectCode = req.require("projectCode");
        return page(req, MessageEndpoints.rows(store, "activities",
                a -> MessageEndpoints.same(a.get("projectCode"), projectCode)));
    }

    Object mine(Request req) {
        store.accountForToken(req.token());
        String projectCode = req.require("projectCode");
        String phone = req.require("phone");
        return page(req, MessageEndpoints.rows(store, "activities",
                a -> MessageEndpoints.same(a.get("projectCode"), projectCode)
                        && signUps(a.get("id")).stream().anyMatch(s -> MessageEndpoints.same(s.get("ownerTelephone"), phone))));
    }

    private JSONObject activity(Request req) {
        JSONObject a = store.findRow("activities", "id", req.require("activityId"));
        String projectCode = req.opt("projectCode");
        if (a == null || (projectCode != null && !MessageEndpoints.same(a.get("projectCode"), projectCode))) {
            throw new ApiError(404, "活动不存在");
        }
        return a;
    }

    private int people(JSONObject a) {
        return signUps(a.get("id")).stream().mapToInt(s -> s.getIntValue("applyNumber")).sum();
    }

    /** The sign-up state of the activity now, for that owner (see the codes above). */
    private int state(JSONObject a, String owner) {
        long now = System.currentTimeMillis();
        if (owner != null && signUps(a.get("id")).stream().anyMatch(s -> MessageEndpoints.same(s.get("ownerTelephone"), owner))) {
            return Reply.OK;
        }
        if (now < a.getLongValue("applyStartTime")) return NOT_STARTED;
        if (now > a.getLongValue("applyEndTime")) return OVER;
        int max = a.getIntValue("maxNumber");
        if (max <= 0) return OPEN;
        return people(a) < max ? PLACES_LEFT : FULL;
    }

    Object detail(Request req) {
        JSONObject a = activity(req);
        JSONObject detail = new JSONObject(true);
        JSONObject copy = new JSONObject(true);
        copy.putAll(a);
        copy.remove("maxNumber");
        detail.put("communityActivity", copy);
        int code = state(a, req.opt("applyPhone"));
        String[] messages = {"已报名", "活动未开始", "活动已过期", "活动报名中", "活动报名中，名额有限", "报名人数已满"};
        String message = code == Reply.OK ? messages[0] : messages[code - 6000];
        return Reply.envelope(code, message, Reply.resultText(detail));
    }

    Object apply(Request req) {
        JSONObject a = activity(req);
        String owner = req.require("ownerTelephone");
        int code = state(a, owner);
        if (code == Reply.OK) throw new ApiError(SIGNED_UP, "您已报名该活动");
        if (code == NOT_STARTED) throw new ApiError(code, "活动报名未开始");
        if (code == OVER) throw new ApiError(code, "活动报名已结束");
        if (code == FULL) throw new ApiError(code, "报名人数已满");
        String name = req.opt("applyName");
        if (name == null) throw ApiError.badData("请填写姓名");
        String phone = req.opt("applyPhone");
        if (phone == null || !PHONE.matcher(phone).matches()) throw ApiError.badData("请填写正确的手机号码");
        int number;
        try {
            number = Integer.parseInt(req.require("applyNumber"));
        } catch (NumberFormatException e) {
            number = 0;
        }
        if (number < 1) throw ApiError.badData("请填写正确的报名人数");
        int max = a.getIntValue("maxNumber");
        if (max > 0 && people(a) + number > max) {
            throw new ApiError(FULL, "报名人数超出剩余名额（剩余" + (max - people(a)) + "人）");
        }
        JSONObject s = new JSONObject(true);
        s.put("id", Integer.parseInt(store.nextId("activitySignUps")));
        s.put("activityId", a.get("id"));
        s.put("projectCode", a.get("projectCode"));
        s.put("applyName", name);
        s.put("applyPhone", phone);
        s.put("applyNumber", number);
        s.put("ownerTelephone", owner);
        s.put("createTime", System.currentTimeMillis());
        store.table("activitySignUps").add(s);
        return Reply.ok(null, "报名成功");
    }
}
