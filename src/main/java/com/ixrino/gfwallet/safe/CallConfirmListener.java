/*
 * Confirm action of the contact popup, reached through the parent listener's activity; ACTION_DIAL
 * only fills in the dialer, so the user still places the call.
 */
package com.ixrino.gfwallet.safe;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class CallConfirmListener implements View.OnClickListener {

    final ContactUsCallListener parent;

    CallConfirmListener(ContactUsCallListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // Closes the popup and dials the number it shows.
        if (parent.activity.popWindow != null) {
            parent.activity.popWindow.dismiss();
        }
        // The popup text goes after "tel:" as it stands.
        String number = parent.activity.popcontent.getText().toString();
        parent.activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
