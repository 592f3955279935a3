/*
 * Shows backup file names as single-text rows, inflating a row only when none is recycled and
 * keeping its title view in a holder stored in the view's tag.
 */
package com.lanbevo.khoms.database;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanbevo.khoms.R;

import java.util.ArrayList;
import java.util.List;

public class BackupListAdapter extends BaseAdapter {

    /**
     * The constructor replaces this list with the one it is given, without copying, so both refer
     * to the same list.
     */
    public List items = new ArrayList();
    Context context;

    public BackupListAdapter(Context c, List items) {
        context  = c;
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        // Every id is 0; callers find items by position.
        return 0;
    }

    public View getView(int position, View view, ViewGroup parent) {
        BackupListViewHolder holder;

        if (view == null) {
            LayoutInflater layoutinflater = (LayoutInflater)context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutinflater.inflate(R.layout.view_backup_list, parent, false);
            holder = new BackupListViewHolder();
            holder.title = (TextView) view.findViewById(R.id.tvView_BackupList_Tile);
            view.setTag(holder);
        } else {
            holder = (BackupListViewHolder) view.getTag();
        }
        // The cast requires each item to be a CharSequence; listBackups supplies Strings.
        holder.title.setText((CharSequence) items.get(position));
        return view;
    }
}
