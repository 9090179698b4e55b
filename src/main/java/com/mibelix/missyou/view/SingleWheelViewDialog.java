/*
 * Builds a single-column picker dialog entirely in code. It has a cancel/confirm bar, a divider,
 * and a ScrollView. The ScrollView holds offset blank rows, one fixed-height TextView per item,
 * and offset more blank rows. Every row has the same height, so scrollY divided by that height is
 * the index of the item in the middle slot: onScrollChanged turns that into selectedIndex and
 * recolours the items, and lifting the finger snaps to the nearest row. DialogBuilder collects the
 * settings the constructor reads once, and create() constructs, shows and places the dialog at the
 * bottom.
 */
package com.mibelix.missyou.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mibelix.missyou.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的单列滚轮选择框：上面一行取消/确定，下面是滚轮，选中项（中间一行）用 focus 颜色。
 * offset 为选中项上下各显示的条目数。DialogBuilder.create() 建好后立即显示。
 */
public class SingleWheelViewDialog extends Dialog {

    /**
     * Settings holder: layout values are read once in initView, while listener and items are read
     * again on every button click.
     */
    private DialogBuilder builder;
    private ScrollView wheelScrollView;
    /**
     * Holds only the real item views, in item order and without the blank spacer rows, so an index
     * here is an item index.
     */
    private List<TextView> itemViews = new ArrayList<>();
    /**
     * Height in pixels of every row, spacer or item; all position maths divides or multiplies by
     * it.
     */
    private int itemHeight;
    /**
     * Kept within 0..items-1 by selectItem, and 0 when there are no items.
     */
    private int selectedIndex = 0;

    private SingleWheelViewDialog(DialogBuilder builder) {
        super(builder.context, R.style.CustomDialog);
        this.builder = builder;
        initView();
    }

