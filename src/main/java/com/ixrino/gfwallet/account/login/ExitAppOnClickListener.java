/*
 * Dialog button handler that gives the login screen result code 6 and then ends the whole process
 * with exit status 0.
 */
package com.ixrino.gfwallet.account.login;

import android.content.DialogInterface;

class ExitAppOnClickListener implements DialogInterface.OnClickListener {
    
    final LoginActivity activity;

    ExitAppOnClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setResult(6);
        System.exit(0);
    }

}
