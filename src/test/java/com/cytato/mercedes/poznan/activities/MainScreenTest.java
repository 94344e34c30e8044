/*
 * Tests the main screen's car list and menu, and the car detail screen opened from it. The backend
 * supplies two cars. Clicking a car row's view holder starts the detail screen with the CarItem as
 * a serializable CAR_ITEM extra, and the test then starts the detail screen from that captured
 * intent. Each menu button is checked through the intent it starts: either an app screen or an
 * ACTION_VIEW for a web address.
 */
package com.cytato.mercedes.poznan.activities;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cytato.mercedes.poznan.R;
import com.cytato.mercedes.poznan.RobolectricBase;
import com.cytato.mercedes.poznan.activities.afterLogin.CarDetailActivity_;
import com.cytato.mercedes.poznan.activities.afterLogin.ListActivity_;
import com.cytato.mercedes.poznan.activities.afterLogin.MainActivity_;
import com.cytato.mercedes.poznan.activities.afterLogin.SpecialOfferActivity_;
import com.cytato.mercedes.poznan.client.model.cars.CarItem;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends RobolectricBase {

    private MainActivity_ main;

    private RecyclerView loadedList(Activity screen, int id, int rows) {
        RecyclerView list = screen.findViewById(id);
        // Waits for the exact row count, because the adapter can exist before its data arrives.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        // The final idle lets the rows lay out, so their view holders can be found.
        idle();
        return list;
    }

    private Intent openCar(int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out; loadedList
        // has already waited for the layout.
        loadedList(main, R.id.car_list, 2).findViewHolderForAdapterPosition(position).itemView.performClick();
        return nextStarted(main, CarDetailActivity_.class);
    }

    private void assertOpensSite(int button, String address) {
        click(main, button);
        // Read directly rather than through nextStarted, because a browser intent names no
        // component class to compare.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(address, browser.getDataString());
    }

    @Test
    public void listsTheCarsAndOpensTheMenuEntries() {
        main = start(MainActivity_.class, null);
        RecyclerView cars = loadedList(main, R.id.car_list, 2);
        assertNotNull(findText(cars, "Coupe GT"));
        assertNotNull(findText(cars, "from 410 000 PLN"));
        // The first row's intent carries the car shown first, which the test reads back by name.
        assertEquals("Coupe GT", ((CarItem) openCar(0).getSerializableExtra("CAR_ITEM")).getName());

        click(main, R.id.history_button);
        Intent history = nextStarted(main, ListActivity_.class);
        assertEquals("amgHistory", history.getStringExtra("TYPE"));
        // The header extra is the ga_history string resource, not text from the backend.
        assertEquals(app.getString(R.string.ga_history), history.getStringExtra("EVENT_HEADER"));
        click(main, R.id.special_offers_button);
        nextStarted(main, SpecialOfferActivity_.class);

        // Each call takes one started intent, so the three checks never see one another's
        // launches.
        assertOpensSite(R.id.offers_site_button, "http://ofertyspecjalne.autobrand.example");
        assertOpensSite(R.id.configurator_button, "https://www.autobrand.example/content/poland/mpc/mpc_poland_website/pl/home_mpc/passengercars/home/new_cars/model_overview_configurator.html#_int_passengercars:home:core-navi:model_overview_configurator");
        assertOpensSite(R.id.dealer_locator_button, "https://dealerlocator.autobrand.example/dls1/dealersearch/search.html?sku=DLp&organization=outlet-emb-pl&locale=pl_PL&env=cloud");
    }

    @Test
    public void theCarDetailShowsTheCarAndHandsItsTechDataToTheList() {
        main = start(MainActivity_.class, null);
        CarDetailActivity_ detail = start(CarDetailActivity_.class, openCar(0));
        assertEquals("Coupe GT", text(detail, R.id.name));
        // The list row showed 410 000 for this car, while the detail screen shows 520 000.
        assertEquals("from 520 000 PLN", text(detail, R.id.price));
        // Three pages, the same gallery size that ServicesTest decodes for the first car.
        assertEquals(3, ((ViewPager) detail.findViewById(R.id.gallery_pager)).getAdapter().getCount());
        // The first car has features, so their layout is shown.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.features_layout).getVisibility());

        click(detail, R.id.tech_data_layout);
        Intent techData = nextStarted(detail, ListActivity_.class);
        // The ITEM_LIST type hands the rows over in the VALUES extra instead of naming a list.
        assertEquals("ITEM_LIST", techData.getStringExtra("TYPE"));
        // Six rows, matching the first car's six tech data rows in ServicesTest.
        assertEquals(6, ((List<?>) techData.getSerializableExtra("VALUES")).size());
        // The rows are shown as handed over, with no request.
        ListActivity_ list = start(ListActivity_.class, techData);
        RecyclerView rows = loadedList(list, R.id.item_list, 6);
        assertNotNull(findText(rows, "510 hp"));
        assertNotNull(findText(rows, "Carbon brakes"));

        // The second car has no features list, so the layout is hidden, while its tech data row is
        // still shown.
        CarDetailActivity_ plain = start(CarDetailActivity_.class, openCar(1));
        assertEquals(View.GONE, plain.findViewById(R.id.features_layout).getVisibility());
        assertTrue(plain.findViewById(R.id.tech_data_layout).isShown());
    }
}
