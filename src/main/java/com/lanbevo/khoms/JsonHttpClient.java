/*
 * Sends a UTF-8 form-encoded POST and parses the whole reply body as one JSON object. postAndParse
 * works in two stages. The request stage catches its failures and leaves success false; the
 * read-and-parse stage logs its failures. Any failure in either stage returns null, and the
 * connection manager is shut down either way. State lives in instance fields, so one instance
 * serves one call at a time.
 */
package com.lanbevo.khoms;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

/**
 * This class responsible to get response from a http request
 * 
 */
public class JsonHttpClient {

	/**
	 * True once a response entity was obtained, before the body is read or parsed.
	 */
	Boolean				success			= false;
	private InputStream	responseStream	= null;
	private JSONObject	json			= null;
	private String		responseText	= "";

	// constructor
	public JsonHttpClient() {

	}

	@SuppressWarnings("deprecation")
	public JSONObject postAndParse(String url, List<NameValuePair> postParameters) {
		this.success = false;
		// A failed call returns null, not the reply of an earlier call.
		this.json = null;
		HttpPost httppost = null;
		org.apache.http.HttpResponse response = null;
		HttpEntity entity = null;
		DefaultHttpClient httpClient = null;
		
		try {
			// defaultHttpClient
			httpClient = new DefaultHttpClient();
			httppost = new HttpPost(url);
			httppost.setEntity(new UrlEncodedFormEntity(postParameters, HTTP.UTF_8));

			// The HTTP status is not checked; any reply body that parses as a JSON object is
			// returned.
			response = httpClient.execute(httppost);
			entity = response.getEntity();
			this.responseStream = entity.getContent();

			this.success = true;

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		if (this.success) {
			try {
				// Reads through an 8-character buffer and appends "\n" after each line; JSONObject
				// ignores that added whitespace.
				BufferedReader reader = new BufferedReader(new InputStreamReader(this.responseStream, "UTF-8"), 8);
				StringBuilder sb = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line + "\n");
				}
				this.responseStream.close();
				this.responseText = sb.toString();
				// A body that is not a single JSON object throws here, which leaves json null.
				this.json = new JSONObject(this.responseText);
			} catch (Exception e) {
				Log.e("Buffer Error", "Error converting result " + e.toString());
			}
		}
		// Releases the connection, read or not.
		if (httpClient != null)
			httpClient.getConnectionManager().shutdown();

		return this.json;
	}
}
