/*
 * Lists the user's post comments and lets each one be replied to, deleted, or opened as its
 * moment. clearViewTree builds the list, adapter, presenter and popup, afterInit wires the child
 * click and touch listeners, and buildStatusView reads the phone, proCode and user identity and
 * starts the load. The presenter answers through onCommentsLoaded, onError, onCommentSuccess and
 * tryLazyInit. Tapping a comment's text opens the popup at the touch point. Reply opens
 * CommentDialogFragment, whose draft lives on the item's tempComment so it survives closing the
 * dialog.
 */
package com.obdafen.module_message_center.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obdafen.commonlib.base.BaseLazyFragment;
import com.obdafen.commonlib.entity.eventbus.home.CommonEvent;
import com.obdafen.commonlib.uiutils.ResourceUtils;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.StringUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_message_center.R;
import com.obdafen.module_message_center.adapter.CommentMinesAdapter;
import com.obdafen.module_message_center.bean.PublishMessageListBean;
import com.obdafen.module_message_center.presenter.CommentMinePresenter;
import com.zyyoona7.popup.BasePopup;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 普通评论（ui）
 * 我的评论fragment
 * 帖子评论
 */
public class CommentMineFragment extends BaseLazyFragment implements BaseQuickAdapter.OnItemChildClickListener {

    private RecyclerView recyclerView;
    private CommentMinesAdapter adapter;
    /**
     * One popup is built in showCommentPopup and reconfigured on every tap by showCommentMenu.
     */
    private EasyPopup popup;
    //我的评论的接口
    private CommentMinePresenter presenter;
    private NestedScrollView emptyScrollView;
    private View emptyView;
    private TextView emptyText;
    private String userTelephone;
    private String proCode;
    /**
     * Raw screen coordinates of the last ACTION_DOWN on the list; showCommentMenu opens the popup
     * there.
     */
    private float touchX;
    private float touchY;
    /**
     * Read from the same preference key as userTelephone; reply and delete use this one, while
     * loading uses userTelephone.
     */
    private String userPhone;
    private String userName;
    private String userId;

    /**
     * 初始化评论操作的弹窗
     */
    private void showCommentPopup() {
        // 160 dp wide; touches outside close it.
        popup = EasyPopup.create()
                .setContext(getActivity())
                .setContentView(R.layout.message_view_comment_msg_popupwindow)
                .setWidth(ResourceUtils.dpToPx(160.0F))
                //是否允许点击PopupWindow之外的地方消失
                .setFocusAndOutsideEnable(true);

        popup.setOnRealWHAlreadyListener(new BasePopup.OnRealWHAlreadyListener() {
            @Override
            public void onRealWHAlready(BasePopup powindow, int width, int height, int contentWidth, int contentHeight) {
                Log.i("aaa", "onMeasureFinished: width=" + width);
                // Centres the popup against the screen, then moves it 30 dp further. On a 1080 px
                // screen with a 480 px popup and dp_30 at 90 px, (1080 - 480) / 2 - 90 = 210, so
                // the x offset is -210.
                int popupWidth = (getResources().getDisplayMetrics().widthPixels - width) / 2;
                popupWidth = popupWidth - getResources().getDimensionPixelSize(R.dimen.dp_30);
                popup.setOffsetX(-popupWidth);
            }
        });
    }

    /**
     * 重新加载评论列表
     */
    private void refreshComments() {
        // Reuses proCode and userTelephone from buildStatusView; before that runs they are null.
        presenter.loadComments(proCode, userTelephone);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_fragment_comment_mine;
    }

