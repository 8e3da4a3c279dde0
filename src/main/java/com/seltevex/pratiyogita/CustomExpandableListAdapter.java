/*
 * Adapts a list of group titles, plus a map from each title to its child strings, for an
 * ExpandableListView. The group position picks a title from the list, and that title is the key
 * for the child list. Every title must therefore be present in the map, or getChild and
 * getChildrenCount fail on a null list. Group rows use list_group_job and child rows use
 * list_item_job_en, reusing the row the list passes back when there is one.
 */
package com.seltevex.pratiyogita;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

public class CustomExpandableListAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private List<String> mExpandableListTitle;
	private Map<String, List<String>> mExpandableListDetail;
	private LayoutInflater mLayoutInflater;

	public CustomExpandableListAdapter(Context mContext, List<String> mExpandableListTitle, Map<String, List<String>> mExpandableListDetail) {
		this.mContext = mContext;
		this.mExpandableListTitle = mExpandableListTitle;
		this.mExpandableListDetail = mExpandableListDetail;
		this.mLayoutInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public Object getChild(int listPosition, int expandedListPosition) {
		return this.mExpandableListDetail.get(this.mExpandableListTitle.get(listPosition))
				.get(expandedListPosition);
	}


	@Override
	public long getChildId(int listPosition, int expandedListPosition) {
		// Ids are plain positions, which matches hasStableIds returning false, so an id says
		// nothing about an item once the data changes.
		return expandedListPosition;
	}

	@Override
	public View getChildView(int listPosition, final int expandedListPosition,
							 boolean isLastChild, View convertView, ViewGroup parent) {
		final String expandedListText = (String) getChild(listPosition, expandedListPosition);
		if (convertView == null) {
			// A fresh row is inflated only when no recycled view is offered. Its text is always
			// reset below, so a reused row shows the right child.
			convertView = mLayoutInflater.inflate(R.layout.list_item_job_en, null);
		}
		TextView expandedListTextView = (TextView) convertView
				.findViewById(R.id.expandedListItem);
		expandedListTextView.setText(expandedListText);
		return convertView;
	}

	@Override
	public int getChildrenCount(int listPosition) {
		return this.mExpandableListDetail.get(this.mExpandableListTitle.get(listPosition))
				.size();
	}

	@Override
	public Object getGroup(int listPosition) {
		return this.mExpandableListTitle.get(listPosition);
	}

	@Override
	public int getGroupCount() {
		return this.mExpandableListTitle.size();
	}

	@Override
	public long getGroupId(int listPosition) {
		return listPosition;
	}

	@Override
	public View getGroupView(int listPosition, boolean isExpanded,
							 View convertView, ViewGroup parent) {
		String listTitle = (String) getGroup(listPosition);
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.list_group_job, null);
		}
		TextView listTitleTextView = (TextView) convertView
				.findViewById(R.id.listTitle);
		listTitleTextView.setTypeface(null, Typeface.BOLD);
		// The first character of every title is dropped before display, so a title must hold at
		// least one character and its first character is never shown.
		listTitleTextView.setText(listTitle.substring(1));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int listPosition, int expandedListPosition) {
		return true;
	}
}
