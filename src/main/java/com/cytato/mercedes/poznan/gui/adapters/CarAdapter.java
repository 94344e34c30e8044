/*
 * Feeds a RecyclerView with one row_car view per CarItem. onCreateViewHolder inflates a row and
 * CarHolder looks up its name, price and image views once. onBindViewHolder fills them from the
 * car at that position and loads the main image with Picasso. Tapping a row starts
 * CarDetailActivity_ with that car as the CAR_ITEM extra.
 */
package com.cytato.mercedes.poznan.gui.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytato.mercedes.poznan.R;
import com.cytato.mercedes.poznan.activities.afterLogin.CarDetailActivity_;
import com.cytato.mercedes.poznan.client.model.cars.CarItem;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A row per car with its name, price and main image; a tap opens the car's detail screen.
 */
public class CarAdapter extends RecyclerView.Adapter<CarAdapter.CarHolder> {

    private final Activity activity;
    /**
     * Held by reference, not copied: changes to the caller's list show only after the adapter is
     * notified.
     */
    private final List<CarItem> cars;

    public CarAdapter(Activity activity, List<CarItem> cars) {
        this.activity = activity;
        this.cars = cars;
    }

    @Override
    public CarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CarHolder(LayoutInflater.from(activity).inflate(R.layout.row_car, parent, false));
    }

    @Override
    public void onBindViewHolder(CarHolder holder, int position) {
        // final so the click handler captures this row's car; rebinding a recycled row replaces
        // the handler with one for the new car.
        final CarItem car = cars.get(position);
        holder.nameView.setText(car.getName());
        holder.priceView.setText(car.getMainPrice());
        Picasso.with(activity).load(car.getMainImgURL()).into(holder.imageView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarDetailActivity_.builder(activity).extra("CAR_ITEM", car).start();
            }
        });
    }

    @Override
    public int getItemCount() {
        return cars.size();
    }

    /**
     * Caches the row's views, so binding does not search the layout each time.
     */
    static class CarHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView priceView;
        final ImageView imageView;

        CarHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.name);
            priceView = view.findViewById(R.id.price);
            imageView = view.findViewById(R.id.image);
        }
    }
}
