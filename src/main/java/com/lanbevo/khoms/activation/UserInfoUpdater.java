/*
 * UI-thread runnable that fills the static name, email and phone fields from a ShahrdariItem. It
 * also writes all four of its values into statusText, joined by "$&$ ".
 */
package com.lanbevo.khoms.activation;

import com.lanbevo.khoms.shahrdari.ShahrdariItem;

class UserInfoUpdater implements Runnable {
    final UserInfoTask task;
    private final ShahrdariItem info;

    UserInfoUpdater(UserInfoTask task, ShahrdariItem info) {
        this.task = task;
        this.info = info;
    }

    public void run() {
        // The name field gets the url and the code joined by a space; for example, url "a" and
        // code "7" give "a 7".
        ActivationFragment.nameField.setText(this.info.getUrl()+" "+this.info.getCode());
        ActivationFragment.emailField.setText(this.info.getImageUrl());
        ActivationFragment.phoneField.setText(this.info.getName());
        this.task.fragment.statusText.setText(this.info.getUrl()+"$&$ " + this.info.getCode()+"$&$ " + this.info.getName()+"$&$ " + this.info.getImageUrl());
    }
}
