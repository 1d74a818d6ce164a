/*
 * Seeds the app database with hierarchy and product rows and sets distributor 7. It then opens
 * BrandActivity on node C1, named Clothing, and checks the grid, search, taps, language, footer
 * margin and the single-instance rule. cells() forces a layout so the grid's cell texts can be
 * read in order. tap() clicks one cell, takes the intent the click started and builds
 * ProductListActivity from it to read the products listed. tearDown puts back the static language
 * and the shared footer flag, so they do not leak into later tests.
 */
package com.evdenor.xnapp.xnappselfie.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdenor.xnapp.xnappselfie.R;
import com.evdenor.xnapp.xnappselfie.common.AppConfig;
import com.evdenor.xnapp.xnappselfie.common.XnappSelfieMain;
import com.evdenor.xnapp.xnappselfie.database.DbOrderTransaction;
import com.evdenor.xnapp.xnappselfie.structure.BrandData;
import com.evdenor.xnapp.xnappselfie.structure.ProductListData;
import com.webengage.sdk.android.Analytics;
import com.webengage.sdk.android.WebEngage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Brand screen over rows put into the app's database. */
@RunWith(RobolectricTestRunner.class)
public class BrandActivityTest {

    @Before
    public void setUp() {
        DbOrderTransaction.openDatabase(RuntimeEnvironment.getApplication());
        // Only the first two rows belong to distributor 7 under C1; the third has distributor 8
        // and the fourth has parent C9, and both must stay out of the grid.
        String[][] hierarchy = {{"7", "C1", "B1", "Kid's Wear", "Atfal"}, {"7", "C1", "B2", "Shoes", "Ahdhia"},
                {"8", "C1", "B3", "Other distributor", "X"}, {"7", "C9", "B4", "Other node", "Y"}};
        for (String[] row : hierarchy) {
            DbOrderTransaction.database.execSQL("INSERT INTO OrderHierarchy VALUES (?, 2, ?, ?, ?, ?)", row);
        }
        // Product codes join the parent and child codes; Hammer, under C9B4, must show for no tap
        // on this node.
        String[][] products = {{"Kid's shirt", "C1B1"}, {"Sneaker", "C1B2"}, {"Hammer", "C9B4"}};
        for (String[] row : products) {
            DbOrderTransaction.database.execSQL("INSERT INTO Product VALUES (?, ?)", row);
        }
        XnappSelfieMain.getInstance().setDistributorId(7);
    }

    @After
    public void tearDown() {
        AppConfig.language = "English";
        XnappSelfieMain.getInstance().getPrincipleParameters().setiEnableFooterMenu(0);
    }

    private BrandActivity open() {
        // The extra gives node C1 named Clothing: its code picks the sub-categories and its name
        // goes into the search hint.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrandActivity.class)
                .putExtra("com.evdenor.xnappselfie.orderlist.brand", new BrandData(1, 2, "C1", "Clothing"));
        return Robolectric.buildActivity(BrandActivity.class, intent).setup().get();
    }

