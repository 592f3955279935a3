/*
 * Caches a row's title view so getView skips findViewById when a row is reused.
 */
package com.lanbevo.khoms.database;

import android.widget.TextView;

class BackupListViewHolder {
    TextView title;
}
