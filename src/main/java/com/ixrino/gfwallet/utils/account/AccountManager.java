/*
 * Holds one process-wide AccountUserInfo: getInstance creates the holder lazily on first call, and
 * it starts with an empty AccountUserInfo until setAccount replaces it.
 */
package com.ixrino.gfwallet.utils.account;

import com.ixrino.gfwallet.model.AccountUserInfo;

public class AccountManager {
	private static AccountManager singleData = null;
	
	private AccountUserInfo account;
	
	public static AccountManager getInstance(){
		if(singleData == null){
			singleData = new AccountManager();
		}		
		return singleData;
	}
	
	public AccountManager(){
		account = new AccountUserInfo();
	}
	
	public AccountUserInfo getAccount() {
		return account;
	}

	public void setAccount(AccountUserInfo account) {
		this.account = account;
	}

}
