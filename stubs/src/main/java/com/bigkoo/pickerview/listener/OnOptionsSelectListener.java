// Stand-in for the picker library's OnOptionsSelectListener (library not served here).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** The chosen index of each level (unused levels are 0). */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
