/*
 * Stores WalletTransform rows through BaseDao backed by AppDbHelper. Saving inserts a row when
 * none has the same id and updates it otherwise, and lookups filter on the api_id column.
 */
package com.ixrino.gfwallet.dao.bankcard;

import android.content.Context;

import com.ixrino.gfwallet.model.WalletTransform;
import com.ixrino.gfwallet.dao.ExtraDao2;
import com.ixrino.gfwallet.utils.account.AppDbHelper;
import com.ixrino.gfwallet.utils.db.dao.base.BaseDao;

import java.util.List;

public class WltTransformDaoImpl extends BaseDao<WalletTransform> implements ExtraDao2{

	private static final String TAG = "WltTransformDaoImpl";
	private String tableName = "tb_wltTransform";
	public WltTransformDaoImpl(Context context) {
		super(new AppDbHelper(context));
	}
	
	@Override
	public void saveWltTransform(WalletTransform share,final Context context) {
		// Works through a new DAO built on the given context rather than through this instance.
		WltTransformDaoImpl wltTransformDao = new WltTransformDaoImpl(context);
		WalletTransform shareObj = wltTransformDao.get(share.getId());
		if (shareObj == null){
			wltTransformDao.insert(share);
		}
		else 
			wltTransformDao.update(share);
    }
	
	

	@Override
	public List<WalletTransform> getWltTransformByParentId(
			int parentID) {
		// Only the selection and its argument are set and the other arguments are null; for
		// example, parentID 7 binds "7" to api_id = ?.
		return find(null, "api_id = ?", new String[]{String.valueOf(parentID)}, null, null, null, null);
	}

	
}
