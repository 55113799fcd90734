/*
 * Binds three private string fields to same-named columns of t_wlt_credit_card_bin; it declares no
 * constructors, accessors or other behaviour.
 */
package com.ixrino.gfwallet.model;

import com.ixrino.gfwallet.utils.db.annotation.Column;
import com.ixrino.gfwallet.utils.db.annotation.Table;

@Table(name = "t_wlt_credit_card_bin")
public class CreditCardBin {
	@Column(name = "cardBin")
	private String cardBin;
	@Column(name = "cardNo")
	private String cardNo;
	@Column(name = "name")
	private String name;
}
