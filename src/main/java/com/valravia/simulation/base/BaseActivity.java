/*
 * Base class for the app's activities. onCreate sets the status bar style and plays the enter
 * animation. It then runs preInit, inflates getLayoutId, binds ButterKnife views and calls
 * initData last, so subclasses supply a layout and a data setup step that receives bound views.
 * The class also offers dialogs that close themselves after one second and a loading-icon dialog
 * that stays up until dismissed. Results with request code 1025 go to onSystemPermissionBack, and
 * on destroy the activity leaves EventBus and cancels any dialog it still tracks.
 */
package com.valravia.simulation.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.valravia.simulation.R;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   : Activity基类
 */
public abstract class BaseActivity extends com.qmuiteam.qmui.arch.QMUIActivity {

    /**
     * Both fields point at this activity once onCreate has run and are null before that.
     */
    protected Context context;
    protected BaseActivity baseActivity;
    /**
     * Holds only the latest dialog from showTipDialog, which stays up until dismissTipDialog or
     * onDestroy.
     */
    private QMUITipDialog tipDialog;
    // 加载对话框
    private QMUITipDialog loadingDialog;


    /**
     * 获取LayoutId
     */
    protected abstract int getLayoutId();

    /**
     * Runs before setContentView, so the layout's views and ButterKnife bindings do not exist yet
     * here.
     */
    protected void preInit() {
    }

    /**
     * 是否使用透明状态栏
     */
    protected boolean isTransparentStatusBar() {
        return true;
    }

    /**
     * 关闭时使用返回动画
     */
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that closing uses the back animations instead of the
        // default ones.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code reaches onSystemPermissionBack; other results get the superclass
        // handling alone.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTransparentStatusBar()) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        context = baseActivity = this;
        // 页面进入动画
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
//      初始化预布局
        preInit();
        // setContentView must come before ButterKnife.bind, which looks up the annotated views in
        // the inflated layout; initData runs after both so it can use those views.
        setContentView(getLayoutId());
        ButterKnife.bind(BaseActivity.this);

        initData();
    }

    protected abstract void initData();

    /**
     * 隐藏弹出框
     */
    protected void dismissTipDialog() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    /**
     * 关闭加载对话框
     */
    private void dismissLoadingDialog(QMUITipDialog dialog) {
        // The isShowing check makes the delayed close harmless if the dialog was already dismissed
        // or was cancelled in onDestroy.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示提示框，1秒后自动关闭
     *
     * @param rootView 根视图
     * @param msg      提示信息
     */
    protected void showLoadingDialog(View rootView, String msg) {
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);//设置弹出框图标
        builder.setTipWord(msg);
        // Builds a dialog with the fail icon; the field keeps the newest dialog for onDestroy,
        // while the captured local dialog is the one the delayed close dismisses.
        QMUITipDialog dialog = loadingDialog = builder.create();
        loadingDialog.show();

        // 1秒后关闭
        rootView.postDelayed(() -> dismissLoadingDialog(dialog), 1000);
    }

    /**
     * 显示弹出框
     *
     * @param msg
     */
    protected void showTipDialog(String msg) {
        // Closing the previous dialog first keeps only one loading dialog on screen, since the
        // field is overwritten below.
        dismissTipDialog();
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);//设置弹出框图标
        builder.setTipWord(msg);

        tipDialog = builder.create();
        tipDialog.show();
    }

    /**
     * 显示成功弹出框
     *
     * @param rootView
     * @param msg
     */
    protected void showSuccessDialog(View rootView, String msg) {
        // This shares the loadingDialog field with showLoadingDialog; each delayed close still
        // goes to the dialog it was posted for.
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS);//这里是图标
        builder.setTipWord(msg);
        QMUITipDialog dialog = loadingDialog = builder.create();
        loadingDialog.show();

        // 1秒后关闭
        rootView.postDelayed(() -> dismissLoadingDialog(dialog), 1000);
    }


    /**
     * 从系统设置页返回后调用
     */
    protected void onSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    protected void onDestroy() {
        // Unregistering before teardown stops EventBus events from reaching a subclass that
        // registered itself.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        // Each dialog is cancelled and then set to null, so neither dialog nor the activity it
        // holds stays referenced.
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
