package com.lanbevo.khoms.activation;

import android.content.Intent;
import android.view.View;

import com.lanbevo.khoms.R;
import com.lanbevo.khoms.shahrdari.KeyValue;
import com.lanbevo.khoms.shahrdari.WebActivity;

import org.jboss.resteasy.client.ClientResponse;

/**
 * Handles the loginKey reply. On "OK" it opens WebActivity at the ManMail authorization page.
 */
class LoginResultHandler implements Runnable {
    final LoginTask task;
    private final KeyValue response;
    private final ClientResponse httpResponse;

    LoginResultHandler(LoginTask task, KeyValue response, ClientResponse httpResponse) {
        this.task = task;
        this.response = response;
        this.httpResponse = httpResponse;
    }

    public void run() {
        // An empty reply gives a null response, which counts as a failure.
        if (this.response != null && "OK".equals(this.response.getKey())) {
            this.task.fragment.statusText.setText(this.response.getValue());
            this.task.fragment.loadingLayout.setVisibility(View.GONE);
            Intent browserIntent = new Intent(this.task.fragment.activity, WebActivity.class);
            // The value is used as permission_token in the URL, appended without encoding.
            browserIntent.putExtra("url", "https://account.manmail.ir/oauth2/index.xhtml?permission_token=" + this.response.getValue() + "&permission=1");
            this.task.fragment.startActivity(browserIntent);
            return;
        }
        // On anything but "OK" the loading layout is hidden and the HTTP status code is shown, or,
        // with no reply at all, the connection message.
        this.task.fragment.loadingLayout.setVisibility(View.GONE);
        if (this.httpResponse == null)
            this.task.fragment.statusText.setText(R.string.inventory_fail);
        else
            this.task.fragment.statusText.setText(String.valueOf(this.httpResponse.getStatus()));
    }
}
