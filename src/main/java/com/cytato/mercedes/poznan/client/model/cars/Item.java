/*
 * One key and value pair from a car's techData or prices list, tagged with an ItemType; unknown
 * JSON keys are ignored and absent ones stay null.
 */
package com.cytato.mercedes.poznan.client.model.cars;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Item implements Serializable {

    private String key;
    private String value;
    private ItemType type;

    public String getKey() {
        return key;
    }

    public ItemType getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(ItemType type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
