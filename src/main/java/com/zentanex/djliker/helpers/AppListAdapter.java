/*
 * Binds a list of AppItem entries to views by writing each item's name into the inflated layout's
 * root, so that root must be a TextView.
 */
package com.zentanex.djliker.helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class AppListAdapter extends ArrayAdapter<AppItem> {
    private final int layoutId;

    public AppListAdapter(Context context, int layoutId, ArrayList<AppItem> items) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is and only a null one is inflated, with attachToRoot
        // false so the parent adds the view itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getName());
        return convertView;
    }
}
