/*
 * Copies a fixed group number to the system clipboard and confirms with a short toast, using the
 * older android.text.ClipboardManager, which is why the deprecation warning is suppressed.
 */
package com.ixrino.gfwallet.safe;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class QqGroupCopyListener implements View.OnClickListener {

    final ContactUsActivity activity;

    QqGroupCopyListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //获取剪贴板管理器
        @SuppressWarnings({"deprecation"})
		ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText("123456789");
        Toast.makeText(activity, "QQ群号已复制", Toast.LENGTH_SHORT).show();
    }
}
