package com.pingplusplus.ui;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
	public static final class styleable {
		/**
		 * Attributes that can be used with a ProgressWheel.
		 * <p>
		 * Includes the following attributes:
		 * </p>
		 * <table>
		 * <colgroup align="left" />
		 * <colgroup align="left" />
		 * <thead>
		 * <tr>
		 * <th>Attribute</th>
		 * <th>Description</th>
		 * </tr>
		 * </thead>
		 * <tbody>
		 * <tr>
		 * <td><code>{@link #ProgressWheel_matProg_barColor com.pingplusplus.ui:matProg_barColor}</code></td>
		 * <td>Set the colour of the progress bar, also the colour of the ring when it's fully spun</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #ProgressWheel_matProg_barSpinCycleTime com.pingplusplus.ui:matProg_barSpinCycleTime}</code></td>
		 * <td>Set the number of milliseconds in which the bar will make a complete turn</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #ProgressWheel_matProg_barWidth com.pingplusplus.ui:matProg_barWidth}</code></td>
		 * <td>Set the width of the spinning bar, the width of the ring is calculated based on this</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #ProgressWheel_matProg_circleRadius com.pingplusplus.ui:matProg_circleRadius}</code></td>
		 * <td>Set the radius of the inner circle (including the disc)</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #ProgressWheel_matProg_fillRadius com.pingplusplus.ui:matProg_fillRadius}</code></td>
		 * <td>Sets the radius of the fill to be at least the inner circle, defaults to
		 * circleRadius</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #ProgressWheel_matProg_linearProgress com.pingplusplus.ui:matProg_linearProgress}</code></td>
		 * <td></td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #ProgressWheel_matProg_progressIndeterminate com.pingplusplus.ui:matProg_progressIndeterminate}</code></td>
		 * <td>Sets the progress indeterminate</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #ProgressWheel_matProg_rimColor com.pingplusplus.ui:matProg_rimColor}</code></td>
		 * <td>Set the colour of the ring surrounding the circle</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #ProgressWheel_matProg_rimWidth com.pingplusplus.ui:matProg_rimWidth}</code></td>
		 * <td>Set the width of the ring surrounding the circle</td>
		 * </tr>
		 * <tr>
		 * <td><code>{@link #ProgressWheel_matProg_spinSpeed com.pingplusplus.ui:matProg_spinSpeed}</code></td>
		 * <td>Set the speed of the spinning bar, measured in degrees per second</td>
		 * </tr>
		 * </tbody>
		 * </table>
		 * 
		 * @see #ProgressWheel_matProg_barColor
		 * @see #ProgressWheel_matProg_barSpinCycleTime
		 * @see #ProgressWheel_matProg_barWidth
		 * @see #ProgressWheel_matProg_circleRadius
		 * @see #ProgressWheel_matProg_fillRadius
		 * @see #ProgressWheel_matProg_linearProgress
		 * @see #ProgressWheel_matProg_progressIndeterminate
		 * @see #ProgressWheel_matProg_rimColor
		 * @see #ProgressWheel_matProg_rimWidth
		 * @see #ProgressWheel_matProg_spinSpeed
		 */
		public static final int[] ProgressWheel = { 0x7f010156, 0x7f010157, 0x7f010158, 0x7f010159,
				0x7f01015a, 0x7f01015b, 0x7f01015c, 0x7f01015d, 0x7f01015e, 0x7f01015f, };
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.pingplusplus.ui.R.attr#matProg_barColor}
		 * attribute's value can be found in the {@link #ProgressWheel} array.
		 * 
		 * <p>
		 * Set the colour of the progress bar, also the colour of the ring when it's fully spun
		 * <p>
		 * May be a color value, in the form of "#<i>rgb</i>", "#<i>argb</i>", "#<i>rrggbb</i>", or
		 * "#<i>aarrggbb</i>".
		 * 
		 * @attr name com.pingplusplus.ui:matProg_barColor
		 */
		public static final int ProgressWheel_matProg_barColor = 1;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link com.pingplusplus.ui.R.attr#matProg_barSpinCycleTime} attribute's value can be found
		 * in the {@link #ProgressWheel} array.
		 * 
		 * <p>
		 * Set the number of milliseconds in which the bar will make a complete turn
		 * <p>
		 * May be an integer value, such as "<code>100</code>".
		 * 
		 * @attr name com.pingplusplus.ui:matProg_barSpinCycleTime
		 */
		public static final int ProgressWheel_matProg_barSpinCycleTime = 5;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.pingplusplus.ui.R.attr#matProg_barWidth}
		 * attribute's value can be found in the {@link #ProgressWheel} array.
		 * 
		 * <p>
		 * Set the width of the spinning bar, the width of the ring is calculated based on this
		 * <p>
		 * May be a dimension value, which is a floating point number appended with a unit such as
		 * "<code>14.5sp</code>". Available units are: px (pixels), dp (density-independent pixels),
		 * sp (scaled pixels based on preferred font size), in (inches), mm (millimeters).
		 * <p>
		 * This may also be a reference to a resource (in the form "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>"
		 * ) or theme attribute (in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>"
		 * ) containing a value of this type.
		 * 
		 * @see android.util.TypedValue#COMPLEX_UNIT_IN
		 * @see android.util.TypedValue#COMPLEX_UNIT_MM
		 * @see android.util.TypedValue#COMPLEX_UNIT_PT
		 * @see android.util.TypedValue#COMPLEX_UNIT_PX
		 * @attr name com.pingplusplus.ui:matProg_barWidth
		 */
		public static final int ProgressWheel_matProg_barWidth = 8;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link com.pingplusplus.ui.R.attr#matProg_circleRadius} attribute's value can be found in
		 * the {@link #ProgressWheel} array.
		 * 
		 * <p>
		 * Set the radius of the inner circle (including the disc)
		 * <p>
		 * May be a dimension value, which is a floating point number appended with a unit such as
		 * "<code>14.5sp</code>". Available units are: px (pixels), dp (density-independent pixels),
		 * sp (scaled pixels based on preferred font size), in (inches), mm (millimeters).
		 * <p>
		 * This may also be a reference to a resource (in the form "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>"
		 * ) or theme attribute (in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>"
		 * ) containing a value of this type.
		 * 
		 * @see android.util.TypedValue#COMPLEX_UNIT_IN
		 * @see android.util.TypedValue#COMPLEX_UNIT_MM
		 * @see android.util.TypedValue#COMPLEX_UNIT_PT
		 * @see android.util.TypedValue#COMPLEX_UNIT_PX
		 * @attr name com.pingplusplus.ui:matProg_circleRadius
		 */
		public static final int ProgressWheel_matProg_circleRadius = 6;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link com.pingplusplus.ui.R.attr#matProg_fillRadius} attribute's value can be found in
		 * the {@link #ProgressWheel} array.
		 * 
		 * <p>
		 * Sets the radius of the fill to be at least the inner circle, defaults to circleRadius
		 * <p>
		 * May be a dimension value, which is a floating point number appended with a unit such as
		 * "<code>14.5sp</code>". Available units are: px (pixels), dp (density-independent pixels),
		 * sp (scaled pixels based on preferred font size), in (inches), mm (millimeters).
		 * <p>
		 * This may also be a reference to a resource (in the form "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>"
		 * ) or theme attribute (in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>"
		 * ) containing a value of this type.
		 * 
		 * @see android.util.TypedValue#COMPLEX_UNIT_IN
		 * @see android.util.TypedValue#COMPLEX_UNIT_MM
		 * @see android.util.TypedValue#COMPLEX_UNIT_PT
		 * @see android.util.TypedValue#COMPLEX_UNIT_PX
		 * @attr name com.pingplusplus.ui:matProg_fillRadius
		 */
		public static final int ProgressWheel_matProg_fillRadius = 7;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link com.pingplusplus.ui.R.attr#matProg_linearProgress} attribute's value can be found
		 * in the {@link #ProgressWheel} array.
		 * 
		 * <p>
		 * 
		 * @attr name com.pingplusplus.ui:matProg_linearProgress
		 */
		public static final int ProgressWheel_matProg_linearProgress = 9;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link com.pingplusplus.ui.R.attr#matProg_progressIndeterminate} attribute's value can be
		 * found in the {@link #ProgressWheel} array.
		 * 
		 * <p>
		 * Sets the progress indeterminate
		 * <p>
		 * May be a boolean value, such as "<code>true</code>" or "<code>false</code>".
		 * 
		 * @attr name com.pingplusplus.ui:matProg_progressIndeterminate
		 */
		public static final int ProgressWheel_matProg_progressIndeterminate = 0;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.pingplusplus.ui.R.attr#matProg_rimColor}
		 * attribute's value can be found in the {@link #ProgressWheel} array.
		 * 
		 * <p>
		 * Set the colour of the ring surrounding the circle
		 * <p>
		 * May be a color value, in the form of "#<i>rgb</i>", "#<i>argb</i>", "#<i>rrggbb</i>", or
		 * "#<i>aarrggbb</i>".
		 * 
		 * @attr name com.pingplusplus.ui:matProg_rimColor
		 */
		public static final int ProgressWheel_matProg_rimColor = 2;
		/**
		 * <p>
		 * This symbol is the offset where the {@link com.pingplusplus.ui.R.attr#matProg_rimWidth}
		 * attribute's value can be found in the {@link #ProgressWheel} array.
		 * 
		 * <p>
		 * Set the width of the ring surrounding the circle
		 * <p>
		 * May be a dimension value, which is a floating point number appended with a unit such as
		 * "<code>14.5sp</code>". Available units are: px (pixels), dp (density-independent pixels),
		 * sp (scaled pixels based on preferred font size), in (inches), mm (millimeters).
		 * <p>
		 * This may also be a reference to a resource (in the form "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>"
		 * ) or theme attribute (in the form "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>"
		 * ) containing a value of this type.
		 * 
		 * @see android.util.TypedValue#COMPLEX_UNIT_IN
		 * @see android.util.TypedValue#COMPLEX_UNIT_MM
		 * @see android.util.TypedValue#COMPLEX_UNIT_PT
		 * @see android.util.TypedValue#COMPLEX_UNIT_PX
		 * @attr name com.pingplusplus.ui:matProg_rimWidth
		 */
		public static final int ProgressWheel_matProg_rimWidth = 3;
		/**
		 * <p>
		 * This symbol is the offset where the
		 * {@link com.pingplusplus.ui.R.attr#matProg_spinSpeed} attribute's value can be found in the
		 * {@link #ProgressWheel} array.
		 * 
		 * <p>
		 * Set the speed of the spinning bar, measured in degrees per second
		 * <p>
		 * May be a float value, such as "<code>100</code>".
		 * 
		 * @attr name com.pingplusplus.ui:matProg_spinSpeed
		 */
		public static final int ProgressWheel_matProg_spinSpeed = 4;
	};
	
	public static final class style {
		public static final int AppTheme = 0x7f0a00b7;
		public static final int CustomPayDialog = 0x7f0a00ec;
		public static final int mystyle = 0x7f0a01cd;
	}
	
	public static final class string {
		public static final int pingpp_add_new_card = 0x7f0800e0;
		public static final int pingpp_alipay = 0x7f0800e1;
		public static final int pingpp_back_activity_pay = 0x7f0800e2;
		public static final int pingpp_bfb = 0x7f0800e3;
		public static final int pingpp_bfb_wap = 0x7f0800e4;
		public static final int pingpp_cmbkb = 0x7f0800e5;
		public static final int pingpp_continue_buy = 0x7f0800e6;
		public static final int pingpp_copyright = 0x7f0800e7;
		public static final int pingpp_create_bill = 0x7f0800e8;
		public static final int pingpp_huabei = 0x7f0800e9;
		public static final int pingpp_jdpay_wap = 0x7f0800ea;
		public static final int pingpp_label_amount = 0x7f0800eb;
		public static final int pingpp_label_bill_name = 0x7f0800ec;
		public static final int pingpp_pay_complete = 0x7f0800ed;
		public static final int pingpp_pay_failed = 0x7f0800ee;
		public static final int pingpp_prompt_pay_falied = 0x7f0800ef;
		public static final int pingpp_qpay = 0x7f0800f0;
		public static final int pingpp_title_activity_pay = 0x7f0800f1;
		public static final int pingpp_title_activity_pay_failed = 0x7f0800f2;
		public static final int pingpp_title_activity_pay_filed = 0x7f0800f3;
		public static final int pingpp_title_activity_pay_successed = 0x7f0800f4;
		public static final int pingpp_title_activity_success = 0x7f0800f5;
		public static final int pingpp_upacp = 0x7f0800f6;
		public static final int pingpp_wechat = 0x7f0800f7;
		public static final int pingpp_yeepay_wap = 0x7f0800f8;
	}
	
	public static final class layout {
		public static final int fragment_pay_way_dialog = 0x7f030077;
		public static final int pingpp_activity_pay = 0x7f0300ca;
		public static final int pingpp_activity_pay_successed = 0x7f0300cb;
		public static final int pingpp_bill_item = 0x7f0300cc;
		public static final int pingpp_pay_channel_item = 0x7f0300cd;
	}
	
	public static final class id {
		public static final int button = 0x7f0f0312;
		public static final int category_name = 0x7f0f0313;
		public static final int count = 0x7f0f0315;
		public static final int iv_pay_channel_icon = 0x7f0f0316;
		public static final int lv_pay_channel = 0x7f0f0221;
		public static final int name = 0x7f0f0314;
		public static final int pingpp_linear_success = 0x7f0f030e;
		public static final int pingpp_pay_progress = 0x7f0f030d;
		public static final int pingpp_pay_success_icon = 0x7f0f030f;
		public static final int pingpp_pay_success_text1 = 0x7f0f0310;
		public static final int textview_total_money = 0x7f0f0311;
		public static final int tv_pay_channel_name = 0x7f0f0317;
	}
	
	public static final class drawable {
		public static final int pingpp_alipay = 0x7f020234;
		public static final int pingpp_baidu = 0x7f020236;
		public static final int pingpp_baidupay = 0x7f020237;
		public static final int pingpp_channel_item_selector = 0x7f020238;
		public static final int pingpp_cmbkb = 0x7f020239;
		public static final int pingpp_common_pay_button_blue = 0x7f02023a;
		public static final int pingpp_common_pay_button_green = 0x7f02023b;
		public static final int pingpp_common_pay_channel_btton = 0x7f02023c;
		public static final int pingpp_done = 0x7f02023d;
		public static final int pingpp_failed = 0x7f02023e;
		public static final int pingpp_huabei = 0x7f02023f;
		public static final int pingpp_jingdongpay = 0x7f020240;
		public static final int pingpp_nocard = 0x7f020241;
		public static final int pingpp_qq = 0x7f020242;
		public static final int pingpp_shopping = 0x7f020243;
		public static final int pingpp_success = 0x7f020244;
		public static final int pingpp_unionpay = 0x7f020245;
		public static final int pingpp_unipay = 0x7f020246;
		public static final int pingpp_wechat = 0x7f020247;
		public static final int pingpp_wepay = 0x7f020248;
		public static final int pingpp_yibaopay = 0x7f020249;
	}
	
	public static final class color {
		public static final int gray = 0x7f0d00af;
		public static final int white = 0x7f0d0230;
	}
	
	public static final class attr {
		public static final int matProg_barColor = 0x7f010157;
		public static final int matProg_barSpinCycleTime = 0x7f01015b;
		public static final int matProg_barWidth = 0x7f01015e;
		public static final int matProg_circleRadius = 0x7f01015c;
		public static final int matProg_fillRadius = 0x7f01015d;
		public static final int matProg_linearProgress = 0x7f01015f;
		public static final int matProg_progressIndeterminate = 0x7f010156;
		public static final int matProg_rimColor = 0x7f010158;
		public static final int matProg_rimWidth = 0x7f010159;
		public static final int matProg_spinSpeed = 0x7f01015a;
	}
	
	public static final class anim {
		public static final int dialog_enter = 0x7f040012;
		public static final int dialog_exit = 0x7f040013;
	}
}
