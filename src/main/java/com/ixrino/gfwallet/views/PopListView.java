/*
 * ListView that turns a vertical drag into select-next or select-previous flags, which callers
 * read from its public fields. Each gesture records the touch-down Y and compares the distance
 * moved with a step of a third of the height_alltitle dimension. Every event still reaches
 * ListView, so the list scrolls as usual.
 */
package com.ixrino.gfwallet.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrino.gfwallet.R;

public class PopListView extends ListView {

    private final String TAG = "PopListView";

    private int startY;// 接触屏幕初始点的Y坐标
    private int distance = 0;// Y坐标移动的距离
    private int scroolHeight = 0;// 切换一项所需的滑动距离
    public boolean isUp = false;
    public boolean selectNextOne = false;// 选择下一个
    public boolean selectTopOne = false;// 选择上一个
    private TextView textView;

    public PopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        textView = (TextView) inflater.inflate(R.layout.pop_identify_item,
                null);
        // Pixel step per item; for example, a 150 px dimension gives a 50 px step.
        scroolHeight = context.getResources().getDimensionPixelSize(
                R.dimen.height_alltitle) / 3;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = (int) ev.getY();
                distance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                int newY = (int) ev.getY();// 移动中的Y坐标
                distance = startY - newY;
                // "移动中的Y坐标 < 初始点的Y坐标",则listView向上移动
                // 继续执行下面的选择判断
            case MotionEvent.ACTION_UP:
                // Integer division truncates toward zero: with a 50 px step, 120 gives 2 (next),
                // -60 gives -1 (previous), and 30 gives 0 (neither).
                int select = distance / scroolHeight;
                if (distance > 0) {
                    selectTopOne = false;
                    if (select >= 1) {
                        selectNextOne = true;
                    } else {
                        selectNextOne = false;
                    }
                } else {
                    // A tap, with distance 0, lands here and clears both flags.
                    selectNextOne = false;
                    if (select <= -1) {
                        selectTopOne = true;
                    } else {
                        selectTopOne = false;
                    }
                }
                // "移动中的Y坐标 >= 初始点的Y坐标",则listView向下移动
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

}
