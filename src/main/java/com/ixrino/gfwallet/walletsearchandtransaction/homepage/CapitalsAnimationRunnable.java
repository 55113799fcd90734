/*
 * Counts tv_capitals up towards personalWallet.getCapitals(). Each run parses the shown text, adds
 * a step sized by the target and shows the result with commas. It reposts fragment.run every 50 ms
 * until the target is reached, then sets the final formatted amount.
 */
package com.ixrino.gfwallet.walletsearchandtransaction.homepage;

import com.ixrino.gfwallet.utils.otherutils.CommonUtils;

import java.util.Locale;

/**
 * 资产滚动动画
 *
 */
class CapitalsAnimationRunnable implements Runnable {
    final WalletHpFragment fragment;

    CapitalsAnimationRunnable(WalletHpFragment walletHpFragment) {
        this.fragment = walletHpFragment;
    }

    @Override
    public void run() {
        double value;
        double value2;
        // Commas are stripped before parsing, so the label must hold only digits, a point and
        // commas.
        if (fragment.tv_capitals.getText().toString().indexOf(",") >= 0)
            value = Double.parseDouble(fragment.tv_capitals.getText().toString()
                    .replace(",", ""));
        else
            value = Double.parseDouble(fragment.tv_capitals.getText().toString());
        value2 = Double.parseDouble(fragment.personalWallet.getCapitals());
        // The step grows with the target; for example, a target of 50000 adds 1213.21 on each
        // frame.
        if (value2 > 99999)
            value+=12131.12;
        else if (value2 > 9999)
            value+=1213.21;
        else if (value2 > 999)
            value+=102.12;
        else if (value2 > 99)
            value+=11.21;
        else
            value+=1.11;

        // Below 90% of the target the counted value is shown; after that the target string itself
        // is shown. For example, with a target of 1000, a value of 905 displays the real amount.
        if(value<value2-value2/10){
            String result = String.format(Locale.US, "%.2f", value);
            if (result.length() <= 6) {
                fragment.tv_capitals.setText(result);
            } else if (result.length() > 6 && result.length() <= 9) {
                // Commas go before the last 6 and last 9 characters. For example, "12345.67"
                // becomes "12,345.67", and "1234567.89" becomes "1,234,567.89".
                fragment.tv_capitals.setText(result.substring(0, result.length() - 6) + "," + result.substring(
                        result.length() - 6));
            } else {
                fragment.tv_capitals.setText(result.substring(0, result.length() - 9) + "," + result.substring(
                        result.length() - 9, result.length()-6) + "," + result.substring(result.length() - 6));
            }
        }else{
            String result = fragment.personalWallet.getCapitals();
            if (result.length() <= 6) {
                fragment.tv_capitals.setText(result);
            } else if (result.length() > 6 && result.length() <= 9) {
                fragment.tv_capitals.setText(result.substring(0, result.length() - 6) + "," + result.substring(
                        result.length() - 6));
            } else {
                fragment.tv_capitals.setText(result.substring(0, result.length() - 9) + "," + result.substring(
                        result.length() - 9, result.length()-6) + "," + result.substring(result.length() - 6));
            }
        }

        if ((value) < value2) {
            fragment.handler.postDelayed(fragment.run, 50);
        } else {
            // The final text comes from CommonUtils formatting of the target rather than from the
            // counted value.
            fragment.tv_capitals.setText(CommonUtils.addCommaToMoney(CommonUtils.parsedoc2Last(fragment.personalWallet.getCapitals())));
        }
    }
}
