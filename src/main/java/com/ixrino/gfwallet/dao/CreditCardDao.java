/*
 * Declares DAO access to CreditCard records: a list query by identity number, plus two single-card
 * lookups, one by a string argument and one by an example object.
 */
package com.ixrino.gfwallet.dao;

import com.ixrino.gfwallet.model.CreditCard;
import com.ixrino.gfwallet.utils.db.dao.BaseDaoInterface;

import java.util.List;

/**
 *<信用卡账户基本信息>
 */
public interface CreditCardDao extends BaseDaoInterface<CreditCard>{
    /**获取信用卡列表*/
    public List<CreditCard> getCreditCardList(String identityNum);

   /**获取信用卡信息*/
   public CreditCard getCreditCard(String isCurrent);

    public CreditCard getCreditCard(CreditCard creditCard);
}
