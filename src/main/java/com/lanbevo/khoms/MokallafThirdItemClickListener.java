/*
 * Keeps a single selection in the third step's list. A tap marks that row and clears every other
 * row, stores the row in MokallafThirdFragment.selectedItem and redraws the list. Unlike the first
 * step, there is no purchase limit and no position is kept.
 */
package com.lanbevo.khoms;

import android.view.View;
import android.widget.AdapterView;

import com.lanbevo.khoms.core.NodeItem;

class MokallafThirdItemClickListener implements AdapterView.OnItemClickListener
{
	final MokallafThirdFragment fragment;

	MokallafThirdItemClickListener(MokallafThirdFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		for (int i = 0; i < fragment.adviceList.size(); i++) {
			if (i != position) {
				((NodeItem) fragment.adviceList.get(i)).setIs_Selected(false);
			} else {
				((NodeItem) fragment.adviceList.get(i)).setIs_Selected(true);				
				fragment.selectedItem = (NodeItem) fragment.adviceList.get(i);
			}
		}
		fragment.adapter.notifyDataSetChanged();
	}
}
