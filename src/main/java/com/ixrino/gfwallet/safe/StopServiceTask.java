/*
 * Stops the service that answers the action com.ixrino.service in this app's package, reached
 * through SecuritySetupFragment's static pActivity.
 */
package com.ixrino.gfwallet.safe;

import android.content.Intent;

class StopServiceTask implements Runnable {

    final SecuritySetupFragment.NavClickListener owner;

    StopServiceTask(SecuritySetupFragment.NavClickListener owner0) {
        this.owner = owner0;
    }

    @Override
    public void run() {
        //退出服务
        Intent intent=new Intent();
        // Setting the package makes the intent explicit, which newer Android versions require for
        // stopService.
        intent.setAction("com.ixrino.service").setPackage(SecuritySetupFragment.pActivity.getPackageName());
        SecuritySetupFragment.pActivity.stopService(intent);
    }
}
