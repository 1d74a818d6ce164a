/*
 * Gives each native screen a shared setup: onCreate caches the resources, fetches the session
 * singleton and opens the database before a subclass builds its view. A subclass sets
 * strPrevInstanceFinishAction and strActivityInstanceKey, then calls initActivity, which
 * broadcasts its key so that an older instance of the same screen finishes itself. setActionBar
 * fills arrVisibleItemIds and invalidates the menu, and onPrepareOptionsMenu then shows only the
 * items whose ids are in that array. onDestroy unregisters the receiver that initActivity created.
 */
package com.evdenor.xnapp.xnappselfie.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.evdenor.xnapp.xnappselfie.R;
import com.evdenor.xnapp.xnappselfie.common.XnappLog;
import com.evdenor.xnapp.xnappselfie.common.XnappSelfieMain;
import com.evdenor.xnapp.xnappselfie.database.DbOrderTransaction;

/**
 * Base of the native screens: the session, the database, the toolbar with its actions, and one
 * instance of each screen at a time.
 */
public abstract class BaseNavigationActivity extends BackNavigationActivity {

    public static final String INSTANCE_KEY = "com.evdenor.xnappselfie.intentdata.instanceKey";
    /**
     * Static, so each onCreate overwrites it with the resources of the most recently created
     * screen.
     */
    public static Resources resources;

    public XnappSelfieMain mainApp;
    /**
     * initActivity reads both, so the subclass sets them before calling it; the action names the
     * broadcast channel and the key tells this instance apart from the others on it.
     */
    public String strPrevInstanceFinishAction, strActivityInstanceKey;
    public LinearLayout mRootLinearLayout;
    public BroadcastReceiver mPrevInstanceReceiver;
    /**
     * Starts empty, so every menu item stays hidden until setActionBar runs.
     */
    public int[] arrVisibleItemIds = new int[0];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
        mainApp = XnappSelfieMain.getInstance();
        // Opened here, before the subclass's own onCreate code runs its queries.
        DbOrderTransaction.openDatabase(getApplicationContext());
    }

    public abstract int getNavigationMenuItemId();

    /**
     * Finishes the older instance of this screen: each instance listens on
     * strPrevInstanceFinishAction and finishes when it hears a key other than its own.
     */
    public void initActivity(String strScreenName) {
        try {
            XnappLog.logWrite("initActivity", strScreenName);
            mPrevInstanceReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The receiver is registered before the broadcast below goes out, so this
                    // instance hears its own message too; the key comparison keeps it alive, while
                    // an older instance holding another key finishes.
                    if (!strActivityInstanceKey.equals(intent.getStringExtra(INSTANCE_KEY))) {
                        finish();
                    }
                }
            };
            IntentFilter filter = new IntentFilter(strPrevInstanceFinishAction);
            // From API 33 the export flag can be passed; not exporting the receiver, together with
            // the package set on the sent intent, keeps the message inside this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(mPrevInstanceReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(mPrevInstanceReceiver, filter);
            }
            sendBroadcast(new Intent(strPrevInstanceFinishAction).setPackage(getPackageName()).putExtra(INSTANCE_KEY, strActivityInstanceKey));
        } catch (Exception ex) {
            XnappLog.logException("initActivity", ex, strScreenName);
        }
    }

    /**
     * Sets the toolbar's title and up arrow, and which items of the menu show: the given actions
     * and menu items; all others are hidden. The filter action opens FiltersActivity for request 100.
     */
    public void setActionBar(boolean bShowBack, int[] arrActionIds, boolean bShowActions, Object objActionExtra, boolean bShowTitle,
                             String strTitle, int[] arrMenuItemIds, Object objMenuExtra) {
        try {
            setToolbar(bShowTitle ? strTitle : "");
            getSupportActionBar().setDisplayHomeAsUpEnabled(bShowBack);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            // Actions count only when bShowActions is true, and a null array stands for none.
            int[] arrActions = bShowActions && arrActionIds != null ? arrActionIds : new int[0];
            int[] arrMenuItems = arrMenuItemIds != null ? arrMenuItemIds : new int[0];
            // Actions come first, then menu items: actions {a, b} and menu items {c} give {a, b,
            // c}. Only membership matters to onPrepareOptionsMenu, not order.
            arrVisibleItemIds = new int[arrActions.length + arrMenuItems.length];
            System.arraycopy(arrActions, 0, arrVisibleItemIds, 0, arrActions.length);
            System.arraycopy(arrMenuItems, 0, arrVisibleItemIds, arrActions.length, arrMenuItems.length);
            // Makes the framework call onPrepareOptionsMenu again so that the new array takes
            // effect.
            invalidateOptionsMenu();
        } catch (Exception ex) {
            XnappLog.logException("setActionBar", ex, "BaseNavigation");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_navigation, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            boolean bVisible = false;
            // An item is visible when its id appears anywhere in the array; duplicates do no harm,
            // and an empty array hides every item.
            for (int iId : arrVisibleItemIds) {
                bVisible |= iId == item.getItemId();
            }
            item.setVisible(bVisible);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.action_filter) {
            // Request code 100 is the code under which FiltersActivity's apply result comes back
            // to this screen.
            startActivityForResult(new Intent(this, FiltersActivity.class), 100);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Null when initActivity was never called, since only that method creates the receiver.
        if (mPrevInstanceReceiver != null) {
            unregisterReceiver(mPrevInstanceReceiver);
        }
        super.onDestroy();
    }
}
