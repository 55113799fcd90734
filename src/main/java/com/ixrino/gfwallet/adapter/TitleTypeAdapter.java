/*
 * Fills a fixed list of eight bill categories, each row showing an icon, a label and a check
 * image. The icon and label arrays are parallel by position, and the check image's visibility per
 * row comes from the array given to the constructor. getList returns the label array, so a
 * position can be mapped to its category name.
 */
package com.ixrino.gfwallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrino.gfwallet.R;
import com.ixrino.gfwallet.model.MonthTransaction;

import java.util.List;

public class TitleTypeAdapter extends BaseAdapter {

    private LayoutInflater   inflater;                                                                   // 视图容器
    private Context          mContext         = null;
    private List<MonthTransaction> monthTransationList;                                                          // 交易数据

    /**
     * Index 0 pairs with 全部 and index 7 with 其它 in titleListTextViewArr.
     */
    private int[]            titlelistImageViewArr = { R.drawable.quanbu_new, R.drawable.profit_new,
                                              R.drawable.cunru_new, R.drawable.quchu_new,
                                              R.drawable.return_new, R.drawable.transfer_new,
                                              R.drawable.licai_new, R.drawable.qita_new };                                                                                                    // list条目的前面的图片
    
    /**
     * One visibility constant per row, passed straight to setVisibility; it needs at least eight
     * entries.
     */
    private int[] visiableArr;
    
    private String[]         titleListTextViewArr = { "全部", "收益", "存入", "取出", "还款", "转账", "理财", "其它" };                                                                                                                                                        // 标题类型

    /**
     * 
     * <li>功能描述：TitleTypeAdapter 的构造函数，初始化相应数据
     * 
     * @param context
     * @param visiableArr 各条目选择图像的可见性 void
     */

    public TitleTypeAdapter(Context context, int[] visiableArr) {

        mContext = context;

        inflater = LayoutInflater.from(mContext);

        this.visiableArr = visiableArr;
    }

    public String[] getList(){
        
        // Returns the array itself, so changes the caller makes to it show up in later getView
        // calls.
        return titleListTextViewArr;
    }
    
    @Override
    public int getCount() {

        // Always eight, since an array length is never negative.
        return titlelistImageViewArr.length > 0 ? titlelistImageViewArr.length : 0;
    }

    @Override
    public Object getItem(int position) {

        // The item is the position boxed as an Integer; its label is at the same index in getList.
        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * 
     * <li>功能描述：填充分类中标条目,初始化标题类型条目(标题条目)
     * 
     * @param position
     * @param convertView
     * @param parent
     * @return
     */

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        TitleItemHolder holder = null;

        if (convertView == null) {

            holder = new TitleItemHolder();

            convertView = inflater.inflate(R.layout.billhp_title_type_list_item, null);

            holder.titlelistImageView = (ImageView) convertView.findViewById(R.id.imageview0);         // 图像

            holder.titleListTextView = (TextView) convertView.findViewById(R.id.textview0);            // 分类名称

            holder.titlelistCheckedImageView = (ImageView) convertView.findViewById(R.id.imageview1);  // 选择图像

            convertView.setTag(holder);
        } else {

            holder = (TitleItemHolder) convertView.getTag();

        }

        // The position indexes the icon, label and visibility arrays alike.
        holder.titlelistImageView.setBackgroundResource(titlelistImageViewArr[position]);

        holder.titleListTextView.setText(titleListTextViewArr[position]);

        holder.titlelistCheckedImageView.setBackgroundResource(R.drawable.zd_icon_05);

        holder.titlelistCheckedImageView.setVisibility(visiableArr[position]);

        return convertView;
    }

    /***
     * 
     * @ClassName: TitleItemHolder
     * @Description: Title条目的缓存类
     * 
     */
    public final class TitleItemHolder {

        private ImageView titlelistImageView;
        private TextView  titleListTextView;
        private ImageView titlelistCheckedImageView;
        private TextView tvBankName;
    }
}
