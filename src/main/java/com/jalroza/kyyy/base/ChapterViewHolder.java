/*
 * Holds one chapter row's views and its last progress ratio, which is -1 until set.
 */
package com.jalroza.kyyy.base;

import android.widget.ImageView;
import android.widget.TextView;

class ChapterViewHolder {
	TextView titleView;
    ImageView progressView;
	float progress = -1;
}
