/*
 * Backs an ExpandableListView with a list of header strings and a map from each header string to
 * its child strings. Group positions index the header list, and child positions index the list the
 * map gives for that header. Row views are inflated once and then reused, with only their text
 * reset on each bind.
 */
package com.elsazo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import mellero.monish.materialinspection.R;

/**
 * Groups are the header texts; each group's children are listed under its header in the map.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Order of the groups on screen; each entry must also be a key in children.
     */
    private final List<String> headers;
    /**
     * A header missing from this map makes children.get return null, so getChildrenCount and
     * getChild throw NullPointerException; two equal headers share one child list.
     */
    private final HashMap<String, List<String>> children;

    public ExpandableListAdapter(Context context, List<String> headers, HashMap<String, List<String>> children) {
        this.context = context;
        this.headers = headers;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Looks up the header text first, then its child list, e.g. headers [A, B] with children
        // {B: [x, y]} give 2 for group 1.
        return children.get(headers.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return headers.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(headers.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so they change whenever the lists change.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // False, because the ids above are positions and are not tied to the items.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without attaching, since the list view attaches the returned row itself; a
            // recycled convertView skips this step.
            convertView = LayoutInflater.from(context).inflate(R.layout.list_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.lblListHeader)).setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.lblListItem)).setText((String) getChild(groupPosition, childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, so the list's child click callbacks fire.
        return true;
    }
}
