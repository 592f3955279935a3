/*
 * Handles Next on the final step, reading MokallafFourthFragment's static state. With no ruling,
 * or a ruling whose status is 0 or more, it just closes the activity. Otherwise the stored
 * purchase flag decides: without a purchase it opens the activation screen that AppHelper picks,
 * and with a purchase it checks the price, stores a new money record titled from the activity's
 * title view, closes the activity and refreshes the totals.
 */
package com.lanbevo.khoms;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanbevo.khoms.core.AppHelper;
import com.lanbevo.khoms.core.MoneyItem;

class MokallafFourthNextClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View v)
	{
		// This is the same status test loadMarjaAdvice uses to hide the price form, so a hidden
		// form never leads to a save.
		if (MokallafFourthFragment.advice == null || MokallafFourthFragment.advice.getStatus() > -1)
		{
			MokallafFourthFragment.fragment.getActivity().finish();			
		}
		else
		{
			MokallafFourthFragment.purchaseDb.open();
			// The flag is read from the database on every press, so a purchase recorded since the
			// last tap takes effect at once.
			boolean isPurchased = MokallafFourthFragment.purchaseDb.purchase_Is_purchased();
			MokallafFourthFragment.purchaseDb.close();
			if (!isPurchased)
			{
				Intent activation_view = new AppHelper().AtivationType(MokallafFourthFragment.context);
				MokallafFourthFragment.fragment.getActivity().startActivity(activation_view);
			}
			else
			{
				

				// 18 digits is the most allowed because every 18-digit number fits in a long,
				// whose maximum has 19 digits. For example, 999,999,999,999,999,999 passes this
				// check.
				if (MokallafFourthFragment.priceEdit.getText().toString().equals("") || MokallafFourthFragment.priceEdit.getText().toString().replace(",", "").length() > 18)
				{
					Toast.makeText(MokallafFourthFragment.context, "لطفا قسمت قیمت را تکمیل کنید", Toast.LENGTH_SHORT).show();
					MokallafFourthFragment.priceEdit.requestFocus();
				}
				else
				{					
					MokallafFourthFragment.money = new MoneyItem();
					if (!MokallafFourthFragment.commentEdit.getText().toString().equals(""))
						MokallafFourthFragment.money.setComment(MokallafFourthFragment.commentEdit.getText().toString());
					else
						MokallafFourthFragment.money.setComment(MokallafFourthFragment.context.getString(R.string.tvFrag_Mokallaf4_NoComment));
					// Commas from ThousandsSeparatorWatcher are removed first; a price past 18
					// digits was refused above. Any other non-digit throws NumberFormatException.
					Long price = Long.parseLong(MokallafFourthFragment.priceEdit.getText().toString().replace(",", ""));
					MokallafFourthFragment.money.setPrice(price);
					MokallafFourthFragment.money.setTitle(((TextView) MokallafFourthFragment.fragment.getActivity().findViewById(R.id.tvNewMokallaf_Title)).getText().toString());
					MokallafFourthFragment.moneyDb.open();
					MokallafFourthFragment.moneyDb.INSERT_Money(MokallafFourthFragment.money);
					MokallafFourthFragment.moneyDb.close();					
					MokallafFourthFragment.fragment.getActivity().finish();
					// This runs after the insert, so the recomputed totals include the new record.
					Act_Calculate.refreshTotals();		
				}
			}
		}
	}
}
