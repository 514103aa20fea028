/*
 * Server stand-in for the app's backend: the agreement pages the login and consent screens
 * open in BaseWebViewActivity (VerifyFragment: https://docs.example:9443/{xyshyh,xyshys,
 * licensing}.html; ProtocolDialog: https://agreement.example:9443/{user,privacy,licensing}.html).
 * Plain placeholder HTML with the page's title.
 */
package stubserver;

public final class PageEndpoints {

    private PageEndpoints() {
    }

    public static void register(Router r, Store store) {
        page(r, "xyshyh.html", "用户协议");
        page(r, "user.html", "用户协议");
        page(r, "xyshys.html", "隐私政策");
        page(r, "privacy.html", "隐私政策");
        page(r, "licensing.html", "授权协议");
    }

    private static void page(Router r, String path, final String title) {
        r.register(path, req -> Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>本页面由测试服务器提供，仅用于开发和测试。</p></body></html>"));
    }
}
