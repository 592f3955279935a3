/*
 * Runs the login handshake on a background thread. It fetches the server's current time and shows
 * it through TimeUpdater. It then PUTs the client id, that time, and a SHA-256 hex hash of the
 * client id plus the time to the loginKey endpoint. The parsed KeyValue and the response go to
 * LoginResultHandler on the UI thread. An exception in the loginKey request, in building the hash,
 * or from a missing time ends in a LoginResultHandler with nulls, so the loading layout is hidden.
 */
package com.lanbevo.khoms.activation;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.jboss.resteasy.client.ClientRequest;
import org.jboss.resteasy.client.ClientResponse;
import org.json.JSONException;
import org.json.JSONObject;

import com.lanbevo.khoms.shahrdari.IdHolder;
import com.lanbevo.khoms.shahrdari.KeyValue;

class LoginTask extends AsyncTask {
    final ActivationFragment fragment;

    LoginTask(ActivationFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The BigInteger with signum 1 reads the bytes as unsigned, and the width pads to two hex
     * digits per byte, so leading zero bytes survive. For example, bytes {0x00, 0x1F} use "%04X"
     * and give "001F".
     */
    String toHex(byte[] bytes) {
        return String.format("%0" + bytes.length * 2 + "X", new BigInteger(1, bytes));
    }

    protected String doLogin(String... strings) {
        try {
            IdHolder item;
            // A GET whose parsed itemId is used as the server time for the hash and for the time
            // field.
            ClientRequest request = new ClientRequest("https://account.manmail.ir/api/client/getCurrentTime");
            request.accept("application/json");
            try {
                ClientResponse<String> response = request.get(String.class);
                String responseString = response.getEntity();
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
                item = gson.fromJson(responseString, IdHolder.class);
                // The time is shown before the login request is sent; an empty reply gives no time.
                if (item != null)
                    fragment.activity.runOnUiThread(new TimeUpdater(this, item));
            } catch (Exception e) {
                e.printStackTrace();
                // A null item makes the hash line below throw a NullPointerException. It is not a
                // JSONException, so the outer catch takes it, no loginKey request is sent and the
                // result handler reports the failure.
                item = null;
            }

            ClientRequest request2 = new ClientRequest("https://account.manmail.ir/api/client/loginKey");
            request2.accept("application/json");
            JSONObject json = new JSONObject();
            try {
                json.put("clientId", "YOUR_CLIENT_ID");
                // The hash input is the client id followed by the decimal time. For example, a
                // time of 1700 hashes the id plus "1700", and the same "1700" is sent as the time
                // field.
                json.put("hash", toHex(sha256("YOUR_CLIENT_ID" + Long.toString(item.getItemId()))));
                json.put("time", Long.toString(item.getItemId()));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            request2.body("application/json", json.toString());
            try {
                ClientResponse<String> response = request2.put(String.class);
                String responseString = response.getEntity();
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
                KeyValue item2 = gson.fromJson(responseString, KeyValue.class);
                fragment.activity.runOnUiThread(new LoginResultHandler(this, item2, response));
            } catch (Exception e) {
                e.printStackTrace();
                // No reply: the handler still runs, to end the loading and say so.
                fragment.activity.runOnUiThread(new LoginResultHandler(this, null, null));
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.activity.runOnUiThread(new LoginResultHandler(this, null, null));
        }
        return null;
    }

    /**
     * getBytes uses the platform default charset, so for non-ASCII input the digest depends on
     * that charset.
     */
    public byte[] sha256(String hash) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        digest.reset();
        return digest.digest(hash.getBytes());
    }

    protected Object doInBackground(Object... params) {
        // Callers pass an empty String array, so doLogin gets no arguments and reads nothing from
        // them.
        return doLogin(java.util.Arrays.copyOf(params, params.length, String[].class));
    }
}
