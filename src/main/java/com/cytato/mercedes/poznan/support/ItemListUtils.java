package com.cytato.mercedes.poznan.support;

import android.text.TextUtils;

import com.cytato.mercedes.poznan.client.model.cars.Item;
import com.cytato.mercedes.poznan.client.model.cars.ItemType;

import java.util.ArrayList;
import java.util.List;

public class ItemListUtils {

    /**
     * Returns index of item in the items list, or -1 if the item does not exist in the list.
     * Items match when type, value and a non-empty key are equal.
     */
    public static int indexOfItem(List<Item> items, Item item) {
        // Linear scan; returns the first match.
        for (int i = 0; i < items.size(); i++) {
            Item listItem = items.get(i);

            // Throws NullPointerException if a list item has a null type or value.
            if (listItem.getType().equals(item.getType()) && listItem.getValue().equals(item.getValue())) {
                // An empty or null key on either side never matches, even when type and value are
                // equal.
                if (!TextUtils.isEmpty(listItem.getKey()) && !TextUtils.isEmpty(item.getKey()) &&
                        listItem.getKey().equals(item.getKey())) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Returns a new list with only the separator and feature items of the given list
     */
    public static List<Item> filterSeparatorsAndFeatures(List<Item> items) {
        // The input list is left unchanged and the original order is kept.
        List<Item> itemList = new ArrayList<>();

        for (Item item : items) {
            if (ItemType.SEPARATOR.equals(item.getType()) || ItemType.FEATURE.equals(item.getType())) {
                itemList.add(item);
            }
        }

        return itemList;
    }
}
