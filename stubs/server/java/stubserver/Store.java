/*
 * Server stand-in for the app's backend: the in-memory store.
 *
 * Everything the stand-in knows lives here, seeded from the data file stubs/server/data.json
 * (path from the system property stubserver.data; otherwise stubs/server/data.json under the
 * working directory, then ../stubs/server/data.json, then the class-path resource
 * /stubserver/data.json). Nothing is written back: a restart starts from the seed again.
 *
 * The seed's top-level keys are tables (JSON arrays of rows) and settings; later modules add
 * their own keys and read them with table(name) / object(name). The account part:
 *   accounts[]: id, telephone, password (the plain text the user types; see plainPassword),
 *               name, nickName, sex ("true" male / "false" female, as MyInfoActivity reads it),
 *               imageUrl, userType, platformId, projectCodes[], status ("normal" | "cancelled" |
 *               "forbidden"), createTime, bindings {"1" WeChat | "2" QQ | "3" Weibo:
 *               {openId, nickName, imageUrl}}
 *   projects[]: id, name, code, projectCode, divisionName, nodeID, nodeType, entranceCode,
 *               isWorkstation, talkbackType (the fields QCloudLoginInitActivity reads)
 *   tokens{}:   fixed token -> account id, valid from the start (for tests and curl)
 *   images[]:   {id, color, text}: small PNGs drawn at start and served at /files/{id}
 *   version{}:  the answer of version/getNewestVersion
 *   newAccount{}: defaults for accounts created by SMS login / registration
 *
 * Settings (system properties): stubserver.smsInterval (seconds between two codes for the same
 * phone and purpose, default 60), stubserver.smsTtl (seconds a code stays valid, default 300).
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public class Store {

    /** The key the app encrypts passwords with before sending them (ModifyPwdActivity:166,167:
     *  AesUtils "AES/ECB/PKCS5Padding", UTF-8 key bytes, Base64 without line breaks). */
    public static final String APP_AES_KEY = "AES_KEY_16_BYTES";

    /** The app's password rule (ModifyPwdActivity:155), used for the isPasswordChecked flag. */
    public static final String APP_PASSWORD_RULE =
            "^(?![0-9]+$)(?![a-zA-Z]+$)(?![\\W]+$)[0-9A-Za-z`~!@#$%^&*()-_=+|{}\\[\\]\\\";:',<.>?]{8,18}$";

    public static final int CANCELLED = 115;
    public static final int FORBIDDEN = 404;

    private final JSONObject data;
    private final String source;

    // tokens
    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> loggedOut = new HashSet<>();

    // SMS codes: phone -> purpose -> code
    private static class SmsCode {
        final String code;
        final long sentAt;

        SmsCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private final Map<String, Map<String, SmsCode>> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();

    // files
    public static class StoredFile {
        public final String id;
        public final String name;
        public final String contentType;
        public final byte[] data;

        StoredFile(String id, String name, String contentType, byte[] data) {
            this.id = id;
            this.name = name;
            this.contentType = contentType;
            this.data = data;
        }
    }

    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final AtomicLong fileSeq = new AtomicLong(1);
    private final SecureRandom random = new SecureRandom();
    private final long smsIntervalMs;
    private final long smsTtlMs;

    private Store(JSONObject data, String source) {
        this.data = data;
        this.source = source;
        this.smsIntervalMs = Long.getLong("stubserver.smsInterval", 60L) * 1000L;
        this.smsTtlMs = Long.getLong("stubserver.smsTtl", 300L) * 1000L;
        JSONObject seedTokens = data.getJSONObject("tokens");
        if (seedTokens != null) {
            for (Map.Entry<String, Object> e : seedTokens.entrySet()) {
                tokens.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        JSONArray images = data.getJSONArray("images");
        if (images != null) {
            for (int i = 0; i < images.size(); i++) {
                JSONObject img = images.getJSONObject(i);
                String id = img.getString("id");
                files.put(id, new StoredFile(id, id, "image/png",
                        drawPng(img.getString("color"), img.getString("text"))));
            }
        }
    }

    // ---------------------------------------------------------------- loading

    public static Store load() {
        String prop = System.getProperty("stubserver.data");
        List<File> candidates = new ArrayList<>();
        if (prop != null && !prop.isEmpty()) {
            candidates.add(new File(prop));
        } else {
            candidates.add(new File("stubs/server/data.json"));
            candidates.add(new File("../stubs/server/data.json"));
        }
        for (File f : candidates) {
            if (f.isFile()) {
                try {
                    String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
                    return new Store(parse(text), f.getAbsolutePath());
                } catch (IOException e) {
                    throw new IllegalStateException("cannot read " + f, e);
                }
            }
        }
        if (prop == null || prop.isEmpty()) {
            try (InputStream in = Store.class.getResourceAsStream("/stubserver/data.json")) {
                if (in != null) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
                    return new Store(parse(out.toString("UTF-8")), "classpath:/stubserver/data.json");
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot read classpath:/stubserver/data.json", e);
            }
        }
        throw new IllegalStateException("seed data not found: set -Dstubserver.data=<path to data.json> "
                + "or run from the project root (looked for " + candidates + ")");
    }

    private static JSONObject parse(String text) {
        return JSON.parseObject(text, Feature.OrderedField);
    }

    public String source() {
        return source;
    }

    /** A top-level table of the seed (created empty when absent); rows are JSONObjects. */
    public JSONArray table(String name) {
        JSONArray t = data.getJSONArray(name);
        if (t == null) {
            t = new JSONArray();
            data.put(name, t);
        }
        return t;
    }

    /** A top-level object of the seed (created empty when absent). */
    public JSONObject object(String name) {
        JSONObject o = data.getJSONObject(name);
        if (o == null) {
            o = new JSONObject(true);
            data.put(name, o);
        }
        return o;
    }

    /** The next free numeric id of a table's "id" column, as text. */
    public String nextId(String table) {
        long max = 0;
        for (Object o : table(table)) {
            try {
                max = Math.max(max, Long.parseLong(((JSONObject) o).getString("id")));
            } catch (RuntimeException ignored) {
                // non-numeric ids do not count
            }
        }
        return String.valueOf(max + 1);
    }

    // ---------------------------------------------------------------- accounts

    public JSONObject accountByPhone(String phone) {
        return findRow("accounts", "telephone", phone);
    }

    public JSONObject accountById(String id) {
        return findRow("accounts", "id", id);
    }

    /** The account a third-party openId (or Weibo uid) is bound to, under any type. */
    public JSONObject accountByOpenId(String openId) {
        if (openId == null) return null;
        for (Object o : table("accounts")) {
            JSONObject a = (JSONObject) o;
            JSONObject b = a.getJSONObject("bindings");
            if (b == null) continue;
            for (String type : b.keySet()) {
                JSONObject one = b.getJSONObject(type);
                if (one != null && openId.equals(one.getString("openId"))) return a;
            }
        }
        return null;
    }

    public JSONObject findRow(String table, String column, String value) {
        if (value == null) return null;
        for (Object o : table(table)) {
            JSONObject row = (JSONObject) o;
            if (value.equals(row.getString(column))) return row;
        }
        return null;
    }

    /** A new account with the seed's newAccount defaults; no password yet. */
    public JSONObject createAccount(String phone) {
        JSONObject defaults = object("newAccount");
        JSONObject a = new JSONObject(true);
        a.put("id", nextId("accounts"));
        a.put("telephone", phone);
        a.put("password", null);
        a.put("name", "");
        a.put("nickName", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        a.put("sex", defaults.getString("sex"));
        a.put("imageUrl", defaults.getString("imageUrl") == null ? "" : defaults.getString("imageUrl"));
        a.put("userType", defaults.getString("userType") == null ? "visitor" : defaults.getString("userType"));
        a.put("platformId", "PF" + a.getString("id"));
        JSONArray codes = defaults.getJSONArray("projectCodes");
        a.put("projectCodes", codes == null ? new JSONArray() : new JSONArray(new ArrayList<Object>(codes)));
        a.put("status", "normal");
        a.put("createTime", System.currentTimeMillis());
        a.put("bindings", new JSONObject(true));
        table("accounts").add(a);
        Router.log("account created: " + phone + " (id " + a.getString("id") + ")");
        return a;
    }

    /** Removes the account, its sessions and its SMS codes. */
    public void removeAccount(JSONObject account) {
        table("accounts").remove(account);
        String id = account.getString("id");
        tokens.values().removeIf(id::equals);
        smsCodes.remove(account.getString("telephone"));
        Router.log("account removed: " + account.getString("telephone") + " (id " + id + ")");
    }

    public static boolean hasPassword(JSONObject account) {
        String p = account.getString("password");
        return p != null && !p.isEmpty();
    }

    public static String status(JSONObject account) {
        String s = account.getString("status");
        return s == null ? "normal" : s;
    }

    /** Refuses cancelled (115) and forbidden (404) accounts with the messages the app shows. */
    public static void checkUsable(JSONObject account) {
        String s = status(account);
        if ("cancelled".equals(s)) {
            throw new ApiError(CANCELLED, "帐号已注销，请联系管理员重新开通");
        }
        if ("forbidden".equals(s)) {
            throw new ApiError(FORBIDDEN, "用户没有访问权限,请联系物业管理人员");
        }
    }

    public static JSONObject bindings(JSONObject account) {
        JSONObject b = account.getJSONObject("bindings");
        if (b == null) {
            b = new JSONObject(true);
            account.put("bindings", b);
        }
        return b;
    }

    public JSONObject project(String code) {
        JSONObject p = findRow("projects", "code", code);
        return p != null ? p : findRow("projects", "projectCode", code);
    }

    // ---------------------------------------------------------------- passwords

    /**
     * The password as the user typed it. The app sends some passwords AES-encrypted with
     * APP_AES_KEY (ModifyPwdActivity) and others as typed (LoginApi.registerThirdParty from
     * BindWechatSetPwdActivity); a value that decrypts cleanly is taken as encrypted, anything
     * else as plain text.
     */
    public static String plainPassword(String sent) {
        if (sent == null) return null;
        String dec = decrypt(sent.trim());
        // a Base64 '+' sent unencoded in a query string arrives as a space
        if (dec == null && sent.trim().contains(" ")) dec = decrypt(sent.trim().replace(' ', '+'));
        return dec != null ? dec : sent;
    }

    /** The AES text decrypted with APP_AES_KEY, or null when it is not such a text. */
    private static String decrypt(String sent) {
        try {
            byte[] raw = Base64.getDecoder().decode(sent);
            if (raw.length == 0 || raw.length % 16 != 0) return null;
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(APP_AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] plain = c.doFinal(raw);
            String s = new String(plain, StandardCharsets.UTF_8);
            for (char ch : s.toCharArray()) {
                if (ch < 0x20 || ch == 0xFFFD) return null; // not text: it was not ours
            }
            return s;
        } catch (Exception e) {
            return null;
        }
    }

    /** What the app would send for a password typed by the user (for tests and curl). */
    public static String encryptLikeApp(String plain) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(APP_AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean passwordMatches(JSONObject account, String sent) {
        String stored = account.getString("password");
        if (stored == null || stored.isEmpty() || sent == null) return false;
        return stored.equals(plainPassword(sent)) || stored.equals(sent);
    }

    // ---------------------------------------------------------------- tokens

    public String issueToken(JSONObject account) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, account.getString("id"));
        return t;
    }

    /** The account of a token; 401 when missing or unknown, 400 when it logged out. */
    public JSONObject accountForToken(String token) {
        if (token == null || token.isEmpty()) {
            throw new ApiError(ApiError.TOKEN_INVALID, "token已经过期，请重新登录");
        }
        if (loggedOut.contains(token)) {
            throw new ApiError(ApiError.LOGGED_OUT, "您已退出登陆");
        }
        String id = tokens.get(token);
        JSONObject a = id == null ? null : accountById(id);
        if (a == null) {
            throw new ApiError(ApiError.TOKEN_INVALID, "token已经过期，请重新登录");
        }
        return a;
    }

    public void logout(String token) {
        tokens.remove(token);
        loggedOut.add(token);
    }

    // ---------------------------------------------------------------- SMS codes

    /** Makes up a 6-digit code for the phone and purpose, prints it to the log and keeps it;
     *  -3 when the last one for the same phone and purpose is too recent. */
    public String sendSmsCode(String phone, String purpose, String label) {
        long now = System.currentTimeMillis();
        Map<String, SmsCode> byPurpose = smsCodes.computeIfAbsent(phone, k -> new HashMap<>());
        SmsCode last = byPurpose.get(purpose);
        if (last != null && now - last.sentAt < smsIntervalMs) {
            throw new ApiError(-3, "请勿频繁操作");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        byPurpose.put(purpose, new SmsCode(code, now));
        lastSms.put(phone, code);
        Router.log("SMS code for " + phone + ": " + code + "  (" + label + ")");
        return code;
    }

    /**
     * Checks a code sent to the phone for one of the purposes and returns the purpose it was sent
     * for: -2 when it does not match, 110 when it matches but expired. The code stays valid until
     * consumeSmsCode.
     */
    public String checkSmsCode(String phone, String code, String... purposes) {
        Map<String, SmsCode> byPurpose = smsCodes.get(phone);
        boolean expired = false;
        if (byPurpose != null && code != null) {
            for (String p : purposes) {
                SmsCode c = byPurpose.get(p);
                if (c != null && c.code.equals(code.trim())) {
                    if (System.currentTimeMillis() - c.sentAt > smsTtlMs) {
                        expired = true;
                    } else {
                        return p;
                    }
                }
            }
        }
        if (expired) throw new ApiError(110, "验证码过期,请重新获取");
        throw new ApiError(-2, "验证码有误,请重新输入");
    }

    /** Every purpose for which codes are kept. */
    public String[] smsPurposes(String phone) {
        Map<String, SmsCode> byPurpose = smsCodes.get(phone);
        return byPurpose == null ? new String[0] : byPurpose.keySet().toArray(new String[0]);
    }

    public void consumeSmsCode(String phone, String purpose) {
        Map<String, SmsCode> byPurpose = smsCodes.get(phone);
        if (byPurpose != null) byPurpose.remove(purpose);
    }

    /** The last code made up for a phone (for tests), or null. */
    public String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    // ---------------------------------------------------------------- files

    public StoredFile putFile(String name, String contentType, byte[] bytes) {
        String ext = "";
        if (name != null) {
            int dot = name.lastIndexOf('.');
            if (dot >= 0 && dot > name.length() - 7) ext = name.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        }
        String id = "f" + fileSeq.getAndIncrement() + "-" + Long.toString(System.currentTimeMillis(), 36) + ext;
        StoredFile f = new StoredFile(id, name, contentType == null ? guessType(ext) : contentType, bytes);
        files.put(id, f);
        return f;
    }

    public StoredFile file(String id) {
        return files.get(id);
    }

    static String guessType(String ext) {
        String e = ext.toLowerCase();
        if (e.equals(".png")) return "image/png";
        if (e.equals(".jpg") || e.equals(".jpeg")) return "image/jpeg";
        if (e.equals(".gif")) return "image/gif";
        if (e.equals(".webp")) return "image/webp";
        if (e.equals(".mp4")) return "video/mp4";
        if (e.equals(".amr")) return "audio/amr";
        if (e.equals(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static byte[] drawPng(String color, String text) {
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        try {
            g.setColor(color == null ? Color.GRAY : Color.decode(color));
            g.fillRect(0, 0, 96, 96);
            Font font = new Font(Font.SANS_SERIF, Font.BOLD, 40);
            // only text the font can draw: a machine without CJK fonts keeps the plain colour
            if (text != null && !text.isEmpty() && font.canDisplayUpTo(text) < 0) {
                g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
                g.setColor(Color.WHITE);
                g.setFont(font);
                int w = g.getFontMetrics().stringWidth(text);
                g.drawString(text, (96 - w) / 2, 62);
            }
        } catch (RuntimeException e) {
            // fonts may be missing on a bare JVM: the plain colour will do
        } finally {
            g.dispose();
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops rows of a table that match. */
    public int removeRows(String table, java.util.function.Predicate<JSONObject> match) {
        int n = 0;
        for (Iterator<Object> it = table(table).iterator(); it.hasNext(); ) {
            if (match.test((JSONObject) it.next())) {
                it.remove();
                n++;
            }
        }
        return n;
    }
}
