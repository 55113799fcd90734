package com.ixrino.gfwallet.utils.db.dao;

/**
 * DAO 接口的公共部分。参数为 Object：ExtraDao/ExtraDao2 继承的是原始类型，
 * BaseDao 继承来的 insert(Object)/update(Object) 同时满足带类型与原始类型的接口。
 */
public interface BaseDaoInterface<T> {
	long insert(Object entity);

	int update(Object entity);
}
