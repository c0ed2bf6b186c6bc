/*
 * Feeds an ExpandableListView from two parallel lists: header supplies one group row per chapter
 * and body supplies that chapter's child rows. The constructor hooks a child-click listener onto
 * the list it is given, so the adapter must be built with the same list it is set on. Each row is
 * a single TextView, reused from convertView when the list offers one.
 */
package com.developer.pythonapp

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView

/**
 * Shows the chapters from header as groups and body[i] as chapter i's topics. Tapping a topic
 * opens DetailActivity with the chapter's title as group_pos and the topic's index as child_pos.
 */
class MyAdapter(
    val context: Context,
    expandableListView: ExpandableListView,
    val header: List<String>,
    val body: List<List<String>>
) : BaseExpandableListAdapter() {

    init {
        // Returning true marks the click as handled, so the list does no default handling of it.
        expandableListView.setOnChildClickListener { _, _, groupPosition, childPosition, _ ->
            val intent = Intent(context, DetailActivity::class.java)
            // The chapter's title string is sent rather than its group index.
            intent.putExtra("group_pos", header[groupPosition])
            intent.putExtra("child_pos", childPosition)
            context.startActivity(intent)
            true
        }
    }

    override fun getGroupCount() = header.size

    /**
     * body needs an entry for every header index, or this throws.
     */
    override fun getChildrenCount(groupPosition: Int) = body[groupPosition].size

    override fun getGroup(groupPosition: Int) = header[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int) = body[groupPosition][childPosition]

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    /**
     * Child ids restart at 0 in each group, so they are unique only within a group.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View =
        textView(convertView, parent, android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition))

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View =
        textView(convertView, parent, android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition))

    private fun textView(convertView: View?, parent: ViewGroup?, layout: Int, text: String): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(layout, parent, false)
        (view as TextView).text = text
        return view
    }
}
