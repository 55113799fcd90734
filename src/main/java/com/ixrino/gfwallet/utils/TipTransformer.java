/*
 * Looks up a display message for a server tip. It finds the interface record by code, loads that
 * interface's transform rows by its id, and takes the first row whose fromtip equals the given tip
 * exactly. Numbers from the tip are then substituted into the chosen text. When any lookup finds
 * nothing, the default is returned unchanged.
 */
package com.ixrino.gfwallet.utils;

import android.content.Context;

import com.ixrino.gfwallet.dao.bankcard.WltInterfaceDaoImpl;
import com.ixrino.gfwallet.dao.bankcard.WltTransformDaoImpl;
import com.ixrino.gfwallet.model.WltInterface;
import com.ixrino.gfwallet.model.WalletTransform;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 替换页面显示tip类
 */
public final class TipTransformer {

    /**
     * 根据业务接口编号查询fromTip对应的显示tip，并将其中与fromTip里"{数字}"相同的占位符
     * 依次替换为fromTip中出现的数字
     * @param context ：上下文参数
     * @param interfaceCode：业务接口编号
     * @param fromTip：带后台返回码的tip
     * @param defaultValue：数据库查询不到时使用的默认显示tip
     * @return 该返回码定义好的显示tip，如果查询不到，使用defaultValue
     */
    public static String getReflectString(Context context,String interfaceCode,String fromTip,String defaultValue){
        String totip = defaultValue;
        //取出来节点编号
        WltInterfaceDaoImpl mWltInterfaceDao = new WltInterfaceDaoImpl(context);
        WltInterface mWltInterface = mWltInterfaceDao.getWltInterfaceByCode(interfaceCode);
        if(mWltInterface != null){
            int interfaceID =  mWltInterface.getInterfaceId();

            //取出来所有返回码定义
            WltTransformDaoImpl mWltTransformDao = new WltTransformDaoImpl(context);
            List<WalletTransform> mWalletTransform = mWltTransformDao.getWltTransformByParentId(interfaceID);

            if(mWalletTransform != null){
                for(int i = 0;i < mWalletTransform.size();i ++){
                    //取出来匹配该fromtip的定义
                    if(mWalletTransform.get(i).getFromtip().equals(fromTip)){
                        totip = mWalletTransform.get(i).getTotip();

                        //进行字符串替换
                        Pattern mPattern = Pattern.compile("(\\d+)");
                        // Collects every digit run in fromTip in order, including digits inside
                        // braces: "5 items {0}" gives ["5", "0"].
                        Matcher mMatcher = mPattern.matcher(fromTip);
                        List<String> data = new ArrayList<String>();
                        // 找出所有数字
                        while (mMatcher.find()){
                            data.add(mMatcher.group(1));
                        }

                        //替换掉totip中的{}
                        Pattern patternBrace = Pattern.compile("(\\{\\d+\\})");
                        // Braced placeholders are found in fromTip, and each one's text is
                        // replaced everywhere in totip by the digit run at the same position; in
                        // the example above, "{0}" in totip becomes "5".
                        Matcher matcherBrace = patternBrace.matcher(fromTip);
                        int flag = 0;
                        while(matcherBrace.find()){
                            // Each brace match contains its own digit run, so there are never more
                            // brace matches than entries in data, and get(flag) stays in range.
                            totip = totip.replace(matcherBrace.group(1),data.get(flag));
                            flag ++;
                        }

                        return totip;
                    }
                }
            }
        }

        return totip;
    }
}
