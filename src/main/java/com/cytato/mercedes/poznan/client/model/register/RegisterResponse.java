package com.cytato.mercedes.poznan.client.model.register;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The body of a successful registration; the app reads none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RegisterResponse implements Serializable {
}
