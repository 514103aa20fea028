/*
 * Screen for property evaluation: it shows the project's evaluation items through
 * EstateEvaluatePresenter, opens the web evaluation page once items exist, and opens the record
 * list. The boolean empty ties these paths together: showEvaluateItems clears it, onInfoChanged
 * sets it again, and the evaluate click checks it. Returning from the web page with request code
 * 122 reloads the items.
 */
package com.obdafen.module_my_question.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.base.BaseWebViewActivity;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.commonlib.user.App;
import com.obdafen.module_my_question.R;
import com.obdafen.module_my_question.adapter.EstateEvaluateAdapter;
import com.obdafen.module_my_question.bean.EstateEvaluateBean;
import com.obdafen.module_my_question.presenter.EstateEvaluatePresenter;

import java.util.List;

/**
 * ARouter path under which other modules can open this screen.
 */
@Route(path = "/question/EstateEvaluateActivity")
public class EstateEvaluateActivity extends BaseTitleActivity {

    private EstateEvaluatePresenter presenter;
    private LinearLayout evaluateLayout;
    private LinearLayout recordLayout;
    private TextView projectEvaluateText;
    private RecyclerView recyclerView;
    private EstateEvaluateAdapter adapter;

    private View emptyView;
    private TextView emptyContentText;

    //评价项列表是否为空
    private boolean empty = true;

    @Override
    protected int getLayoutId() {
        //这里获取布局
        return R.layout.question_activity_estate_evaluate;
    }

    @Override
    protected void initView() {
        //设置标题
        topTitle.setText("物业评价");

        evaluateLayout = findViewById(R.id.ll_evaluate);
        recordLayout = findViewById(R.id.ll_record);
        projectEvaluateText = findViewById(R.id.tv_project_evaluate);
        //RecyclerView的Id
        recyclerView = findViewById(R.id.recycler_view);
        //空布局
        emptyView = View.inflate(this, R.layout.common_empty_view, null);
        // Inflated without a parent and attached to the adapter only when onInfoChanged reports an
        // error other than a login failure.
        emptyContentText = emptyView.findViewById(R.id.tv_empty_content);
        //设置空布局文字
        emptyContentText.setText("管理员还未配置评价项");

        //RecyclerView的简单设置和适配器新建
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new EstateEvaluateAdapter(null);
        recyclerView.setAdapter(adapter);

        //presenter初始化
        presenter = new EstateEvaluatePresenter(this);
        //设置项目名称
        projectEvaluateText.setText(App.formatString(R.string.question_project_evaluate, App.getUserInfo().getProjectName()));
    }

    //显示评价项列表
    public void showEvaluateItems(final List<EstateEvaluateBean> items) {
         // This background is applied only while items are shown; onInfoChanged removes it by
         // passing resource 0.
         recyclerView.setBackgroundResource(R.drawable.question_shape_solid_f7f7f7_8r);
         empty = false;//列表有值
        // setNewData replaces the whole list rather than appending to it.
        adapter.setNewData(items);
    }

    //从评价页面返回时重新加载数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches the request code passed to startActivityForResult below; the result code is not
        // checked, so any return from the web page reloads the items.
        if (requestCode == 122) {
            initData();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Views are compared by identity against the two layouts registered in afterInit.
        if (view == evaluateLayout) {
            //跳转评价Activity时，判断维度信息是否存在
            if (empty) {
                //不存在时toast提示
                ToastUtils.showMessage("管理员还未配置评价项");
                return;
            }
            //跳转到网页评价页面
            Intent intent=new Intent(this,BaseWebViewActivity.class);
            //传递网页地址
            intent.putExtra( "key.url", "https://questionnaire.example:8093/question/propertyindex.html");
            //传递sysUserId,和ItemCode
            intent.putExtra("sysUserId", App.getUserInfo().getSysUserId());
            // The project code goes in as itemCodes, the same value QuestionApi sends as
            // projectCode and itemCode.
            intent.putExtra("itemCodes",App.getUserInfo().getProjectCode());
            // Stored as a byte extra, so the receiving page has to read it as a byte for the value
            // to match.
            intent.putExtra("key.page", (byte) 4);
            intent.putExtra("title", "物业评价");
            startActivityForResult(intent, 122);
        } else if (view == recordLayout) {
            //跳转到评价记录页面
            startActivity(new Intent(this, EvaluateRecordActivity.class));
        }
    }

    @Override
    protected void initData() {
        // Also called from onActivityResult, so the first load and every reload go through here.
        presenter.loadScores();
    }

    //设置点击监听
    @Override
    protected void afterInit() {
        super.afterInit();
        evaluateLayout.setOnClickListener(this);
        recordLayout.setOnClickListener(this);
    }

    @Override
    public void onInfoChanged(int status, String msg) {
        super.onInfoChanged(status, msg);
        // Clearing the background and resetting empty means a later tap on evaluate shows the
        // toast until showEvaluateItems runs again.
        recyclerView.setBackgroundResource(0);
        empty = true;//重新定义，为空
        //登录失效时跳转到登录页面
        if (status == 401 || status == 400) {
            ARouter.getInstance().build("/login/login").navigation();
            // User info is cleared after navigation starts, and finish closes this screen so that
            // back does not return to it.
            App.clearUserInfo(this);
            finish();
        } else {//其它错误显示空布局
        // Other statuses hand emptyView to the adapter; its text was set once in initView.
        adapter.setEmptyView(emptyView);
        }
    }
}
