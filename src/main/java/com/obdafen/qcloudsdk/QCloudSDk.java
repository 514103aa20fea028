package com.obdafen.qcloudsdk;

import android.content.Context;
import android.content.Intent;

import com.obdafen.qcloudsdk.net.vo.User;
import com.obdafen.qcloudsdk.net.vo.eventbus.StopServiceBus;
import com.obdafen.qcloudsdk.service.IMService;
import com.obdafen.qcloudsdk.session.SessionManager;

import org.greenrobot.eventbus.EventBus;

/**
 * The cloud intercom SDK's entry: it is initialised once with the app's context, and signs the
 * user of the current project in (their intercom and IM ids, and the IM service) until logout.
 */
public class QCloudSDk {

    public interface LoginListener {
        void onLoginSuccess();

        void onLoginFailed();
    }

    private static final QCloudSDk INSTANCE = new QCloudSDk();

    private Context appContext;
    private boolean debug;
    private LoginListener loginListener;

    public static QCloudSDk getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public LoginListener getLoginListener() {
        return loginListener;
    }

    /** Signs the user in for their current project: their intercom uid and IM id, then IM. */
    public void login(Context context, User user) {
        if (appContext == null) {
            init(context);
        }
        String uid = user.getProjectCode() + "-owner-" + user.getTelephone();
        Account.setUid(uid);
        ImAccount.setUserId(uid);
        SessionManager.getInstance().setUserInfo(user);
        appContext.startService(new Intent(appContext, IMService.class));
    }

    /** Signs the user out (before another project is chosen, or on logout). */
    public void logout() {
        Account.setUid(null);
        ImAccount.setUserId(null);
        EventBus.getDefault().post(new StopServiceBus(true));
    }
}
