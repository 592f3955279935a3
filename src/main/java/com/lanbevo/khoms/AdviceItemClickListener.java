/*
 * Handles taps on the advice list: it marks only the tapped NodeItem as selected and records it in
 * MokallafThirdFragment2's static fields. It then asks the repository whether that item has child
 * advices and redraws the list.
 */
package com.lanbevo.khoms;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lanbevo.khoms.core.NodeItem;

class AdviceItemClickListener implements AdapterView.OnItemClickListener {
	final MokallafThirdFragment2 fragment;

	AdviceItemClickListener(MokallafThirdFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The loop walks the whole list so exactly one item ends up selected; tapping position 1
		// of three items clears items 0 and 2 and sets item 1.
		for (int i = 0; i < MokallafThirdFragment2.adviceList.size(); i++) {
			if (i != position) {
				((NodeItem) MokallafThirdFragment2.adviceList.get(i))
						.setIs_Selected(false);
			} else {
				MokallafThirdFragment2.selectedPosition = position;
				((NodeItem) MokallafThirdFragment2.adviceList.get(i))
						.setIs_Selected(true);
				MokallafThirdFragment2.selectedAdvice = (NodeItem) MokallafThirdFragment2.adviceList
						.get(i);
				
				MokallafThirdFragment2.repository.open();
				MokallafThirdFragment2.hasChildren = MokallafThirdFragment2.repository
						.Boolean_Parent_Advice(((NodeItem) MokallafThirdFragment2.adviceList.get(i))
										.getID());
				MokallafThirdFragment2.repository.close();
				
				if (MokallafThirdFragment2.hasChildren)
					Log.d("test dovom", "okeye");									
			}
		}
		MokallafThirdFragment2.adapter.notifyDataSetChanged();
	}
}
