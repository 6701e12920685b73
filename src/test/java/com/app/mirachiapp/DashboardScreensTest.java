/*
 * Checks the dashboard and the screens it opens without any log-in. It covers the four tiles, the
 * settings menu with its five entries in order, the two fixed text screens, and the photo grid.
 * Screens started by an intent are checked through started(), and next() builds the screen itself
 * from that same intent.
 */
package com.app.mirachiapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.app.mirachiapp.activity.AboutUsActivity;
import com.app.mirachiapp.activity.CartActivity;
import com.app.mirachiapp.activity.CategoryActivity;
import com.app.mirachiapp.activity.ContactUsActivity;
import com.app.mirachiapp.activity.DashboardActivity;
import com.app.mirachiapp.activity.GridViewActivity;
import com.app.mirachiapp.activity.MyOrderActivity;
import com.app.mirachiapp.activity.ProfileUpdateActivity;
import com.app.mirachiapp.adapter.ImageAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowPopupMenu;

/** Jobs 5, 14, 15 and 16: the dashboard's tiles and menu, About us, Contact us, Photos. */
public class DashboardScreensTest extends AppTestCase {

    /**
     * The tiles open screens other than their view ids suggest: ln_myaorder opens categories,
     * rl_cart opens my orders, ln_aboutus opens photos, and rl_feedback_customer opens the cart.
     * Changing a layout id or a click handler will show up here.
     */
    @Test
    public void tilesOpenTheirScreensAndMenuHoldsItsEntries() {
        DashboardActivity dashboard = start(DashboardActivity.class);
        tap(dashboard, R.id.ln_myaorder);
        started(dashboard, CategoryActivity.class);
        tap(dashboard, R.id.rl_cart);
        started(dashboard, MyOrderActivity.class);
        tap(dashboard, R.id.ln_aboutus);
        started(dashboard, GridViewActivity.class);
        tap(dashboard, R.id.rl_feedback_customer);
        started(dashboard, CartActivity.class);

        tap(dashboard, R.id.rl_settings);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The entries must appear in exactly this order and number. Adding or reordering a menu
        // entry breaks this check.
        String[] entries = {"Change password", "Logout", "Profile", "About us", "Contact us"};
        assertEquals(entries.length, popup.getMenu().size());
        for (int i = 0; i < entries.length; i++) {
            assertEquals(entries[i], popup.getMenu().getItem(i).getTitle().toString());
        }
        menu(dashboard, "Profile");
        started(dashboard, ProfileUpdateActivity.class);
    }

    @Test
    public void aboutUsScreenShows() {
        DashboardActivity dashboard = start(DashboardActivity.class);
        menu(dashboard, "About us");
        // next() checks the started intent and then builds AboutUsActivity from it, so the texts
        // come from its real layout.
        AboutUsActivity about = next(dashboard, AboutUsActivity.class);
        assertEquals("About us", text(about, R.id.txt_AboutUs));
        // Only non-emptiness is checked, so the wording of the about text can change freely.
        assertTrue(text(about, R.id.txt_AboutUs_info).length() > 0);
    }

    @Test
    public void contactUsScreenShows() {
        DashboardActivity dashboard = start(DashboardActivity.class);
        menu(dashboard, "Contact us");
        ContactUsActivity contact = next(dashboard, ContactUsActivity.class);
        assertEquals("Contact us", text(contact, R.id.txtHeaderContact));
        assertTrue(text(contact, R.id.txtContactDetails).length() > 0);
    }

    @Test
    public void photosShowInGridThroughImageAdapter() {
        DashboardActivity dashboard = start(DashboardActivity.class);
        tap(dashboard, R.id.ln_aboutus);
        GridViewActivity photos = next(dashboard, GridViewActivity.class);
        GridView grid = (GridView) find(photos, R.id.gridview);
        assertTrue(grid.getAdapter() instanceof ImageAdapter);
        // The count is the length of the id array in GridViewActivity. Adding or removing a
        // drawable there changes it.
        assertEquals(16, grid.getAdapter().getCount());
        // Position 15 is the last cell. Passing null as the old view makes the adapter inflate a
        // fresh cell, and that cell must hold a drawable.
        ImageView photo = (ImageView) find(grid.getAdapter().getView(15, null, grid), R.id.img_grid);
        assertNotNull(photo.getDrawable());
    }
}
