/*
 * Server stand-in for the app's backend: the estate fee portal's bill page that EstatePayActivity
 * loads (https://portal.samplehome.example/users/login?access_token=&menu=/user/bill/0&openId=*).
 * The page greets a token that MainEndpoints.kingdeeToken issued (kept in kingdeeTokens{}, as
 * "accountId@projectCode"), from the query or the access_token cookie, with the account's bill
 * page, and asks anyone else to log in. Billing answers unpaid: the page
 * shows the bill, nothing here marks it paid.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

public final class EstatePayEndpoints {

    private final Store store;

    private EstatePayEndpoints(Store store) {
        this.store = store;
    }

    public static void register(Router r, Store store) {
        EstatePayEndpoints e = new EstatePayEndpoints(store);
        r.register("users/login", e::billPage);
    }

    Object billPage(Request req) {
        String token = req.opt("access_token");
        String cookie = req.header("Cookie");
        if (token == null && cookie != null) {
            for (String part : cookie.split(";")) {
                String p = part.trim();
                if (p.startsWith("access_token=")) token = p.substring("access_token=".length());
            }
        }
        String owner = token == null ? null : store.object("kingdeeTokens").getString(token);
        JSONObject account = owner == null ? null : store.accountById(owner.substring(0, owner.indexOf('@')));
        String body;
        if (account != null) {
            body = "<h1>物业账单</h1><p>" + MessageEndpoints.escape(account.getString("name"))
                    + "，您有待缴物业费账单。</p><p>页面：" + MessageEndpoints.escape(req.opt("menu")) + "</p>";
        } else {
            body = "<h1>请先登录</h1><p>token已经过期，请重新登录</p>";
        }
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>物业缴费</title></head><body>"
                + body + "</body></html>");
    }
}
