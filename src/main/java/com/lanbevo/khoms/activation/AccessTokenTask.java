/*
 * Runs the access-token exchange on a background thread. It PUTs a JSON body holding a client id
 * and the fragment's refreshToken and username, then parses the reply into Credentials with Gson.
 * It posts an AccessTokenResultHandler to the UI thread with that item and the HTTP response. If
 * the request or the parsing throws, the exception is printed and no handler is posted, so the
 * screen stays as it was.
 */
package com.lanbevo.khoms.activation;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.jboss.resteasy.client.ClientRequest;
import org.jboss.resteasy.client.ClientResponse;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanbevo.khoms.shahrdari.Credentials;

class AccessTokenTask extends AsyncTask {
    final ActivationFragment fragment;

    AccessTokenTask(ActivationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The arguments are ignored. All input comes from fragment fields, which onCreateView fills
     * from the intent before it starts this task.
     */
    protected String doAccessToken(String... strings) {
        ClientRequest request = new ClientRequest("https://account.manmail.ir/api/client/getAccessToken");
        request.accept("application/json");
        JSONObject json = new JSONObject();
        try {
            json.put("clientId", "YOUR_CLIENT_ID");
            json.put("refreshToken", this.fragment.refreshToken);
            json.put("username", this.fragment.username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.body("application/json", json.toString());
        try {
            ClientResponse<String> response = request.put(String.class);
            String responseString = response.getEntity();
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
            Credentials item = gson.fromJson(responseString, Credentials.class);
            // Views may only be changed on the UI thread, so the result is handed over through
            // runOnUiThread instead of being applied here.
            fragment.activity.runOnUiThread(new AccessTokenResultHandler(this, item, response));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected Object doInBackground(Object... params) {
        // Arrays.copyOf with String[].class throws ArrayStoreException if a parameter is not a
        // String. The caller passes an empty String array, which gives an empty array.
        return doAccessToken(java.util.Arrays.copyOf(params, params.length, String[].class));
    }
}
