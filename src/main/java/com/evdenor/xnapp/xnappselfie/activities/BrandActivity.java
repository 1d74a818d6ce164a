/*
 * Shows the child entries of one product hierarchy node in a two-column grid and opens the product
 * list for the entry that is tapped. The node arrives as a BrandData extra. mInitializeTheForm
 * loads the node's children from DbOrderTransaction into the adapter, and mSearchBrand replaces
 * the adapter's cursor whenever the search text changes. A tap works out the code and name, logs
 * two analytics events, and passes the selection to ProductListActivity in a ProductListData
 * extra. Only the first cursor is closed in onDestroy.
 */
package com.evdenor.xnapp.xnappselfie.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdenor.xnapp.xnappselfie.R;
import com.evdenor.xnapp.xnappselfie.adapter.OrderHierarchyCursorListBrandAdapter;
import com.evdenor.xnapp.xnappselfie.common.AppConfig;
import com.evdenor.xnapp.xnappselfie.common.CommonMethods;
import com.evdenor.xnapp.xnappselfie.common.DividerItemDecoration;
import com.evdenor.xnapp.xnappselfie.common.XnappLog;
import com.evdenor.xnapp.xnappselfie.database.DbOrderTransaction;
import com.evdenor.xnapp.xnappselfie.structure.BrandData;
import com.evdenor.xnapp.xnappselfie.structure.ProductListData;

import java.util.HashMap;
import java.util.Map;

public class BrandActivity extends BaseNavigationActivity {

