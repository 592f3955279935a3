package com.lanbevo.khoms.activation;

import org.jboss.resteasy.client.ClientResponse;

import com.lanbevo.khoms.shahrdari.Credentials;

/**
 * Applies the getAccessToken reply to the fragment.
 */
class AccessTokenResultHandler implements Runnable {
    final AccessTokenTask task;
    private final Credentials credentials;
    private final ClientResponse httpResponse;

    AccessTokenResultHandler(AccessTokenTask task, Credentials item, ClientResponse httpResponse) {
        this.task = task;
        this.credentials = item;
        this.httpResponse = httpResponse;
    }

    public void run() {
        // Success means getRefreshToken() equals "OK". Then getUsername() is shown and stored as
        // the fragment's accessToken, which the UserInfoTask started here sends.
        if (this.credentials.getRefreshToken().equals("OK")) {
            this.task.fragment.statusText.setText(this.credentials.getUsername());
            this.task.fragment.accessToken = this.credentials.getUsername();
            new UserInfoTask(this.task.fragment).execute(new String[] {});
            return;
        }
        // On failure only the HTTP status is shown.
        this.task.fragment.statusText.setText(String.valueOf(this.httpResponse.getStatus()));
    }
}
