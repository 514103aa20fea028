/*
 * Server stand-in for the app's backend: face entry (module_face_info_login's FaceApi and
 * commonlib AppApi.getFaceList). Every call carries the session token.
 *
 *   v1/appBusiness/getUserRoomInfo (projectCode, token): {rows: [{code, name, projectCode,
 *     projectName}]}, the token's rooms in that project, or in every project when projectCode
 *     names none (the face screen sends a blank one, the device screen the phone).
 *   HWAI/user/face/add (faceUrl, token, projectCode, relation, userName, roomCodes joined by ",",
 *     phone): stores a face for the chosen rooms, one faces[] row per project (the row format and
 *     the list, HWAI/user/face/list/{token}, are MainEndpoints'). The picture must have been
 *     uploaded here; every room must be the user's; relation 2 (family) and 3 (tenant) need a name
 *     and an 11-digit phone.
 *   HWAI/user/face/delete (token, id): removes that row; HWAI/user/face/detail (token, id):
 *     {list: the names of the projects the same face (faceId) is in}.
 *   "" (the root, multipart "files"): the face photo's upload, see uploadAtRoot.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class FaceEndpoints {

    private final Store store;

    private FaceEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        FaceEndpoints e = new FaceEndpoints(store);
        r.register("v1/appBusiness/getUserRoomInfo", e::rooms);
        r.register("HWAI/user/face/add", e::add);
        r.register("HWAI/user/face/delete", e::delete);
        r.register("HWAI/user/face/detail", e::detail);
        r.register("", e::uploadAtRoot);
    }

    /** The face photo's upload: InfoEntryActivity's upload URL is blank, which HttpUploader sends
     *  to the base URL itself; a multipart POST there stores the file as filesUpload does. */
    Object uploadAtRoot(Request req) {
        if ("invite.example".equals(req.host)) return TripEndpoints.invitePage(); // the root's other use
        if (req.files().isEmpty()) throw new ApiError(404, "接口不存在: /");
        Request.UploadedFile u = req.files().get(0);
        Store.StoredFile f = store.putFile(u.fileName, u.contentType, u.data);
        JSONObject out = new JSONObject(true);
        out.put("url", FileEndpoints.urlOf(req, f));
        return Reply.ok(out, "上传成功");
    }

    /** The account's rooms in the project, or in all projects when it names none. */
    static List<JSONObject> roomsOf(Store store, JSONObject account, String projectCode) {
        String code = projectCode == null || store.project(projectCode) == null ? null : projectCode;
        return PropertyEndpoints.roomsOf(store, code, account.getString("telephone"));
    }

    Object rooms(Request req) {
        JSONObject account = store.accountForToken(req.token());
        JSONArray rows = new JSONArray();
        for (JSONObject room : roomsOf(store, account, req.opt("projectCode"))) {
            JSONObject row = new JSONObject(true);
            row.put("code", room.getString("code"));
            row.put("name", room.getString("name"));
            row.put("projectCode", room.getString("projectCode"));
            JSONObject project = store.project(room.getString("projectCode"));
            row.put("projectName", project == null ? "" : project.getString("name"));
            rows.add(row);
        }
        JSONObject out = new JSONObject(true);
        out.put("rows", rows);
        return out;
    }

    Object add(Request req) {
        JSONObject account = store.accountForToken(req.token());
        String faceUrl = req.require("faceUrl");
        String fileId = faceUrl.substring(faceUrl.lastIndexOf('/') + 1);
        if (!faceUrl.contains("/files/") || store.file(fileId) == null) throw ApiError.badData("人脸照片未上传");
        List<String> roomCodes = Arrays.asList(req.require("roomCodes").split(","));
        Set<String> projects = new LinkedHashSet<>();
        for (Object code : roomCodes) {
            JSONObject room = null;
            for (JSONObject mine : roomsOf(store, account, null)) {
                if (mine.getString("code").equals(code)) room = mine;
            }
            if (room == null) throw ApiError.badData("房屋不属于您：" + code);
            projects.add(room.getString("projectCode"));
        }
        int relation = req.optInt("relation", 0);
        String name = req.opt("userName");
        String phone = req.opt("phone");
        if ((relation == 2 || relation == 3) && (name == null || phone == null || !phone.matches("1\\d{10}"))) {
            throw ApiError.badData("请填写录入人脸用户的姓名和手机号");
        }
        String faceId = "F" + System.currentTimeMillis();
        for (String project : projects) {
            List<String> codes = new java.util.ArrayList<>();
            List<String> paths = new java.util.ArrayList<>();
            for (JSONObject mine : roomsOf(store, account, project)) {
                if (roomCodes.contains(mine.getString("code"))) {
                    codes.add(mine.getString("roomCode"));
                    paths.add(mine.getString("projectName") + "/" + mine.getString("name"));
                }
            }
            int id = 0;
            for (Object o : store.table("faces")) id = Math.max(id, ((JSONObject) o).getIntValue("id"));
            JSONObject face = new JSONObject(true);
            face.put("id", id + 1);
            face.put("projectCode", project);
            face.put("phone", account.getString("telephone"));
            face.put("userID", account.getString("id"));
            face.put("userName", name == null ? account.getString("name") : name);
            face.put("faceId", faceId);
            face.put("imgUrl", faceUrl);
            face.put("userType", relation == 0 || relation == 1 ? 1 : relation);
            face.put("roomCode", String.join(",", codes));
            face.put("permission", "1");
            face.put("operateTime", System.currentTimeMillis());
            face.put("roomPaths", String.join(",", paths));
            face.put("relation", relation);
            face.put("userPhone", phone == null ? account.getString("telephone") : phone);
            store.table("faces").add(face);
        }
        return Reply.ok(null, "人脸录入成功");
    }

    private JSONObject face(Request req, JSONObject account) {
        String id = req.require("id");
        for (Object o : store.table("faces")) {
            JSONObject face = (JSONObject) o;
            if (id.equals(face.getString("id")) && account.getString("telephone").equals(face.getString("phone"))) {
                return face;
            }
        }
        throw ApiError.badData("人脸不存在");
    }

    Object delete(Request req) {
        JSONObject face = face(req, store.accountForToken(req.token()));
        store.table("faces").remove(face);
        return Reply.ok(null, "删除成功");
    }

    Object detail(Request req) {
        JSONObject face = face(req, store.accountForToken(req.token()));
        JSONArray names = new JSONArray();
        for (Object o : store.table("faces")) {
            JSONObject same = (JSONObject) o;
            if (face.getString("faceId").equals(same.getString("faceId"))) {
                JSONObject project = store.project(same.getString("projectCode"));
                names.add(project == null ? same.getString("projectCode") : project.getString("name"));
            }
        }
        JSONObject out = new JSONObject(true);
        out.put("list", names);
        return out;
    }
}
