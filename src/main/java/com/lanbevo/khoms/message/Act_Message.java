/*
 * Shows the list of stored messages and opens a reused dialog with a tapped message's title, text,
 * link button and up to three images. onCreate builds the dialog once and fills a DialogViewHolder
 * with its views. It then loads all messages from ConstantDatabase into a MessageListAdapter and
 * starts ServiceMessage_Khoms, whose MessageSyncTask calls refresh on this activity as its
 * registered listener. refresh reloads the list and hands it to the adapter, and ItemClickListener
 * reads the same messages field, so both see the latest load. Lifecycle callbacks turn
 * Utils.setVisible on while the screen is shown and off when it is paused, stopped or destroyed.
 */
package com.lanbevo.khoms.message;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.lanbevo.khoms.Global;
import com.lanbevo.khoms.R;
import com.lanbevo.khoms.core.ConstantDatabase;

import java.util.List;

/**
 * The Class Act_Message.
 * 
 * Lists the stored messages and shows a selected one in a dialog.
 */
public class Act_Message extends SherlockActivity implements RefreshListener{

	/** The context. */
	Context context;

	/** The database. */
	static ConstantDatabase database;

	/** The list view. */
	ListView messageList;
	
	/** The back button. */
	ImageButton backButton;
	
	/** The dialog. */
	Dialog dialog;
	
	/** The screen width. */
	static int screenWidth = 0;
	
	/** The screen height. */
	static int screenHeight = 0;
	
	/** The active. */
	public static boolean active = false;
	
	/** The messages. */
	List messages;
	
	/** The adapter. */
	MessageListAdapter adapter;
	
	/**
	 * Show the message dialog.
	 */
	void showMessageDialog(MessageItem item){
	
		// Needs the holder and dialog that onCreate creates. The dialog is reused, so the title,
		// text and link views are set again for every message shown.
		holder.tvDialogTitle.setText(item.getTitle());
		holder.tvDescription.setText(item.getDescription());
		
		
		// The link row appears only when the trimmed link is longer than ten characters. For
		// example, a seven-character link such as "abc.com" keeps the button hidden.
		if(item.getLink().trim().length()>10){
			
			holder.tvDialogLinkToText.setVisibility(View.VISIBLE);
			holder.btnMore.setVisibility(View.VISIBLE);
			
			// A new listener bound to this item replaces the one from the previously shown
			// message.
			holder.btnMore.setOnClickListener(new LinkClickListener(this, item));
			
		} else {
			holder.tvDialogLinkToText.setVisibility(View.GONE);
			holder.btnMore.setVisibility(View.GONE);
		}
		
		if(item.getImageFlags() != "000"){
			
			// Each of the three characters switches one image slot. A slot past the end of a
			// shorter flags string has no image.
			char [] flags = item.getImageFlags().toCharArray();
			
			if(flags.length > 0 && flags[0] == '1'){
				holder.imgDialogFirst.setVisibility(View.VISIBLE);;
				// The image path is built from the image id and the slot number. For example,
				// image id 7 in slot 1 gives /sdcard/imagemessage/7/1.png.
				holder.imgDialogFirst.setImageDrawable(Drawable.createFromPath("/sdcard/imagemessage/"+item.getImageId()+"/1.png")); 
			} else {
				holder.imgDialogFirst.setVisibility(View.GONE);
			}
			
			if(flags.length > 1 && flags[1] == '1'){
				holder.imgDialogSecond.setVisibility(View.VISIBLE);
				holder.imgDialogSecond.setImageDrawable(Drawable.createFromPath("/sdcard/imagemessage/"+item.getImageId()+"/2.png")); 
			} else {
				holder.imgDialogSecond.setVisibility(View.GONE);
			}
			
			if(flags.length > 2 && flags[2] == '1'){
				holder.imgDialogThird.setVisibility(View.VISIBLE);
				holder.imgDialogThird.setImageDrawable(Drawable.createFromPath("/sdcard/imagemessage/"+item.getImageId()+"/3.png")); 
			} else {
				holder.imgDialogThird.setVisibility(View.GONE);
			}
		}
		
		
		// Shows the single dialog created in onCreate, now filled with this item's content.
		dialog.show();
	}
	
