/*
 * Install state listener for an in-app update: once registered on the update manager it waits for
 * the download, then detaches itself and asks the manager to complete the update.
 */
package com.obvador.cn;

import com.google.android.play.core.install.InstallState;

import unnamed.StateListener;
import unnamed.UpdateManager;

// Listener that tracks request state updates.
public final class InstallStateListener implements StateListener {
    public final UpdateManager manager; // appUpdateManager

    public InstallStateListener(UpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onStateUpdate(final Object update) {
        // Only status 11 triggers any action; every other state is ignored and the listener stays
        // registered.
        InstallState state = (InstallState) update;
        int status = state.installStatus();
        switch (status) {
            case 11:
                // The update is downloaded: stop listening and complete it.
                this.manager.unregisterListener(this);
                this.manager.completeUpdate();
                break;
            default:
                break;
        }
    }
}
