// Stand-in for the carousel library's item click listener (library not served here).
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
