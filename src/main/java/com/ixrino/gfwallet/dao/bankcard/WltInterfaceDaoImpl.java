/*
 * Saves interface entries, inserting or updating them by id, and looks an entry up by its code
 * column.
 */
package com.ixrino.gfwallet.dao.bankcard;

import android.content.Context;

import com.ixrino.gfwallet.dao.ExtraDao;
import com.ixrino.gfwallet.model.WltInterface;
import com.ixrino.gfwallet.utils.db.dao.base.BaseDao;
import com.ixrino.gfwallet.utils.account.AppDbHelper;

import java.util.List;

public class WltInterfaceDaoImpl extends BaseDao<WltInterface> implements ExtraDao{
	private String tableName = "tb_wltInterface";
	private static final String TAG = "WltInterfaceDaoImpl";
	public  WltInterfaceDaoImpl(Context context){
		super(new AppDbHelper(context));
	}

	public void saveWltTransform(WltInterface wltTransform, Context context) {
		WltInterfaceDaoImpl wltImpl = new WltInterfaceDaoImpl(context);
		// BaseDao's get by id decides the branch: when no row exists, wltTransform is inserted;
		// when one exists, it is updated.
		WltInterface wlt = (WltInterface) wltImpl.get(wltTransform.getId());
		if (wlt == null) {
			wltImpl.insert(wltTransform);
		} else {
			wltImpl.update(wltTransform);
		}
	}

	public WltInterface getWltInterfaceByCode(String code) {
		List<WltInterface> list = this.find(null, "code = ?",
				new String[] { code }, null, null, null, null);
		// Returns the first row with the given code, or null when none match.
		return (list != null && list.size() > 0) ? list.get(0) : null;
	}
	
	

}
