/*
 * Server stand-in for the app's backend: the H5 pages of visitor invitation, access records and
 * door cards (module_trip). The app opens https://portal.example:8761/h5/#/xqdj/jfxx/... and
 * https://trip.example:8761/h5/#/xqdj/jfxx/... (the page's route and its query stay behind the '#',
 * in the browser), and http://invite.example:8888/#/changeCallerInvite?...; so the server sees "h5"
 * and the root (FaceEndpoints holds the root's route and hands invite.example's requests here).
 * Plain placeholder HTML: the single-page shell that names the page by its route.
 */
package stubserver;

public final class TripEndpoints {

    private TripEndpoints() {
    }

    public static void register(Router r, Store store) {
        r.register("h5", req -> shell("小区登记"));
    }

    static Reply invitePage() {
        return shell("访客邀请");
    }

    private static Reply shell(String title) {
        return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p id=\"route\"></p><script>document.getElementById('route')"
                + ".textContent = decodeURIComponent(location.hash.substring(1));</script>"
                + "<p>本页面由测试服务器提供，仅用于开发和测试。</p></body></html>");
    }
}
