/*
 * Shows the projects held in App info as a list and switches the app to the one tapped. initView
 * fills the list and saves it to preferences as JSON under "projectList". A tap logs out of the
 * QCloud SDK, resets app data, stores the chosen project, opens the QCloud login-init route and
 * closes this screen. BACK closes the screen without changing the project.
 */
package com.obdafen.module_main.activity;

import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.obdafen.commonlib.user.App;
import com.obdafen.commonlib.base.BaseTitleActivity;
import com.obdafen.commonlib.bean.Project;
import com.obdafen.commonlib.uiutils.SpUtils;
import com.obdafen.commonlib.uiutils.ToastUtils;
import com.obdafen.module_main.R;
import com.obdafen.module_main.adapter.ProjectSelectAdapter;
import com.obdafen.qcloudsdk.QCloudSDk;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectionProjectActivity extends BaseTitleActivity implements AdapterView.OnItemClickListener {

    /**
     * Replaced in buildStatusView by the App project list; the same list goes to the adapter, so a
     * clicked position indexes it directly.
     */
    private List<Project> projects = new ArrayList<>();
    private ListView projectListView;
    private ProjectSelectAdapter projectAdapter;

    private void buildStatusView() {
        projects = App.getAppInfo().getProjectList();

        projectAdapter = new ProjectSelectAdapter(projects, this);
        projectListView.setAdapter(projectAdapter);

        // Gson serialises the list as a JSON array string before it is stored.
        Gson gson = new Gson();
        String json_list = gson.toJson(projects);
        SpUtils.put(this, "projectList", json_list);
    }


    @Override
    protected void initView() {
        SpUtils.getString2(this, "result", "");
        projectListView = findViewById(R.id.select_project_list);
        projectListView.setOnItemClickListener(this);
        topTitle.setText(App.getResString(R.string.main_seletced_pro));
        buildStatusView();
        topTitle.setTextColor(App.getAppResources().getColor(R.color.color_333333));
        topTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the default EventBus after the base class teardown.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The SDK session and app data are cleared first and the chosen project is stored
        // afterwards, so the reset does not come after the new project is set.
        QCloudSDk.getInstance().logout();
        App.resetData();
        ToastUtils.showMessage("选择了" + projects.get(i).getProName());
        App.getAppInfo().setProject(projects.get(i));
        // The login-init route is opened only after setProject, and finish removes this screen
        // from the back stack.
        ARouter.getInstance().build("/qcloud/loginInit").navigation();
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_selection_project;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // BACK down just closes without choosing a project; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
