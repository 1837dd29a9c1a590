/*
 * Kotlin one-argument function that receives the update info from a check and acts on its
 * availability code. For checks the user started, it hides the loading indicator and shows a toast
 * for the error and up-to-date codes. Code 2 registers the install listener and then starts an
 * update from the top activity, so the finished download can be completed.
 */
package com.obvador.cn;

import android.app.Activity;

import movie.free.hd.tvtvd.R;

import unnamed.AppConfig2;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import unnamed.ResultCallback;
import unnamed.ToastUtils;
import unnamed.UpdateCheckRequest;
import unnamed.UpdateInfo;
import unnamed.UpdateManager;

// Handles the result of an update check.
public final class UpdateInfoHandler extends Lambda implements ResultCallback {
    public final UpdateCheckRequest info;
    public final App app;
    public final UpdateManager manager;
    public final InstallStateListener listener;

    public UpdateInfoHandler(UpdateCheckRequest updateInfo, App app, UpdateManager manager, InstallStateListener listener) {
        super(1);
        this.info = updateInfo;
        this.app = app;
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public final Object invoke(final Object result) {
        UpdateInfo appUpdateInfo = (UpdateInfo) result;
        // Loading is hidden up front for any user-started check, so every branch, code 3 included,
        // leaves no indicator showing.
        if (this.info.userInitiated) {
            this.app.hideLoading();
        }
        switch (appUpdateInfo.availability) {
            case 0:
                if (this.info.userInitiated) {
                    this.app.hideLoading();
                    ToastUtils.showError(this.app.getString(R.string.net_error));
                }
                break;
            case 1:
                if (this.info.userInitiated) {
                    this.app.hideLoading();
                    ToastUtils.showInfo(this.app.getString(R.string.app_is_last_version));
                }
                break;
            case 2:
                if (this.info.userInitiated) {
                    this.app.hideLoading();
                }
                // start 应用内更新;
                Activity activity = AppConfig2.instance.getTopActivity();

                // With no top activity the update is skipped and the listener is never registered.
                if (activity != null) {
                    final UpdateManager updateManager = this.manager;
                    // Before starting an update, register a listener for updates.
                    updateManager.registerListener(this.listener);
                    // Start an update.
                    updateManager.startUpdate(appUpdateInfo, activity);
                }
                break;
            case 3:
                break;
            default:
                if (this.info.userInitiated) {
                    this.app.hideLoading();
                }
                break;
        }
        // Returns Unit, as a Kotlin function type requires.
        return Unit.INSTANCE;
    }
}
