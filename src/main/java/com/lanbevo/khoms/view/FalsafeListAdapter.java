/*
 * Pages through SimpleItem entries, one row per entry, showing the entry title, its comment
 * rendered from HTML, and a page counter. Rows are reused when the list hands back an old view,
 * but the child views are looked up again on every bind. Their fonts come from the shared Global
 * typefaces.
 */
package com.lanbevo.khoms.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanbevo.khoms.Global;
import com.lanbevo.khoms.R;
import com.lanbevo.khoms.core.SimpleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @description : لیست صفحات فلسفه را این کلاس پردازش میکند
 *
 */
public class FalsafeListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Static, so the list given to the most recent constructor is the one every instance reads.
	 */
	public static List items = new ArrayList();
	private int rowMultiplier = 1;
	

	public FalsafeListAdapter(Context context, List items) {
		super();
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		// With the multiplier at 1 the count equals the number of entries, so 4 entries give 4
		// rows.
		return items.size() * this.rowMultiplier;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if(convertView==null )
			convertView = inflater.inflate(R.layout.view_falsafe, null);

		SimpleItem item=(SimpleItem) items.get(position);

		RelativeLayout rl_head=(RelativeLayout) convertView.findViewById(R.id.rlHeadFalsafeView);
		TextView tvItemName=(TextView) convertView.findViewById(R.id.tvNameFalsafe);
		tvItemName.setTypeface(Global.segoeFont);
		TextView tvItemContent=(TextView) convertView.findViewById(R.id.tvContentFalsafe);
		tvItemContent.setTypeface(Global.segoeFont);
		TextView tvNumberMemberPage=(TextView) convertView.findViewById(R.id.tvCountNemberPageFalsafe);
		tvNumberMemberPage.setTypeface(Global.byekanFont);

		// the header is shown only on the first page
		if(position>0)
			rl_head.setVisibility(View.GONE);
		else
			rl_head.setVisibility(View.VISIBLE);


		tvItemName.setText(item.getTitle());
		tvItemContent.setText( Html.fromHtml(item.getComment()));
		// The counter is one-based against the total number of entries: position 0 of 5 entries
		// shows "1 / 5" and the last shows "5 / 5".
		tvNumberMemberPage.setText(String.valueOf(position+1)+" / "+items.size());

		return convertView;
	}

}
