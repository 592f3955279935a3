/*
 * Handles taps on the first step's list. Without a purchase only the first six rows (positions 0
 * to 5) can be chosen, and a tap lower down only shows a toast. An allowed tap marks that row
 * alone, records it in MokallafFirstFragment's static fields and redraws the list.
 */
package com.lanbevo.khoms;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lanbevo.khoms.core.NodeItem;

class MokallafFirstItemClickListener implements AdapterView.OnItemClickListener
{
	final MokallafFirstFragment fragment;

	MokallafFirstItemClickListener(MokallafFirstFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// This reset happens on every tap, whether the tap is allowed or not.
		MokallafThirdFragment2.selectedPosition = 0;
		if (Act_Main.isPurchased || position <= 5)
		{
			for (int i = 0; i < fragment.adviceList.size(); i++)
			{
				if (i != position)
				{
					((NodeItem) fragment.adviceList.get(i)).setIs_Selected(false);
				}
				else
				{
					((NodeItem) fragment.adviceList.get(i)).setIs_Selected(true);
					fragment.selectedItem = (NodeItem) fragment.adviceList.get(i);
					fragment.selectedPosition = position;
				}
			}
			fragment.adapter.notifyDataSetChanged();
		}
		else
		{
			Toast.makeText(fragment.context, fragment.context.getString(R.string.toast_DoneActivate), Toast.LENGTH_SHORT).show();
		}
	}
}
