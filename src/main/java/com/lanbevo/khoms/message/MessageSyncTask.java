package com.lanbevo.khoms.message;

import android.os.AsyncTask;
import android.util.Log;

/**
 * The Class MessageSyncTask.
 * 
 * AsyncTask to do background job
 * 
 */
public class MessageSyncTask extends AsyncTask<Void, Void, Integer>{

	public static MessageSyncer syncer;
	
	/** The listener. */
	public static RefreshListener listener;
	
	/**
	 * Instantiates a new message sync task.
	 */
	public MessageSyncTask(){
		super();
	}
	
	/**
	 * Compute in background.
	 *
	 * @param params the params
	 * @return the integer
	 */
	protected Integer computeInBackground(Void... params){
		
		//Test internet availability
		if(Utils.isInternetAvailable(ServiceMessage_Khoms.getContext())){
			
			syncer = new MessageSyncer();
			
			// Inputs come from ServiceMessage_Khoms' static fields, which its onStartCommand sets
			// before execute.
			Integer result = syncer.syncMessages(ServiceMessage_Khoms.getMaxId(),
														ServiceMessage_Khoms.getMessageUserId(),
														ServiceMessage_Khoms.getUserKey());
			return result;
			
		} else {
			Log.d("message", "INTERNET DISCONECT");
			// Offline runs report 0 and skip the sync.
			return 0;
		}
	}
	
	/**
	 * Deliver result.
	 *
	 * @param result the result
	 */
	protected void deliverResult(Integer result){
		
		// Runs on the UI thread via onPostExecute. The list is refreshed only while syncing is
		// flagged and a listener is registered.
		if(Utils.isSyncing()){
			
			if(listener != null)
				listener.refresh();	
		}
		
		super.onPostExecute(result);
	}
	
	@Override
	protected Integer doInBackground(Void... params) {
		// doInBackground and onPostExecute only delegate to the two methods above.
		return computeInBackground(params);
	}
	
	@Override
	protected void onPostExecute(Integer result){
		deliverResult(result);
	}
	
}
