/*
 * Turns a list of Model items into list rows: position 37 gets a separator layout that shows only
 * the item name, and every other position gets a row with a label and a checkbox. Each checkbox
 * row keeps a ViewHolder in its tag, and each checkbox keeps in its own tag the Model it currently
 * shows. One listener per view therefore writes the checked state back into whichever item the
 * recycled row displays.
 */
package com.taldeno.sk8t;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class BoxArrayAdapter extends ArrayAdapter<Model> implements Triklista {

	private final Activity context;
	private final List<Model> list;

	static class ViewHolder {
		protected boolean separator=false;
		protected TextView text;
		protected CheckBox checkbox;
		
	}
	
	public BoxArrayAdapter(Activity context, List<Model> list) {
		super(context, R.layout.lista, list);
		this.context = context;
		this.list = list;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		LayoutInflater inflater = context.getLayoutInflater();
		// The separator row is inflated anew on every call and ignores convertView, so it is never
		// recycled; its holder has a null checkbox.
		if (position == 37) {
			view = inflater.inflate(R.layout.sparator, null);
			((TextView) view.findViewById(R.id.separator)).setText(list.get(position).getName());
			final ViewHolder holder = new ViewHolder();
			holder.text=(TextView) view.findViewById(R.id.separator);
			holder.checkbox=null;
			view.setTag(holder);
			holder.text.setText(list.get(position).getName());
			return view;
		}
		if (convertView == null) {
			view = inflater.inflate(R.layout.lista, null);
			final ViewHolder holder = new ViewHolder();
			holder.text = (TextView) view.findViewById(R.id.label);
			holder.checkbox = (CheckBox) view.findViewById(R.id.check);
			holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					Model element = (Model) holder.checkbox.getTag();
					element.setSelected(buttonView.isChecked());
				}
			});
			view.setTag(holder);
			holder.checkbox.setTag(list.get(position));
		} else {
			view = convertView;
			// A recycled view that is a LinearLayout is not reused; a fresh checkbox row is
			// inflated in its place.
			if(convertView instanceof LinearLayout){
				view = inflater.inflate(R.layout.lista, null);
				final ViewHolder holder = new ViewHolder();
				holder.text = (TextView) view.findViewById(R.id.label);
				holder.checkbox = (CheckBox) view.findViewById(R.id.check);
				holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						Model element = (Model) holder.checkbox.getTag();
						element.setSelected(buttonView.isChecked());
					}
				});
				view.setTag(holder);
				holder.checkbox.setTag(list.get(position));
			}
			ViewHolder holder = (ViewHolder) view.getTag();
			// The checkbox tag must point to the current item before setChecked below, because
			// setChecked can fire the listener, which writes into whatever Model the tag holds;
			// with a stale tag the previous item would be overwritten.
			holder.checkbox.setTag(list.get(position));
		}
		ViewHolder holder = (ViewHolder) view.getTag();
		holder.text.setText(list.get(position).getName());

		holder.checkbox.setChecked(list.get(position).isSelected());
		return view;
	}
}
