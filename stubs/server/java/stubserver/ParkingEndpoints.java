/*
 * Server stand-in for the app's backend: parking (module_parking_payment's ParkingApi, and
 * AppApi's unifiedOrder / status query that its pay screen calls).
 *
 * Seed tables (data.json):
 *   parkingLots[]:  parkingID, parkName, projectCode
 *   carTypes[]:     carTypeID, carTypeName, parkingID, parkName
 *   cardRules[]:    parkingID, baseTypeID (1 deposit card, 2 month card), cardTypeID, cardTypeName,
 *                   amount (month fee, fen)
 *   parkingCars[]:  grantID, accountId, projectCode, plateNumber, carTypeId, carTypeName, carColor,
 *                   carImgUrl, parkingId, parkName, status (0 card under review, 1 card valid,
 *                   2 card refused, 4 no card; a valid month card past endDate answers 3),
 *                   baseTypeId, cardTypeId, cardTypeName, endDate (yyyy-MM-dd), balance (yuan),
 *                   areaNames, gateNames
 *   cardApplications[]: grantID, baseTypeId, cardTypeId, cardTypeName, drivingLicenseImgUrln/p
 *   visitorCars[]:  recordID, accountId, projectCode, ownerName, mobile, plateNumber, carTypeId,
 *                   carTypeName, visitBeginTime/visitEndTime (yyyy/MM/dd HH:mm), visitReason,
 *                   inOutStatus (1 not arrived, 2 in the lot, 3 left), itemCode, itemName,
 *                   parkName, parkingId, visitToPerson, visitToPersonMobile
 *   temporaryParkings[]: plateNumber, parkingID, minutesAgo (entered that long before the start),
 *                   ratePerHour (fen)
 *   payOrders[]:    outTradeNo, orderID, payWay (1 WeChat, 2 Alipay), amount (yuan), plateNumber,
 *                   grantId, itemCode, monthNum, payer, state ("unpaid" | "paid")
 *   payRecords[]:   accountId, projectCode, payWay (1 cash, 2 WeChat, 3 Alipay, 4 online bank,
 *                   5 e-wallet), plateNumber, payType, payTime (yyyy-MM-dd HH:mm:ss), amount
 *   rechargeStandards{}: projectCode -> HTML of the charging rules
 * Lists page with pageSize / pageNum. Every request but the status query needs a valid token
 * (the pay order carries it as payerPhone, as the app sends it).
 *
 * Billing: WeChat Pay and Alipay cannot be reached, so orders stay unpaid and the status query
 * answers 1400 "订单未支付". A test may settle an order with markPaid(store, outTradeNo).
 *
 * Error codes: 111 bad data, 112 plate held by another user, 113 no parking record for the
 * plate, 114 not found, 1400 order not paid.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Serves the parking routes from the shared Store's JSON tables. register first fills each
 * temporary stay's missing entranceDate from its minutesAgo, then maps every route to an instance
 * method. Most of those methods check the token, validate input (raising ApiError codes), and read
 * or edit table rows in place, with lists cut by page and car rows shaped by carView. Pay orders
 * made by unifiedOrder stay unpaid until markPaid settles them, extends card end dates or
 * balances, and appends the pay record that payRecords and cars read.
 */
public final class ParkingEndpoints {

    public static final int PLATE_TAKEN = 112;
    public static final int NO_PARKING = 113;
    public static final int NOT_FOUND = 114;
    public static final int NOT_PAID = 1400;

    private static final Pattern PLATE = Pattern.compile("^[\\u4e00-\\u9fa5][A-Z][A-Z0-9]{5,6}$");
    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String VISIT = "yyyy/MM/dd HH:mm";

    private final Store store;

