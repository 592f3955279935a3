/*
 * UI-thread runnable posted by LoginTask. It shows the server time, taken from the IdHolder's
 * itemId, in the fragment's statusText.
 */
package com.lanbevo.khoms.activation;

import com.lanbevo.khoms.shahrdari.IdHolder;

class TimeUpdater implements Runnable {
    final LoginTask task;
    private final IdHolder time;

    TimeUpdater(LoginTask task, IdHolder time) {
        this.task = task;
        this.time = time;
    }

    public void run() {
        this.task.fragment.statusText.setText(String.valueOf(this.time.getItemId()));
    }
}
