/*
 * Reformats an EditText with thousands separators on every edit. For example, typing a fourth
 * digit turns 1234 into 1,234.
 */
package com.lanbevo.khoms;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class ThousandsSeparatorWatcher implements TextWatcher
{
	private EditText editText;

	public ThousandsSeparatorWatcher(EditText editText)
	{
		this.editText = editText;
	}

	@Override
	public void afterTextChanged(Editable s)
	{
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// remove the listener while changing the text so that it won't loop forever
		editText.removeTextChangedListener(this);
		editText.setText(NumberFormatter.formatWithSeparators(s.toString()));
		// setText replaces the whole text, so the cursor is placed at the end. This also means an
		// edit in the middle moves the cursor to the end.
		editText.setSelection(editText.getText().length());
		editText.addTextChangedListener(this);
	}
}
