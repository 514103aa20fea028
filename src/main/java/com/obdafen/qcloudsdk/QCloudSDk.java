package com.obdafen.qcloudsdk;

import android.content.Context;

import com.obdafen.qcloudsdk.net.vo.User;

/**
 * The cloud intercom SDK's entry: it is initialised once with the app's context, and signs the
 * user of the current project in (their intercom and IM ids) until logout.
 */
public class QCloudSDk {

    private static final QCloudSDk INSTANCE = new QCloudSDk();

    private Context appContext;
    private boolean debug;

    public static QCloudSDk getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Signs the user in for their current project: their intercom uid and IM id. */
    public void login(Context context, User user) {
        if (appContext == null) {
            init(context);
        }
        String uid = user.getProjectCode() + "-owner-" + user.getTelephone();
        Account.setUid(uid);
        ImAccount.setUserId(uid);
    }

    /** Signs the user out (before another project is chosen, or on logout). */
    public void logout() {
        Account.setUid(null);
        ImAccount.setUserId(null);
    }
}
