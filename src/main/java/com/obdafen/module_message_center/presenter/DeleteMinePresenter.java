/*
 * Fetches the deleted-post notices for the "my deleted posts" view. It calls the same
 * getMyChildrenMessages endpoint as the comment and like presenters and keeps only
 * getDeleteNotifyVos from the result. pageSize and pageNum are inherited from BasePresenter.
 */
package com.obdafen.module_message_center.presenter;

import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.module_message_center.api.MessageApi;
import com.obdafen.module_message_center.bean.PublishMessageListBean;
import com.obdafen.module_message_center.fragment.DeleteMineFragment;

/**
 * desc: 我的删帖数据展示的p层
 */
public class DeleteMinePresenter extends BasePresenter<DeleteMineFragment> {
    public DeleteMinePresenter(DeleteMineFragment view) {
        super(view);
    }

    /**
     * 获取删帖数据
     * @param proCode
     */
    public void loadDeleteList(String proCode, String userPhone) {

        MessageApi.getMyChildrenMessages(proCode, userPhone,pageSize,pageNum,new JsonCallback<PublishMessageListBean>() {
            @Override
            public void onSuccess(ServerTip tip, PublishMessageListBean result) {
                if(result != null){
                    // A non-null result whose delete list is empty is handled like a null result:
                    // it goes to onError with the server tip, so the view never receives an empty
                    // list.
                    if(!StringUtils.isEmptyList(result.getDeleteNotifyVos())){
                        view.showDeleteNotices(result.getDeleteNotifyVos());

                    }else{
                        view.onError(tip.errorCode,tip.message);
                    }
                }else{
                    view.onError(tip.errorCode,tip.message);
                }
            }
            @Override
            public void onFailure(ServerTip tip) {
                // The base failure handling runs first, and then the view's error state is set.
                super.onFailure(tip);
                view.onError(tip.errorCode,tip.message);

            }
        });
    }

}