    private void initView() {
        final Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        int dp15 = (int) (15 * density);

        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setBackgroundColor(Color.WHITE);

        // 顶部按钮栏
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelTextView = createButton(context, "取消", dp15);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only notifies the listener; nothing here dismisses the dialog.
                if (builder.listener != null) {
                    builder.listener.onCancelClick();
                }
            }
        });
        TextView asureTextView = createButton(context, "确定", dp15);
        asureTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no items selectedIndex stays 0, so this size check keeps get from being
                // called on an empty list.
                if (builder.listener != null && selectedIndex < builder.items.size()) {
                    builder.listener.onAsureClick(selectedIndex, builder.items.get(selectedIndex));
                }
            }
        });
        titleLayout.addView(cancelTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A zero-width view with weight 1 takes up the remaining width, which pushes confirm to
        // the right edge.
        titleLayout.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        titleLayout.addView(asureTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rootLayout.addView(titleLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#dddddd"));
        rootLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        // 滚轮：上下各 offset 个空白条目，使首尾项也能滚到中间
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize, context.getResources().getDisplayMetrics());
        // Row height is 1.4 times the text size in pixels plus vertical padding; for example, 18sp
        // at density 2 with no padding gives (int)(36 × 1.4) = 50 px.
        itemHeight = (int) (textSizePx * 1.4f) + builder.paddingTop + builder.paddingBottom;
        LinearLayout wheelLayout = new LinearLayout(context);
        wheelLayout.setOrientation(LinearLayout.VERTICAL);
        // Spacers above let the first item reach the middle slot, since scrollY cannot go below 0.
        for (int i = 0; i < builder.offset; i++) {
            wheelLayout.addView(new View(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        for (int i = 0; i < builder.items.size(); i++) {
            TextView itemTextView = new TextView(context);
            itemTextView.setText(builder.items.get(i));
            itemTextView.setTextSize(builder.textSize);
            itemTextView.setGravity(Gravity.CENTER);
            itemTextView.setPadding(builder.paddingLeft, builder.paddingTop, builder.paddingRight, builder.paddingBottom);
            final int position = i;
            itemTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToItem(position);
                }
            });
            itemViews.add(itemTextView);
            // The explicit row height overrides the TextView's own measured height, so every row
            // matches itemHeight.
            wheelLayout.addView(itemTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        // Matching spacers below let the last item reach the middle slot.
        for (int i = 0; i < builder.offset; i++) {
            wheelLayout.addView(new View(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }

        wheelScrollView = new ScrollView(context) {
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                super.onScrollChanged(l, t, oldl, oldt);
                // Because offset spacer rows sit above item 0, a scroll of t pixels puts item
                // round(t / itemHeight) in the middle: with itemHeight 50, t = 120 gives 2.4, so
                // item 2 is highlighted.
                selectItem(Math.round((float) t / itemHeight));
            }
        };
        wheelScrollView.setVerticalScrollBarEnabled(false);
        wheelScrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        wheelScrollView.addView(wheelLayout);
        wheelScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger lift triggers the snap, and the snap reads scrollY 200 ms later,
                // so it uses where the scroll has moved to by then.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // 松手后对齐到最近的条目
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Rounding can land past either end; scrollToItem clamps it to the
                            // first or last item.
                            scrollToItem(Math.round((float) wheelScrollView.getScrollY() / itemHeight));
                        }
                    }, 200);
                }
                // Returning false leaves the event to the ScrollView, so dragging and flinging
                // still work.
                return false;
            }
        });
        // The visible window shows offset rows above and below the selected one: offset 1 gives 3
        // rows, or 150 px with the 50 px example.
        rootLayout.addView(wheelScrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * (builder.offset * 2 + 1)));

        // Colours the first item as selected before any scrolling has happened.
        selectItem(0);
        // Has to come before setContentView, because Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(rootLayout);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Builds a cancel or confirm label with fixed 16sp text, the builder's text colour and equal
     * padding on all sides.
     */
    private TextView createButton(Context context, String text, int padding) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(16);
        textView.setTextColor(builder.textColor);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * Clamps through selectItem first, then scrolls to the clamped index's offset of selectedIndex
     * × itemHeight.
     */
    private void scrollToItem(int position) {
        selectItem(position);
        // The smooth scroll fires onScrollChanged along the way, which recomputes the selection
        // from the live position.
        wheelScrollView.smoothScrollTo(0, selectedIndex * itemHeight);
    }

    /**
     * Clamps position into the item range, then repaints every item: the focus colour for the
     * selected one and the outside colour for the rest.
     */
    private void selectItem(int position) {
        selectedIndex = Math.max(0, Math.min(position, itemViews.size() - 1));
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setTextColor(i == selectedIndex ? builder.focusColor : builder.outsideColor);
        }
    }

    /**
     * offset defaults to 1, textSize to 18 (in sp), and all padding to 0.
     */
    public static class DialogBuilder {
        private Context context;
        private int offset = 1;
        private int textSize = 18;
        private int paddingLeft, paddingTop, paddingRight, paddingBottom;
        private int focusColor = Color.parseColor("#333333");
        private int outsideColor = Color.parseColor("#aaaaaa");
        private int textColor = Color.parseColor("#333333");
        private List<String> items = new ArrayList<>();
        private OnButtonClickListener listener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        public DialogBuilder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public DialogBuilder setWheelTextPadding(int left, int top, int right, int bottom) {
            this.paddingLeft = left;
            this.paddingTop = top;
            this.paddingRight = right;
            this.paddingBottom = bottom;
            return this;
        }

        public DialogBuilder setWheelTextFocusColor(int focusColor) {
            this.focusColor = focusColor;
            return this;
        }

        public DialogBuilder setWheelTextOutsideColor(int outsideColor) {
            this.outsideColor = outsideColor;
            return this;
        }

        /**
         * 取消/确定按钮的文字颜色
         */
        public DialogBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * Keeps the given list itself; the confirm button reads from it at click time.
         */
        public DialogBuilder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        /**
         * Replaces any earlier listener; only one is kept.
         */
        public DialogBuilder addOnButtonClickListener(OnButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 创建并显示，从屏幕底部弹出、宽度铺满
         */
        public SingleWheelViewDialog create() {
            // The constructor builds the whole view from the builder, so every setter must be
            // called before create.
            SingleWheelViewDialog dialog = new SingleWheelViewDialog(this);
            dialog.show();
            // Gravity and layout are set on the shown dialog's window: anchored to the bottom,
            // full screen width, height fitted to content.
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            return dialog;
        }
    }

    public interface OnButtonClickListener {
        /**
         * position is the item index and value is that item's text from the items list.
         */
        void onAsureClick(int position, String value);

        void onCancelClick();
    }
}
