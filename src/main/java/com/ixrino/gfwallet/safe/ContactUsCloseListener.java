/*
 * Finishes ContactUsActivity when the attached view is clicked.
 */
package com.ixrino.gfwallet.safe;

import android.view.View;

class ContactUsCloseListener implements View.OnClickListener {

    final ContactUsActivity activity;
    
    ContactUsCloseListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
