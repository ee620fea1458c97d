/*
 * Holds a set of on/off flags that Gson reads from a JSON object, one Boolean per key ("google",
 * "apple", "local", "ldap", "facebook"). The whole object is read as the "LOGIN_OPTIONS" value
 * inside MetaData.
 */
package com.prineria.awor.android.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LOGINOPTIONS implements Serializable {

    /**
     * Each flag is a Boolean with three states: true, false, or null when the key is absent.
     * Testing it directly in an if unboxes it and throws NullPointerException on null.
     */
    @SerializedName("google")
    @Expose
    public Boolean google;
    @SerializedName("apple")
    @Expose
    public Boolean apple;
    @SerializedName("local")
    @Expose
    public Boolean local;
    @SerializedName("ldap")
    @Expose
    public Boolean ldap;
    @SerializedName("facebook")
    @Expose
    public Boolean facebook;

    public Boolean getApple() {
        return apple;
    }

    public Boolean getFacebook() {
        return facebook;
    }

    public Boolean getGoogle() {
        return google;
    }

    public Boolean getLdap() {
        return ldap;
    }

    public Boolean getLocal() {
        return local;
    }

    public void setApple(Boolean apple) {
        this.apple = apple;
    }

    public void setFacebook(Boolean facebook) {
        this.facebook = facebook;
    }

    public void setGoogle(Boolean google) {
        this.google = google;
    }

    public void setLdap(Boolean ldap) {
        this.ldap = ldap;
    }

    public void setLocal(Boolean local) {
        this.local = local;
    }

}
