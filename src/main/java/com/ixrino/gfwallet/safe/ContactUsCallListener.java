/*
 * Builds and shows the call confirmation popup on ContactUsActivity, then wires its two buttons to
 * listeners that are each given this object.
 */
package com.ixrino.gfwallet.safe;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixrino.gfwallet.R;

class ContactUsCallListener implements View.OnClickListener {

    final ContactUsActivity activity;

    ContactUsCallListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // getPopWindow has to run first, because the views below are looked up in activity.popView
        // and the window shown is activity.popWindow.
        activity.getPopWindow();

        activity.cancleView = (TextView) activity.popView.findViewById(R.id.cancleView);
        activity.sureView = (TextView) activity.popView.findViewById(R.id.sureView);
        activity.poptitle = (TextView) activity.popView.findViewById(R.id.title);
        activity.popcontent = (TextView) activity.popView.findViewById(R.id.content);

        activity.poptitle.setText("拨打电话");
        activity.popcontent.setText("555-0100");
        // The popup is centred in the window that the tapped view belongs to.
        activity.popWindow.showAtLocation(v, Gravity.CENTER, 0, 0);
        activity.cancleView.setOnClickListener(new CallCancelListener(this));
        activity.sureView.setOnClickListener(new CallConfirmListener(this));
    }
}
