/*
 * Binds Message2 records to rows of the setup_message_item layout, showing a red dot for the read
 * state, the title, the creation time formatted as a day and the preview text. getView reads the
 * record for its row and passes the creation time, a millisecond count held as a string, through
 * FormatTimeString.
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
import com.ixrino.gfwallet.model.Message2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MessageListAdapter extends BaseAdapter{

	private Context mContext = null;
	
	private LayoutInflater inflater;
	
	private ImageView redSpot;					//消息红点
	
	private TextView messagesTitle; 			//消息标题

	private TextView messagesTime; 				//消息日期

	private TextView  messages_summary; 		//消息摘要
	
	private List<Message2> messagesList;

	
	public MessageListAdapter(Context context,List<Message2> dataList){
		mContext = context;
		messagesList = dataList;
		inflater = LayoutInflater.from(mContext);
	}
	
	@Override
	public int getCount() {
		// A null list reports zero rows, so the list view never asks getView for a row, and
		// getView indexes messagesList without a null check.
		if(messagesList != null){
        return messagesList.size();
		}else{
			return 0;
		}
	}

	
	@Override
	public Object getItem(int position) {
		if(messagesList != null){
			return messagesList.get(position);
		}else{
			return null;
		}
		
	}

	
	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@SuppressWarnings("unused")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A new row is inflated on every call without reusing convertView, and the view fields
		// keep only the latest row's views.
		View view = inflater.inflate(R.layout.setup_message_item, null);
		
		redSpot = (ImageView) view.findViewById(R.id.potRed);
		messagesTitle = (TextView) view.findViewById(R.id.messages_title);
		messagesTime = (TextView) view.findViewById(R.id.messages_time);
		messages_summary = (TextView) view.findViewById(R.id.messages_summary);
		
		// Read state 0 shows the dot; any other value hides it while keeping its space.
		if(messagesList.get(position).getReadState() == 0){
			
			redSpot.setVisibility(View.VISIBLE);
			
		}else{
			
			redSpot.setVisibility(View.INVISIBLE);
		}
		messagesTitle.setText(messagesList.get(position).getMessageTitle());
	    
		String orgDate = messagesList.get(position).getCreateTime();

		messagesTime.setText(FormatTimeString(orgDate));
		messages_summary.setText(messagesList.get(position).getMessagePreview());
		return view;
	}
	
	//将毫秒数转成年-月-日 时间格式
	public String FormatTimeString(String dateTime){
		
		// The string must parse as a long, or Long.valueOf throws NumberFormatException; e.g.
		// 86400000 becomes 1970-01-02 in a UTC time zone, since the day shown follows the device's
		// default time zone.
		Date date = new Date(Long.valueOf(dateTime));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String dateStr = sdf.format(date);			
		return dateStr;

	}

}
