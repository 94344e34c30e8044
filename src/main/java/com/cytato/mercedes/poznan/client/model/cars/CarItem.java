/*
 * Holds one car from the car list endpoint; Jackson fills it through the setters, matching JSON
 * keys to property names and skipping keys with no matching property. Keys missing from the JSON
 * leave their fields null, so callers must handle null for every field, the lists included.
 */
package com.cytato.mercedes.poznan.client.model.cars;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.cytato.mercedes.poznan.client.model.AmgItemList;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CarItem implements Serializable {

    private String id;
    private String name;
    private String category;
    private String features;
    /**
     * Kept as text exactly as the backend sends it; no number parsing happens here.
     */
    private String mainPrice;
    private String mainImgURL;
    /**
     * Stored as a string; code that compares it with a numeric value must convert it first.
     */
    private String beaconMajor;
    private List<String> gallery;
    /**
     * Both techData and prices are arrays of Item entries, each holding a key, a value and a type.
     */
    private AmgItemList techData;
    private AmgItemList prices;

    public String getBeaconMajor() {
        return beaconMajor;
    }

    public String getCategory() {
        return category;
    }

    public String getFeatures() {
        return features;
    }

    public List<String> getGallery() {
        return gallery;
    }

    public String getId() {
        return id;
    }

    public String getMainImgURL() {
        return mainImgURL;
    }

    public String getMainPrice() {
        return mainPrice;
    }

    public String getName() {
        return name;
    }

    public AmgItemList getPrices() {
        return prices;
    }

    public AmgItemList getTechData() {
        return techData;
    }

    public void setBeaconMajor(String beaconMajor) {
        this.beaconMajor = beaconMajor;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public void setGallery(List<String> gallery) {
        this.gallery = gallery;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMainImgURL(String mainImgURL) {
        this.mainImgURL = mainImgURL;
    }

    public void setMainPrice(String mainPrice) {
        this.mainPrice = mainPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrices(AmgItemList prices) {
        this.prices = prices;
    }

    public void setTechData(AmgItemList techData) {
        this.techData = techData;
    }
}
