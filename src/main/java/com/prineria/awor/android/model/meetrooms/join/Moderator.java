/*
 * Gson-mapped holder for one email field; Serializable, so it can travel inside an Intent or
 * Bundle.
 */
package com.prineria.awor.android.model.meetrooms.join;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Moderator implements Serializable {

    @SerializedName("email")
    @Expose
    public String email;

    public String getEmail() {
        return email;
    }
}
