/*
 * Holds the texts returned by getMainItem for the fixed event record: titles and messages for the
 * start page, the register page, the popups and the beacon. Jackson sets each field through its
 * setter when the JSON key matches the property name, e.g. registerPopupMsg goes to
 * setRegisterPopupMsg. Unknown keys are ignored and missing ones leave their field null, so every
 * getter may return null.
 */
package com.cytato.mercedes.poznan.client.model.main;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Serializable lets the whole object go into an Intent or Bundle without conversion.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MainItem implements Serializable {

    /**
     * Stored as text like the other fields; it is never parsed into a number here.
     */
    private String beaconMajor;
    private String beaconMsg;
    private String beaconTitle;
    private String popupMsg;
    private String registerPageMsg;
    private String registerPageTitle;
    private String registerPopupMsg;
    private String startPageMsg;
    private String startPageTitle;

    public String getBeaconMajor() {
        return beaconMajor;
    }

    public String getBeaconMsg() {
        return beaconMsg;
    }

    public String getBeaconTitle() {
        return beaconTitle;
    }

    public String getPopupMsg() {
        return popupMsg;
    }

    public String getRegisterPageMsg() {
        return registerPageMsg;
    }

    public String getRegisterPageTitle() {
        return registerPageTitle;
    }

    public String getRegisterPopupMsg() {
        return registerPopupMsg;
    }

    public String getStartPageMsg() {
        return startPageMsg;
    }

    public String getStartPageTitle() {
        return startPageTitle;
    }

    public void setBeaconMajor(String beaconMajor) {
        this.beaconMajor = beaconMajor;
    }

    public void setBeaconMsg(String beaconMsg) {
        this.beaconMsg = beaconMsg;
    }

    public void setBeaconTitle(String beaconTitle) {
        this.beaconTitle = beaconTitle;
    }

    public void setPopupMsg(String popupMsg) {
        this.popupMsg = popupMsg;
    }

    public void setRegisterPageMsg(String registerPageMsg) {
        this.registerPageMsg = registerPageMsg;
    }

    public void setRegisterPageTitle(String registerPageTitle) {
        this.registerPageTitle = registerPageTitle;
    }

    public void setRegisterPopupMsg(String registerPopupMsg) {
        this.registerPopupMsg = registerPopupMsg;
    }

    public void setStartPageMsg(String startPageMsg) {
        this.startPageMsg = startPageMsg;
    }

    public void setStartPageTitle(String startPageTitle) {
        this.startPageTitle = startPageTitle;
    }
}
