// Plain stand-in for the carrier-data authorization SDK's MxParam (SDK not served here; the service
// is not rebuilt): takes the parameters the caller sets and keeps none.
package com.moxie.client.model;

import java.util.HashMap;

public class MxParam {
    public void setUserId(String userId) {
    }

    public void setApiKey(String apiKey) {
    }

    public void setFunction(String function) {
    }

    public void setQuitDisable(boolean quitDisable) {
    }

    public void setThemeColor(String themeColor) {
    }

    public void setExtendParams(HashMap<String, String> extendParams) {
    }
}
