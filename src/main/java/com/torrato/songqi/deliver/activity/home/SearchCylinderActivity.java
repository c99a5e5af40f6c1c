/*
 * Shows the cylinder search layout through setContentView after the base onCreate, and has no
 * other behaviour.
 */
package com.torrato.songqi.deliver.activity.home;

import android.os.Bundle;

import com.torrato.songqi.common.activity.base.BaseActivity;
import com.torrato.songqi.deliver.R;

public class SearchCylinderActivity extends BaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_cylinder);
    }
}
