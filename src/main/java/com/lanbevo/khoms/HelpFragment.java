/*
 * Shows one help page: an image, a title and scrollable text, with an optional button that closes
 * the host activity. newInstance packs the four values into the arguments bundle, onCreate reads
 * them back into fields, and onCreateView binds them to the frag_help layout, so the field
 * defaults only hold until onCreate runs.
 */
package com.lanbevo.khoms;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class HelpFragment extends com.actionbarsherlock.app.SherlockFragment implements View.OnClickListener
{
	int imageId = 0;
	String helpText = "";
	String helpTitle = "";
	boolean showFinishButton;

	public HelpFragment()
	{
	}

	/**
	 * The values go through the arguments bundle rather than the constructor, so they are still
	 * there when the system recreates the fragment with the empty constructor. image must be a
	 * drawable resource id, because onCreateView loads it directly.
	 */
	public static HelpFragment newInstance(String helpTitle, String helpTxt, int image, boolean finishButton)
	{
		HelpFragment frag = new HelpFragment();
		Bundle args = new Bundle();
		args.putInt("ImageId", image);
		args.putString("HelpTitle", helpTitle);
		args.putString("HelpText", helpTxt);
		args.putBoolean("ShowFinish", finishButton);
		frag.setArguments(args);
		return frag;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.btnFragHelp_Finish:
			getActivity().finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);		
		imageId = getArguments().getInt("ImageId", 0);
		helpTitle = getArguments().getString("HelpTitle");
		helpText = getArguments().getString("HelpText");
		showFinishButton = getArguments().getBoolean("ShowFinish");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.frag_help, container, false);
		ImageView image = (ImageView) view.findViewById(R.id.imgFragHelp);
		// The drawable is read through the application-wide context kept in Act_Main, not through
		// this fragment's activity.
		image.setImageDrawable(Act_Main.appContext.getResources().getDrawable(imageId));
		TextView titleView = (TextView) view.findViewById(R.id.tvFragHelp_Title);
		titleView.setText(helpTitle);
		titleView.setTypeface(Global.beirutFont);
		TextView tv = (TextView) view.findViewById(R.id.tvFragHelp_Text);
		tv.setText(helpText);
		// ScrollingMovementMethod lets long help text scroll inside the TextView itself.
		tv.setMovementMethod(new ScrollingMovementMethod());
		tv.setTypeface(Global.linerScreenFont);
		Button btnFinish = (Button) view.findViewById(R.id.btnFragHelp_Finish);
		btnFinish.setOnClickListener(this);
		btnFinish.setTypeface(Global.linerScreenFont);
		// GONE, unlike INVISIBLE, also frees the space the button would take in the layout.
		if (showFinishButton)
			btnFinish.setVisibility(View.VISIBLE);
		else
			btnFinish.setVisibility(View.GONE);

		return view;
	}
}
