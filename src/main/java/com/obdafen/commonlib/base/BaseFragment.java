/*
 * Base fragment whose dialog and loading helpers forward to the hosting BaseActivity, skipping the
 * call when the fragment is detached or the activity is finishing. The host must be a
 * BaseActivity, since each helper casts getActivity() to it. onDestroyView walks the view tree to
 * detach background drawables and empty view groups, and start calls add the same kind of
 * transitions the activity uses.
 */
package com.obdafen.commonlib.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.obdafen.commonlib.R;
import com.obdafen.commonlib.uiutils.dialog.CommonDialog;

/**
 * Fragment基类.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Recurses depth-first: each background's callback is cleared, then children are processed
     * before their parent is emptied. AdapterView subclasses keep their children because their
     * removeAllViews throws UnsupportedOperationException.
     */
    private void clearViewTree(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clearViewTree(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * 显示进度条。
     */
    public void showLoading(String message) {
        // A null or empty message makes the activity show its default loading text.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.showLoading(message);
        }
    }

    public void showMessageDialog(String title, String message, String yesButton, String noButton, CommonDialog.OnNoClickListener noListener, CommonDialog.OnYesClickListener yesListener) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.showMessageDialog(title, message, yesButton, noButton, noListener, yesListener);
        }
    }

    public void showSingleButtonDialog(String title, String message, String yesButton, CommonDialog.OnYesClickListener yesListener) {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.showSingleButtonDialog(title, message, yesButton, yesListener);
        }
    }

    public void dismissMessageDialog() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.dismissMessageDialog();
        }
    }

    /**
     * 隐藏进度条。
     */
    public void hideLoading() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.hideLoading();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // 过渡动画
        getActivity().overridePendingTransition(R.anim.common_slide_in_form_right, R.anim.common_slide_out_to_left);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // Uses the same animation for enter and exit, unlike the slide pair in startActivity.
        getActivity().overridePendingTransition(R.anim.common_activity_in, R.anim.common_activity_in);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View view = getView();
        clearViewTree(view);
    }

    protected void openAppSettings() {
        Intent settingIntent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        settingIntent.setData(Uri.parse("package:" + getActivity().getPackageName()));
        startActivity(settingIntent);
    }

    /**
     * Same codes and rules as BaseActivity.checkPermissionsWithAction but with no custom action:
     * confirming always opens settings. When the activity is finishing no dialog appears, yet
     * false is still returned for a never-ask code.
     */
    public boolean checkPermissions(String message, int... permissions) {
        if (permissions == null || permissions.length == 0) return true;
        boolean hasDenied = false;
        boolean neverCheck = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        boolean neverAsk = false;
        // 0：权限被拒绝；2：权限被拒绝且不再询问
        for (int per : permissions) {
            if (per == 0) {
                if (neverCheck)
                    hasDenied = true;
                else
                    return false;
            } else if (per == 2) {
                neverAsk = true;
            }
        }

        if (neverAsk) {
            showMessageDialog(getString(R.string.common_permission_request_per)
                    , message, getString(R.string.common_permission_go_setting)
                    , getString(R.string.common_cancel)
                    , null, () -> {
                        dismissMessageDialog();
                        openAppSettings();
                    });
            return false;
        }

        return !hasDenied;
    }

    public boolean popBackStack() {
        // Any exception, including a host that is not a BaseActivity or no host at all, is
        // swallowed, and true is returned whatever happened.
        try {
            BaseActivity activity = (BaseActivity) getActivity();
            activity.removeFragment(this);
        } catch (Exception e) {

        }
        return true;
    }


}
