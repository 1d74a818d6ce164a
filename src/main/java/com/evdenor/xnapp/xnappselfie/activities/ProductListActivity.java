/*
 * Reads the ProductListData passed in the intent and titles the toolbar with its level-2 name. It
 * then lists the names of every product whose hierarchy code starts with the selected code. The
 * names are copied out of the cursor into arrProductNames, which the list adapter shows.
 */
package com.evdenor.xnapp.xnappselfie.activities;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evdenor.xnapp.xnappselfie.R;
import com.evdenor.xnapp.xnappselfie.common.XnappLog;
import com.evdenor.xnapp.xnappselfie.database.DbOrderTransaction;
import com.evdenor.xnapp.xnappselfie.structure.ProductListData;

import java.util.ArrayList;

/**
 * Lists the names of the products under the hierarchy code picked on the Brand screen.
 */
public class ProductListActivity extends BaseNavigationActivity {

    public ProductListData productListData;
    public ArrayList<String> arrProductNames = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            XnappLog.logWrite("onCreate", "ProductList", 2, "NAV", false);
            productListData = (ProductListData) getIntent().getSerializableExtra("com.evdenor.xnappselfie.orderlist.product");
            // Falls back to the level-1 name when the level-2 name is empty.
            String strTitle = productListData.getMstrHierarchyNameLevel2().isEmpty() ? productListData.getMstrHierarchyNameLevel1() : productListData.getMstrHierarchyNameLevel2();
            setActionBar(true, null, true, null, true, strTitle, null, null);
            // Matching is by prefix: a selected code of 01 takes products coded 01, 0105 and so
            // on. The cursor is closed when the loop ends.
            try (Cursor cursor = DbOrderTransaction.getProductList(productListData.getMstrSelHierarchyCode())) {
                while (cursor.moveToNext()) {
                    arrProductNames.add(cursor.getString(0));
                }
            }
            ListView lvProducts = findViewById(R.id.product_list);
            lvProducts.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, arrProductNames));
        } catch (Exception ex) {
            XnappLog.logException("onCreate", ex, "ProductList");
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_product_list;
    }

    @Override
    public int getNavigationMenuItemId() {
        return 0;
    }
}
