/*
 * Maps the JSON type strings to constants, e.g. boldText becomes BOLD_TEXT; the strings must match
 * exactly.
 */
package com.cytato.mercedes.poznan.client.model.cars;

import com.fasterxml.jackson.annotation.JsonProperty;

public enum ItemType {

    @JsonProperty("img")   IMG,
    @JsonProperty("text")  TEXT,
    @JsonProperty("title") TITLE,
    @JsonProperty("boldText") BOLD_TEXT,
    @JsonProperty("separator") SEPARATOR,
    @JsonProperty("feature") FEATURE;
}
