/*
 * Passes an async result to ui.sendMessage with getId(): 0 and the response on completion, 1 and
 * null on error.
 */
package com.ixrino.gfwallet.base;

class ShowMessageCallback extends AsyncRequestCallback
{
	final BaseUi ui;
	ShowMessageCallback(BaseUi baseUi)
	{
		super();
		this.ui = baseUi;
	}
	@Override
	public void onComplete(String rsp) {
		ui.sendMessage(0, getId(), rsp);
	}
	
	@Override
	public void onError(String rsp) {
		ui.sendMessage(1, getId(), null);
	}
}
