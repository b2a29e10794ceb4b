package com.welmelin.bbrr;

import android.content.DialogInterface;

import java.util.List;

class PermissionRequestListener implements DialogInterface.OnClickListener {

    final Launcher launcher;
    final List permissionList;

    PermissionRequestListener(final Launcher launcher, final List permissionList) {
        this.launcher = launcher;
        this.permissionList = permissionList;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Request code 0. The raw list must hold only Strings, or toArray throws
        // ArrayStoreException.
        this.launcher.requestPermissions((String[]) permissionList.toArray(new String[permissionList.size()]), 0);
    }
}
