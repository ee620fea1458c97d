/*
 * Wraps one NameValuePairs_ object that Gson reads from the JSON key nameValuePairs.
 * NameValuePairs holds this as its limit field.
 */
package com.prineria.awor.android.activity.jitsi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Limit implements Serializable {

    /**
     * The JSON key matches JoinUpdate's, but the Java type here is NameValuePairs_, not
     * NameValuePairs.
     */
    @SerializedName("nameValuePairs")
    @Expose
    public NameValuePairs_ nameValuePairs;

    public NameValuePairs_ getNameValuePairs() {
        return nameValuePairs;
    }

    public void setNameValuePairs(NameValuePairs_ nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
    }

}
