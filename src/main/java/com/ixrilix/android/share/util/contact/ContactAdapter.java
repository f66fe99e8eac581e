/*
 * List adapter for ContactItem rows grouped under letter headers. An item's section is the
 * uppercase first character of its sort key, and a row shows its header only when it is the first
 * row of that section. getView builds FriendItemView rows and caches their name and header views
 * in a ViewHolder tag for reuse. Items sorted by key, for example with SectionComparator, keep
 * each section's rows together under one header.
 */
package com.ixrilix.android.share.util.contact;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.ixrilix.android.share.ui.friend.FriendItemView;

import java.util.List;

public class ContactAdapter extends BaseAdapter implements SectionIndexer
{
    private Context context;

    /**
     * A raw list; every element is cast to ContactItem, so any other type fails at the cast.
     */
    private List items = null;

    public ContactAdapter(Context context, List items)
    {
        this.context = context;
        this.items = items;
    }

    public void setItems(List items)
    {
        this.items = items;
        // Notifying makes an attached list view redraw with the new items.
        notifyDataSetChanged();
    }

    public int getCount()
    {
        return items.size();
    }

    public Object getItem(int i)
    {
        return items.get(i);
    }

    public long getItemId(int i)
    {
        return i;
    }

    public int getPositionForSection(int i)
    {
        // A linear scan that returns the first index whose uppercased key starts with the section
        // character, or -1 if none does. An empty sort key throws from charAt(0).
        for (int j = 0; j < getCount(); j++)
        {
            if (((ContactItem) items.get(j)).getSortKey().toUpperCase()
                    .charAt(0) == i)
                return j;
        }

        return -1;
    }

    public int getSectionForPosition(int i)
    {
        // The section number is the character code; for example, the key "anna" becomes 'A', which
        // is 65, and "#" is 35.
        return ((ContactItem) items.get(i)).getSortKey().toUpperCase().charAt(0);
    }

    public Object[] getSections()
    {
        // Returning null means no section labels are offered.
        return null;
    }

    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final ContactItem contactItem = (ContactItem) items.get(position);
        ViewHolder viewHolder;
        if (convertView == null)
        {
            // A row is built only when no recycled view is supplied; recycled rows carry their
            // holder in the tag.
            viewHolder = new ViewHolder();
            // 文本布局
            convertView = new FriendItemView(context);
            // The name view has id 10002 and the header view has id 10001 within FriendItemView.
            viewHolder.name = (TextView) convertView
                    .findViewById(10002);
            viewHolder.header = (TextView) convertView
                    .findViewById(10001);
            convertView.setTag(viewHolder);
            convertView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section))
        {
            viewHolder.header.setVisibility(View.VISIBLE);
            // The header shows the item's full sort key, not only its first letter.
            viewHolder.header.setText(contactItem.getSortKey());
        }
        else
        {
            viewHolder.header.setVisibility(View.GONE);
        }

        viewHolder.name.setText(((ContactItem) items.get(position)).getName());

        return convertView;
    }

}
