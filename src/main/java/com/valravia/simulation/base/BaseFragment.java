/*
 * Base class for the app's QMUI fragments. onCreateView inflates getLayoutId, binds ButterKnife
 * views and calls initViews each time a view is created. onViewCreated calls initData only for the
 * first view of a fragment instance. The class also offers a loading-icon dialog, sends request
 * code 1025 results to onSystemPermissionBack, and on destroy leaves EventBus and cancels its
 * dialogs.
 */
package com.valravia.simulation.base;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : Fragment基类
 */
public abstract class BaseFragment extends QMUIFragment {

    protected FragmentActivity activity;

    /**
     * Kept across view recreation for the same instance, so initData runs once per fragment while
     * initViews runs for every new view.
     */
    private boolean needsInit = true;//判断是否需要初始化

    private QMUITipDialog tipDialog;

    // 加载对话框
    private QMUITipDialog loadingDialog;


    /**
     * 结合fragment 生命周期调整
     */
    @Override
    protected View onCreateView() {
        // 动态获取当前的上下文和活动实例
        activity = getActivity();
        // Inflated with a null parent, so layout params declared on the layout's root element are
        // not applied.
        View view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        //绑定框架
        ButterKnife.bind(this, view);
        // initViews runs after binding, so the bound fields are already set when it runs.
        initViews();
        return view;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        if (needsInit) {
            initData();
            needsInit = false;
        }
    }

    protected abstract int getLayoutId();

    protected void initViews() {
    }

    protected void initData() {
    }

    /**
     * 显示弹出框
     *
     * @param msg 提示信息
     */
    protected void showTipDialog(String msg) {
        // Any earlier dialog is dismissed first, so only the newest one is tracked and showing.
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);//设置弹出框图标
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
    }

    /**
     * 隐藏弹出框
     */
    protected void dismissTipDialog() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }


    /**
     * 从系统设置页返回后调用
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same routing as in BaseActivity: only code 1025 triggers onSystemPermissionBack.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops a registered subclass from receiving events
        // once teardown starts.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
    }

}
