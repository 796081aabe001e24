/*
 * Turns a list of DataItem rows into list rows: each shows name and description as text and loads
 * image into an ImageView through Picasso, with a placeholder drawable until the picture arrives.
 */
package com.dorvefen.exercise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DataItemAdapter extends ArrayAdapter<DataItem> {

    // keeps its own copy: the caller refills its list on a background thread while this one is shown
    public DataItemAdapter(Context context, List<DataItem> items) {
        super(context, R.layout.list_item, new ArrayList<>(items));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; every field is set again below, so nothing from the row
        // it showed before stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_item, parent, false);
        }
        DataItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.name)).setText(item.getName());
        ((TextView) convertView.findViewById(R.id.description)).setText(item.getDescription());
        // Picasso ties the request to the ImageView, so reusing a row replaces the earlier image
        // load for that view.
        Picasso.with(getContext())
                .load(item.getImage())
                .placeholder(R.drawable.ic_thumbnail)
                .into((ImageView) convertView.findViewById(R.id.image));
        return convertView;
    }
}
