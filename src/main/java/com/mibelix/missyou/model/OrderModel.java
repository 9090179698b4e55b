/*
 * Turns a numeric loan order status into a Chinese label on an Android TextView, colored either
 * through the background or through the text color, and computes interest from a rate and a
 * principal. All methods are static and keep no state. The status codes come from MarkConstant and
 * the colors from the app resources. For a disbursed loan, the isDue flag chooses between the
 * overdue label and the disbursed label.
 */
package com.mibelix.missyou.model;

import android.widget.TextView;

import com.mibelix.missyou.constant.MarkConstant;
import com.mibelix.missyou.R;

/**
 * 订单相关
 */
public class OrderModel {

    /**
     * 获取订单的状态
     */
    public static void getStatusText(TextView textView, int status, boolean isDue) {
        // Each branch sets both the label and the background; a status that matches no branch
        // leaves the view's existing text and background unchanged.
        if (status == MarkConstant.LOAN_WAIT_FOR_AUDIT) {
            textView.setText("待审核");
            textView.setBackgroundResource(R.color.wait_for_audit);
        } else if (status == MarkConstant.LOAN_PASS_AUDIT) {
            textView.setText("待放款");
            textView.setBackgroundResource(R.color.pass_audit);
        } else if (status == MarkConstant.LOAN_HAS_LOAN) {
            // isDue only matters in this branch; it is ignored for every other status.
            if (isDue) {
                textView.setText("已逾期");
                textView.setBackgroundResource(R.color.is_due);
            } else {
                textView.setText("已放款");
                textView.setBackgroundResource(R.color.has_loan);
            }
        } else if (status == MarkConstant.LOAN_HAS_REPAYMENT) {
            textView.setText("已还款");
            textView.setBackgroundResource(R.color.has_repayment);
        } else if (status == MarkConstant.LOAN_FAILED_LOAN || status == MarkConstant.LOAN_UNPASS_AUDIT) {
            textView.setText("未通过");
            textView.setBackgroundResource(R.color.unpass_audit);
        } else if (status == MarkConstant.LOAN_HAS_BROKEN) {
            textView.setText("已坏账");
            textView.setBackgroundResource(R.color.has_broken);
        } else if (status == MarkConstant.LOAN_HAS_CLOSE) {
            textView.setText("已关闭");
            textView.setBackgroundResource(R.color.has_broken);
        }
    }

    /**
     * 获取订单的状态
     */
    public static String getStatusName(TextView textView, int status, boolean isDue) {
        // Applies the same status-to-label mapping as getStatusText, but tints the text color
        // instead of the background, resolving each color resource through the view's Context.
        if (status == MarkConstant.LOAN_WAIT_FOR_AUDIT) {
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.wait_for_audit));
            textView.setText("待审核");
        } else if (status == MarkConstant.LOAN_PASS_AUDIT) {
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.pass_audit));
            textView.setText("待放款");
        } else if (status == MarkConstant.LOAN_UNPASS_AUDIT) {
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.unpass_audit));
            textView.setText("未通过");
        } else if (status == MarkConstant.LOAN_HAS_LOAN) {
            if (isDue) {
                textView.setText("已逾期");
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.is_due));
            } else {
                textView.setText("已放款");
                textView.setTextColor(textView.getContext().getResources().getColor(R.color.has_loan));
            }
        } else if (status == MarkConstant.LOAN_FAILED_LOAN) {
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.unpass_audit));
            textView.setText("未通过");
        } else if (status == MarkConstant.LOAN_HAS_REPAYMENT) {
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.has_repayment));
            textView.setText("已还款");
        } else if (status == MarkConstant.LOAN_HAS_BROKEN) {
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.has_broken));
            textView.setText("已坏账");
        } else if (status == MarkConstant.LOAN_HAS_CLOSE) {
            textView.setTextColor(textView.getContext().getResources().getColor(R.color.has_broken));
            textView.setText("已关闭");
        }
        return "";
    }

    /**
     * 用费率计算出利息钱数
     *
     * @param rate    费率
     * @param account 本金
     * @return 利息
     */
    public static long getRateMoney(double rate, long account) {
        // The multiplication happens in double and the cast drops the fraction toward zero: a rate
        // of 0.5 on 101 gives 50.5, returned as 50.
        return (long) (account * rate);
    }
}