	@Override
	public void refresh(){
		// MessageSyncTask calls this from onPostExecute, which runs on the UI thread, so updating
		// the adapter here is allowed.
		loadMessages();
	}
	
	public void loadMessages(){
		// The database is opened and closed around each query. Replacing the messages field keeps
		// ItemClickListener's position lookups matched to the list that the adapter receives.
		database.open();
		messages = database.SELECT_OBJECT_ALL_Message();
		database.close();
		
		adapter.setItems(messages);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_message);
		
		getSupportActionBar().hide();

		// Set to true here and in onResume, and back to false in onPause, onStop and onDestroy.
		Utils.setVisible(true);
	
		backButton = (ImageButton)findViewById(R.id.imgbtnMessage_Back);
		backButton.setOnClickListener(new BackClickListener(this));

		context = this;
		
		database = new ConstantDatabase(context);
		
		messageList = (ListView) findViewById(R.id.lvMessage);
	
		// Registers this activity so that a finished sync reloads the list; onDestroy clears it
		// again.
		MessageSyncTask.listener = this;
		
		Log.d("test","test message");
		
		NotificationManager notificationManager = (NotificationManager)this.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels any shown notification with id 100 when the message screen opens.
		notificationManager.cancel(100);
		
		// These sizes are static fields, so only the first instance in the process measures them,
		// and later instances keep those values.
		if(screenWidth == 0 || screenHeight == 0){
			DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
			screenWidth = displaymetrics.widthPixels;
			screenHeight = displaymetrics.heightPixels;
		}
		
		
		//Create and init dialog
		dialog = new Dialog(context);
		// Android requires requestFeature to be called before setContentView; calling it
		// afterwards throws.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(R.layout.dialog_message);
		
		
		/******************************************
		*	Initialize dialog's views
		******************************************/
		holder = new DialogViewHolder(this);
		holder.tvDialogTitle = (TextView) dialog.findViewById(R.id.tvTitleMessage);
		holder.tvDescription = (TextView) dialog.findViewById(R.id.tvDescriptionMessage);
		holder.btnClose =  (ImageButton) dialog.findViewById(R.id.btnimg_Close);
		holder.btnMore = (ImageButton) dialog.findViewById(R.id.btnimg_Link);
		holder.captionText = (TextView) dialog.findViewById(R.id.tv_captionclose);
		holder.tvDialogLinkToText = (TextView) dialog.findViewById(R.id.tvDialogMessage_ShowLink);
		holder.imgDialogFirst = (ImageView) dialog.findViewById(R.id.img1Message);
		holder.imgDialogSecond = (ImageView) dialog.findViewById(R.id.img2Message);
		holder.imgDialogThird = (ImageView) dialog.findViewById(R.id.img3Message);
		
		holder.captionText.setTypeface(Global.byekanFont);
		holder.tvDialogLinkToText.setTypeface(Global.byekanFont);
		holder.tvDialogTitle.setTypeface(Global.byekanFont);
		holder.tvDescription.setTypeface(Global.byekanFont);
		
		holder.btnClose.setOnClickListener(new DialogCloseListener(this));
		
		
		// createDatabase runs before the first open in this activity.
		database.createDatabase();

		database.open();
		messages = database.SELECT_OBJECT_ALL_Message();
		database.close();

		// The adapter starts with this first load; later loads replace its items through setItems.
		adapter = new MessageListAdapter(context, messages);
		messageList.setAdapter(adapter);
		
		// The service reads the highest stored message id and launches MessageSyncTask, which
		// calls refresh when it finishes.
		Intent intent = new Intent(context, ServiceMessage_Khoms.class);
		context.startService(intent);
		
		/**************************************************
		 * Set On Item click listener for ListView of APP *
		 **************************************************/
		messageList.setOnItemClickListener(new ItemClickListener(this));
		
	}

	@Override
	protected void onDestroy() {
		Utils.setVisible(false);
		// The sync task no longer refreshes this screen once it is gone.
		if (MessageSyncTask.listener == this)
			MessageSyncTask.listener = null;
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		Utils.setVisible(false);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Utils.setVisible(true);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		Utils.setVisible(false);
		super.onStop();
	}

	/** The view holder for dialog views. */
	DialogViewHolder holder;
	

}
