// Plain stand-in for the carrier-data authorization SDK's MxParam (SDK not served here; the service
// is not rebuilt): holds the parameters the caller sets.
package com.moxie.client.model;

import java.util.HashMap;

public class MxParam {
    private String userId;
    private String apiKey;
    private String function;
    private boolean quitDisable;
    private String themeColor;
    private HashMap<String, String> extendParams;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public void setQuitDisable(boolean quitDisable) {
        this.quitDisable = quitDisable;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public void setExtendParams(HashMap<String, String> extendParams) {
        this.extendParams = extendParams;
    }
}
