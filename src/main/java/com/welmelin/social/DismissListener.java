/*
 * Button handler for the alert GoogleConnect shows when a Games connection fails; pressing the
 * button only dismisses the dialog.
 */
package com.welmelin.social;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener
{
    final GoogleConnect connect;

    DismissListener(final GoogleConnect connect)
    {
        this.connect = connect;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}
