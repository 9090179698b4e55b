/*
 * Builds an iOS-style rounded alert entirely in code: an optional title, a message, a hairline,
 * and a row of one or two equal-width buttons. DialogBuilder collects the texts and the listener,
 * and create() constructs the dialog, lays out its views, shows it, and then narrows its window to
 * three quarters of the screen width. Button taps only call the listener and never dismiss the
 * dialog themselves. Back and outside touches are disabled, so closing depends on the listener
 * calling dismiss.
 */
package com.mibelix.missyou.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mibelix.missyou.R;

/**
 * 仿iOS样式的提示框：可选标题、内容、取消/确定两个按钮。没有设置取消文字时只显示确定按钮。
 * DialogBuilder.create() 建好后立即显示。
 */
public class IosDialog extends Dialog {

    /**
     * Copied from the builder in initView; if null, button taps do nothing.
     */
    private OnButtonClickListener listener;

    /**
     * Private so that instances come only from DialogBuilder.create, which always runs initView
     * before show.
     */
    private IosDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    private void initView(DialogBuilder builder) {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        // 15dp truncated to whole pixels; at density 3 this is 45.
        int dp15 = (int) (15 * density);
        listener = builder.listener;

        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // White background with 10dp corners. The window's own background is made transparent
        // further down so the rounded corners show.
        background.setCornerRadius(10 * density);
        rootLayout.setBackground(background);

        // The title view is added only for non-empty text, so an untitled dialog starts with the
        // message.
        if (!TextUtils.isEmpty(builder.title)) {
            TextView titleTextView = new TextView(context);
            titleTextView.setText(builder.title);
            titleTextView.setTextSize(17);
            titleTextView.setTextColor(Color.parseColor("#333333"));
            titleTextView.setGravity(Gravity.CENTER);
            titleTextView.setPadding(dp15, dp15, dp15, 0);
            rootLayout.addView(titleTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        TextView contentTextView = new TextView(context);
        contentTextView.setText(builder.text);
        contentTextView.setTextSize(15);
        contentTextView.setTextColor(Color.parseColor("#333333"));
        contentTextView.setGravity(Gravity.CENTER);
        // Vertical padding is one and a half times dp15. For example, 45 + 22 gives 67px at
        // density 3.
        contentTextView.setPadding(dp15, dp15 + dp15 / 2, dp15, dp15 + dp15 / 2);
        rootLayout.addView(contentTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#dddddd"));
        // A 1px line separates the message from the button row.
        rootLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttonLayout = new LinearLayout(context);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        int buttonHeight = (int) (45 * density);

        // Without cancel text, neither the cancel button nor its divider is added, so the confirm
        // button fills the row alone.
        if (!TextUtils.isEmpty(builder.cancelText)) {
            TextView cancelTextView = new TextView(context);
            cancelTextView.setText(builder.cancelText);
            cancelTextView.setTextSize(16);
            cancelTextView.setTextColor(Color.parseColor("#999999"));
            cancelTextView.setGravity(Gravity.CENTER);
            cancelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCancelClick();
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally between the two buttons, with the 1px
            // divider between them.
            buttonLayout.addView(cancelTextView, new LinearLayout.LayoutParams(0, buttonHeight, 1));
            View divider = new View(context);
            divider.setBackgroundColor(Color.parseColor("#dddddd"));
            buttonLayout.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        TextView asureTextView = new TextView(context);
        // Falls back to a default label when no confirm text was set.
        asureTextView.setText(TextUtils.isEmpty(builder.asureText) ? "确定" : builder.asureText);
        asureTextView.setTextSize(16);
        asureTextView.setTextColor(context.getResources().getColor(R.color.main_color));
        asureTextView.setGravity(Gravity.CENTER);
        asureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAsureClick();
                }
            }
        });
        buttonLayout.addView(asureTextView, new LinearLayout.LayoutParams(0, buttonHeight, 1));
        rootLayout.addView(buttonLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight));

        // The feature request must come before setContentView, because Android rejects feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootLayout);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With both disabled, the dialog stays open until code dismisses it, typically from the
        // listener.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Every setter returns the builder for chaining; any text left unset stays null and is handled
     * by the empty checks in initView.
     */
    public static class DialogBuilder {
        private Context context;
        private String title;
        private String text;
        private String asureText;
        private String cancelText;
        private OnButtonClickListener listener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DialogBuilder setText(String text) {
            this.text = text;
            return this;
        }

        public DialogBuilder setAsureText(String asureText) {
            this.asureText = asureText;
            return this;
        }

        /**
         * A null or empty value here produces a single-button dialog.
         */
        public DialogBuilder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public DialogBuilder addListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 创建并显示
         */
        public IosDialog create() {
            // show needs a window token, so the context must be an activity rather than the
            // application.
            IosDialog dialog = new IosDialog(context);
            dialog.initView(this);
            // setLayout is applied after showing; for a 1080px-wide screen the width becomes
            // 810px.
            dialog.show();
            // 显示后设置宽度为屏幕宽度的 3/4
            dialog.getWindow().setLayout(context.getResources().getDisplayMetrics().widthPixels * 3 / 4, WindowManager.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }

    /**
     * onCancelClick can only fire when cancel text was set, because otherwise no cancel button
     * exists.
     */
    public interface OnButtonClickListener {
        void onAsureClick();

        void onCancelClick();
    }
}
