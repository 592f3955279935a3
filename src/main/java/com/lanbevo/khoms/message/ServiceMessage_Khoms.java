package com.lanbevo.khoms.message;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.lanbevo.khoms.core.ConstantDatabase;

/**
 * The Class ServiceMessage_Khoms.
 * 
 * This service invokes MessageSyncTask to do its job.
 */
public class ServiceMessage_Khoms extends Service {
	
	/** The context. */
	private static Context context;
	
	/** The max id of messages. */
	private static int maxId = 0;
	
	/** The database. */
	private static ConstantDatabase database;
	
	/** The user id. */
	private static String userId;
	
	/** The user key. */
	private static String userKey;
	
	/** The running. */
	private static boolean running = false;
	
	/**
	 * Gets the context.
	 *
	 * @return the context
	 */
	public static Context getContext(){
		// Holds the application context that onStartCommand passes to setContext, so no destroyed
		// service is kept. It is null until onStartCommand has run.
		return context;
	}
	
	/**
	 * Sets the max id.
	 *
	 * @param id the id
	 */
	public static void setMaxId(int id){
		maxId = id;
	}
	
	/**
	 * Sets the context.
	 *
	 * @param con the con
	 */
	public static void setContext(Context con){
		context = con;
	}
	
	/**
	 * Sets the database.
	 *
	 * @param db the db
	 */
	public static void setDatabase(ConstantDatabase db){
		database = db;
	}
	
	/**
	 * Sets the user id.
	 *
	 * @param id the id
	 */
	public static void setUserId(String id){
		userId = id;
	}
	
	/**
	 * Gets the user id.
	 *
	 * @return the user id
	 */
	public static String getMessageUserId(){
		return userId;
	}
	
	/**
	 * Sets the user key.
	 *
	 * @param key the key
	 */
	public static void setUserKey(String key){
		userKey = key;
	}
	
	/**
	 * Gets the user key.
	 *
	 * @return the user key
	 */
	public static String getUserKey(){
		return userKey;
	}
	
	/**
	 * Gets the max id.
	 *
	 * @return the max id
	 */
	public static int getMaxId(){
		return maxId;
	}
	
	/**
	 * Gets the database.
	 *
	 * @return the database
	 */
	public static ConstantDatabase getDatabase(){
		return database;
	}
	
	/**
	 * Checks if is running.
	 *
	 * @return true, if is running
	 */
	public static boolean isRunning(){
		return running;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means the service can only be started, not bound.
		return null;
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId){
		
		ConstantDatabase database = new ConstantDatabase(this);
		database.createDatabase();
		database.open();
		
		// The highest stored message id is read here and later passed to MessageSyncer through
		// getMaxId.
		int maxId = database.FUNCTION_MAXIDMessage_Message();
		setMaxId(maxId);
		
		database.close();
		
		// Must precede the next two calls, which read the static context.
		setContext(getApplicationContext());
		
		setUserId(Utils.getAndroidId(context));
		setUserKey(Utils.getPackageName(context));
		
		// The task reads all its inputs from these static fields, so they must be set before
		// execute.
		MessageSyncTask messageSync = new MessageSyncTask();
		messageSync.execute();
		
		Log.d("message", "SERVICE STARTED");
		
		return super.onStartCommand(intent, flags, startId);
	}
}
