/*
 * Shows a single car passed in through the CAR_ITEM intent extra: its name, main price and a paged
 * gallery with an indicator. The features and technical-data sections are hidden when the car has
 * none. Any exception while filling the views, including a missing or wrongly typed extra, ends in
 * a dialog with finishListener. The open methods use the loaded car to launch a browser link or a
 * list screen.
 */
package com.cytato.mercedes.poznan.activities.afterLogin;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytato.mercedes.poznan.R;
import com.cytato.mercedes.poznan.client.model.cars.CarItem;
import com.cytato.mercedes.poznan.gui.adapters.GalleryAdapter;
import com.cytato.mercedes.poznan.support.BrowserLauncher;
import com.rd.PageIndicatorView;

public class CarDetailActivity extends BeaconAwareActivity{

    private CarItem car;

    protected TextView nameView;

    protected TextView priceView;

    protected ViewPager galleryPager;

    protected PageIndicatorView pageIndicator;

    protected LinearLayout featuresLayout;

    protected LinearLayout techDataLayout;

    @Override
    protected void afterViews() {
        super.afterViews();
        try{
            // The cast throws if the extra is not a CarItem, and a missing extra gives null so the
            // next line throws; both cases are caught below.
            car = (CarItem) this.getIntent().getSerializableExtra("CAR_ITEM");
            nameView.setText(car.getName());
            priceView.setText(car.getMainPrice());
            galleryPager.setAdapter(new GalleryAdapter(car.getGallery()));
            pageIndicator.setViewPager(galleryPager);
            // An empty or null features link hides its section.
            if(TextUtils.isEmpty(car.getFeatures())) {
                featuresLayout.setVisibility(View.GONE);
            }
            if(car.getTechData() == null) {
                techDataLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            showConfirmDialog(finishListener, R.string.information, R.string.server_problem, false);
        }
    }

    /**
     * Relies on afterViews having set car; if that extra failed to load, car is null here.
     */
    protected void openFeatures() {
        BrowserLauncher.openUrl(this, car.getFeatures());
    }

    protected void openTechData() {
        // Sends type ITEM_LIST with the data under VALUES; ItemListActivity handles that type by
        // showing VALUES directly, with no network call.
        ListActivity_.builder(this).extra("TYPE", "ITEM_LIST").extra("VALUES", car.getTechData()).start();
        overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_alpha_out);
    }

    protected void openConfigurator() {
        BrowserLauncher.openUrl(this, "https://www.autobrand.example/content/poland/mpc/mpc_poland_website/pl/home_mpc/passengercars/home/new_cars/model_overview_configurator.html#_int_passengercars:home:core-navi:model_overview_configurator");
    }
}
