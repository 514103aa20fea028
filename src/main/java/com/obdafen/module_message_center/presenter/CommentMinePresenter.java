/*
 * Backs the "my comments" screen. It requests the user's comment messages, posts replies, and
 * deletes comments, and passes each outcome back to the CommentMineFragment it was built with.
 * pageSize and pageNum are inherited from BasePresenter and sent unchanged. A successful delete
 * triggers the fragment's tryLazyInit, which lets the fragment reload its data.
 */
package com.obdafen.module_message_center.presenter;

import com.obdafen.commonlib.http.callback.JsonCallback;
import com.obdafen.commonlib.http.resp.BaseResult;
import com.obdafen.commonlib.http.resp.ServerTip;
import com.obdafen.commonlib.status.BasePresenter;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.module_message_center.api.MessageApi;
import com.obdafen.module_message_center.bean.CommentBean;
import com.obdafen.module_message_center.bean.PublishMessageListBean;
import com.obdafen.module_message_center.fragment.CommentMineFragment;

/**
 * desc: 我的评论页p层
 */
public class CommentMinePresenter extends BasePresenter<CommentMineFragment> {
    public CommentMinePresenter(CommentMineFragment view) {
        super(view);
    }

    /**
     * 评论数据
     *
     * @param proCode
     */
    public void loadComments(String proCode, String userPhone) {

        // A null body on success is reported through onError with the server tip, just like a
        // transport failure.
        MessageApi.getMyChildrenMessages(proCode, userPhone, pageSize, pageNum, new JsonCallback<PublishMessageListBean>() {
            @Override
            public void onSuccess(ServerTip tip, PublishMessageListBean result) {
                if(result != null){
                    view.onCommentsLoaded(result);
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

    /**
     * 评论列表中的回复事件
     *
     * @param content
     * @param userPhone
     */
    public void replyComment(final PublishMessageListBean.CommentVosBean commentVosBean, final int position, String content, String proCode, String userTelephone, String userPhone) {
        // Sends the target's adjacentId and id along with the reply text and both phone values. On
        // success the fragment receives the original bean and its list position, so it can update
        // that single row.
        MessageApi.postComment(commentVosBean.getAdjacentId(), proCode, userTelephone, content, userPhone, commentVosBean.getId(), new JsonCallback<CommentBean>() {
            @Override
            public void onSuccess(ServerTip tip, CommentBean result) {
                view.onCommentSuccess(commentVosBean, position);
            }

            @Override
            public void onFailure(ServerTip tip) {
                // Reply failures only show the server message as a toast. The base onFailure is
                // not called and the view's error state is left unchanged.
                ToastUtils.showMessage(tip.message);
            }
        });

    }

    /**
     * 删除评论
     * @param postId
     */
    public void deleteComment(int postId,String userPhone,int type) {
        MessageApi.deleteComment(postId,userPhone,type,new JsonCallback<BaseResult>() {
            @Override
            public void onSuccess(ServerTip tip, BaseResult result) {
                // Success calls the fragment's tryLazyInit rather than removing a single row.
                view.tryLazyInit();
            }

            @Override
            public void onFailure(ServerTip tip) {
                ToastUtils.showMessage(tip.message);
            }
        });
    }
}
