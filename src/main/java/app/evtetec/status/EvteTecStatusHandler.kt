/*
 * Requests one page of status records through EvteTecApi, passing the filter arguments along with
 * the pageNum and pageSize held by the inherited presenter, and sends the reply to the bound
 * activity. A non-empty page goes to showData and then ends in either showNoMoreData or
 * buildStatusView, depending on isLastPage. An empty first page, a null body or a failed call
 * passes the server tip's code and message to onInfoChanged. An empty later page only rebuilds the
 * status view.
 */
package app.evtetec.status

import com.obdafen.commonlib.http.callback.JsonCallback
import com.obdafen.commonlib.http.resp.ServerTip
import com.obdafen.commonlib.status.BasePresenter
import com.obdafen.commonlib.uiutils.StringUtils
import com.obdafen.prevent_loss.activity.EvteTecNewActivity
import app.feature.evtetec.bean.EvteTecResult
import app.evtetec.api.EvteTecApi

class EvteTecStatusHandler(activity: EvteTecNewActivity) :
    BasePresenter<EvteTecNewActivity>(activity) {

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
                pageNum,
                pageSize,
                object : JsonCallback<EvteTecResult>() {
                    override fun onSuccess(tip: ServerTip?, data: EvteTecResult?) {
                        if (data != null) {
                            if (!StringUtils.isEmpty(data.records)) {
                                activity.showData(data)
                                if (isLastPage(data.records.size)) {
                                    activity.showNoMoreData()
                                } else {
                                    activity.buildStatusView()
                                }
                            } else {
                                // An empty first page means there is nothing to list, so the
                                // server tip is shown instead; on later pages the rows already
                                // loaded stay and only the view is rebuilt.
                                if (pageNum == 1) {
                                    activity.onInfoChanged(
                                            tip!!.errorCode,
                                            tip.message
                                    )
                                } else {
                                    activity.buildStatusView()
                                }
                            }
                        } else {
                            activity.onInfoChanged(tip!!.errorCode, tip.message)
                        }
                    }

                    override fun onFailure(tip: ServerTip?) {
                        super.onFailure(tip)
                        activity.onInfoChanged(tip!!.errorCode, tip.message)
                    }
                }
        )
    }
}
