/*
 * Moves Act_NewMokallaf's five-page pager with its previous and next buttons. When
 * MokallafThirdFragment2.hasChildren is set, page 4 is visited between pages 2 and 3, giving the
 * order 0, 1, 2, 4, 3. Otherwise Next steps through pages 0 to 3 in order and never reaches page
 * 4.
 */
package com.lanbevo.khoms;

import android.view.View;

class MokallafNavClickListener implements View.OnClickListener {
	final Act_NewMokallaf	owner;

	MokallafNavClickListener(Act_NewMokallaf owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.imgbtnNewMokallaf_Previous:
				if (MokallafThirdFragment2.hasChildren) {

					// Going back with children: page 3 goes to 4, then 4 goes to 2, then one page
					// at a time.
					if (this.owner.pager.getCurrentItem() == 3) {
						this.owner.pager.setCurrentItem(4);
					} else if (this.owner.pager.getCurrentItem() == 4) {
						this.owner.pager.setCurrentItem(2);
					} else {
						this.owner.pager.setCurrentItem(this.owner.pager.getCurrentItem() - 1);
					}
				} else {
					if (this.owner.pager.getCurrentItem() > 0) {
						this.owner.pager.setCurrentItem(this.owner.pager.getCurrentItem() - 1);
					}
				}
				break;
			case R.id.imgbtnNewMokallaf_Next:
				if (MokallafThirdFragment2.hasChildren) {

					// Going forward with children: page 2 goes to 4, then 4 goes to 3.
					if (this.owner.pager.getCurrentItem() == 2) {
						this.owner.pager.setCurrentItem(4);
					} else if (this.owner.pager.getCurrentItem() == 4) {
						this.owner.pager.setCurrentItem(3);
					} else {
						this.owner.pager.setCurrentItem(this.owner.pager.getCurrentItem() + 1);
					}
				} else {
					// Without children, Next stops at page 3.
					if (this.owner.pager.getCurrentItem() < 3) {
						this.owner.pager.setCurrentItem(this.owner.pager.getCurrentItem() + 1);
					}
				} 
				break;
		}

	}
}
