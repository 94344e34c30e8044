/*
 * A concrete, non-generic list of Item, so Jackson can deserialize a JSON array of items straight
 * into it.
 */
package com.cytato.mercedes.poznan.client.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.cytato.mercedes.poznan.client.model.cars.Item;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AmgItemList extends ArrayList<Item> implements Serializable {
}
