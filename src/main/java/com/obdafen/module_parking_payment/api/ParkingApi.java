/*
 * Builds every parking request from two path prefixes and the session token, then hands it to
 * HttpClient. Reads and body posts put their arguments in a URL query built by query(), which
 * encodes each value and appends the token last. Form posts put them in RequestParams built by
 * params(), which adds the token as one more field. Each public method only names an endpoint and
 * lists its name/value pairs, so adding an endpoint means choosing one of these two builders.
 */
package com.obdafen.module_parking_payment.api;

import com.obdafen.commonlib.http.callback.HttpClient;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.callback.RequestParams;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.module_parking_payment.bean.CarTypeSelectBean;
import com.obdafen.module_parking_payment.bean.CarsBean;
import com.obdafen.module_parking_payment.bean.InviteVisitorCarBean;
import com.obdafen.module_parking_payment.bean.MonthCardRechargeRuleBean;
import com.obdafen.module_parking_payment.bean.ParkingLotBean;
import com.obdafen.module_parking_payment.bean.ParkingPayBean;
import com.obdafen.module_parking_payment.bean.ParkingPayRecordBean;
import com.obdafen.module_parking_payment.bean.PayTemporaryBean;
import com.obdafen.module_parking_payment.bean.RechargeStandardBean;
import com.obdafen.module_parking_payment.bean.TempParkingCheckBean;
import com.obdafen.commonlib.user.App;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * The parking server: reads are GETs under parkingLot/getupInfo/, writes POSTs under
 * parkingLot/setupInfo/; every request carries the session token.
 */
public class ParkingApi {

    private static final String READ = "parkingLot/getupInfo/";
    private static final String WRITE = "parkingLot/setupInfo/";

    /** The path with its query: name/value pairs, then the token. */
    private static String query(String path, Object... pairs) {
        StringBuilder url = new StringBuilder(path).append('?');
        // pairs must alternate name and value; an odd count reads past the end and throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < pairs.length; i += 2) {
            // Each pair ends with '&', which the token then follows. Example: query("p", "phone",
            // "1 2", "name", null) gives "p?phone=1+2&name=&token=" plus the encoded token.
            url.append(pairs[i]).append('=').append(encode(pairs[i + 1])).append('&');
        }
        // With no pairs the result is just the path, '?' and the token, so write endpoints that
        // take a JSON body still carry the token.
        return url.append("token=").append(encode(App.getInstance().getToken())).toString();
    }

    private static String encode(Object value) {
        try {
            // null becomes an empty value rather than the text "null"; numbers such as pageSize go
            // through String.valueOf first.
            return value == null ? "" : URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this only converts the
            // checked exception.
            throw new IllegalStateException(e);
        }
    }

    private static RequestParams params(String... pairs) {
        RequestParams params = new RequestParams();
        // Uses the same alternating layout as query(), but values are added unencoded, and a null
        // String is passed to putParam as it is.
        for (int i = 0; i < pairs.length; i += 2) {
            params.putParam(pairs[i], pairs[i + 1]);
        }
        params.putParam("token", App.getInstance().getToken());
        return params;
    }

    /** The user's cars of a project, one page. */
    public static void getParkingPays(String userId, String projectCode, int pageSize, int pageNum, JsonCallback<ParkingPayBean> callback) {
        HttpClient.get(query(READ + "parkingPays", "userId", userId, "projectCode", projectCode,
                "pageSize", pageSize, "pageNum", pageNum), callback);
    }

    public static void deleteCar(String grantId, JsonCallback<BaseResult> callback) {
        HttpClient.post(WRITE + "deleteCar", params("grantId", grantId), callback);
    }

    /** actionType "1" adds the car, "2" edits the car of grantId. */
    public static void saveCar(String carJson, String actionType, String grantId, JsonCallback<BaseResult> callback) {
        // The JSON goes in the body while actionType, grantId and the token go in the URL. A null
        // grantId, as when adding, becomes an empty value.
        HttpClient.postBody(query(WRITE + "saveCar", "actionType", actionType, "grantId", grantId), carJson, callback);
    }

    public static void getCarTypes(String parkingId, JsonCallback<List<CarTypeSelectBean>> callback) {
        HttpClient.get(query(READ + "carTypes", "parkingId", parkingId), callback);
    }

    /** The parking lots of a project, or of a user's projects when id is a user id. */
    public static void getParkingLots(String id, JsonCallback<List<ParkingLotBean>> callback) {
        HttpClient.get(query(READ + "parkingLots", "id", id), callback);
    }

    /** Checks a plate before it is saved: its form, and that no other user holds it. */
    public static void submitCarInfo(String plateNumber, String itemCode, String mobile, JsonCallback<BaseResult> callback) {
        // Although named submitCarInfo, it calls the checkPlate endpoint as a form post.
        HttpClient.post(WRITE + "checkPlate", params("plateNumber", plateNumber, "itemCode", itemCode, "mobile", mobile), callback);
    }

    public static void saveInviteVisitorCar(String json, JsonCallback<BaseResult> callback) {
        // No pairs, so the URL carries only the token.
        HttpClient.postBody(query(WRITE + "saveInviteVisitorCar"), json, callback);
    }

    public static void getMonthCardRechargeRules(String parkingId, String cardTypeId, JsonCallback<List<MonthCardRechargeRuleBean>> callback) {
        HttpClient.get(query(READ + "rechargeRules", "parkingId", parkingId, "cardTypeId", cardTypeId), callback);
    }

    public static void applyCarCard(String json, JsonCallback<BaseResult> callback) {
        HttpClient.postBody(query(WRITE + "applyCarCard"), json, callback);
    }

    public static void getInviteVisitorCars(String userId, String plateNumber, String communityId, String type, int pageSize, int pageNum, JsonCallback<InviteVisitorCarBean> callback) {
        HttpClient.get(query(READ + "inviteVisitorCars", "userId", userId, "plateNumber", plateNumber,
                "communityId", communityId, "type", type, "pageSize", pageSize, "pageNum", pageNum), callback);
    }

    /** Payments between start and end ("yyyy-MM" alone for a month), filtered by parkingType. */
    public static void getParkingPayRecords(String userId, String start, String end, String parkingType, String projectId, int pageSize, int pageNum, JsonCallback<ParkingPayRecordBean> callback) {
        // The start and end arguments are sent as startTime and endTime.
        HttpClient.get(query(READ + "payRecords", "userId", userId, "startTime", start, "endTime", end,
                "parkingType", parkingType, "projectId", projectId, "pageSize", pageSize, "pageNum", pageNum), callback);
    }

    public static void getRechargeStandard(String proCode, JsonCallback<RechargeStandardBean> callback) {
        HttpClient.get(query(READ + "rechargeStandard", "proCode", proCode), callback);
    }

    public static void getCars(String phone, String name, JsonCallback<CarsBean> callback) {
        HttpClient.get(query(READ + "cars", "phone", phone, "name", name), callback);
    }

    public static void checkTemporaryParking(String carNumber, JsonCallback<TempParkingCheckBean> callback) {
        HttpClient.get(query(READ + "checkTemporaryParking", "carNumber", carNumber), callback);
    }

    /** The pending order for the plate's current stay. */
    public static void payTemporaryParking(String phone, String carNumber, String parkingId, JsonCallback<PayTemporaryBean> callback) {
        // A form post with phone, carNumber and parkingId; the answer is parsed as a
        // PayTemporaryBean.
        HttpClient.post(WRITE + "temporaryParkingOrder", params("phone", phone, "carNumber", carNumber, "parkingId", parkingId), callback);
    }
}
