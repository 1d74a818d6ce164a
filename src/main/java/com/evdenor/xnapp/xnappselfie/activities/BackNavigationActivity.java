/*
 * Base screen that sets the layout named by each subclass's getContentViewId and locks the screen
 * to portrait. Before any of that, attachBaseContext passes the context through LocaleHelper.
 * Subclasses call setToolbar only after onCreate, because it looks up views in that layout.
 */
package com.evdenor.xnapp.xnappselfie.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evdenor.xnapp.xnappselfie.R;
import com.evdenor.xnapp.xnappselfie.comms.LocaleHelper;

public abstract class BackNavigationActivity extends AppCompatActivity {

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    /**
     * Each subclass returns its layout resource here; onCreate inflates it before anything can
     * call findViewById.
     */
    public abstract int getContentViewId();

    /**
     * Needs toolbar and toolbar_title views in the layout. The colour is read through the static
     * resources field of BaseNavigationActivity, so that field must already hold a value.
     */
    public void setToolbar(String str) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        TextView txtTitle = toolbar.findViewById(R.id.toolbar_title);
        txtTitle.setText(str);
        toolbar.setBackgroundColor(BaseNavigationActivity.resources.getColor(R.color.ul_theme_background));
    }

    @Override
    public void attachBaseContext(Context newBase) {

        // The context is wrapped before the superclass stores it, so resources this activity
        // resolves follow the helper's locale.
        super.attachBaseContext(LocaleHelper.onAttach(newBase));

    }
}
