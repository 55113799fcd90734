/*
 * Row type of tb_wltInterface, mapped column by column through the annotations; the empty
 * constructor lets the mapper build rows, and the full one fills every column.
 */
package com.ixrino.gfwallet.model;

import com.ixrino.gfwallet.utils.db.annotation.Column;
import com.ixrino.gfwallet.utils.db.annotation.Id;
import com.ixrino.gfwallet.utils.db.annotation.Table;

/**
 * 提示语映射的接口表 tb_wltInterface。id 为服务端的接口 id，tb_wltTransform.api_id 指向它。
 */
@Table(name = "tb_wltInterface")
public class WltInterface {
	/**
	 * Primary key, also the interface id, so getId and getInterfaceId return the same value.
	 */
	@Id
	@Column(name = "id")
	private int id;
	@Column(name = "name")
	private String name;
	@Column(name = "code")
	private String code;
	@Column(name = "version")
	private String version;
	@Column(name = "description")
	private String description;
	@Column(name = "create_time")
	private long create_time;
	@Column(name = "update_time")
	private long update_time;
	@Column(name = "state")
	private int state;

	public WltInterface() {
	}

	public WltInterface(int id, String name, String code, String version, String description,
			long create_time, long update_time, int state) {
		this.id = id;
		this.name = name;
		this.code = code;
		this.version = version;
		this.description = description;
		this.create_time = create_time;
		this.update_time = update_time;
		this.state = state;
	}

	public int getId() {
		return id;
	}

	/** 接口 id，即 tb_wltTransform.api_id 所指的 id */
	public int getInterfaceId() {
		return id;
	}
}
