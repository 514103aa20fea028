/*
 * Server stand-in for the app's backend: the account endpoints, i.e. everything
 * module_login's LoginApi calls (login by password / SMS code / third party, SMS codes,
 * registration, password change and reset, version check, account deletion) and commonlib
 * AppApi's bindThirdParty and logout.
 *
 * Error codes, as the app reads them:
 *   SMS code sending (VerifyFragment.onSendCodeResult): -1 phone already registered, -2 phone not
 *     registered, -3 too frequent, -4 SMS failed (here: malformed phone).
 *   SMS login (VerifyPresenter / VerifyFragment.onLoginResult): -2 wrong code, 110 expired code,
 *     100 no password set yet (the app goes on to SetPasswordActivity with phone and code),
 *     111 bad data, 115 account cancelled, 404 no access.
 *   Codes the first commit left open, chosen here: 101 wrong password (PasswordFragment shows
 *     the message), 102 third-party account not bound to a phone (LoginActivity.NOT_BOUND opens
 *     WechatRegBindPhoneActivity), 105 third-party account bound to another phone,
 *     106 the phone already has another account of that third-party type.
 *   Tokens: 401 missing/unknown token, 400 token of a session that logged out.
 *
 * The login answer (result, parsed by App.saveUserInfo / saveLoginInfo) is built by
 * userPayload(): see there for its fields.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.regex.Pattern;

public final class AccountEndpoints {

    public static final int WRONG_PASSWORD = 101;
    public static final int NOT_BOUND = 102;
    public static final int OPENID_TAKEN = 105;
    public static final int TYPE_TAKEN = 106;

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern PASSWORD_RULE = Pattern.compile(Store.APP_PASSWORD_RULE);

    /** SMS purposes: the type the app sends to getVerificatCodeByType, and THIRD for the
     *  third-party binding code. */
    static final String LOGIN = "0", REGISTER = "1", FORGOT = "2", THIRD = "third";

    private final Store store;

    private AccountEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        AccountEndpoints e = new AccountEndpoints(store);
        // LoginApi
        r.register("v1/appBase/getVerificatCodeByType", e::sendCodeByType);
        r.register("v2/appBase/verifyCodeLogin", e::verifyCodeLogin);
        r.register("v2/appBase/login", e::passwordLogin);
        r.register("v1/appBase/register", e::registerAccount);
        r.register("v1/appBase/register/testVerificatCode", e::testVerifyCode);
        r.register("v2/appBase/modifyPassword", e::modifyPassword);
        r.register("v2/appBase/modifyPassword/forgetOldPsw", e::resetForgottenPassword);
        r.register("v2/appBase/ThreeParty/login", e::thirdPartyLogin);
        r.register("v1/appBase/ThreeParty/getVerifyCode", e::thirdPartySendCode);
        r.register("v2/appBase/ThreeParty/testVerifyCode", e::thirdPartyTestCode);
        r.register("v1/appBase/ThreeParty/register", e::thirdPartyRegister);
        r.register("version/getNewestVersion", e::newestVersion);
        r.register("v2/appBase/delete", e::deleteAccount);
        // AppApi
        r.register("v1/appBase/ThreeParty/bind", e::bindThirdParty);
        r.register("v1/appBase/appLogout", e::logout);
        // for tests and curl, not called by the app
        r.register("stub/sms", e::lastSms);
    }

    // ---------------------------------------------------------------- helpers

    private static String phone(Request req, String name) {
        String p = req.opt(name);
        if (p == null) throw ApiError.badData("数据有误：请输入手机号");
        if (!PHONE.matcher(p).matches()) throw ApiError.badData("数据有误：手机号格式不正确");
        return p;
    }

    /** When the request carries a token (the app does not send one here, but its HttpClient may
     *  add one) it must be valid and belong to the account. */
    private void checkOptionalToken(Request req, JSONObject account) {
        String token = req.token();
        if (token == null) return;
        JSONObject owner = store.accountForToken(token);
        if (account != null && owner != account) {
            throw ApiError.badData("数据有误：token与账号不符");
        }
    }

    private static String typeName(String type) {
        if ("1".equals(type)) return "微信";
        if ("2".equals(type)) return "QQ";
        if ("3".equals(type)) return "微博";
        return "第三方";
    }

    private static void bind(JSONObject account, String type, String openId, String nickName, String imageUrl) {
        JSONObject one = new JSONObject(true);
        one.put("openId", openId);
        one.put("nickName", nickName == null ? "" : nickName);
        one.put("imageUrl", imageUrl == null ? "" : imageUrl);
        Store.bindings(account).put(type, one);
    }

    /** Refuses an openId that is bound to another account, or a type the account already has
     *  bound to another openId. */
    private void checkBindable(JSONObject account, String type, String openId) {
        JSONObject other = store.accountByOpenId(openId);
        if (other != null && other != account) {
            throw new ApiError(OPENID_TAKEN, "该" + typeName(type) + "账号已绑定其他手机号");
        }
        if (account != null) {
            JSONObject current = Store.bindings(account).getJSONObject(type);
            if (current != null && !openId.equals(current.getString("openId"))) {
                throw new ApiError(TYPE_TAKEN, "该手机号已绑定其他" + typeName(type) + "账号，请先解绑");
            }
        }
    }

    /**
     * The answer of every login. Fields (UserInfoVo's names where it has them):
     *   id, userId, token, telephone, phone, sysUserName (= telephone; AccountSecurityPresenter
     *   sends the stored "userSysAccount" back as bind's "id"), name, userName, nickName,
     *   sex ("true"/"false"/null), imageUrl, headUrl, userType ("owner" | "visitor"), platformId,
     *   isLogin "1", loginTime, createTime, status,
     *   hasPassword, isNewUser, isPasswordChecked (stored password meets the app's rule),
     *   weChat / weChatNickName, qqkey / qqnickName, weiboKey / weiboNickName (bound openIds and
     *   nicknames, null when unbound), thirdParty [{type, openId, nickName, imageUrl}],
     *   projectList [{id, name, code, projectCode, divisionName, nodeID, nodeType, entranceCode,
     *   isWorkstation, talkbackType}] (read by QCloudLoginInitActivity), projectCode and
     *   projectName (the first project's; null without projects), userProject [codes].
     */
    JSONObject userPayload(JSONObject a, String token, boolean isNewUser) {
        JSONObject u = new JSONObject(true);
        String id = a.getString("id");
        String phone = a.getString("telephone");
        u.put("id", id);
        u.put("userId", id);
        u.put("token", token);
        u.put("telephone", phone);
        u.put("phone", phone);
        u.put("sysUserName", phone);
        u.put("name", a.getString("name"));
        u.put("userName", a.getString("name"));
        u.put("nickName", a.getString("nickName"));
        u.put("sex", a.getString("sex"));
        u.put("imageUrl", a.getString("imageUrl"));
        u.put("headUrl", a.getString("imageUrl"));
        JSONArray codes = a.getJSONArray("projectCodes");
        if (codes == null) codes = new JSONArray();
        String userType = a.getString("userType");
        if (userType == null) userType = codes.isEmpty() ? "visitor" : "owner";
        u.put("userType", userType);
        u.put("platformId", a.getString("platformId"));
        u.put("isLogin", "1");
        u.put("loginTime", System.currentTimeMillis());
        u.put("createTime", a.get("createTime"));
        u.put("status", Store.status(a));
        boolean hasPassword = Store.hasPassword(a);
        u.put("hasPassword", hasPassword);
        u.put("isNewUser", isNewUser);
        u.put("isPasswordChecked", hasPassword && PASSWORD_RULE.matcher(a.getString("password")).matches());

        JSONObject b = Store.bindings(a);
        String[][] names = {{"1", "weChat", "weChatNickName"}, {"2", "qqkey", "qqnickName"}, {"3", "weiboKey", "weiboNickName"}};
        JSONArray third = new JSONArray();
        for (String[] n : names) {
            JSONObject one = b.getJSONObject(n[0]);
            u.put(n[1], one == null ? null : one.getString("openId"));
            u.put(n[2], one == null ? null : one.getString("nickName"));
            if (one != null) {
                JSONObject t = new JSONObject(true);
                t.put("type", Integer.parseInt(n[0]));
                t.putAll(one);
                third.add(t);
            }
        }
        u.put("thirdParty", third);

        JSONArray projects = new JSONArray();
        for (Object c : codes) {
            JSONObject p = store.project(String.valueOf(c));
            if (p == null) continue;
            JSONObject q = new JSONObject(true);
            for (String k : new String[]{"id", "name", "code", "projectCode", "divisionName", "nodeID",
                    "nodeType", "entranceCode", "isWorkstation", "talkbackType"}) {
                q.put(k, p.get(k));
            }
            projects.add(q);
        }
        u.put("projectList", projects);
        // the current project: the first one (the app starts with it, QCloudLoginInitActivity)
        JSONObject first = projects.isEmpty() ? null : projects.getJSONObject(0);
        u.put("projectCode", first == null ? null : first.getString("projectCode"));
        u.put("projectName", first == null ? null : first.getString("name"));
        u.put("userProject", new JSONArray(new java.util.ArrayList<Object>(codes)));
        return u;
    }

    private Reply loggedIn(JSONObject account, boolean isNewUser, String message) {
        String token = store.issueToken(account);
        Router.log("login: " + account.getString("telephone") + " token " + token);
        return Reply.ok(userPayload(account, token, isNewUser), message);
    }

    // ---------------------------------------------------------------- SMS codes

    /** v1/appBase/getVerificatCodeByType {type: 0 login | 1 register | 2 forgot password, telephone} */
    Object sendCodeByType(Request req) {
        String p = req.opt("telephone");
        if (p == null) throw ApiError.badData("数据有误：请输入手机号");
        if (!PHONE.matcher(p).matches()) throw new ApiError(-4, "手机号格式不正确，短信发送失败");
        String type = String.valueOf(req.optInt("type", 0));
        JSONObject a = store.accountByPhone(p);
        String label;
        if (REGISTER.equals(type)) {
            if (a != null && Store.hasPassword(a)) throw new ApiError(-1, "该手机已经注册");
            label = "注册";
        } else if (FORGOT.equals(type)) {
            if (a == null) throw new ApiError(-2, "该手机未注册");
            Store.checkUsable(a);
            label = "找回密码";
        } else if (LOGIN.equals(type)) {
            label = "登录";
        } else {
            label = "type " + type;
        }
        store.sendSmsCode(p, type, label);
        return Reply.ok(null, "验证码已发送");
    }

    /** v1/appBase/ThreeParty/getVerifyCode {telephone, openId (unused)} */
    Object thirdPartySendCode(Request req) {
        String p = req.opt("telephone");
        if (p == null) throw ApiError.badData("数据有误：请输入手机号");
        if (!PHONE.matcher(p).matches()) throw new ApiError(-4, "手机号格式不正确，短信发送失败");
        // openId is not needed to send the code (WechatRegBindPhonePresenter:17 passes its
        // second argument, named code, in its place), so it is not checked here
        JSONObject a = store.accountByPhone(p);
        if (a != null) Store.checkUsable(a);
        store.sendSmsCode(p, THIRD, "绑定第三方账号");
        return Reply.ok(null, "验证码已发送");
    }

    /** v1/appBase/register/testVerificatCode {telephone, verificatCode}: checks a code of any
     *  purpose without using it up (the next step sends it again). */
    Object testVerifyCode(Request req) {
        String p = phone(req, "telephone");
        String code = req.opt("verificatCode", "verifyCode", "code");
        if (code == null) throw ApiError.badData("数据有误：请输入验证码");
        store.checkSmsCode(p, code, store.smsPurposes(p));
        return Reply.ok(null, "验证码正确");
    }

    // ---------------------------------------------------------------- logins

    /** v2/appBase/verifyCodeLogin {telephone, verifyCode, isNewVersion} */
    Object verifyCodeLogin(Request req) {
        String p = phone(req, "telephone");
        String code = req.opt("verifyCode", "verificatCode");
        if (code == null) throw ApiError.badData("数据有误：请输入验证码");
        String purpose = store.checkSmsCode(p, code, LOGIN, REGISTER);
        JSONObject a = store.accountByPhone(p);
        if (a != null) Store.checkUsable(a);
        if (a == null) a = store.createAccount(p);
        if (!Store.hasPassword(a)) {
            // the code stays valid: SetPasswordActivity sends it again with the new password
            throw new ApiError(100, "该手机号未设置密码，请设置密码");
        }
        store.consumeSmsCode(p, purpose);
        return loggedIn(a, false, "登录成功");
    }

    /** v2/appBase/login {telephone, password (as typed or AES)} */
    Object passwordLogin(Request req) {
        String p = phone(req, "telephone");
        String pw = req.opt("password");
        if (pw == null) throw ApiError.badData("数据有误：请输入密码");
        JSONObject a = store.accountByPhone(p);
        if (a == null) throw new ApiError(-2, "该手机号未注册");
        Store.checkUsable(a);
        if (!Store.hasPassword(a)) throw new ApiError(100, "该手机号未设置密码，请设置密码");
        if (!Store.passwordMatches(a, pw)) throw new ApiError(WRONG_PASSWORD, "账号或密码错误");
        return loggedIn(a, false, "登录成功");
    }

    /** v2/appBase/ThreeParty/login {openId, isNewVersion} */
    Object thirdPartyLogin(Request req) {
        String openId = req.require("openId");
        JSONObject a = store.accountByOpenId(openId);
        if (a == null) throw new ApiError(NOT_BOUND, "该第三方账号未绑定手机号，请先绑定手机号");
        Store.checkUsable(a);
        return loggedIn(a, false, "登录成功");
    }

    // ---------------------------------------------------------------- registration

    /** v1/appBase/register {telephone, password, verificatCode}: sets the password of a number
     *  that has none yet (a new number after SMS login answered 100) and logs it in. */
    Object registerAccount(Request req) {
        String p = phone(req, "telephone");
        String pw = Store.plainPassword(req.opt("password"));
        if (pw == null) throw ApiError.badData("数据有误：请输入密码");
        String code = req.opt("verificatCode", "verifyCode");
        if (code == null) throw ApiError.badData("数据有误：请输入验证码");
        String purpose = store.checkSmsCode(p, code, LOGIN, REGISTER);
        JSONObject a = store.accountByPhone(p);
        if (a != null) {
            Store.checkUsable(a);
            if (Store.hasPassword(a)) throw new ApiError(-1, "该手机已经注册");
        }
        // new to the user also when the SMS login just made the account (without password)
        boolean isNew = a == null || !Store.hasPassword(a);
        if (a == null) a = store.createAccount(p);
        a.put("password", pw);
        store.consumeSmsCode(p, purpose);
        return loggedIn(a, isNew, "注册成功");
    }

    /** v2/appBase/ThreeParty/testVerifyCode {telephone, verifyCode, openId, imageUrl, nickName,
     *  isNewVersion, type 1 WeChat | 2 QQ | 3 Weibo}: binds the third-party account to the phone
     *  (creating the account, without password, for a new number) and answers the login payload;
     *  hasPassword false means the app still has to set one (BindWechatSetPwdActivity ->
     *  ThreeParty/register). */
    Object thirdPartyTestCode(Request req) {
        String p = phone(req, "telephone");
        String code = req.opt("verifyCode", "verificatCode");
        if (code == null) throw ApiError.badData("数据有误：请输入验证码");
        String openId = req.require("openId");
        String type = String.valueOf(req.optInt("type", 1));
        String purpose = store.checkSmsCode(p, code, THIRD, LOGIN);
        JSONObject a = store.accountByPhone(p);
        if (a != null) Store.checkUsable(a);
        checkBindable(a, type, openId);
        boolean isNew = a == null;
        if (a == null) {
            a = store.createAccount(p);
            String nick = req.opt("nickName");
            if (nick != null) a.put("nickName", nick);
            String img = req.opt("imageUrl");
            if (img != null) a.put("imageUrl", img);
        }
        bind(a, type, openId, req.opt("nickName"), req.opt("imageUrl"));
        store.consumeSmsCode(p, purpose);
        return loggedIn(a, isNew, "绑定成功");
    }

    /** v1/appBase/ThreeParty/register {telephone, password, openId, imageUrl, nickName, type} */
    Object thirdPartyRegister(Request req) {
        String p = phone(req, "telephone");
        String pw = Store.plainPassword(req.opt("password"));
        if (pw == null) throw ApiError.badData("数据有误：请输入密码");
        String openId = req.require("openId");
        String type = String.valueOf(req.optInt("type", 1));
        JSONObject a = store.accountByPhone(p);
        if (a != null) {
            Store.checkUsable(a);
            if (Store.hasPassword(a)) throw new ApiError(-1, "该手机已经注册");
        }
        checkBindable(a, type, openId);
        boolean isNew = a == null || !Store.hasPassword(a);
        if (a == null) {
            a = store.createAccount(p);
            String nick = req.opt("nickName");
            if (nick != null) a.put("nickName", nick);
            String img = req.opt("imageUrl");
            if (img != null) a.put("imageUrl", img);
        }
        a.put("password", pw);
        bind(a, type, openId, req.opt("nickName"), req.opt("imageUrl"));
        return loggedIn(a, isNew, "注册成功");
    }

    // ---------------------------------------------------------------- passwords

    /** v2/appBase/modifyPassword {telephone, newPsw, oldPsw} (both AES, ModifyPwdActivity) */
    Object modifyPassword(Request req) {
        String p = phone(req, "telephone");
        String oldPw = req.opt("oldPsw");
        String newPw = Store.plainPassword(req.opt("newPsw"));
        if (oldPw == null) throw ApiError.badData("数据有误：请输入旧密码");
        if (newPw == null) throw ApiError.badData("数据有误：请输入新密码");
        JSONObject a = store.accountByPhone(p);
        if (a == null) throw new ApiError(-2, "该手机号未注册");
        checkOptionalToken(req, a);
        Store.checkUsable(a);
        if (!Store.passwordMatches(a, oldPw)) throw new ApiError(WRONG_PASSWORD, "原密码错误");
        a.put("password", newPw);
        Router.log("password changed: " + p);
        return Reply.ok(null, "修改成功");
    }

    /** v2/appBase/modifyPassword/forgetOldPsw {telephone, verificatCode (type 2), newPsw} */
    Object resetForgottenPassword(Request req) {
        String p = phone(req, "telephone");
        String code = req.opt("verificatCode", "verifyCode");
        if (code == null) throw ApiError.badData("数据有误：请输入验证码");
        String newPw = Store.plainPassword(req.opt("newPsw", "password"));
        if (newPw == null) throw ApiError.badData("数据有误：请输入新密码");
        String purpose = store.checkSmsCode(p, code, FORGOT);
        JSONObject a = store.accountByPhone(p);
        if (a == null) throw new ApiError(-2, "该手机未注册");
        Store.checkUsable(a);
        a.put("password", newPw);
        store.consumeSmsCode(p, purpose);
        Router.log("password reset: " + p);
        return Reply.ok(null, "密码重置成功");
    }

    // ---------------------------------------------------------------- the rest

    /** version/getNewestVersion {type}: link, versionNo, description, newstVersionCode,
     *  mustVersionCode (LoginPresenter.checkVersion). */
    Object newestVersion(Request req) {
        JSONObject v = store.object("version");
        JSONObject out = new JSONObject(true);
        out.put("type", req.opt("type"));
        out.put("link", v.getString("link"));
        out.put("versionNo", v.getString("versionNo"));
        out.put("description", v.getString("description"));
        out.put("newstVersionCode", v.getIntValue("newstVersionCode"));
        out.put("mustVersionCode", v.getIntValue("mustVersionCode"));
        return out;
    }

    /** v2/appBase/delete {telephone, token}: removes the account (answers no payload: the
     *  callback is JsonCallback<BaseResult>). */
    Object deleteAccount(Request req) {
        JSONObject a = store.accountForToken(req.token());
        String p = req.opt("telephone");
        if (p != null && !p.equals(a.getString("telephone"))) {
            throw ApiError.badData("数据有误：手机号与登录账号不符");
        }
        store.removeAccount(a);
        return Reply.ok(null, "注销成功");
    }

    /** v1/appBase/ThreeParty/bind {type, id (phone or account id), openId, nickName, imageUrl}:
     *  binds when openId is given, else unbinds that type. */
    Object bindThirdParty(Request req) {
        String type = String.valueOf(req.optInt("type", 0));
        if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) {
            throw ApiError.badData("数据有误：type 应为 1、2 或 3");
        }
        String id = req.opt("id", "telephone");
        JSONObject a = null;
        if (id != null) {
            a = store.accountByPhone(id);
            if (a == null) a = store.accountById(id);
        } else if (req.token() != null) {
            a = store.accountForToken(req.token());
        }
        if (a == null) throw new ApiError(-2, "用户不存在");
        checkOptionalToken(req, a);
        Store.checkUsable(a);
        String openId = req.opt("openId");
        if (openId != null) {
            checkBindable(a, type, openId);
            bind(a, type, openId, req.opt("nickName"), req.opt("imageUrl"));
            JSONObject out = new JSONObject(true);
            out.put("type", Integer.parseInt(type));
            out.putAll(Store.bindings(a).getJSONObject(type));
            return Reply.ok(out, "绑定成功");
        }
        Store.bindings(a).remove(type);
        return Reply.ok(null, "解绑成功");
    }

    /** v1/appBase/appLogout {token} */
    Object logout(Request req) {
        String token = req.token();
        store.accountForToken(token);
        store.logout(token);
        return Reply.ok(null, "退出成功");
    }

    /** stub/sms?telephone=...: the last code made up for the phone (tests and curl only). */
    Object lastSms(Request req) {
        String p = req.require("telephone");
        String code = store.lastSmsCode(p);
        if (code == null) throw new ApiError(-2, "没有发给该手机的验证码");
        return code;
    }
}
