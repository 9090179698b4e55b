// Plain stand-in for the customer-chat SDK's MQIntentBuilder (SDK not served here; the chat service
// is not rebuilt): build() gives a plain Intent to the app's WebViewActivity on an empty page,
// standing where the chat screen would be.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import com.mibelix.missyou.activity.WebViewActivity;
import com.mibelix.missyou.constant.MarkConstant;

public class MQIntentBuilder {
    private final Context context;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public Intent build() {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(MarkConstant.URL, "about:blank");
        intent.putExtra(MarkConstant.TITLE, "在线客服");
        return intent;
    }
}
