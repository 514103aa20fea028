package app.evtetec.status

import com.obdafen.commonlib.http.callback.JsonCallback
import com.obdafen.commonlib.http.resp.ServerTip
import com.obdafen.commonlib.status.StatusHandler
import com.obdafen.commonlib.uiutils.StringUtils
import com.obdafen.prevent_loss.activity.EvteTecNewActivity
import app.evtetec.bean.EvteTecBean
import app.evtetec.api.EvteTecApi

class EvteTecStatusHandler(activity: EvteTecNewActivity) :
    StatusHandler<EvteTecNewActivity>(activity) {

    /**
     * query evtetec status
     */
    fun queryStatus(
            status: String,
            type: Int,
            deviceType: String,
            userType: String
    ) {

        EvteTecApi.queryStatus(
                status,
                type,
                deviceType,
                userType,
                object : JsonCallback<EvteTecBean>() {
                    override fun onSuccess(tip: ServerTip?, data: EvteTecBean?) {
                        if (data != null) {
                            if (!StringUtils.isEmpty(data.items)) {
                                // Items are shown before the paging footer is updated.
                                activity.showData(data)
                                if (hasMore(data.items.size)) {
                                    activity.showNoMoreData()
                                } else {
                                    activity.buildStatusView()
                                }
                            } else {
                                // An empty first page reports the server tip as the screen state;
                                // an empty later page only rebuilds the status view.
                                if (page == 1) {
                                    activity.onInfoChanged(
                                            tip!!.errorCode,
                                            tip.message
                                    )
                                } else {
                                    activity.buildStatusView()
                                }
                            }
                        } else {
                            // A null body is handled like a failure and reported with the server's
                            // code and message.
                            activity.onInfoChanged(tip!!.errorCode, tip.message)
                        }
                    }

                    override fun onFailure(tip: ServerTip?) {
                        // The base failure handling runs first, then the activity shows the tip's
                        // code and message.
                        super.onFailure(tip)
                        activity.onInfoChanged(tip!!.errorCode, tip.message)
                    }
                }
        )
    }
}