    public RecyclerView.LayoutManager mLayoutGrirdManager;
    public RecyclerView recyclerView;
    public OrderHierarchyCursorListBrandAdapter mOrderHierarchyListBrandAdapter = null;
    public Cursor mOrderHierarchyListBrandCursor;
    /**
     * mstrSelHierarchyCode starts as the node code from the intent, and each tap overwrites it.
     * The search keeps using brandData's own code instead.
     */
    public String
            mstrSelHierarchyCode,
            mstrHierarchyNameLevel1 = "",
            mstrHierarchyNameLevel2 = "",
            mstrSearchText = "";
    public int
            miHierarchyMode,
            miHierarchyLevel;
    public EditText mEdtSearch;
    public ImageButton btnClrText;
    public BrandData brandData;
    public String currentScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XnappLog.logWrite(CommonMethods.getDeviceRAMDetails(BrandActivity.this)+" -onCreate","Brand",1,"NAV",false);
        // Both values are set before initActivity is called. The instance key is the creation time
        // in milliseconds.
        strPrevInstanceFinishAction = "com.evdenor.xnappselfie.intentaction.previnstance.BrandActivity";
        strActivityInstanceKey = String.valueOf(System.currentTimeMillis());
        super.initActivity("Brand");
        XnappLog.logWrite("OnCreate","Brand",2,"NAV",false);
        // Form setup runs after initActivity. The footer margin is applied only when the principal
        // parameters enable the footer menu.
        mInitializeTheForm();
        if (mainApp.getPrincipleParameters().getiEnableFooterMenu() == 1) {
            initBottomNavigationLayoutParams();
        }
    }

    public final void mInitializeTheForm() {
        try {
            XnappLog.logWrite("mInitializeTheForm","Brand");
            AppConfig.updateSharedPreference(this, "HELP_KEY", "OrderHierarchyList");
            setActionBar(true, new int[]{R.id.action_cart, R.id.action_chat}, true, null, true, getString(R.string.TitleText_Brand), null, null);
            currentScreen = "Brand View";
            CommonMethods.recordScreenView(currentScreen, this);

            mEdtSearch = findViewById(R.id.edt_search);
            recyclerView = findViewById(R.id.recycler_view);
            btnClrText = findViewById(R.id.btnClrText);

            //Create Grid Layout Manager
            mLayoutGrirdManager = new GridLayoutManager(this, 2);
            recyclerView.setLayoutManager(mLayoutGrirdManager);
            recyclerView.addItemDecoration(new DividerItemDecoration(this, getResources().getDrawable(R.drawable.divider_grey), false, false, false));

            Intent iSelHierarchy = getIntent();
            // The BrandData extra is required. Without it the getters below throw, the outer catch
            // logs the error, and the grid is left with no adapter.
            brandData = iSelHierarchy.getParcelableExtra("com.evdenor.xnappselfie.orderlist.brand");
            miHierarchyMode = brandData.getMiHierarchyMode();
            miHierarchyLevel = brandData.getMiHierarchyLevel();
            mstrSelHierarchyCode = brandData.getMstrSelHierarchyCode();
            mstrHierarchyNameLevel1 = brandData.getMstrHierarchyNameLevel1();


            // Loads the children of the selected node at the given level, with an empty search
            // text. onDestroy closes this same cursor object.
            mOrderHierarchyListBrandCursor = DbOrderTransaction.getHierarchyList(mainApp.getDistributorId(), miHierarchyLevel, mstrSelHierarchyCode, "", null, 0);
            OrderHierarchyCursorListBrandAdapter.OrderHierarchyItemClickListener listener = new OrderHierarchyCursorListBrandAdapter.OrderHierarchyItemClickListener() {
                @Override
                public void onItemClick(Cursor data, int position) {

                    XnappLog.logWrite("OnItemClick with position:" + position, "Brand");

                    // Row 0 stands for the whole parent node. The second-level name is cleared and
                    // the code goes back to the one passed in.
                    if (position == 0) {
                        mstrHierarchyNameLevel2 = "";
                        mstrSelHierarchyCode = brandData.getMstrSelHierarchyCode();
                    } else {

                        // If the row cannot be reached, or its Hierarchy_Code is empty, the name
                        // and code from the previous tap are kept and used below.
                        if (mOrderHierarchyListBrandAdapter.getCursor().moveToPosition(position)) {
                            if (!mOrderHierarchyListBrandAdapter.getCursor().getString(mOrderHierarchyListBrandAdapter.getCursor().getColumnIndex("Hierarchy_Code")).isEmpty()) {

                                // Hierarchy_NameA is used for any language that is set and is not
                                // English. A null or empty language falls back to Hierarchy_Name.
                                if (AppConfig.language != null && AppConfig.language.length() != 0 && (!AppConfig.language.equalsIgnoreCase("English"))) {
                                    mstrHierarchyNameLevel2 = mOrderHierarchyListBrandAdapter.getCursor().getString(mOrderHierarchyListBrandAdapter.getCursor().getColumnIndex("Hierarchy_NameA"));

                                } else {
                                    mstrHierarchyNameLevel2 = mOrderHierarchyListBrandAdapter.getCursor().getString(mOrderHierarchyListBrandAdapter.getCursor().getColumnIndex("Hierarchy_Name"));
                                }
                                // The full code joins parent and child: a parent 01 with a child
                                // 05 gives 0105, and that is what ProductListActivity receives.
                                mstrSelHierarchyCode = mOrderHierarchyListBrandAdapter.getCursor().getString(mOrderHierarchyListBrandAdapter.getCursor().getColumnIndex("Parent_Hierarchy_Code")) + mOrderHierarchyListBrandAdapter.getCursor().getString(mOrderHierarchyListBrandAdapter.getCursor().getColumnIndex("Hierarchy_Code"));
                            }
                        }
                    }
                    try {
                        String itemCategory;
                        // When row 0 was tapped, the category label falls back to the first-level
                        // name.
                        if(mstrHierarchyNameLevel2.isEmpty()) {
                            itemCategory = mstrHierarchyNameLevel1;
                        }
                        else {
                            itemCategory = mstrHierarchyNameLevel2;
                        }

                        Map<String, Object> item = new HashMap<>();
                        // An empty code is reported as All instead of an empty id.
                        item.put("item_id", mstrSelHierarchyCode.isEmpty()? "All" : mstrSelHierarchyCode);
                        item.put("item_name", itemCategory);
                        CommonMethods.logAnalyticsEvent(item, CommonMethods.getValidFirebaseEvent("Category", "view"), false, true);

                        // The map is reused for the second event, so it is cleared to drop item_id
                        // and item_name.
                        item.clear();
                        item.put("item_category", itemCategory);
                        CommonMethods.logAnalyticsEvent(item, "view_item_list");

                    } catch (Exception ex) {
                        XnappLog.logException("initHorizontalRV", ex,"OrderTaking");
                    }



                    // The hand-off below runs even if the analytics calls throw, because their try
                    // block only logs the error.
                    Intent intentToCategory = new Intent(BrandActivity.this, ProductListActivity.class);
                    // The code and both names go into the object from getInstance, with no search
                    // tag and searchClick set to true. The object travels as a parcelable extra.
                    ProductListData productListData = ProductListData.getInstance();
                    productListData.setMstrSelHierarchyCode(mstrSelHierarchyCode);
                    productListData.setMstrHierarchyNameLevel1(mstrHierarchyNameLevel1);
                    productListData.setMstrHierarchyNameLevel2(mstrHierarchyNameLevel2);
                    productListData.setStrSearchTag("");
                    productListData.setSearchClick(true);
                    intentToCategory.putExtra("com.evdenor.xnappselfie.orderlist.product", productListData);
                    startActivity(intentToCategory);


                }
            };

            // The hint names the first-level node, for example "Search in" followed by that name.
            mEdtSearch.setHint(getResources().getString(R.string.LblText_Searchin) + " " + mstrHierarchyNameLevel1);

            mOrderHierarchyListBrandAdapter = new OrderHierarchyCursorListBrandAdapter(BrandActivity.this, mOrderHierarchyListBrandCursor, 0, listener);
            recyclerView.setAdapter(mOrderHierarchyListBrandAdapter);
            // The watcher is wired only after the adapter exists, because afterTextChanged calls
            // into it.
            mSearchBrand();

            View layout_search = findViewById(R.id.layout_search);
            layout_search.setBackgroundColor(resources.getColor(R.color.ul_theme_background));

        } catch (Exception ex) {
            XnappLog.logException("mInitializeTheForm", ex,"Brand");
        }

    }

    public final void mSearchBrand() {
        try {
            mEdtSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    // This test passes for every non-null text, including an empty one. So
                    // clearing the box also reloads the unfiltered list.
                    if (s != null && (s.toString().length() > 0 || s.toString().equalsIgnoreCase(""))) {
                        btnClrText.setVisibility(View.VISIBLE);
                        mstrSearchText = s.toString().replace("\n", "");
                        // Escape apostrophes for the query
                        mstrSearchText = mstrSearchText.replace("'", "''");

                        // After escaping, a search for it's is logged and queried as it''s.
                        XnappLog.logWrite("Searched Brand : " + mstrSearchText,"Brand");

                        // Filters under the original node code from brandData, not under the code
                        // changed by taps. The cursor it returns replaces the adapter's current
                        // one.
                        Cursor cursor = mOrderHierarchyListBrandAdapter.runQueryOnBackgroundThread(mstrSearchText, miHierarchyMode, miHierarchyLevel, brandData.getMstrSelHierarchyCode());
                        mOrderHierarchyListBrandAdapter.changeCursor(cursor);

                    }
                }

            });
            btnClrText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XnappLog.logWrite("Search cleared","Brand");
                    // Setting empty text fires afterTextChanged, which makes the button visible
                    // and reloads the full list. Hiding the button afterwards is what leaves it
                    // gone.
                    mEdtSearch.setText("");
                    btnClrText.setVisibility(View.GONE);
                }
            });

        } catch (Exception ex) {
            XnappLog.logException("mSearchBrand", ex,"Brand");
        }
    }

    /**
     * Gives the list a bottom margin. It is called only when the footer menu is enabled.
     */
    public final void initBottomNavigationLayoutParams() {
        try {
            XnappLog.logWrite("initBottamNavigationLayoutParams::", "ProductList", 2, "NAV", false);
            mRootLinearLayout = findViewById(R.id.mRootLinearLayout);
            // Looked up inside mRootLinearLayout, the inherited root view found just above.
            recyclerView = mRootLinearLayout.findViewById(R.id.recycler_view);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            // The margin comes from a dimension resource, so it is already in pixels for the
            // device's density.
            int bottomMargin = getResources().getDimensionPixelSize(R.dimen.xs_Height_L70_M50);
            param.setMargins(0, 0, 0, bottomMargin);
            recyclerView.setLayoutParams(param);
        } catch (Exception e) {
            XnappLog.logException("initBottomNavigationLayoutParams::", e, "ProductList");
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_brand;
    }

    @Override
    public int getNavigationMenuItemId() {
        // Returns 0 here rather than a menu item id.
        return 0;
    }

    @Override
    public void onDestroy() {
        // Only the cursor made in mInitializeTheForm is closed here. Cursors from the search go to
        // the adapter through changeCursor.
        if (mOrderHierarchyListBrandCursor != null && !mOrderHierarchyListBrandCursor.isClosed()) {
            mOrderHierarchyListBrandCursor.close();
        }
        super.onDestroy();
    }
}
