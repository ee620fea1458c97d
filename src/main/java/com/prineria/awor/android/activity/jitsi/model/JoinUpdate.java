/*
 * Wraps one NameValuePairs object that Gson fills from the JSON key nameValuePairs. The field is
 * public, so callers can skip the accessors.
 */
package com.prineria.awor.android.activity.jitsi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class JoinUpdate implements Serializable {

    /**
     * Expose only matters when Gson is built with excludeFieldsWithoutExposeAnnotation; otherwise
     * the field is mapped anyway.
     */
    @SerializedName("nameValuePairs")
    @Expose
    public NameValuePairs nameValuePairs;

    public NameValuePairs getNameValuePairs() {
        return nameValuePairs;
    }

    public void setNameValuePairs(NameValuePairs nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
    }

}
