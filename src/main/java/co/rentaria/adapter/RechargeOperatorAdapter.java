/*
 * Renders recharge operators as rows that show each item's image and name, and uses the same row
 * for the closed view and for the drop-down. The constructor keeps the item list and the row
 * layout id, and getView inflates that layout on each call and fills it from the item at the given
 * position.
 */
package co.rentaria.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import co.rentaria.R;
import co.rentaria.recharge.OperatorItem;

import java.util.ArrayList;

public class RechargeOperatorAdapter extends ArrayAdapter<OperatorItem> {

	LayoutInflater inflater;
	ArrayList<OperatorItem> items;
	int layoutResId;

	public RechargeOperatorAdapter(Activity activity, int resourceId, int textviewId, ArrayList<OperatorItem> items) {
		// The superclass receives textviewId as its layout resource and holds the same items list,
		// so its count follows that list.
		super(activity, textviewId, items);
		this.items = items;
		inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutResId = resourceId;
	}


	/**
	 * Delegating here makes the drop-down rows match the selected row.
	 */
	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(layoutResId, parent, false);
		// The row layout needs views with ids img and txt, or findViewById returns null and the
		// following call fails.
		ImageView operatorImage = view.findViewById(R.id.img);
		operatorImage.setImageResource(items.get(position).getImageResource());
		TextView operatorName = view.findViewById(R.id.txt);
		operatorName.setText(items.get(position).getName());


		return view;
	}
}
