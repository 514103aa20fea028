/*
 * Drives the property detail fragment held in view. loadRecords fetches one page of warning
 * records using the inherited pageSize and pageNum, hands the page to the fragment, and then tells
 * it how paging should continue. deleteRecord sends an urge request for one record id, with a
 * loading dialog shown for the duration of the call. Every callback branch reports back to the
 * fragment.
 */
package com.obdafen.module_property_report.presenter;

import com.obdafen.commonlib.http.callback.Callback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_property_report.R;
import com.obdafen.module_property_report.api.PropertyReportApi;
import com.obdafen.module_property_report.bean.RecordBean;
import com.obdafen.module_property_report.bean.WarningBean;
import com.obdafen.module_property_report.ui.fragment.PropertyDetailFragment;

public class PropertyDetailPresenter extends BasePresenter<PropertyDetailFragment> {

    public PropertyDetailPresenter(PropertyDetailFragment fragment) {
        super(fragment);
    }

    /**
     * type and days go straight to the API; this method only reads pageNum and never changes it.
     */
    public void loadRecords(String token, int type, String days) {
        PropertyReportApi.getWarningRecord(pageSize, pageNum, token, type, days, new Callback<RecordBean>() {
            @Override
            public void onSuccess(ServerTip serverTip, RecordBean result) {
                if (result != null) {
                    // Shown before the paging decision, so even an empty page reaches showRecords.
                    view.showRecords(result);
                    if (StringUtils.isListEmpty(result.getList())) {
                        // An empty first page is reported through onError with the server's code
                        // and message; an empty later page calls tryLazyInit instead.
                        if (pageNum == 1) {
                            view.onError(serverTip.errorCode, serverTip.message);
                        } else {
                            view.tryLazyInit();
                        }
                    } else {
                        // When isLastPage holds for the returned count, loading more is closed
                        // with finishLoadMoreNoData.
                        if (isLastPage(result.getList().size())) {
                            view.finishLoadMoreNoData();
                        } else {
                            view.tryLazyInit();
                        }
                    }
                } else {
                    // A null body on a successful call is still reported as an error.
                    view.onError(serverTip.errorCode, serverTip.message);
                }

            }

            @Override
            public void onFailure(ServerTip serverTip) {
                // The base callback runs its handling first, then the fragment gets the error.
                super.onFailure(serverTip);
                view.onError(serverTip.errorCode, serverTip.message);
            }
        });
    }

    /**
     * Sends warningUrge with the id; the list is not reloaded here.
     */
    public void deleteRecord(int id) {
        view.showLoading(App.getResString(R.string.common_dialog_loading));
        PropertyReportApi.warningUrge(id, new Callback<WarningBean>() {
            @Override
            public void onSuccess(ServerTip serverTip, WarningBean result) {
                // Both callbacks hide the loading dialog opened above and toast the server
                // message.
                view.hideLoading();
                ToastUtils.showToastQuiet(serverTip.message);
            }

            @Override
            public void onFailure(ServerTip serverTip) {
                view.hideLoading();
                ToastUtils.showToastQuiet(serverTip.message);
            }
        });

    }
}
