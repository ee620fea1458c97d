/*
 * Carries three values Gson reads from a JSON object: domain and platform as strings and
 * extraTools as a list of strings. The list stays null when its key is absent, and the getters
 * return the stored references unchanged.
 */
package com.prineria.awor.android.model.meetrooms.join;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Rtc implements Serializable
{

    @SerializedName("domain")
    @Expose
    public String domain;
    @SerializedName("extraTools")
    @Expose
    public List<String> extraTools = null;
    @SerializedName("platform")
    @Expose
    public String platform;

    public String getDomain() {
        return domain;
    }

    public List<String> getExtraTools() {
        return extraTools;
    }

    public String getPlatform() {
        return platform;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setExtraTools(List<String> extraTools) {
        this.extraTools = extraTools;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

}
