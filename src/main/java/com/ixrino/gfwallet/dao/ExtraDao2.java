package com.ixrino.gfwallet.dao;

import android.content.Context;

import com.ixrino.gfwallet.model.WalletTransform;
import com.ixrino.gfwallet.utils.db.dao.BaseDaoInterface;

import java.util.List;

/**
 * Like ExtraDao, an untyped base interface; it declares the two WalletTransform methods its
 * implementation overrides.
 */
public interface ExtraDao2 extends BaseDaoInterface{
	public void saveWltTransform(WalletTransform share, Context context);
	public List<WalletTransform> getWltTransformByParentId(int parentID);
}
