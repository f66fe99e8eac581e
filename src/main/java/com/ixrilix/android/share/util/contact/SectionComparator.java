/*
 * Orders ContactItems by sort key, with "@" before every other key and "#" after them; all other
 * keys use String.compareTo.
 */
package com.ixrilix.android.share.util.contact;

import java.util.Comparator;

@SuppressWarnings("rawtypes")
public class SectionComparator implements Comparator
{

    public int compare(Object o1, Object o2)
    {
        return compareItems((ContactItem) o1, (ContactItem) o2);
    }

    // 该方法用来控制排序顺序
    public int compareItems(ContactItem item1, ContactItem item2)
    {
        // Equal keys are checked first, so comparing "@" with "@" or "#" with "#" returns 0 rather
        // than reaching the special cases.
        if (item1.getSortKey().equals(item2.getSortKey()))
        {
            return 0;
        }
        // "@" sorts first, "#" sorts last
        if (item1.getSortKey().equals("@") || item2.getSortKey().equals("#"))
        {
            return -1;
        }
        // Example: "#" against "@" fails the first test and returns 1 here, matching -1 for "@"
        // against "#".
        if (item1.getSortKey().equals("#") || item2.getSortKey().equals("@"))
        {
            return 1;
        }
        else
        {
            // Ordinary comparison is case-sensitive by character code, so "a" (97) sorts after "Z"
            // (90).
            return item1.getSortKey().compareTo(item2.getSortKey());
        }
    }
}
