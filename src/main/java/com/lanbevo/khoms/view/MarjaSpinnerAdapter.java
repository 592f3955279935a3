/*
 * Feeds a spinner of ImageItem entries. The closed spinner shows only the selected name, in a
 * light or dark layout chosen by the theme value. The open drop-down list shows each name with an
 * icon read from the app assets. Drop-down rows are recycled through a MarjaViewHolder kept in the
 * view's tag, while the closed view is inflated fresh on every call.
 */
package com.lanbevo.khoms.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanbevo.khoms.R;
import com.lanbevo.khoms.core.ImageItem;

import java.io.IOException;
import java.io.InputStream;

/**
 * @description : این کلاس adapterای برای انتخاب مرجع از طریق منوی کشویی می باشد.
 *
 */
public class MarjaSpinnerAdapter extends ArrayAdapter {
	private ImageItem[] items;
	Context context;
	/**
	 * This adapter's own theme, set by its constructor. 0 selects the light layout and any other
	 * value selects the dark one.
	 */
	int theme=0;


	public MarjaSpinnerAdapter(Context context,int resource, ImageItem[] objects,int theme) {
		super(context, resource, objects);
		this.items=objects;
		this.context=context;
		this.theme=theme;
	}

	/**
	 * Names for the theme values.
	 */
	public final int lightTheme=0;
	public final int darkTheme=1;



	/**
	 * Reads the array directly, so a position outside 0 to length-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public ImageItem getItemAt(int position) {
		return items[position];
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {

		MarjaViewHolder holder;

		if (convertView == null) {
			holder= new MarjaViewHolder();

			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			convertView = inflater.inflate(R.layout.view_marja_dropdown_item, parent, false);

			/**
			 * Views
			 */
			holder.label = (TextView) convertView.findViewById(R.id.tvMarja_lstItem);
			holder.icon = (ImageView) convertView.findViewById(R.id.imgMarja_lstItem);

			convertView.setTag(holder);
		}
		else 
		{
			// view already defined, retrieve view holder
			holder = (MarjaViewHolder) convertView.getTag();
		}

		
		/**
		 * SET TEXT
		 */
		holder.label.setText(items[position].getName());

		/**
		 * SET IMAGE
		 */
		String imgPath=items[position].getImagePath();
		// If the asset cannot be opened or read, the IOException is caught and ignored, and the
		// icon is left as it was.
		try {
			// The icon file name is the item's image path plus "_color.png", so a path "icons/a"
			// opens "icons/a_color.png".
			InputStream in = context.getResources().getAssets().open(imgPath+"_color.png");
			Drawable img= Drawable.createFromStream(in,null);
			in.close();
			holder.icon.setImageDrawable(img);
		} catch (IOException e) {}

		return convertView;
	
	
	}
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}
	
	@Override
	public long getItemId(int position) {
		return items[position].getID();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View lastItemView;
		
		// This method does not reuse convertView: each call inflates a new row, so the drop-down's
		// holder cache plays no part in the closed view.
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		if(theme==lightTheme)
			lastItemView = inflater.inflate(R.layout.view_marja_spinner_lightitem, parent, false);
		else
			lastItemView = inflater.inflate(R.layout.view_marja_spinner_darkitem, parent, false);

		TextView tvName= (TextView) lastItemView.findViewById(R.id.tvMarja_lstItem);
		tvName.setText(items[position].getName());
	    
	    return lastItemView;
	}
}
