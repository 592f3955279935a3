/*
 * Background request started by AccessTokenResultHandler once the fragment's accessToken is set.
 * It PUTs the username and accessToken as JSON to getUserBasicInfo, parses the reply into a
 * ShahrdariItem with Gson, and posts UserInfoUpdater to the UI thread to fill the form. If
 * anything throws, the exception is printed and nothing is posted, so the form keeps its old
 * contents.
 */
package com.lanbevo.khoms.activation;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.jboss.resteasy.client.ClientRequest;
import org.jboss.resteasy.client.ClientResponse;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanbevo.khoms.shahrdari.ShahrdariItem;

class UserInfoTask extends AsyncTask {
    final ActivationFragment fragment;

    UserInfoTask(ActivationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The arguments are ignored. Both values come from fragment fields written on the UI thread
     * before this task starts.
     */
    protected String doUserInfo(String... strings) {
        ClientRequest request = new ClientRequest("https://account.manmail.ir/api/client/getUserBasicInfo");
        request.accept("application/json");
        JSONObject json = new JSONObject();
        try {
            json.put("username", this.fragment.username);
            json.put("accessToken", this.fragment.accessToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        request.body("application/json", json.toString());
        try {
            ClientResponse<String> response = request.put(String.class);
            String responseString = response.getEntity();
            // The date format only affects Date fields in the parsed class.
            Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
            ShahrdariItem item = gson.fromJson(responseString, ShahrdariItem.class);
            fragment.activity.runOnUiThread(new UserInfoUpdater(this, item));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected Object doInBackground(Object... params) {
        return doUserInfo(java.util.Arrays.copyOf(params, params.length, String[].class));
    }
}
