/*
 * Cancel button of the call popup; it reaches the popup through the ContactUsCallListener that
 * created it and dismisses it if present.
 */
package com.ixrino.gfwallet.safe;

import android.view.View;

class CallCancelListener implements View.OnClickListener {

    final ContactUsCallListener parent;

    CallCancelListener(ContactUsCallListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (parent.activity.popWindow != null) {
            parent.activity.popWindow.dismiss();
        }
    }
}
