/*
 * Gson model for the user object inside a sign-in answer, mapping id, name, email and picture
 * under the same JSON names. LoginActivity stores it as part of the whole AuthenticateModel JSON.
 */
package com.prineria.awor.android.model.auth.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("picture")
    @Expose
    public String picture;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPicture() {
        return picture;
    }
}
