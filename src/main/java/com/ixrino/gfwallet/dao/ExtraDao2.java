package com.ixrino.gfwallet.dao;

import com.ixrino.gfwallet.utils.db.dao.BaseDaoInterface;

/**
 * Same shape as ExtraDao: an untyped base interface that adds nothing.
 */
public interface ExtraDao2 extends BaseDaoInterface{
}
