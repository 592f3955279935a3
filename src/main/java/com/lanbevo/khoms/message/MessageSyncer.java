/*
 * Fetches messages newer than a given id from a web service, stores them, downloads their pictures
 * and tells the user. syncMessages sends a GET through fetchJson, which leaves its outcome in the
 * shared fields success and json. It then builds MessageItem objects from the "message" array,
 * inserts each through the database held by ServiceMessage_Khoms and fetches up to three pictures
 * per message with downloadImage. After a non-empty batch it posts a notification when Utils
 * reports the screen hidden, and otherwise sets the syncing flag in Utils instead.
 */
package com.lanbevo.khoms.message;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.lanbevo.khoms.R;
import com.lanbevo.khoms.core.ConstantDatabase;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageSyncer 
{
	

	/**
	 * Set only by fetchJson: true once the HTTP request returned a response stream, whether or not
	 * the body then parses.
	 */
	Boolean success = false;
	private InputStream stream = null;
	/**
	 * Kept across calls, since fetchJson assigns it only after a successful parse.
	 */
	private JSONObject json = null;
	private String body ="";
	private File imageDir;
	

	/**
	 * Saves one picture as /sdcard/imagemessage/<imageId>/<filename>, creating both directories
	 * first. Returns true only after the file is written, and false on a failed connection, a body
	 * that is not an image or any exception. A failed mkdir is only logged, so the file write then
	 * throws and lands in the catch.
	 */
	private Boolean downloadImage(String address, String imageId,String filename ){


		this.imageDir = new File("/sdcard/imagemessage");


		if(!this.imageDir.exists())
		this.imageDir.mkdir();
		this.imageDir = new File("/sdcard/imagemessage/"+ imageId);

		if(!this.imageDir.exists())
		{



			if (!this.imageDir.mkdir())
			{
				Log.e("message", "directory not created");
			}
		}


		try {
			URL url = new URL(address);
			HttpURLConnection connection;
			try {
				connection = (HttpURLConnection) url.openConnection();
				connection.setDoInput(true);
				connection.connect();
				Bitmap myBitmap = BitmapFactory.decodeStream(connection.getInputStream());
				connection.disconnect();
				// Data that is no image writes no file.
				if (myBitmap == null)
					return false;

				String path = "/sdcard/imagemessage/"+ imageId+"/"+filename;
				// The file names passed in this class hold no format specifiers, so the time
				// argument is unused and the path stays as built.
				path =  String.format(path, System.currentTimeMillis());
				FileOutputStream fout = new FileOutputStream(path);
				ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();

				// PNG is lossless, so the quality value 85 has no effect; the bitmap is encoded to
				// memory first and written in one call.
				myBitmap.compress(Bitmap.CompressFormat.PNG, 85, bytearrayoutputstream);   
				fout.write(bytearrayoutputstream.toByteArray());

				fout.close();


				return true;

			} catch (IOException e) {
				e.printStackTrace();

			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	

	/**
	 * Sends a GET to urlAddress with params appended as a UTF-8 encoded query string, e.g. lastId
	 * 7 gives ?idmessage=7&deviceid=...&packagename=..., then reads the whole body and parses it
	 * as one JSON object. success is cleared on entry and set once the response stream is in hand;
	 * network errors are logged and leave it false.
	 */
	private JSONObject fetchJson(String urlAddress,List<NameValuePair> params) {
		success=false;
		HttpClient httpClient = null;
		try {
			httpClient = new DefaultHttpClient();

			String paramString = URLEncodedUtils.format(params, "utf-8");
			urlAddress += "?" + paramString;
			HttpGet httpGet     = new HttpGet(urlAddress);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			stream = httpResponse.getEntity().getContent();
			success=true;

			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			Log.e("jsonParser", e.getMessage());
		}



		if (success) {
			try {		

				// Lines are joined without separators, which leaves a JSON body's meaning intact.
				BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "utf-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;


				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				stream.close();
				this.body = sb.toString();

				this.json = new JSONObject(this.body);
			}  				 
			catch (Exception e) {


				Log.e("message", "Buffer  Error converting result message " );
			}
		}

		else {
			// cannot connect to server

			Log.e("message", "ParserError");
		}
		// Releases the connection, read or not.
		if (httpClient != null)
			httpClient.getConnectionManager().shutdown();

		return this.json;
	}

	/**
	 * Runs one sync pass for messages after lastId and returns 0 on every path. The syncing flag
	 * is cleared at the start and set again only when new messages arrived while the screen is
	 * visible.
	 */
	public int syncMessages(int lastId,String androidId,String packageName)
	{
		Utils.setSyncing(false);
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("idmessage", String.valueOf(lastId)));
		params.add(new BasicNameValuePair("deviceid", androidId));
		params.add(new BasicNameValuePair("packagename", packageName));
		JSONObject json = fetchJson("http://app.example/jsonMessage.aspx",params);

		if (success && json != null)
		{

			try {
				// getJSONArray throws JSONException when the key is missing or is not an array;
				// the catch below logs it, and nothing is stored or notified.
				JSONArray message_array = json.getJSONArray("message");
				List<MessageItem> items = new ArrayList<MessageItem>();
				if (message_array != null) 
				{

					for (int i = 0; i < message_array.length(); i++)
					{
						JSONObject o = message_array.getJSONObject(i);
						MessageItem m = new MessageItem();

						m.setImageId(o.getInt("id"));
						m.setDate(o.getString("dateTime"));
						m.setDescription(o.getString("description"));
						// New messages always start unread, which the list adapter draws with the
						// unread icon.
						m.setReadStatus(0);
						m.setImageFlags(o.getString("pictureCount"));
						m.setTitle(o.getString("title"));
						m.setLink(o.getString("link"));
						items.add(m);
					}

				}

				ServiceMessage_Khoms.setDatabase(new ConstantDatabase(ServiceMessage_Khoms.getContext()));

				for (int i = 0; i < items.size(); i++)
				{

					MessageItem message = items.get(i);
					ServiceMessage_Khoms.getDatabase().open();
					ServiceMessage_Khoms.getDatabase().INSERT_Message(message);
					ServiceMessage_Khoms.getDatabase().close();
					
					
					String imageId = String.valueOf(message.getImageId());

					// each character of the flags tells whether the matching picture exists; a
					// shorter flags string has no further pictures
					char[] flags = message.getImageFlags().toCharArray();
					
					
					// E.g. flags "101" fetch 1.png and 3.png; each result is ignored, so a failed
					// picture does not stop the loop.
					if (flags.length > 0 && flags[0] == '1') downloadImage("http://app.example/imagemessage/"+"/"+imageId+"/1.png",imageId,"1.png");
					
					if (flags.length > 1 && flags[1] =='1') downloadImage("http://app.example/imagemessage/"+"/"+imageId+"/2.png",imageId,"2.png");


					if (flags.length > 2 && flags[2] == '1') downloadImage("http://app.example/imagemessage/"+"/"+imageId+"/3.png",imageId,"3.png");
					
				}

				
				if(items.size()>0)
				{

					if (!Utils.isVisible()) 
					{
						// The notification shows the last message in the order the server sent
						// them.
						int lastIndex = items.size() - 1;
						NotificationManager nm = (NotificationManager)ServiceMessage_Khoms.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

						NotificationCompat.Builder nbuilder = new NotificationCompat.Builder(ServiceMessage_Khoms.getContext());
						nbuilder.setContentTitle(items.get(lastIndex).getTitle());
						nbuilder.setContentText(items.get(lastIndex).getDescription());
						nbuilder.setTicker(ServiceMessage_Khoms.getContext().getString(R.string.notification_title));
						nbuilder.setSmallIcon(R.drawable.ic_launcher);
						Intent intent = new Intent(ServiceMessage_Khoms.getContext(), Act_Message.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						PendingIntent contentIntent = PendingIntent.getActivity(ServiceMessage_Khoms.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
						nbuilder.setContentIntent(contentIntent);
						// The fixed id 100 makes each new notification replace the previous one.
						nm.notify(100, nbuilder.build());
					}
					else
					{  
						// With the screen visible no notification is posted; the syncing flag is
						// set instead.
						Utils.setSyncing(true);
						return 0;
					}


				}

			} 

			catch (JSONException e) {
				e.printStackTrace();  	
				Log.e("jsonParser", "error message_array");
			}

		}

		return 0;
	}

	
}
