/*
 * Receives JPush broadcasts and dispatches on the intent action; while the user is logged out it
 * clears every notification and ignores the broadcast. Custom messages and notifications carry a
 * JSON extra whose "key" field picks a handler, and most handlers only post EventBus events for
 * the UI to act on. Several handlers act only when the payload's "projectCode" matches the project
 * code stored in preferences. "LOGOUT" ends the session and stops audio. "WarningRecord" starts a
 * bundled sound, which opening the notification stops and reports to the server. formatExtras
 * turns the bundle into log text.
 */
package com.obdafen.commonlib.jpush.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.commonlib.R;
import com.obdafen.commonlib.config.AppConfig;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.entity.eventbus.home.CommonEvent;
import com.obdafen.commonlib.entity.eventbus.home.MessageShow;
import com.obdafen.commonlib.entity.eventbus.notifation.NotificationInfo;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.network.AppApi;
import com.obdafen.commonlib.uiutils.helper.AudioRecorder;
import com.obdafen.commonlib.uiutils.helper.AudioPlayer;
import com.obdafen.commonlib.uiutils.AppConstants;
import com.obdafen.commonlib.uiutils.LogUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.StringUtils;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    /**
     * Written from the bundle on each received message or notification, and read only by the
     * LOGOUT branches to clear that one notification.
     */
    private int notificationId;
    private static final String TAG = "JIGUANG_Receiver";
    /**
     * Current project code, reloaded at the start of every broadcast and compared against the
     * payload's "projectCode".
     */
    private String projectCode;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must run before the switch, because the webPublish, questionnaire, community and
        // decorate branches all compare against this value.
        projectCode = SpUtils.getString2(context, "proCode", "");
        App app = (App) context.getApplicationContext();
        // This check comes before any parsing, so no action, including a LOGOUT push, is handled
        // once the session has ended.
        if (app.isLoggedOut()) {
            //在用户登录之前不接收消息(注销时同样取消通知)
            JPushInterface.clearAllNotifications(context);
            LogUtils.error(TAG, "极光通知被自动取消");
            return;
        }

        Bundle bundle = intent.getExtras();
        // Without extras or an action there is nothing to dispatch on, so the broadcast is
        // dropped.
        if (bundle == null || StringUtils.isEmpty(intent.getAction())) {
            return;
        }

        String action = intent.getAction();
        // formatExtras runs for every action, so malformed extra JSON is reported here even when
        // the branch below ignores it.
        LogUtils.info(TAG, new StringBuilder().append("[接收到推送下来的自定义消息] onReceive - ").append(action)
                .append(", extras: ").append(formatExtras(bundle)).toString());
        switch (action) {
            /**
             * SDK向JPush Server注册所得到的注册全局唯一的ID。
             */
            case JPushInterface.ACTION_REGISTRATION_ID:
                LogUtils.info(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
                break;
            /**
             * 连接状态发生改变
             */
            case JPushInterface.ACTION_CONNECTION_CHANGE:
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                LogUtils.debug(TAG, "[MyReceiver]" + action + " connected state change to " + connected);
                break;
            /**
             * 收到透传的自定义消息
             */
            case JPushInterface.ACTION_MESSAGE_RECEIVED:
                // Bundle.getInt yields 0 when the key is absent, which can happen for custom
                // messages that are not shown in the notification bar.
                notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                String messageExtras = bundle.getString(JPushInterface.EXTRA_EXTRA); //自定义字段
                String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);//消息内容
                Log.d(TAG, "[MyReceiver] 接收到透传推送下来的自定义消息" + messageExtras);
                if (!TextUtils.isEmpty(messageExtras)) {
                    Log.d(TAG, "[MyReceiver] 接收到透传推送下来的自定义消息" + messageExtras);
                    try {
                        // A malformed extra throws here, and the catch below only prints the
                        // trace, so the message is dropped.
                        JSONObject jsonObject = new JSONObject(messageExtras);
                        // optString returns an empty string for a missing field, so a payload
                        // without "key" matches no branch.
                        String key = jsonObject.optString("key");
                        String msg = jsonObject.optString("msg");
                        // Among custom messages, only LOGOUT is acted on; any other key is parsed
                        // and then ignored.
                        if ("LOGOUT".equals(key)) {
                            LogUtils.debug(TAG, msg);
                            // Order matters: the session is ended first, then recorder playback
                            // and the player are stopped, then the notification is removed, and
                            // finally the UI is told to show msg.
                            App.logout(context);
                            AudioRecorder.getInstance(App.getInstance(), AppConstants.AUDIO_DIR).stopPlaying();
                            //停止播放音频
                            AudioPlayer.getInstance().stop();
                            JPushInterface.clearNotificationById(context, notificationId);
                            // The context and message travel inside the event so the subscriber
                            // can present the logout reason.
                            NotificationInfo info = new NotificationInfo().setContext(context).setMsg(msg);
                            EventBus.getDefault().post(new CommonEvent(CommonEvent.LOGOUT, info));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            /**收到通知 */
            case JPushInterface.ACTION_NOTIFICATION_RECEIVED:
                notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                String extras = bundle.getString(JPushInterface.EXTRA_EXTRA); //自定义字段
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知附加字段" + extras);
                if (!TextUtils.isEmpty(extras)) {
                    Log.d(TAG, "[MyReceiver] 接收到推送下来的通知附加字段2" + extras);
                    try {
                        JSONObject jsonObject = new JSONObject(extras);
                        String key = jsonObject.optString("key");
                        String msg = jsonObject.optString("msg");
                        String code = jsonObject.optString("projectCode");
                        String questionnaireId = jsonObject.optString("questionnaireId");
                        String questionnaireName = jsonObject.optString("questionnaireName");
                        String qnType = jsonObject.optString("qnType");
                        String externalLink = jsonObject.optString("externalLink");
                        String image = jsonObject.optString("image");
                        // Example: with stored code "P1", a payload
                        // {"key":"webPublish","projectCode":"P1"} sets the flag and posts
                        // MessageShow, while "P2" matches no branch and nothing happens.
                        if ("webPublish".equals(key) && code.equals(projectCode)) {
                            // Sets a global flag that other code can read, and passes its new
                            // value along in the event.
                            AppConfig.loggingEnabled = true;
                            EventBus.getDefault().post(new MessageShow(projectCode, AppConfig.loggingEnabled));
                        } else if ("LOGOUT".equals(key)) {
                            LogUtils.debug(TAG, "logout app from broadcast");
                            App.logout(context);
                            AudioRecorder.getInstance(App.getInstance(), AppConstants.AUDIO_DIR).stopPlaying();
                            //停止播放音频
                            AudioPlayer.getInstance().stop();
                            JPushInterface.clearNotificationById(context, notificationId);
                            NotificationInfo info = new NotificationInfo().setContext(context).setMsg(msg);
                            EventBus.getDefault().post(new CommonEvent(CommonEvent.LOGOUT, info));
                        } else if ("questionnaireInvestigation".equals(key) && projectCode.equals(code)) {
                            // Every questionnaire field from the payload is copied, so the
                            // subscriber can open the survey without refetching it.
                            NotificationInfo info = new NotificationInfo().setContext(context).setMsg(msg)
                                    .setProjectCode(code).setQuestionnaireId(questionnaireId).setQnType(qnType)
                                    .setExternalLink(externalLink).setImage(image)
                                    .setQuestionnaireName(questionnaireName);
                            EventBus.getDefault().post(new CommonEvent(CommonEvent.QUESTION_NAIRE_INVESTIGATION, info));
                        } else if ("communityActivity".equals(key) && projectCode.equals(code)) {
                            NotificationInfo info = new NotificationInfo().setContext(context).setMsg(msg);
                            EventBus.getDefault().post(new CommonEvent(CommonEvent.COMMUNITY_ACTIVITY, info));
                        } else if ("decorateMesToYz".equals(key) && projectCode.equals(code)) {
                            // Carries no payload; subscribers only refresh the message list.
                            EventBus.getDefault().post(new CommonEvent(CommonEvent.MESSAGE_CENTER));
                        } else if ("WarningRecord".equals(key)) {
                            //报警来临，简单的处理，刷新消息界面
                            EventBus.getDefault().post(new CommonEvent(CommonEvent.MESSAGE_CENTER));
                            // A second alarm that arrives while one is already playing does not
                            // restart it.
                            if (!AudioPlayer.getInstance().isPlaying()) {
                                // Points at the raw resource packaged with this app, addressed by
                                // package name and resource id.
                                Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.common_defence);
                                if (!App.getInstance().isLoggedOut()) {
                                    //播放音乐
                                    AudioPlayer.getInstance().play(context, uri, true);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
            /**
             * 用户点击打开了通知
             */
            case JPushInterface.ACTION_NOTIFICATION_OPENED:
                LogUtils.info(TAG, "[MyReceiver] 用户点击打开了通知");
                // Reads the extra by its literal key rather than through the JPushInterface
                // constant used elsewhere.
                String jsonDesc = bundle.getString("cn.jpush.android.EXTRA");
                try {
                    if (TextUtils.isEmpty(jsonDesc)) {
                        // Exits onReceive entirely, so opening a notification that has no extras
                        // does nothing.
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(jsonDesc);
                    String key = jsonObject.optString("key");
                    String code = jsonObject.optString("projectCode");
                    if ("webPublish".equals(key) && code.equals(projectCode)) {
                        // Opening a webPublish notification navigates to the notice list route
                        // with type 1.
                        ARouter.getInstance()
                                .build("/Notify/list")
                                .withInt("type",1)
                                .navigation();
                    } else if ("WarningRecord".equals(key)) {
                        // Opening the alarm notification mirrors JPushReceiver: it stops the
                        // playing sound and calls setNotificationDisturb with the token and the
                        // fixed arguments 1 and 30, ignoring the response.
                        if (!App.getInstance().isLoggedOut()) {
                            if (AudioPlayer.getInstance().isPlaying()) {
                                AudioPlayer.getInstance().stop();
                                AppApi.setNotificationDisturb(App.getInstance().getToken(), 1, 30, new JsonCallback<BaseResult>() {
                                    @Override
                                    public void onSuccess(ServerTip serverTip, BaseResult result) {

                                    }

                                    @Override
                                    public void onFailure(ServerTip serverTip) {
                                    }
                                });
                            }
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            /**
             * 富媒体推送回调
             */
            case JPushInterface.ACTION_RICHPUSH_CALLBACK:
                // Rich-push callbacks are only logged.
                LogUtils.info(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
                break;
            default:
                // Actions not handled above are logged so they can still be seen in traces.
                LogUtils.info(TAG, "[MyReceiver] Unhandled intent - " + action);
                break;
        }
    }

    //展示极光推送额外的信息
    private static String formatExtras(Bundle bundle) {
        StringBuilder msg = new StringBuilder();
        for (String key : bundle.keySet()) {
            switch (key) {
                case JPushInterface.EXTRA_NOTIFICATION_ID:
                    //在通知栏上的通知id
                    msg.append("\nkey:" + key + ", value:" + bundle.getInt(key));
                    break;
                case JPushInterface.EXTRA_CONNECTION_CHANGE:
                    //当前通道开关的状态
                    msg.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
                    break;
                case JPushInterface.EXTRA_EXTRA:
                    // An empty extra is skipped with a warning instead of being passed to the JSON
                    // parser.
                    if (TextUtils.isEmpty(bundle.getString(JPushInterface.EXTRA_EXTRA))) {
                        LogUtils.warn(TAG, "This message has no Extra data");
                        continue;
                    }
                    try {
                        // 附加字段
                        JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                        Iterator<String> it = json.keys();
                        while (it.hasNext()) {
                            String myKey = it.next();
                            msg.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                        }
                    } catch (JSONException e) {
                        // A parse failure adds nothing for this entry, but the other entries still
                        // appear in the result.
                        LogUtils.error(TAG, "Get message extra JSON error!");
                    }

                    break;
                default:
                    // Bundle.getString returns null for non-string values, so such entries print
                    // "null".
                    msg.append("\nkey:" + key + ", value:" + bundle.getString(key));
                    break;
            }
        }
        return msg.toString();
    }
}
