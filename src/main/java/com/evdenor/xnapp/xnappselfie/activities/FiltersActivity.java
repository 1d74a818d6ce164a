/*
 * Offers the product hierarchy's level-1 and level-2 nodes in one multiple-choice list, categories
 * first, and keeps the ticks in two static lists that outlive the screen. addHierarchy fills the
 * parallel code and name lists. iCategoryCount marks where the level-2 rows start, and filtersOf
 * uses it to route each position to the right list. Apply returns the ticked codes as one
 * comma-separated string under the filterSELECTED extra.
 */
package com.evdenor.xnapp.xnappselfie.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evdenor.xnapp.xnappselfie.R;
import com.evdenor.xnapp.xnappselfie.common.XnappLog;
import com.evdenor.xnapp.xnappselfie.database.DbOrderTransaction;

import java.util.ArrayList;

/**
 * Lists the categories, then the brands, of the product hierarchy to tick. The ticks stay in the
 * static lists while the promotions screen lives; apply returns the ticked codes, comma-separated.
 */
public class FiltersActivity extends BaseNavigationActivity {

    /**
     * Static, so reopening the screen restores the earlier ticks; the entries are full codes, the
     * parent code followed by the node's own code.
     */
    public static ArrayList<String> arrCategoryFilters = new ArrayList<>(), arrBrandFilters = new ArrayList<>();

    /**
     * Parallel lists: the name at a position is what is shown, and the code at the same position
     * is what gets stored.
     */
    public ArrayList<String> arrCodes = new ArrayList<>(), arrNames = new ArrayList<>();
    public int iCategoryCount;
    public ListView lvFilters;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            XnappLog.logWrite("onCreate", "Filters", 2, "NAV", false);
            setActionBar(true, null, true, null, true, getString(R.string.LblMenu_Filter), null, null);
            addHierarchy(1);
            // Taken between the two loads: with 3 categories and 2 brands it is 3, so positions 0
            // to 2 are categories and positions 3 to 4 are brands.
            iCategoryCount = arrCodes.size();
            addHierarchy(2);

            lvFilters = findViewById(R.id.lvFilters);
            lvFilters.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            lvFilters.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, arrNames));
            for (int i = 0; i < arrCodes.size(); i++) {
                // Restores each tick from the static lists.
                lvFilters.setItemChecked(i, filtersOf(i).contains(arrCodes.get(i)));
            }
            lvFilters.setOnItemClickListener((parent, view, position, id) -> {
                // Removing first and adding back only when ticked keeps each code in its list at
                // most once, whichever way the tap toggled it.
                filtersOf(position).remove(arrCodes.get(position));
                if (lvFilters.isItemChecked(position)) {
                    filtersOf(position).add(arrCodes.get(position));
                }
            });

            findViewById(R.id.btnApply).setOnClickListener(v -> {
                ArrayList<String> arrSelected = new ArrayList<>(arrCategoryFilters);
                arrSelected.addAll(arrBrandFilters);
                // Categories come before brands; with nothing ticked the extra is the empty
                // string.
                setResult(RESULT_OK, new Intent().putExtra("com.evdenor.xnappselfie.intentdata.filterSELECTED", String.join(",", arrSelected)));
                finish();
            });
        } catch (Exception ex) {
            XnappLog.logException("onCreate", ex, "Filters");
        }
    }

    public void addHierarchy(int iHierarchyLevel) {
        // Each row gives the parent code joined to the node's own code, then the name; the try
        // closes the cursor once the rows are copied.
        try (Cursor cursor = DbOrderTransaction.getFilterHierarchy(mainApp.getDistributorId(), iHierarchyLevel)) {
            while (cursor.moveToNext()) {
                arrCodes.add(cursor.getString(0));
                arrNames.add(cursor.getString(1));
            }
        }
    }

    public ArrayList<String> filtersOf(int position) {
        return position < iCategoryCount ? arrCategoryFilters : arrBrandFilters;
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_filters;
    }

    @Override
    public int getNavigationMenuItemId() {
        return 0;
    }
}
