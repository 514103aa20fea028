/*
 * Loads the user's like messages for LikesMineFragment through the shared getMyChildrenMessages
 * endpoint, using the inherited page fields. It passes the whole result to showLikes and turns a
 * null result or a failure into onError.
 */
package com.obdafen.module_message_center.presenter;

import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.module_message_center.api.MessageApi;
import com.obdafen.module_message_center.bean.PublishMessageListBean;
import com.obdafen.module_message_center.fragment.LikesMineFragment;

/**
 * desc: 我的点赞数据展示的p层
 */
public class LikesMinePresenter extends BasePresenter<LikesMineFragment> {
    public LikesMinePresenter(LikesMineFragment view) {
        super(view);
    }

    /**
     * 获取点赞数据
     * @param proCode
     */
    public void loadLikes(String proCode,String userPhone) {

        MessageApi.getMyChildrenMessages(proCode, userPhone,pageSize,pageNum,new JsonCallback<PublishMessageListBean>() {
            @Override
            public void onSuccess(ServerTip tip, PublishMessageListBean result) {
                // Unlike the delete presenter, an empty like list still reaches showLikes. Only a
                // null result is an error.
                if(result != null){
                    view.showLikes(result);
                }else{
                    view.onError(tip.errorCode,tip.message);
                }
            }
            @Override
            public void onFailure(ServerTip tip) {
                super.onFailure(tip);
                view.onError(tip.errorCode,tip.message);

            }
        });
    }

}
