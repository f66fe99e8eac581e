/*
 * Holds a contact's display name and the sort key that ContactAdapter groups by and
 * SectionComparator orders by. Both stay null until their setters are called.
 */
package com.ixrilix.android.share.util.contact;

public class ContactItem
{
    private String name;

    private String sortKey;

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getSortKey()
    {
        return sortKey;
    }

    public void setSortKey(String sortKey)
    {
        this.sortKey = sortKey;
    }

}
