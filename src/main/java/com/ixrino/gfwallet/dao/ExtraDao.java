/*
 * Declares an untyped DAO interface that adds no members to BaseDaoInterface.
 */
package com.ixrino.gfwallet.dao;

import com.ixrino.gfwallet.utils.db.dao.BaseDaoInterface;

public interface ExtraDao extends BaseDaoInterface{
}
