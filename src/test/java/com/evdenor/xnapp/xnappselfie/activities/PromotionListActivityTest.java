/*
 * Seeds distributor 7's hierarchy and three promotions, then drives PromotionListActivity. The
 * hierarchy has two top nodes, C1 Clothing and C2 Food, with B1 under C1 and B5 under C2; each
 * promotion has a tag group and a hierarchy code. shown() reads the names in the fragment's list,
 * and assertMenu() checks the title and which toolbar items show. The tests cover the unfiltered
 * screen, tag-group extras, search, a filter round trip through FiltersActivity, recreation and
 * the footer margin.
 */
package com.evdenor.xnapp.xnappselfie.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.evdenor.xnapp.xnappselfie.R;
import com.evdenor.xnapp.xnappselfie.common.XnappSelfieMain;
import com.evdenor.xnapp.xnappselfie.database.DbOrderTransaction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The promotions screen and its filters over rows put into the app's database. */
@RunWith(RobolectricTestRunner.class)
public class PromotionListActivityTest {

    /**
     * Expected in name order, which differs from the order the rows are inserted below.
     */
    private static final List<String> ALL = Arrays.asList("Chips 5% off", "Kid's shirt 10% off", "Shoes buy 1 take 1");

    @Before
    public void setUp() {
        DbOrderTransaction.openDatabase(RuntimeEnvironment.getApplication());
        // There is no node B2, so the Shoes promotion under C1B2 has no sub-category of its own to
        // filter by.
        String[][] hierarchy = {{"1", "", "C1", "Clothing"}, {"1", "", "C2", "Food"}, {"2", "C1", "B1", "Kid's Wear"}, {"2", "C2", "B5", "Snacks"}};
        for (String[] row : hierarchy) {
            DbOrderTransaction.database.execSQL("INSERT INTO OrderHierarchy VALUES (7, ?, ?, ?, ?, '')", row);
        }
        // Columns as used here are name, tag group and hierarchy code; TG1 holds two promotions.
        String[][] promotions = {{"Kid's shirt 10% off", "TG1", "C1B1"}, {"Shoes buy 1 take 1", "TG2", "C1B2"}, {"Chips 5% off", "TG1", "C2B5"}};
        for (String[] row : promotions) {
            DbOrderTransaction.database.execSQL("INSERT INTO Promotion VALUES (?, ?, ?)", row);
        }
        XnappSelfieMain.getInstance().setDistributorId(7);
    }

    @After
    public void tearDown() {
        XnappSelfieMain.getInstance().getPrincipleParameters().setiEnableFooterMenu(0);
    }

    private List<String> shown(PromotionListActivity activity) {
        ListView list = activity.mFragPromotions.lvPromotions;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add((String) list.getItemAtPosition(i));
        }
        return names;
    }

    private void assertMenu(PromotionListActivity activity, String title, boolean bFilterAndHelp) {
        assertEquals(title, ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertEquals(bFilterAndHelp, menu.findItem(R.id.action_filter).isVisible());
        assertEquals(bFilterAndHelp, menu.findItem(R.id.nav_help).isVisible());
        assertTrue(menu.findItem(R.id.action_cart).isVisible() && menu.findItem(R.id.action_chat).isVisible());
    }

    @Test
    public void opensWithEveryPromotion() {
        PromotionListActivity activity = Robolectric.setupActivity(PromotionListActivity.class);
        // Without extras the default title shows, along with filter and help.
        assertMenu(activity, "Today's Promotions", true);
        assertEquals(ALL, shown(activity));
    }

    @Test
    public void tagGroupExtrasListOnlyThatGroup() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotionListActivity.class)
                .putExtra("PROMOTAGGROUPCODE", "TG1").putExtra("PROMOTAGGROUPDESC", "Weekend deals");
        PromotionListActivity activity = Robolectric.buildActivity(PromotionListActivity.class, intent).setup().get();
        // A tag-group screen hides filter and help but keeps cart and chat.
        assertMenu(activity, "Weekend deals", false);
        assertEquals(Arrays.asList("Chips 5% off", "Kid's shirt 10% off"), shown(activity));
    }

    @Test
    public void searchNarrowsTellsNothingFoundAndClears() {
        PromotionListActivity activity = Robolectric.setupActivity(PromotionListActivity.class);
        // The list updates as soon as the text changes, with no submit step.
        activity.edtsearch.setText("kid's");
        assertEquals(Arrays.asList("Kid's shirt 10% off"), shown(activity));
        activity.edtsearch.setText("zzz");
        assertEquals(0, shown(activity).size());
        // An empty result also raises this toast.
        assertEquals("No product found", ShadowToast.getTextOfLatestToast());
        activity.btnClrText.performClick();
        assertEquals("", activity.edtsearch.getText().toString());
        assertEquals(ALL, shown(activity));
    }

    @Test
    public void filterSelectionNarrowsAndIsClearedOnDestroy() {
        ActivityController<PromotionListActivity> controller = Robolectric.buildActivity(PromotionListActivity.class).setup();
        PromotionListActivity activity = controller.get();
        // The filter item starts FiltersActivity for a result; Robolectric records the request
        // rather than launching it.
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(100, request.requestCode);

        FiltersActivity filters = Robolectric.buildActivity(FiltersActivity.class, request.intent).setup().get();
        // Every node of distributor 7, with the two top nodes before the two sub-nodes.
        assertEquals(Arrays.asList("Clothing", "Food", "Kid's Wear", "Snacks"), filters.arrNames);
        // Picks positions 1 and 2, Food and Kid's Wear. The result keeps Chips, under C2B5,
        // through Food and Kid's shirt, under C1B1, through Kid's Wear. Shoes, under C1B2, matches
        // neither, so the picks add up rather than narrow each other.
        filters.lvFilters.performItemClick(null, 1, 1);
        filters.lvFilters.performItemClick(null, 2, 2);
        filters.findViewById(R.id.btnApply).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filters).getResultCode());

        // Hands the filter screen's result back by hand, since no real launch took place.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(filters).getResultIntent());
        assertEquals(Arrays.asList("Chips 5% off", "Kid's shirt 10% off"), shown(activity));
        controller.destroy();
        // The filter lists are static, so unless destroy clears them they would carry the picks
        // into the next screen.
        assertTrue(FiltersActivity.arrCategoryFilters.isEmpty() && FiltersActivity.arrBrandFilters.isEmpty());
    }

    @Test
    public void recreatedScreenKeepsOneFragmentThatSearchReaches() {
        ActivityController<PromotionListActivity> controller = Robolectric.buildActivity(PromotionListActivity.class).setup();
        // Destroys and recreates the activity; the fragment manager restores the old fragment, so
        // exactly one fragment must be left and search must reach it, not a second copy.
        controller.recreate();
        PromotionListActivity activity = controller.get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        activity.edtsearch.setText("kid's");
        assertEquals(Arrays.asList("Kid's shirt 10% off"), shown(activity));
    }

    @Test
    public void footerMenuGivesTheListABottomMargin() {
        // The flag lives in a shared object; tearDown sets it back to 0.
        XnappSelfieMain.getInstance().getPrincipleParameters().setiEnableFooterMenu(1);
        PromotionListActivity activity = Robolectric.setupActivity(PromotionListActivity.class);
        FrameLayout frame = activity.findViewById(R.id.framelayout_Promotion_All);
        assertEquals(80, ((LinearLayout.LayoutParams) frame.getLayoutParams()).bottomMargin);
    }
}
