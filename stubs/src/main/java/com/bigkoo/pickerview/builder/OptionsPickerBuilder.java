// Small working replacement for the picker library's OptionsPickerBuilder (library not served
// here): collects the texts and colours and builds an OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private String title;
    private String submitText = "确定";
    private String cancelText = "取消";
    private Integer submitColor;
    private Integer cancelColor;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String title) {
        this.title = title;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String text) {
        this.submitText = text;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String text) {
        this.cancelText = text;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        this.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        this.cancelColor = color;
        return this;
    }

    // The list dialog draws no wheel, so divider, centre-text colour and text size have no use.
    public OptionsPickerBuilder setDividerColor(int color) {
        return this;
    }

    public OptionsPickerBuilder setTextColorCenter(int color) {
        return this;
    }

    public OptionsPickerBuilder setContentTextSize(int size) {
        return this;
    }

    /**
     * Builds a single-level list dialog, whereas the library's view shows up to three linked
     * wheels.
     */
    public OptionsPickerView build() {
        return new OptionsPickerView(context, listener, title, submitText, cancelText, submitColor, cancelColor);
    }
}
