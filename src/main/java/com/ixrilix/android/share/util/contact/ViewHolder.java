/*
 * Caches a row's name and header TextViews, so ContactAdapter looks them up only when it first
 * builds a row.
 */
package com.ixrilix.android.share.util.contact;

import android.widget.TextView;

final class ViewHolder
{
    TextView name;

    TextView header;
}
