/*
 * Holds one financial plan row: an int key plus a display name, a fund link, a detailed name, an
 * image link and a creation time, all kept as plain strings. The annotations tie the class to
 * table tb_financialPlaning and each field to a column of the same name. The name strings in the
 * annotations, not the Java field names, give the table and column names.
 */
package com.ixrino.gfwallet.model;

import com.ixrino.gfwallet.utils.db.annotation.Column;
import com.ixrino.gfwallet.utils.db.annotation.PrimaryKey;
import com.ixrino.gfwallet.utils.db.annotation.Table;

/** 
 * 理财计划模块 数据模型
 * 
 */
@Table(name = "tb_financialPlaning")
public class FinancialPlan {

	@Column(name = "financialPlanID")
	@PrimaryKey
	private int financialPlanID;// 理财计划ID，主键
	@Column(name = "name")
	private String name;// 名称
	@Column(name = "fundUrl")
	private String fundUrl;// 基金链接
	@Column(name = "detailName")
	private String detailName;// 计划详细名称
	@Column(name = "imgUrl")
	private String imgUrl;// 图片链接
	/**
	 * Stored as text, so no date format is checked or enforced here.
	 */
	@Column(name = "createTime")
	private String createTime;// 创建时间

	public FinancialPlan() {
	}

	/**
	 * Fills every field but the key, which stays at the int default 0 until setFinancialPlanID is
	 * called.
	 */
	public FinancialPlan(String name, String fundUrl, String detailName,
			String imgUrl, String createTime) {
		super();
		this.name = name;
		this.fundUrl = fundUrl;
		this.detailName = detailName;
		this.imgUrl = imgUrl;
		this.createTime = createTime;
	}

	public int getFinancialPlanID() {
		return financialPlanID;
	}

	public void setFinancialPlanID(int financialPlanID) {
		this.financialPlanID = financialPlanID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFundUrl() {
		return fundUrl;
	}

	public void setFundUrl(String fundUrl) {
		this.fundUrl = fundUrl;
	}

	public String getDetailName() {
		return detailName;
	}

	public void setDetailName(String detailName) {
		this.detailName = detailName;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	@Override
	public String toString() {
		// Debug text whose label reads FinancialPlaning rather than the class name, so log
		// searches must use that label.
		return "FinancialPlaning [financialPlanID=" + financialPlanID
				+ ", name=" + name + ", fundUrl=" + fundUrl + ", detailName="
				+ detailName + ", imgUrl=" + imgUrl + ", createTime="
				+ createTime + "]";
	}

}
