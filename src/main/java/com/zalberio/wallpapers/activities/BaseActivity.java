package com.zalberio.wallpapers.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base class for the app's activities.
 */
public class BaseActivity extends AppCompatActivity {
}
