/*
 * Collects app-wide settings that Gson reads from a JSON object whose keys are upper-case with
 * underscores, such as "APP_NAME" or "COLOR_PRIMARY". Each @SerializedName binds one key to a
 * field, so the Java field names never have to match the JSON. The nested "LOGIN_OPTIONS" object
 * is read into a LOGINOPTIONS instance, so that part of the tree arrives as its own typed object.
 * Getters and setters pass values through untouched, and any key absent from the JSON leaves its
 * field null.
 */
package com.prineria.awor.android.model.metadata;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MetaData implements Serializable {

    @SerializedName("APP_NAME")
    @Expose
    public String aPPNAME;
    @SerializedName("APP_NAME_SHORT")
    @Expose
    public String aPPNAMESHORT;
    /**
     * Stored as the raw string from the JSON. Nothing here checks or converts its format, so code
     * that turns it into a color value must handle text it cannot parse.
     */
    @SerializedName("COLOR_PRIMARY")
    @Expose
    public String cOLORPRIMARY;

    @SerializedName("LOGIN_LDAP_NAME")
    @Expose
    public String lOGINLDAPNAME;

    @SerializedName("CUSTOM_SHARE_URL")
    @Expose
    public String cUSTOMSHAREURL;

    @SerializedName("APP_ORG")
    @Expose
    public String aPPORG;

    /**
     * Boolean flags in this class can be null when the key is missing, so reading them as plain
     * booleans needs a null check first.
     */
    @SerializedName("POWERED_ORG_DISABLE")
    @Expose
    public Boolean pOWEREDORGDISABLE;
    @SerializedName("POWERED_TEXT")
    @Expose
    public String pOWEREDTEXT;
    @SerializedName("POWERED_ORG_LINK")
    @Expose
    public String pOWEREDORGLINK;
    @SerializedName("POWERED_ORG_NAME")
    @Expose
    public String pOWEREDORGNAME;
    @SerializedName("POWERED_WHITELABEL")
    @Expose
    public Boolean pOWEREDWHITELABEL;
    /**
     * Null when the JSON has no "LOGIN_OPTIONS" object, so code must check it before reading any
     * flag inside.
     */
    @SerializedName("LOGIN_OPTIONS")
    @Expose
    public LOGINOPTIONS lOGINOPTIONS;
    @SerializedName("APP_SLOGAN")
    @Expose
    public String aPPSLOGAN;
    @SerializedName("APP_LOGO")
    @Expose
    public String aPPLOGO;
    /**
     * Typed as Object rather than String like APP_LOGO, so Gson keeps the JSON form: a string
     * stays String, an object becomes a map and null stays null.
     */
    @SerializedName("APP_LOGO_SMALL")
    @Expose
    public Object aPPLOGOSMALL;
    @SerializedName("FEEDBACK_FORM")
    @Expose
    public Boolean fEEDBACKFORM;

    public String getAPPLOGO() {
        return aPPLOGO;
    }
    /**
     * Returns the raw Object, so callers must check its runtime type before using it as text.
     */
    public Object getAPPLOGOSMALL() {
        return aPPLOGOSMALL;
    }

    public String getAPPNAME() {
        return aPPNAME;
    }

    public String getAPPNAMESHORT() {
        return aPPNAMESHORT;
    }

    public String getAPPORG() {
        return aPPORG;
    }

    public String getAPPSLOGAN() {
        return aPPSLOGAN;
    }

    public String getCOLORPRIMARY() {
        return cOLORPRIMARY;
    }

    public String getCUSTOMSHAREURL() {
        return cUSTOMSHAREURL;
    }

    public Boolean getFEEDBACKFORM() {
        return fEEDBACKFORM;
    }

    public String getLOGINLDAPNAME() {
        return lOGINLDAPNAME;
    }

    public LOGINOPTIONS getLOGINOPTIONS() {
        return lOGINOPTIONS;
    }

    public Boolean getPOWEREDORGDISABLE() {
        return pOWEREDORGDISABLE;
    }

    public String getPOWEREDORGLINK() {
        return pOWEREDORGLINK;
    }

    public String getPOWEREDORGNAME() {
        return pOWEREDORGNAME;
    }

    public String getPOWEREDTEXT() {
        return pOWEREDTEXT;
    }

    public Boolean getPOWEREDWHITELABEL() {
        return pOWEREDWHITELABEL;
    }

    public void setAPPLOGO(String aPPLOGO) {
        this.aPPLOGO = aPPLOGO;
    }
    public void setAPPLOGOSMALL(Object aPPLOGOSMALL) {
        this.aPPLOGOSMALL = aPPLOGOSMALL;
    }

    public void setAPPNAME(String aPPNAME) {
        this.aPPNAME = aPPNAME;
    }

    public void setAPPNAMESHORT(String aPPNAMESHORT) {
        this.aPPNAMESHORT = aPPNAMESHORT;
    }

    public void setAPPORG(String aPPORG) {
        this.aPPORG = aPPORG;
    }

    public void setAPPSLOGAN(String aPPSLOGAN) {
        this.aPPSLOGAN = aPPSLOGAN;
    }

    public void setCOLORPRIMARY(String cOLORPRIMARY) {
        this.cOLORPRIMARY = cOLORPRIMARY;
    }

    public void setCUSTOMSHAREURL(String cUSTOMSHAREURL) {
        this.cUSTOMSHAREURL = cUSTOMSHAREURL;
    }

    public void setFEEDBACKFORM(Boolean fEEDBACKFORM) {
        this.fEEDBACKFORM = fEEDBACKFORM;
    }

    public void setLOGINLDAPNAME(String lOGINLDAPNAME) {
        this.lOGINLDAPNAME = lOGINLDAPNAME;
    }

    public void setLOGINOPTIONS(LOGINOPTIONS lOGINOPTIONS) {
        this.lOGINOPTIONS = lOGINOPTIONS;
    }

    public void setPOWEREDORGDISABLE(Boolean pOWEREDORGDISABLE) {
        this.pOWEREDORGDISABLE = pOWEREDORGDISABLE;
    }

    public void setPOWEREDORGLINK(String pOWEREDORGLINK) {
        this.pOWEREDORGLINK = pOWEREDORGLINK;
    }

    public void setPOWEREDORGNAME(String pOWEREDORGNAME) {
        this.pOWEREDORGNAME = pOWEREDORGNAME;
    }

    public void setPOWEREDTEXT(String pOWEREDTEXT) {
        this.pOWEREDTEXT = pOWEREDTEXT;
    }

    public void setPOWEREDWHITELABEL(Boolean pOWEREDWHITELABEL) {
        this.pOWEREDWHITELABEL = pOWEREDWHITELABEL;
    }

}
