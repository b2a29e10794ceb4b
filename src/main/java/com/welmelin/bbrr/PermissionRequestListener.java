/*
 * When the explanation dialog's button is pressed, requests every permission checkPermissions
 * queued, including those the dialog did not name. The which argument is ignored, so any button
 * makes the same request.
 */
package com.welmelin.bbrr;

import android.content.DialogInterface;

import java.util.List;

class PermissionRequestListener implements DialogInterface.OnClickListener {

    final Launcher launcher;
    final List<String> permissionList;

    PermissionRequestListener(final Launcher launcher, final List<String> permissionList) {
        this.launcher = launcher;
        this.permissionList = permissionList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Request code 0.
        this.launcher.requestPermissions(permissionList.toArray(new String[permissionList.size()]), 0);
    }
}
