/*
 * Shows or hides the activity's popWindowBaiFa under the header according to intent_padExpend, and
 * builds the popup through getPopupWindow the first time it is needed.
 */
package com.ixrino.gfwallet.financialplan;

class ApplyFundPopWindowRunnable
        implements Runnable
{
    final FinancialPlanApplyFundActivity activity;

    ApplyFundPopWindowRunnable(FinancialPlanApplyFundActivity applyFundActivity)
    {
        this.activity = applyFundActivity;
    }

    public void run()
    {
        if (this.activity.intent_padExpend)
        {
            if (this.activity.popWindowBaiFa == null)
            {
                // popWindowBaiFa is checked again after getPopupWindow before it is shown, and a
                // missing lay_head skips showing in both branches.
                this.activity.getPopupWindow();
                if ((this.activity.popWindowBaiFa != null) && (this.activity.lay_head != null))
                    this.activity.popWindowBaiFa.showAsDropDown(this.activity.lay_head, 0, 0);
            }
            else if (this.activity.lay_head != null)
            {
                this.activity.popWindowBaiFa.showAsDropDown(this.activity.lay_head, 0, 0);
            }
        }
        else if (this.activity.popWindowBaiFa != null)
        {
            this.activity.popWindowBaiFa.dismiss();
        }
    }
}
