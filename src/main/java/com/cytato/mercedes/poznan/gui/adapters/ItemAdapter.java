/*
 * Feeds a RecyclerView from a list of Item rows, each drawn with a layout chosen by its ItemType.
 * When the activity's event header is non-empty, an extra title row sits at position 0 and every
 * item shifts down by one; headerCount supplies that offset to the type, bind and count methods.
 * Binding fills whichever of the key, value and image views the chosen layout has.
 */
package com.cytato.mercedes.poznan.gui.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytato.mercedes.poznan.R;
import com.cytato.mercedes.poznan.activities.afterLogin.ItemListActivity;
import com.cytato.mercedes.poznan.client.model.cars.Item;
import com.cytato.mercedes.poznan.client.model.cars.ItemType;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A row per item in the look of its type, headed by the screen's event header when there is one.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemHolder> {

    /**
     * Item types use their enum ordinals, which start at 0, so -1 cannot clash with any of them.
     */
    private static final int HEADER = -1;

    private final ItemListActivity activity;
    private final List<Item> items;
    private final String header;

    public ItemAdapter(ItemListActivity activity, List<Item> items) {
        this.activity = activity;
        this.items = items;
        // Read once here; a header set on the activity later does not change this adapter.
        this.header = activity.getEventHeader();
    }

    private int headerCount() {
        return TextUtils.isEmpty(header) ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header and three items, position 0 maps to HEADER, then positions 1, 2 and 3 map
        // to items 0, 1 and 2.
        return position < headerCount() ? HEADER : items.get(position - headerCount()).getType().ordinal();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        if (viewType == HEADER) {
            layout = R.layout.row_title;
        } else {
            // viewType is an ordinal from getItemViewType, so values() turns it back into the
            // type; types not named below get row_text.
            switch (ItemType.values()[viewType]) {
                case IMG:
                    layout = R.layout.row_img;
                    break;
                case TITLE:
                    layout = R.layout.row_title;
                    break;
                case BOLD_TEXT:
                    layout = R.layout.row_bold_text;
                    break;
                case FEATURE:
                    layout = R.layout.row_feature;
                    break;
                case SEPARATOR:
                    layout = R.layout.row_separator;
                    break;
                default:
                    layout = R.layout.row_text;
            }
        }
        return new ItemHolder(LayoutInflater.from(activity).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        if (position < headerCount()) {
            holder.valueView.setText(header);
            return;
        }
        Item item = items.get(position - headerCount());
        if (holder.imageView != null) {
            // Image rows take the item's value as the image address.
            Picasso.with(activity).load(item.getValue()).into(holder.imageView);
        }
        if (holder.keyView != null) {
            holder.keyView.setText(item.getKey());
        }
        if (holder.valueView != null) {
            holder.valueView.setText(item.getValue());
        }
    }

    @Override
    public int getItemCount() {
        // Example: 5 items with a header give 6 rows; with an empty or null header, 5.
        return items.size() + headerCount();
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final TextView keyView;
        final TextView valueView;
        final ImageView imageView;

        ItemHolder(View view) {
            super(view);
            keyView = view.findViewById(R.id.key);
            valueView = view.findViewById(R.id.value);
            imageView = view.findViewById(R.id.image);
        }
    }
}
