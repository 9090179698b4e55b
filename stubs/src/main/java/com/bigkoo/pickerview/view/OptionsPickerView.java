// Small working replacement for the picker library's OptionsPickerView (library not served here):
// a single-choice dialog over the given list; the confirm button reports the chosen index.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private final String title;
    private final String submitText;
    private final String cancelText;
    private final Integer submitColor;
    private final Integer cancelColor;
    private List<?> items;
    private int selected;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title, String submitText,
                             String cancelText, Integer submitColor, Integer cancelColor) {
        this.context = context;
        this.listener = listener;
        this.title = title;
        this.submitText = submitText;
        this.cancelText = cancelText;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
    }

    /**
     * Takes one level only; the library also has setPicker overloads for two and three linked
     * lists.
     */
    public void setPicker(List<?> items) {
        this.items = items;
        this.selected = 0;
    }

    public void show() {
        // Labels come from toString here; the library uses getPickerViewText for items
        // implementing IPickerViewData.
        String[] labels = new String[items == null ? 0 : items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        // Shown as an AlertDialog list, not the library's wheel panel.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(labels, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        selected = which;
                    }
                })
                .setPositiveButton(submitText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (selected >= 0 && selected < items.size() && listener != null) {
                            listener.onOptionsSelect(selected, 0, 0, null);
                        }
                    }
                })
                .setNegativeButton(cancelText, null)
                .create();
        dialog.show();
        if (submitColor != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        }
        if (cancelColor != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
    }
}
