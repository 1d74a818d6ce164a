/*
 * Lists promotions in a PromotionListFrag and narrows them by search text and by the result of the
 * filter screen. onCreate reads an optional tag group, source code and source type from the
 * intent, builds the fragment from them, and wires the search box to the fragment's refreshViews.
 * Filter choices come back through onActivityResult and go to filterViews. The fragment reports
 * match counts through itemSearch, and the FiltersActivity lists are cleared when this screen is
 * destroyed.
 */
package com.evdenor.xnapp.xnappselfie.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evdenor.xnapp.xnappselfie.R;
import com.evdenor.xnapp.xnappselfie.common.AppConfig;
import com.evdenor.xnapp.xnappselfie.common.CommonMethods;
import com.evdenor.xnapp.xnappselfie.common.XnappLog;
import com.evdenor.xnapp.xnappselfie.fragments.PromotionListFrag;
import com.evdenor.xnapp.xnappselfie.interfaces.Interfaces;

public class PromotionListActivity extends BaseNavigationActivity implements Interfaces.IItemSearch {

    public EditText edtsearch;
    public ImageButton btnClrText;

    public String mstrSearchText;
    public PromotionListFrag mFragPromotions;
    public FrameLayout frPromotionAll;
    /**
     * The tag code defaults to empty and is replaced only when the intent carries extras.
     */
    public String mstrSearchTagCode = "", mstrSearchTagDescription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            XnappLog.logWrite(CommonMethods.getDeviceRAMDetails(PromotionListActivity.this) + " -onCreate", "PromotionList", 1, "NAV", false);
            XnappLog.logWrite("onCreate", "PromotionList", 2, "NAV", false);
            // The default action bar includes the filter button. When extras are present it is set
            // again without that button, titled with the tag group description.
            setActionBar(true, new int[]{R.id.action_filter, R.id.action_cart, R.id.action_chat}, true, null, true, getString(R.string.LblMenu_item_tdypromo), new int[]{R.id.nav_help}, null);
            Bundle bundleSearchTagData = getIntent().getExtras();
            int  shopCategoryType = 0;
            String source = "";

            if (bundleSearchTagData != null) {
                // getStringExtra returns null when the key is absent. So whenever any extras exist
                // without this key, the empty default becomes null.
                mstrSearchTagCode = getIntent().getStringExtra("PROMOTAGGROUPCODE");
                mstrSearchTagDescription = getIntent().getStringExtra("PROMOTAGGROUPDESC");
                // source_code defaults to an empty string and source_type to 0, the same values
                // used when there are no extras.
                source = getIntent().getExtras().getString("source_code","");
                shopCategoryType = getIntent().getExtras().getInt("source_type",0);

                setActionBar(true, new int[]{R.id.action_cart, R.id.action_chat}, true, null, true, mstrSearchTagDescription, null, null);
            }


            // The fragment is created before the search box is wired, so afterTextChanged always
            // finds it set. replace drops the one restored after a recreate.
            mFragPromotions = PromotionListFrag.newInstance("", "", mstrSearchTagCode,shopCategoryType,source);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(R.id.framelayout_Promotion_All, mFragPromotions).commit();
            // Keeps the soft keyboard hidden when the screen opens.
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

            edtsearch = findViewById(R.id.edt_search);
            btnClrText = findViewById(R.id.btnClrText);
            // initSearchTxt needs edtsearch and btnClrText to be found first.
            initSearchTxt();
            strPrevInstanceFinishAction = "com.evdenor.xnappselfie.intentaction.previnstance.Promotionlist";
            strActivityInstanceKey = String.valueOf(System.currentTimeMillis());
            super.initActivity("PromotionList");
            AppConfig.updateSharedPreference(this, "HELP_KEY", "PromotionDetails");

            View layout_search = findViewById(R.id.layout_search);
            layout_search.setBackgroundColor(resources.getColor(R.color.ul_theme_background));

            // The fixed bottom margin is added only when the footer menu is enabled.
            if (mainApp.getPrincipleParameters().getiEnableFooterMenu() == 1) {
                initBottomNavigationLayoutParams();
            }
        } catch (Exception ex) {
            XnappLog.logException("onCreate", ex,"PromotionList");
        }
    }

    public final void initSearchTxt() {
        try {
            edtsearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        // Every non-null text passes this test, so an empty box refreshes the
                        // fragment with an empty search.
                        if (s != null && (s.toString().length() > 0 || s.toString().equalsIgnoreCase(""))) {
                            btnClrText.setVisibility(View.VISIBLE);
                            mstrSearchText = s.toString().replace("\n", "");

                            // Escape apostrophes for the query
                            mstrSearchText = mstrSearchText.replace("'","''");
                            // An apostrophe is doubled before it arrives here: hi's reaches
                            // refreshViews as hi''s.
                            mFragPromotions.refreshViews(mstrSearchText);
                        }
                    } catch (Exception e) {
                        // Errors from the fragment refresh are logged, and the watcher stays
                        // attached for later edits.
                        XnappLog.logException("afterTextChanged", e,"PromotionList");
                    }
                }
            });

            btnClrText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setText fires afterTextChanged, which makes the button visible again. That
                    // is why it is hidden only after the text is set.
                    edtsearch.setText("");
                    btnClrText.setVisibility(View.GONE);
                }
            });
        } catch (Exception ex) {
            XnappLog.logException("initSearchTxt", ex,"PromotionList");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            XnappLog.logWrite("onResume","PromotionList",2,"NAV",false);
            String currentScreen = "Promotion List";
            // The screen view is recorded on every resume, not just on first creation.
            CommonMethods.recordScreenView(currentScreen,this);
            // HELP_KEY is written again on every resume, as well as in onCreate.
            AppConfig.updateSharedPreference(this, "HELP_KEY", "PromotionDetails");

        } catch (Exception e) {
            XnappLog.logException("onResume", e,"PromotionList");
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_promotion_list;
    }

    @Override
    public int getNavigationMenuItemId() {
        return R.id.nav_footer_promotion;
    }

    @Override
    public void itemSearch(int itemsFound, boolean flag) {
        if (itemsFound == 0) {
            try {
                Toast toast = Toast.makeText(PromotionListActivity.this, getResources().getString(R.string.Txt_Msg_Noproduct), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

            } catch (Exception ex) {
                XnappLog.logException("ItemSearch", ex,"PromotionList");
            }
        }
    }

    public final void initBottomNavigationLayoutParams() {
        try {
            XnappLog.logWrite("initBottamNavigationLayoutParams::", "PrincipleHome", 2, "NAV", false);
            mRootLinearLayout = findViewById(R.id.mRootLinearLayout);
            frPromotionAll = mRootLinearLayout.findViewById(R.id.framelayout_Promotion_All);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            // setMargins takes pixels, so this gap of 80 changes in visible size with screen
            // density.
            param.setMargins(0, 0, 0, 80);
            frPromotionAll.setLayoutParams(param);
        } catch (Exception e) {
            XnappLog.logException("initBottomNavigationLayoutParams::", e, "PrincipleHome");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Empties the static category and brand filter lists held by FiltersActivity once this
            // activity is torn down.
            FiltersActivity.arrCategoryFilters.clear();
            FiltersActivity.arrBrandFilters.clear();
        } catch (Exception e) {
            XnappLog.logException("onDestroy",e,"PromotionList");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 100 is used. The selected filters arrive as
        // one string and are passed straight to the fragment.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            String strSelInputData = data.getStringExtra("com.evdenor.xnappselfie.intentdata.filterSELECTED");
            mFragPromotions.filterViews(strSelInputData);
        }
    }
}
