/*
 * Holds a wallet-wide overview snapshot: the seven-day annualised rate and the profit per ten
 * thousand units as doubles, plus a time, a holder count and a current rate as strings. It maps to
 * table tb_walletOverview, with the primary key declared last. Unlike the per-person wallet model,
 * it carries no identity number, so this class does not tie its rows to any person.
 */
package com.ixrino.gfwallet.model;

import com.ixrino.gfwallet.utils.db.annotation.Column;
import com.ixrino.gfwallet.utils.db.annotation.PrimaryKey;
import com.ixrino.gfwallet.utils.db.annotation.Table;

@Table(name = "tb_walletOverview")
public class WalletOverview {

	/**
	 * These rates are doubles here, while the per-person wallet keeps rates as strings. Because a
	 * double defaults to 0.0, an object made with the empty constructor reports zero rates.
	 */
	@Column(name = "ratesevenday")
	private double rateSevenday;

	@Column(name = "ratethousands")
	private double rateThousands;

	@Column(name = "time")
	private String time;

	/**
	 * The field names use underscores but the column names do not; for example, holders_num maps
	 * to holdersnum and rate_current maps to ratecurrent.
	 */
	@Column(name = "holdersnum")
	private String holders_num;

	@Column(name = "ratecurrent")
	private String rate_current;

	@Column(name = "walletoverview_id")
	@PrimaryKey
	private int walletoverview_id;

	public WalletOverview() {
	}

	public WalletOverview(double rateSevenday, double rateThousands,
			String time, String holders_num, String rate_current) {
		super();
		this.rateSevenday = rateSevenday;
		this.rateThousands = rateThousands;
		this.time = time;
		this.holders_num = holders_num;
		this.rate_current = rate_current;
	}

	/**
	 * Same as the five-value constructor, but also sets the key, which is passed first.
	 */
	public WalletOverview(int walletoverview_id, double rateSevenday,
			double rateThousands, String time, String holders_num,
			String rate_current) {
		super();
		this.walletoverview_id = walletoverview_id;
		this.rateSevenday = rateSevenday;
		this.rateThousands = rateThousands;
		this.time = time;
		this.holders_num = holders_num;
		this.rate_current = rate_current;
	}

	public int getWalletoverview_id() {
		return walletoverview_id;
	}

	public void setWalletoverview_id(int walletoverview_id) {
		this.walletoverview_id = walletoverview_id;
	}

	public double getRateSevenday() {
		return rateSevenday;
	}

	public void setRateSevenday(double rateSevenday) {
		this.rateSevenday = rateSevenday;
	}

	public double getRateThousands() {
		return rateThousands;
	}

	public void setRateThousands(double rateThousands) {
		this.rateThousands = rateThousands;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getHolders_num() {
		return holders_num;
	}

	public void setHolders_num(String holders_num) {
		this.holders_num = holders_num;
	}

	public String getRate_current() {
		return rate_current;
	}

	public void setRate_current(String rate_current) {
		this.rate_current = rate_current;
	}

	@Override
	public String toString() {
		// Debug text labelled PublicWallet rather than the class name, listing the key first.
		return "PublicWallet [walletoverview_id=" + walletoverview_id
				+ ", rateSevenday=" + rateSevenday + ", rateThousands="
				+ rateThousands + ", time=" + time + ", holders_num="
				+ holders_num + ", rate_current=" + rate_current + "]";
	}

}
