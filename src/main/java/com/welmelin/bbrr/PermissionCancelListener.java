/*
 * Treats a cancelled permission-explanation dialog as a denial by calling its Launcher's
 * permissionDenied.
 */
package com.welmelin.bbrr;

import android.content.DialogInterface;

class PermissionCancelListener implements DialogInterface.OnCancelListener {

    final Launcher launcher;

    PermissionCancelListener(final Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.launcher.permissionDenied();
    }
}
