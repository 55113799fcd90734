/*
 * Holds one row of tb_wltTransform, pairing an api string and a numeric api_id with from_tip and
 * to_tip texts and a description, keyed by the @Id column id. The fields fromtip and totip are
 * named differently from their columns, so the @Column names, not the field names, carry the
 * mapping. It offers an empty constructor, one that sets all six values, and plain accessors.
 */
package com.ixrino.gfwallet.model;

import com.ixrino.gfwallet.utils.db.annotation.Column;
import com.ixrino.gfwallet.utils.db.annotation.Id;
import com.ixrino.gfwallet.utils.db.annotation.Table;

@Table(name = "tb_wltTransform")
public class WalletTransform {
	@Column(name = "id")
	@Id
	private int id;
	@Column(name = "api")
	private String api;
	@Column(name = "from_tip")
	private String fromtip;
	@Column(name = "to_tip")
	private String totip;
	@Column(name = "description")
	private String description;
	@Column(name = "api_id")
	private int api_id;
	
	public WalletTransform(){
		
	}

	/**
	 * Sets all six fields in declaration order; api and api_id are stored as given, and nothing
	 * here checks that they agree.
	 */
	public WalletTransform(int id, String api, String fromtip, String totip,
			String description, int api_id) {
		super();
		this.id = id;
		this.api = api;
		this.fromtip = fromtip;
		this.totip = totip;
		this.description = description;
		this.api_id = api_id;
	}

	public int getApi_id() {
		return api_id;
	}

	public void setApi_id(int api_id) {
		this.api_id = api_id;
	}

	public String getApi() {
		return api;
	}

	public void setApi(String api) {
		this.api = api;
	}

	public String getFromtip() {
		return fromtip;
	}

	public void setFromtip(String fromtip) {
		this.fromtip = fromtip;
	}

	public String getTotip() {
		return totip;
	}

	public void setTotip(String totip) {
		this.totip = totip;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
}
