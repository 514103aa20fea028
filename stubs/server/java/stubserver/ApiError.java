/*
 * Server stand-in for the app's backend: an error answer. Thrown by an endpoint, it becomes the
 * JSON envelope {"errorCode": code, "message": message, "result": null} with HTTP 200, which the
 * app's JsonCallback hands to onFailure(ServerTip).
 */
package stubserver;

public class ApiError extends RuntimeException {

    /** Token missing, unknown or expired: the app opens /login/login ("token已经过期，请重新登录"). */
    public static final int TOKEN_INVALID = 401;
    /** Token of a session that logged out: the app opens /login/login ("您已退出登陆"). */
    public static final int LOGGED_OUT = 400;
    /** Missing or malformed parameters (VerifyFragment: 111 "数据有误"). */
    public static final int BAD_DATA = 111;

    private static final long serialVersionUID = 1L;

    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public static ApiError badData(String message) {
        return new ApiError(BAD_DATA, message);
    }
}