    @Override
    public void onRetry() {
        // The loading layout stays until onCommentsLoaded or onError replaces it.
        statusLayoutManager.showLoadingLayout();
        refreshComments();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void afterInit() {
        // The adapter comes from clearViewTree, which must run before this.
        adapter.setOnItemChildClickListener(this);

        adapter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Only the down position is stored; returning false leaves the event to the list
                // and its child click handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchX = event.getRawX();
                    touchY = event.getRawY();
                }

                return false;

            }
        });

    }

    /**
     * 点击item中控件事件
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the comment text open the menu.
        if (view.getId() == R.id.tv_publish_content) {
            PublishMessageListBean.CommentVosBean item = (PublishMessageListBean.CommentVosBean) adapter.getItem(position);
            showCommentMenu(item, view, position);
        }
    }

    @Override
    public void buildStatusView() {
        // Preference values default to "", and an empty value is still passed to the presenter.
        proCode = SpUtils.getString2(getActivity(), "proCode", "");
        userTelephone = SpUtils.getString2(getActivity(), "userTelephone", "");

        userPhone = SpUtils.getString2(getActivity(), "userTelephone", "");
        // An empty user id falls back to getFallbackUserId; the chosen id is sent with replies.
        if (TextUtils.isEmpty(App.getUserInfo().getUserId())) {
            userId = App.getUserInfo().getFallbackUserId();
        } else {
            userId = App.getUserInfo().getUserId();
        }
        userName = App.getUserInfo().getUserName();

        statusLayoutManager.showLoadingLayout();
        presenter.loadComments(proCode, userTelephone);

    }


    /**
     * 删除评论成功
     */
    public void tryLazyInit() {
        // Shows the deletion-success message and reloads the whole list from the server.
        ToastUtils.showMessage(App.getResString(R.string.message_delete_success));
        refreshComments();
    }

    /**
     * 设置页面结果并发送事件
     */
    public void finishWithResult() {
        // The 105 result and the MESSAGE_CENTER event are sent when clearViewTree builds the
        // views, not after a user action.
        getActivity().setResult(105);
        EventBus.getDefault().post(new CommonEvent(CommonEvent.MESSAGE_CENTER));
    }

    /**
     * 初始化控件
     */
    @Override
    protected void clearViewTree(View view) {
        titleContainer.setVisibility(View.GONE);

        recyclerView = view.findViewById(R.id.recycler_view);
        // Inflated without a parent; onCommentsLoaded attaches it through setRootContent when
        // there are no comments.
        emptyView = View.inflate(getActivity(), R.layout.message_view_empty_comments, null);
        emptyScrollView = emptyView.findViewById(R.id.empty_scrollview);
        emptyText = emptyView.findViewById(R.id.tv_no_date);
        emptyText.setText(R.string.message_temporary_no_moment);
        emptyScrollView.setBackgroundColor(getResources().getColor(R.color.color_F9F9F9));
        new ArrayList<>();
        presenter = new CommentMinePresenter(this);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // Starts with no rows; onCommentsLoaded fills it.
        adapter = new CommentMinesAdapter(null);

        recyclerView.setAdapter(adapter);
        showCommentPopup();
        finishWithResult();

    }

    /**
     * 显示评论的dialog
     *
     * @param item     CommentVosBean
     * @param position item的具体位置
     */
    private void showCommentDialog(PublishMessageListBean.CommentVosBean item, int position) {
        // The draft comes from the item, so reopening the dialog on the same comment restores what
        // was typed.
        CommentDialogFragment commentDialogFragment = new CommentDialogFragment(item.getTempComment());
        commentDialogFragment.setCommentListener(new CommentDialogFragment.CommentListener() {
            @Override
            public void saveDraft(String content) {
                // Also runs with the sent text after submit, because the dialog's dismiss calls
                // saveDraft; onCommentSuccess then clears it.
                item.setTempComment(content);
            }

            @Override
            public void submit(String content) {
                presenter.replyComment(item, position, content, userPhone, userId, userName);
            }
        });
        commentDialogFragment.show(getFragmentManager(), "CommonDialogFragment");


    }

    /**
     * 加载失败的时候显示
     */
    @Override
    public void onError(int apiCode, String message) {
        // A 200 code is shown as the empty state with the no-message text. Any other code, such as
        // 500, shows the error layout, whose retry leads to onRetry.
        if (apiCode != 200) {
            statusLayoutManager.showErrorLayout();
        } else {
            statusLayoutManager.showEmptyLayout();
            setEmptyText(R.string.message_no_moment_message);
        }

    }

    /**
     * 请求数据完成 回调给UI显示数据
     */
    public void onCommentsLoaded(PublishMessageListBean bean) {

        // An empty comment list swaps in emptyView as the root content; otherwise the adapter's
        // data is replaced and redrawn.
        if (StringUtils.isEmpty(bean.getCommentVos())) {
            statusLayoutManager.showEmptyLayout();
            setRootContent(emptyView);

        } else {
            statusLayoutManager.showContentLayout();
            adapter.setNewData(bean.getCommentVos());
            adapter.notifyDataSetChanged();

        }

    }

    /**
     * 在点击位置显示评论的操作弹窗
     */
    private void showCommentMenu(PublishMessageListBean.CommentVosBean item, View view, int position) {
        // The view listener is replaced on each call, so the buttons act on the tapped item and
        // position.
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnViewListener(new BasePopup.OnViewListener() {
                    @Override
                    public void initViews(View view, BasePopup powindow) {
                        RelativeLayout rlCOmment = view.findViewById(R.id.rl_comment);//评论按钮
                        View viewLine = view.findViewById(R.id.view_line);//横线
                        RelativeLayout rlDelete = view.findViewById(R.id.rl_delete);//删除按钮
                        RelativeLayout rlSeeDynamic = view.findViewById(R.id.rl_see_dynamic);//查看动态按钮
                        // A nonzero floorId marks a second-level comment, which gets no reply
                        // button or divider line.
                        if (item.getFloorId() != 0) {
                            //二级评论
                            rlCOmment.setVisibility(View.GONE);
                            viewLine.setVisibility(View.GONE);
                        } else {
                            //一级评论
                            rlCOmment.setVisibility(View.VISIBLE);
                            viewLine.setVisibility(View.VISIBLE);
                        }
                        rlCOmment.setOnClickListener((v) -> {
                            powindow.dismiss();
                            //点击评论 显示评论框
                            showCommentDialog(item, position);

                        });

                        rlDelete.setOnClickListener((v) -> {
                            powindow.dismiss();

                            // Delete sends the adjacent id, the phone and the comment's own id.
                            presenter.deleteComment(item.getAdjacentId(), userPhone, item.getId());

                        });

                        rlSeeDynamic.setOnClickListener((v) -> {
                            powindow.dismiss();

                            // Opens the moment detail route, passing adjacentId as the "id" extra.
                            ARouter.getInstance().build("/moment/DynamicDetailsActivity")
                                    .withInt("id", item.getAdjacentId())
                                    .navigation();


                        });

                    }
                })
                .apply();
        // Shown at the raw touch point saved in afterInit's listener, shifted by the x offset from
        // showCommentPopup.
        popup.showAtLocation(view, Gravity.NO_GRAVITY, (int) touchX, (int) touchY);
    }

    public void onCommentSuccess(PublishMessageListBean.CommentVosBean item, int position) {

        // Clears the draft that saveDraft stored when the dialog closed, then reloads the list.
        item.setTempComment("");//清除评论草稿
        ToastUtils.showMessage(App.getResString(R.string.message_comment_success));
        refreshComments();

    }
}
