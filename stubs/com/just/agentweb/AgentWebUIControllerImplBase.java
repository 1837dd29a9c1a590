package com.just.agentweb;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

/** Stand-in for AgentWeb's UI controller: the main-frame error view and the open-other-app prompt. */
public class AgentWebUIControllerImplBase {
    public void onMainFrameError(View errorView) {
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    public void onShowMainFrame(View errorView) {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public void onOpenPagePrompt(Activity activity, String url, Runnable open) {
        new AlertDialog.Builder(activity)
            .setMessage(url)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> open.run())
            .setNegativeButton(android.R.string.cancel, null)
            .show();
    }
}