    private ParkingEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        ParkingEndpoints e = new ParkingEndpoints(store);
        long now = System.currentTimeMillis();
        for (Object o : store.table("temporaryParkings")) {
            JSONObject p = (JSONObject) o;
            if (p.getString("entranceDate") == null) {
                p.put("entranceDate", format(new Date(now - p.getLongValue("minutesAgo") * 60000L), TIME));
            }
        }
        String read = "parkingLot/getupInfo/";
        String write = "parkingLot/setupInfo/";
        r.register(read + "parkingPays", e::parkingPays);
        r.register(write + "deleteCar", e::deleteCar);
        r.register(write + "saveCar", e::saveCar);
        r.register(read + "carTypes", e::carTypes);
        r.register(read + "parkingLots", e::parkingLots);
        r.register(write + "checkPlate", e::checkPlate);
        r.register(write + "saveInviteVisitorCar", e::saveVisitorCar);
        r.register(read + "rechargeRules", e::rechargeRules);
        r.register(write + "applyCarCard", e::applyCarCard);
        r.register(read + "inviteVisitorCars", e::visitorCars);
        r.register(read + "payRecords", e::payRecords);
        r.register(read + "rechargeStandard", e::rechargeStandard);
        r.register(read + "cars", e::cars);
        r.register(read + "checkTemporaryParking", e::checkTemporaryParking);
        r.register(write + "temporaryParkingOrder", e::temporaryParkingOrder);
        r.register(write + "unifiedOrder", e::unifiedOrder);
        r.register(read + "status/query", e::payStatus);
    }

    // ---------------------------------------------------------------- helpers

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static Date parse(String text, String pattern) {
        try {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
            f.setLenient(false);
            return text == null ? null : f.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static void checkPlateForm(String plate) {
        if (plate == null || !PLATE.matcher(plate).matches()) {
            throw ApiError.badData("车牌号格式不正确");
        }
    }

    private static boolean contains(String value, String keyword) {
        return keyword == null || (value != null && value.contains(keyword));
    }

    /** One page of rows as {records: [...]}. */
    private static JSONObject page(List<JSONObject> rows, Request req) {
        int size = Math.max(1, req.optInt("pageSize", 10));
        int num = Math.max(1, req.optInt("pageNum", 1));
        JSONArray records = new JSONArray();
        for (int i = (num - 1) * size; i < Math.min(rows.size(), num * size); i++) {
            records.add(rows.get(i));
        }
        JSONObject out = new JSONObject(true);
        out.put("records", records);
        return out;
    }

    private JSONObject car(JSONObject account, String grantId) {
        JSONObject car = store.findRow("parkingCars", "grantID", grantId);
        if (car == null || !account.getString("id").equals(car.getString("accountId"))) {
            throw new ApiError(NOT_FOUND, "车辆不存在");
        }
        return car;
    }

    private JSONObject lot(String parkingId) {
        JSONObject lot = store.findRow("parkingLots", "parkingID", parkingId);
        if (lot == null) throw new ApiError(NOT_FOUND, "停车场不存在");
        return lot;
    }

    /** A plate registered in the project by another account, or null. */
    private JSONObject heldByOther(String plate, String projectCode, JSONObject account) {
        for (Object o : store.table("parkingCars")) {
            JSONObject c = (JSONObject) o;
            if (plate.equals(c.getString("plateNumber")) && projectCode != null && projectCode.equals(c.getString("projectCode"))
                    && !account.getString("id").equals(c.getString("accountId"))) {
                return c;
            }
        }
        return null;
    }

    /** The car as the app reads it: a valid month card past its end date shows as expired. */
    private static JSONObject carView(JSONObject c) {
        JSONObject v = (JSONObject) c.clone();
        Date end = parse(c.getString("endDate"), DAY);
        if ("1".equals(c.getString("status")) && "2".equals(c.getString("baseTypeId")) && end != null
                && end.getTime() + 86400000L < System.currentTimeMillis()) {
            v.put("status", "3");
        }
        v.put("itemCode", c.getString("projectCode"));
        v.remove("accountId");
        return v;
    }

    // ---------------------------------------------------------------- cars

    Object parkingPays(Request req) {
        JSONObject a = store.accountForToken(req.token());
        String project = req.require("projectCode");
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : store.table("parkingCars")) {
            JSONObject c = (JSONObject) o;
            if (a.getString("id").equals(c.getString("accountId")) && project.equals(c.getString("projectCode"))) {
                rows.add(carView(c));
            }
        }
        return page(rows, req);
    }

    Object deleteCar(Request req) {
        JSONObject a = store.accountForToken(req.token());
        JSONObject car = car(a, req.require("grantId"));
        store.table("parkingCars").remove(car);
        store.removeRows("cardApplications", row -> car.getString("grantID").equals(row.getString("grantID")));
        return Reply.ok(null, "删除成功");
    }

    Object checkPlate(Request req) {
        JSONObject a = store.accountForToken(req.token());
        String plate = req.opt("plateNumber");
        checkPlateForm(plate);
        if (heldByOther(plate, req.opt("itemCode"), a) != null) {
            throw new ApiError(PLATE_TAKEN, "该车牌已被其他用户绑定");
        }
        return Reply.ok(null, "车牌可用");
    }

    /** actionType 1 adds the car (no card yet), 2 edits the car of grantId; a null field keeps its value. */
    Object saveCar(Request req) {
        JSONObject a = store.accountForToken(req.token());
        JSONObject body = req.jsonBody();
        if (body == null) throw ApiError.badData("数据有误：缺少车辆信息");
        String plate = body.getString("plateNumber");
        checkPlateForm(plate);
        String project = body.getString("itemCode");
        if (project == null || store.project(project) == null) throw ApiError.badData("数据有误：项目不存在");
        if (heldByOther(plate, project, a) != null) throw new ApiError(PLATE_TAKEN, "该车牌已被其他用户绑定");
        JSONObject car;
        if ("2".equals(req.opt("actionType"))) {
            car = car(a, req.require("grantId"));
        } else {
            for (Object o : store.table("parkingCars")) {
                JSONObject c = (JSONObject) o;
                if (plate.equals(c.getString("plateNumber")) && project.equals(c.getString("projectCode"))) {
                    throw new ApiError(PLATE_TAKEN, "该车辆已添加");
                }
            }
            car = new JSONObject(true);
            car.put("grantID", "G" + UUID.randomUUID().toString().replace("-", "").substring(0, 8));
            car.put("accountId", a.getString("id"));
            car.put("projectCode", project);
            car.put("status", "4");
            store.table("parkingCars").add(car);
        }
        String typeId = body.getString("carTypeId");
        if (typeId != null) {
            JSONObject type = store.findRow("carTypes", "carTypeID", typeId);
            if (type == null) throw ApiError.badData("数据有误：车辆类型不存在");
            car.put("carTypeId", typeId);
            car.put("carTypeName", type.getString("carTypeName"));
        }
        if (car.getString("carTypeId") == null) throw ApiError.badData("请选择车辆类型");
        for (String k : new String[]{"plateNumber", "carColor", "carImgUrl", "parkingId", "parkName", "ownerName", "mobile"}) {
            if (body.getString(k) != null) car.put(k, body.getString(k));
        }
        return Reply.ok(null, "保存成功");
    }

    /** The types of a lot; without a lot, those of every lot of the user's projects. */
    Object carTypes(Request req) {
        JSONObject a = store.accountForToken(req.token());
        String parkingId = req.opt("parkingId");
        JSONArray projects = a.getJSONArray("projectCodes");
        JSONArray out = new JSONArray();
        for (Object o : store.table("carTypes")) {
            JSONObject t = (JSONObject) o;
            JSONObject lot = store.findRow("parkingLots", "parkingID", t.getString("parkingID"));
            if (parkingId != null ? parkingId.equals(t.getString("parkingID"))
                    : lot != null && projects != null && projects.contains(lot.getString("projectCode"))) {
                out.add(t);
            }
        }
        return out;
    }

    /** The lots of a project, or of a user's projects when id is an account id. */
    Object parkingLots(Request req) {
        JSONObject a = store.accountForToken(req.token());
        String id = req.require("id");
        List<Object> projects = new ArrayList<>();
        if (store.project(id) != null) {
            projects.add(id);
        } else if (id.equals(a.getString("id"))) {
            projects.addAll(a.getJSONArray("projectCodes"));
        }
        JSONArray out = new JSONArray();
        for (Object o : store.table("parkingLots")) {
            JSONObject lot = (JSONObject) o;
            if (projects.contains(lot.getString("projectCode"))) {
                JSONObject l = new JSONObject(true);
                l.put("parkingID", lot.getString("parkingID"));
                l.put("parkName", lot.getString("parkName"));
                out.add(l);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- cards

    Object rechargeRules(Request req) {
        store.accountForToken(req.token());
        String parkingId = req.require("parkingId");
        String cardTypeId = req.opt("cardTypeId");
        JSONArray out = new JSONArray();
        for (Object o : store.table("cardRules")) {
            JSONObject rule = (JSONObject) o;
            if (parkingId.equals(rule.getString("parkingID")) && contains(rule.getString("cardTypeID"), cardTypeId)) {
                out.add(rule);
            }
        }
        return out;
    }

    /** The application goes under review: the car shows status 0 until the property decides. */
    Object applyCarCard(Request req) {
        JSONObject a = store.accountForToken(req.token());
        JSONObject body = req.jsonBody();
        if (body == null) throw ApiError.badData("数据有误：缺少申请信息");
        JSONObject car = car(a, body.getString("grantID"));
        JSONObject rule = null;
        for (Object o : store.table("cardRules")) {
            JSONObject r = (JSONObject) o;
            if (r.getString("cardTypeID").equals(body.getString("cardTypeId"))
                    && r.getString("baseTypeID").equals(body.getString("baseTypeId"))
                    && r.getString("parkingID").equals(car.getString("parkingId"))) {
                rule = r;
            }
        }
        if (rule == null) throw ApiError.badData("数据有误：收费标准不存在");
        if (body.getString("drivingLicenseImgUrln") == null || body.getString("drivingLicenseImgUrlp") == null) {
            throw ApiError.badData("请上传行驶证正反面");
        }
        if ("0".equals(car.getString("status"))) throw ApiError.badData("该车辆的申请正在审核中");
        JSONObject application = new JSONObject(true);
        application.put("grantID", car.getString("grantID"));
        for (String k : new String[]{"baseTypeId", "cardTypeId", "cardTypeName", "drivingLicenseImgUrln", "drivingLicenseImgUrlp"}) {
            application.put(k, body.getString(k));
        }
        application.put("createTime", format(new Date(), TIME));
        store.table("cardApplications").add(application);
        car.put("status", "0");
        car.put("baseTypeId", body.getString("baseTypeId"));
        car.put("cardTypeId", body.getString("cardTypeId"));
        car.put("cardTypeName", rule.getString("cardTypeName"));
        return Reply.ok(null, "提交成功");
    }

    Object rechargeStandard(Request req) {
        store.accountForToken(req.token());
        String html = store.object("rechargeStandards").getString(req.require("proCode"));
        if (html == null) throw new ApiError(NOT_FOUND, "暂无收费标准");
        JSONObject out = new JSONObject(true);
        out.put("ruleContent", html);
        return out;
    }

    // ---------------------------------------------------------------- visitors

    Object visitorCars(Request req) {
        JSONObject a = store.accountForToken(req.token());
        String project = req.require("communityId");
        String plate = req.opt("plateNumber");
        String keyword = req.opt("type");
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : store.table("visitorCars")) {
            JSONObject v = (JSONObject) o;
            if (a.getString("id").equals(v.getString("accountId")) && project.equals(v.getString("projectCode"))
                    && contains(v.getString("plateNumber"), plate)
                    && (contains(v.getString("plateNumber"), keyword) || contains(v.getString("ownerName"), keyword))) {
                JSONObject view = (JSONObject) v.clone();
                view.remove("accountId");
                rows.add(view);
            }
        }
        rows.sort((x, y) -> y.getString("visitBeginTime").compareTo(x.getString("visitBeginTime")));
        return page(rows, req);
    }

    /** operate_content 1 adds an invitation, 2 edits one whose car has not come in yet. */
    Object saveVisitorCar(Request req) {
        JSONObject a = store.accountForToken(req.token());
        JSONObject body = req.jsonBody();
        if (body == null) throw ApiError.badData("数据有误：缺少邀访信息");
        if (body.getString("ownerName") == null || body.getString("ownerName").trim().isEmpty()) {
            throw ApiError.badData("请输入车主姓名");
        }
        checkPlateForm(body.getString("plateNumber"));
        Date begin = parse(body.getString("visitBeginTime"), VISIT);
        Date end = parse(body.getString("visitEndTime"), VISIT);
        if (begin == null || end == null) throw ApiError.badData("数据有误：来访时间格式不正确");
        if (!end.after(begin)) throw ApiError.badData("结束时间需晚于开始时间");
        JSONObject record;
        if ("2".equals(body.getString("operate_content"))) {
            record = store.findRow("visitorCars", "recordID", body.getString("recordID"));
            if (record == null || !a.getString("id").equals(record.getString("accountId"))) {
                throw new ApiError(NOT_FOUND, "邀访记录不存在");
            }
            if (!"1".equals(record.getString("inOutStatus"))) throw ApiError.badData("车辆已入场，不能修改");
        } else {
            String project = body.getString("itemCode");
            if (project == null || store.project(project) == null) throw ApiError.badData("数据有误：项目不存在");
            record = new JSONObject(true);
            record.put("recordID", "V" + UUID.randomUUID().toString().replace("-", "").substring(0, 8));
            record.put("accountId", a.getString("id"));
            record.put("projectCode", project);
            record.put("inOutStatus", "1");
            for (String k : new String[]{"itemCode", "itemName", "parkName", "parkingId", "visitToPerson", "visitToPersonMobile"}) {
                record.put(k, body.getString(k));
            }
            store.table("visitorCars").add(record);
        }
        for (String k : new String[]{"ownerName", "mobile", "plateNumber", "visitBeginTime", "visitEndTime", "visitReason", "carTypeName"}) {
            record.put(k, body.getString(k));
        }
        if (body.getString("carTypeId") != null) record.put("carTypeId", body.getString("carTypeId"));
        return Reply.ok(null, "提交成功");
    }

    // ---------------------------------------------------------------- payments

    /** Records in a month (startTime alone, its month) or between two days; parkingType is a keyword. */
    Object payRecords(Request req) {
        JSONObject a = store.accountForToken(req.token());
        String project = req.require("projectId");
        Date start = parse(req.opt("startTime"), DAY);
        Date end = parse(req.opt("endTime"), DAY);
        if (req.opt("startTime") != null && start == null || req.opt("endTime") != null && end == null) {
            throw ApiError.badData("数据有误：日期格式不正确");
        }
        if (start != null && end == null) {
            Calendar c = Calendar.getInstance();
            c.setTime(start);
            c.set(Calendar.DAY_OF_MONTH, 1);
            start = c.getTime();
            c.add(Calendar.MONTH, 1);
            c.add(Calendar.DAY_OF_MONTH, -1);
            end = c.getTime();
        }
        String keyword = req.opt("parkingType");
        List<JSONObject> rows = new ArrayList<>();
        for (Object o : store.table("payRecords")) {
            JSONObject p = (JSONObject) o;
            String day = p.getString("payTime").substring(0, 10);
            if (a.getString("id").equals(p.getString("accountId")) && project.equals(p.getString("projectCode"))
                    && (start == null || day.compareTo(format(start, DAY)) >= 0)
                    && (end == null || day.compareTo(format(end, DAY)) <= 0)
                    && (contains(p.getString("plateNumber"), keyword) || contains(p.getString("payType"), keyword))) {
                JSONObject view = (JSONObject) p.clone();
                view.remove("accountId");
                rows.add(view);
            }
        }
        rows.sort((x, y) -> y.getString("payTime").compareTo(x.getString("payTime")));
        return page(rows, req);
    }

    /** The user's own plates, and the plates they paid temporary parking for. */
    Object cars(Request req) {
        JSONObject a = store.accountForToken(req.token());
        JSONArray mine = new JSONArray();
        for (Object o : store.table("parkingCars")) {
            JSONObject c = (JSONObject) o;
            if (a.getString("id").equals(c.getString("accountId")) && !mine.contains(c.getString("plateNumber"))) {
                mine.add(c.getString("plateNumber"));
            }
        }
        JSONArray paid = new JSONArray();
        for (Object o : store.table("payRecords")) {
            JSONObject p = (JSONObject) o;
            if (a.getString("id").equals(p.getString("accountId")) && "临时停车".equals(p.getString("payType"))
                    && !paid.contains(p.getString("plateNumber"))) {
                paid.add(p.getString("plateNumber"));
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("myCars", mine);
        out.put("rechargeCar", paid);
        return out;
    }

    private JSONObject parked(String plate) {
        JSONObject p = plate == null ? null : store.findRow("temporaryParkings", "plateNumber", plate.trim());
        if (p == null) throw new ApiError(NO_PARKING, "未查询到该车辆的停车记录");
        return p;
    }

    Object checkTemporaryParking(Request req) {
        store.accountForToken(req.token());
        JSONObject p = parked(req.opt("carNumber"));
        JSONObject out = new JSONObject(true);
        out.put("parkingID", p.getString("parkingID"));
        return out;
    }

    /** The order for the stay so far: every started hour at the lot's rate. */
    Object temporaryParkingOrder(Request req) {
        store.accountForToken(req.token());
        JSONObject p = parked(req.opt("carNumber"));
        if (!p.getString("parkingID").equals(req.opt("parkingId"))) throw ApiError.badData("数据有误：停车场不符");
        long minutes = Math.max(1, (System.currentTimeMillis() - parse(p.getString("entranceDate"), TIME).getTime()) / 60000L);
        long fee = (minutes + 59) / 60 * p.getLongValue("ratePerHour");
        String orderId = "T" + UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        p.put("orderId", orderId);
        p.put("feesPayable", fee);
        JSONObject out = new JSONObject(true);
        out.put("orderId", orderId);
        out.put("reChargeType", "临时车");
        out.put("entranceDate", p.getString("entranceDate"));
        out.put("parkingContinuedTime", minutes / 60 + "小时" + minutes % 60 + "分钟");
        out.put("feesPayable", fee);
        return out;
    }

    /** A pay order for WeChat (payWay 1) or Alipay (2); it stays unpaid (billing is not reachable). */
    Object unifiedOrder(Request req) {
        JSONObject a = store.accountForToken(req.token() != null ? req.token() : req.opt("payerPhone"));
        JSONObject body = req.jsonBody();
        if (body == null) throw ApiError.badData("数据有误：缺少订单信息");
        String payWay = body.getString("payWay");
        if (!"1".equals(payWay) && !"2".equals(payWay)) throw ApiError.badData("数据有误：支付方式不正确");
        double amount;
        try {
            amount = Double.parseDouble(body.getString("amount"));
        } catch (RuntimeException e) {
            throw ApiError.badData("请输入正确的金额");
        }
        if (amount <= 0) throw ApiError.badData("请输入正确的金额");
        if (body.getString("orderID") != null) {
            JSONObject p = store.findRow("temporaryParkings", "orderId", body.getString("orderID"));
            if (p == null) throw new ApiError(NOT_FOUND, "订单不存在");
            if (Math.round(amount * 100) != p.getLongValue("feesPayable")) throw ApiError.badData("金额与订单不符");
        } else {
            JSONObject car = car(a, body.getString("grantId"));
            if (body.getString("monthNum") != null) {
                long fee = 0;
                for (Object o : store.table("cardRules")) {
                    JSONObject r = (JSONObject) o;
                    if (r.getString("cardTypeID").equals(car.getString("cardTypeId"))
                            && r.getString("parkingID").equals(car.getString("parkingId"))) {
                        fee = r.getLongValue("amount") * Integer.parseInt(body.getString("monthNum"));
                    }
                }
                if (Math.round(amount * 100) != fee) throw ApiError.badData("金额与收费标准不符");
            }
        }
        JSONObject order = new JSONObject(true);
        String outTradeNo = "PK" + System.currentTimeMillis() + (store.table("payOrders").size() + 1);
        order.put("outTradeNo", outTradeNo);
        for (String k : new String[]{"orderID", "payWay", "amount", "plateNumber", "grantId", "itemCode", "monthNum"}) {
            order.put(k, body.getString(k));
        }
        order.put("payer", a.getString("id"));
        order.put("projectCode", body.getString("itemCode"));
        order.put("state", "unpaid");
        store.table("payOrders").add(order);
        JSONObject out = new JSONObject(true);
        out.put("outTradeNo", outTradeNo);
        if ("1".equals(payWay)) {
            JSONObject wx = new JSONObject(true);
            // The WeChat fields here are fixed or made-up values, and sign is the constant "stub",
            // whereas a real WeChat Pay app order carries a signature that WeChat checks, so the
            // WeChat SDK cannot complete a payment with these parameters.
            wx.put("appid", "wx-stub-app");
            wx.put("partnerid", "1900000109");
            wx.put("prepayid", "wx" + outTradeNo);
            wx.put("package", "Sign=WXPay");
            wx.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", "stub");
            out.put("payInfo", wx.toJSONString());
        } else {
            out.put("payInfo", "https://qr.alipay.com/" + outTradeNo);
        }
        return out;
    }

    Object payStatus(Request req) {
        JSONObject order = store.findRow("payOrders", "outTradeNo", req.require("outTradeNo"));
        if (order == null) throw new ApiError(NOT_FOUND, "订单不存在");
        if (!"paid".equals(order.getString("state"))) throw new ApiError(NOT_PAID, "订单未支付");
        return Reply.ok(null, "支付成功");
    }

    /**
     * Settles an order as the payment provider's notice would (tests only): a month card runs
     * monthNum months longer, a deposit card gains the amount, a temporary stay ends; the payment
     * is recorded.
     */
    public static void markPaid(Store store, String outTradeNo) {
        synchronized (store) {
            JSONObject order = store.findRow("payOrders", "outTradeNo", outTradeNo);
            order.put("state", "paid");
            String payType;
            if (order.getString("orderID") != null) {
                payType = "临时停车";
                store.removeRows("temporaryParkings", p -> order.getString("orderID").equals(p.getString("orderId")));
            } else {
                JSONObject car = store.findRow("parkingCars", "grantID", order.getString("grantId"));
                if (order.getString("monthNum") != null) {
                    payType = "月卡续费";
                    Calendar c = Calendar.getInstance();
                    Date end = parse(car.getString("endDate"), DAY);
                    if (end != null && end.after(c.getTime())) c.setTime(end);
                    c.add(Calendar.MONTH, Integer.parseInt(order.getString("monthNum")));
                    car.put("endDate", format(c.getTime(), DAY));
                } else {
                    payType = "储值卡充值";
                    double balance = car.getDoubleValue("balance") + Double.parseDouble(order.getString("amount"));
                    car.put("balance", String.format(Locale.ROOT, "%.2f", balance));
                }
            }
            JSONObject record = new JSONObject(true);
            record.put("accountId", order.getString("payer"));
            record.put("projectCode", order.getString("projectCode"));
            record.put("payWay", "1".equals(order.getString("payWay")) ? "2" : "3");
            record.put("plateNumber", order.getString("plateNumber"));
            record.put("payType", payType);
            record.put("payTime", format(new Date(), TIME));
            record.put("amount", order.getString("amount"));
            store.table("payRecords").add(record);
        }
    }
}