    private List<String> cells(BrandActivity activity) {
        RecyclerView recyclerView = activity.recyclerView;
        // A RecyclerView makes its child views only on layout; 1600 px is tall enough for every
        // cell here, so the child index matches the list position.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 1600);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            names.add(((TextView) recyclerView.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private List<String> tap(BrandActivity activity, int position) {
        cells(activity);
        activity.recyclerView.getChildAt(position).performClick();
        // Robolectric records the started intent instead of launching it, so the next screen is
        // built here from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ListView products = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get().findViewById(R.id.product_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < products.getCount(); i++) {
            names.add((String) products.getItemAtPosition(i));
        }
        return names;
    }

    @Test
    public void opensWithAllThenTheNodesSubCategories() {
        BrandActivity activity = open();
        assertEquals(2, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
        // All comes first, then the two C1 sub-categories of distributor 7.
        assertEquals(Arrays.asList("All", "Kid's Wear", "Shoes"), cells(activity));
        assertEquals("Search in Clothing", activity.mEdtSearch.getHint().toString());
        assertEquals("Brand", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void searchNarrowsAndClearBringsTheListBack() {
        BrandActivity activity = open();
        activity.mEdtSearch.setText("kid's");
        // The match ignores case, since kid's finds Kid's Wear, and All stays at the top.
        assertEquals(Arrays.asList("All", "Kid's Wear"), cells(activity));
        assertEquals(View.VISIBLE, activity.btnClrText.getVisibility());
        activity.btnClrText.performClick();
        assertEquals("", activity.mEdtSearch.getText().toString());
        assertEquals(View.GONE, activity.btnClrText.getVisibility());
        assertEquals(Arrays.asList("All", "Kid's Wear", "Shoes"), cells(activity));
    }

    @Test
    public void tapOpensTheProductsUnderTheCode() {
        BrandActivity activity = open();
        Analytics analytics = WebEngage.get().analytics();
        // Analytics is one shared object across tests, so only events after this index are
        // checked.
        int iEvents = analytics.eventNames.size();
        // Position 1 is Kid's Wear, code C1B1, and only Kid's shirt is stored under that code.
        assertEquals(Arrays.asList("Kid's shirt"), tap(activity, 1));
        assertEquals("C1B1", ProductListData.getInstance().getMstrSelHierarchyCode());
        assertEquals("Kid's Wear", ProductListData.getInstance().getMstrHierarchyNameLevel2());
        // Each tap logs category_view and then view_item_list, in that order.
        assertEquals(Arrays.asList("category_view", "view_item_list"), analytics.eventNames.subList(iEvents, iEvents + 2));
        assertEquals("C1B1", analytics.eventAttributes.get(iEvents).get("item_id"));
        assertEquals("Kid's Wear", analytics.eventAttributes.get(iEvents + 1).get("item_category"));

        // Position 0, All, uses the node code C1 alone: both the C1B1 and C1B2 products match,
        // C9B4 does not, and the level 2 name is set to empty.
        assertEquals(Arrays.asList("Kid's shirt", "Sneaker"), tap(activity, 0));
        assertEquals("C1", ProductListData.getInstance().getMstrSelHierarchyCode());
        assertEquals("", ProductListData.getInstance().getMstrHierarchyNameLevel2());
    }

    @Test
    public void otherLanguageShowsHierarchyNameA() {
        // With Arabic the grid shows the second name column, Atfal and Ahdhia, instead of the
        // English names.
        AppConfig.language = "Arabic";
        BrandActivity activity = open();
        assertEquals(Arrays.asList("All", "Atfal", "Ahdhia"), cells(activity));
        tap(activity, 2);
        assertEquals("Ahdhia", ProductListData.getInstance().getMstrHierarchyNameLevel2());
    }

    @Test
    public void footerMenuGivesTheGridABottomMargin() {
        XnappSelfieMain.getInstance().getPrincipleParameters().setiEnableFooterMenu(1);
        BrandActivity activity = open();
        // The expected margin comes from the same dimension resource, so the check holds at any
        // screen density.
        int iMargin = activity.getResources().getDimensionPixelSize(R.dimen.xs_Height_L70_M50);
        assertEquals(iMargin, ((LinearLayout.LayoutParams) activity.recyclerView.getLayoutParams()).bottomMargin);
    }

    @Test
    public void secondInstanceFinishesTheFirst() {
        BrandActivity first = open();
        ShadowSystemClock.advanceBy(Duration.ofMillis(5));
        BrandActivity second = open();
        // Runs the work queued on the main looper, so anything the second open posted has run
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isFinishing());
        assertFalse(second.isFinishing());
    }

    @Test
    public void withoutBrandDataTheErrorIsLoggedAndTheScreenStays() {
        // No intent, so no BrandData extra: the screen must log the resulting NullPointerException
        // under the tag Brand and stay open rather than crash.
        BrandActivity activity = Robolectric.buildActivity(BrandActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("Brand").stream().anyMatch(log -> log.type == Log.ERROR && log.msg.equals("mInitializeTheForm")
                && log.throwable instanceof NullPointerException));
    }
}
