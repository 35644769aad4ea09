/*
 * Turns an array of ListModel rows into list row views. The constructor keeps the row layout id,
 * and getView fills one row at a time by setting the image and name views from the item at that
 * position.
 */
package com.teltezo.allmarathinewspaper.AdapterClass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltezo.allmarathinewspaper.Model.ListModel;
import com.teltezo.allmarathinewspaper.R;

/**
 * Shows each newspaper's logo and name in a row of the given layout.
 */
public class ListArrayAdapter extends ArrayAdapter<ListModel> {
    /**
     * Layout id of one row, used each time getView has no recycled view to fill.
     */
    int resource;

    public ListArrayAdapter(Context context, int resource, ListModel[] items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds this layout, so only a missing one is inflated. Passing
        // false for attachToRoot leaves adding the row to the ListView itself.
        if (convertView == null)
            convertView = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        // The recycled row is still refilled in full, so it never keeps the logo or name of the
        // item it showed before.
        ListModel item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.image)).setImageResource(item.image);
        ((TextView) convertView.findViewById(R.id.name)).setText(item.name);
        return convertView;
    }
}
