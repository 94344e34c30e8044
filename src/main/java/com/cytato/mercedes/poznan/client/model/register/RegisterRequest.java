/*
 * Carries the four registration fields and checks that none of them is empty before sending.
 */
package com.cytato.mercedes.poznan.client.model.register;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * The registration form, sent as the JSON body of the register call.
 */
public class RegisterRequest implements Serializable {

    private String firstName;
    private String lastName;
    private String email;
    private String phone;

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * TextUtils.isEmpty is true for null or zero length, so each of the four must be set and
     * non-empty; a field of only spaces, such as " ", still passes.
     */
    public boolean validate() {
        return !TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName) && !TextUtils.isEmpty(email)
                && !TextUtils.isEmpty(phone);
    }
}
