/*
 * Holds one chapter row's views, so that ChapterListAdapter looks them up once per inflated row
 * and then reuses them.
 */
package com.jalroza.kyyy.activity;

import android.widget.CheckBox;
import android.widget.TextView;

import com.jalroza.kyyy.base.TasksCompletedView;

class ViewHolder
{
    TextView bookText;
    TextView unitText;
    TextView stagesText;
    CheckBox checkBox;
    boolean selected = false;
    TasksCompletedView progressView;
}
