/*
 * Requests runtime permissions through XXPermissions and records in the quanxian preferences each
 * permission that was once refused. A later call for a permission that is flagged and still not
 * granted stops with a toast instead of asking again. Otherwise the request runs and calls the
 * PermissionCallback when every permission is granted. On the first refusal within a request it
 * offers a dialog that opens the system permission page and flags the listed permissions.
 */
package com.valravia.simulation.util;

import android.app.Activity;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

/**
 * 权限申请工具类
 */
public class PermissionUtils {
    /**
     * 申请权限
     *
     * @param activity 第一个参数： Activity
     * @param callback 第二个参数： 回调接口（权限全部授予时触发）
     * @param permission 第三个参数： 权限参数，可传多个
     */
    public static void requestPermissions(final Activity activity, final PermissionCallback callback, String... permission) {
        // 获取SharedPreferences对象
        final PreferenceStore store = new PreferenceStore(activity, "quanxian");
        // 判断是否所有请求的权限都正常
        if (permission != null && permission.length > 0) {
            // Looks up a stored flag for each permission that was once denied; if such a
            // permission fails the XXPermissions.isGranted check, the request stops with a toast.
            for (String e : permission) {
                //根据请求的权限判断返回值
                if (store.getBoolean(e, false)) {
                    //拒绝权限
                    if (!XXPermissions.isGranted(activity, e)) {
                        // Returning here means no request is made and the callback is never
                        // called.
                        Toast.makeText(activity, "相关权限被拒绝，该功能无法正常使用，请到设置界面开启权限", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
        }
        //申请权限
        XXPermissions request = XXPermissions.with(activity);
        // A null or empty permission array skips the flag check above and is passed on unchanged.
        request.permission(permission);
        request.request(new OnPermissionCallback() {
            // Shared by both callbacks of this one request, so the dialog is shown and flags are
            // written at most once, even if onGranted and onDenied both report a refusal.
            boolean hasDenied = false;

            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                // allGranted true is the only path to the callback; a null callback is skipped.
                if (allGranted) {
                    if (callback != null) {
                        callback.onPermissionGranted();
                    }
                } else {
                    if (!hasDenied) {
                        showPermissionDialog(activity, permissions);
                        hasDenied = true;
                        // Flags are written for the list this callback receives, and
                        // PreferenceStore keeps them across launches.
                        for (String p : permissions) {
                            store.putBoolean(p, true);
                        }
                    }
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                if (!hasDenied) {
                    showPermissionDialog(activity, permissions);
                    hasDenied = true;
                    for (String p : permissions) {
                        store.putBoolean(p, true);
                    }
                }
            }
        });
    }

    public interface PermissionCallback {
        void onPermissionGranted();
    }

    /**
     * 是 dismisses the dialog and opens the system permission page for the listed permissions; 否
     * only dismisses it.
     */
    private static void showPermissionDialog(Activity activity, List<String> permissions) {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(activity);
        builder.setMessage("未授予相关权限，功能无法正常使用，是否去授权？");
        builder.addAction("否", (dialog, index) -> dialog.dismiss());
        builder.addAction("是", (dialog, index) -> {
            dialog.dismiss();
            XXPermissions.startPermissionActivity(activity, permissions);
        });
        builder.show();
    }

}
