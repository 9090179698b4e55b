/*
 * Derives user-facing verification state from a UserItem.BodyBean: how many of the four checks
 * have passed, which prompt to show, which check may be started and which status icon to draw. A
 * status value of 1 means passed throughout. The checks form a chain in which each one unlocks the
 * next, and both isAuthenticationAvailable and getAuthenticationNote follow that chain. Every
 * method dereferences the bean, so it must not be null.
 */
package com.mibelix.missyou.model;

import android.text.TextUtils;

import com.mibelix.missyou.constant.MarkConstant;
import com.mibelix.missyou.R;
import com.mibelix.missyou.entity.UserItem;

import java.util.HashMap;
import java.util.Map;

public class UserModel {
    // 获取紧急联系人
    public static Map<String, String> getEmergencyContactMap(String name, String phone, String relationship) {
        // Builds a new map with the keys name, phone and relation; HashMap accepts null values, so
        // a missing input is stored as null.
        Map<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("phone", phone);
        map.put("relation", relationship);
        return map;
    }

    // 获取通过认证数量
    public static int getPassAuthenticationCount(UserItem.BodyBean bean) {
        int count = 0;
        if (bean.getMobileStatus() == 1) {
            count++;
        }
        if (bean.getCertificationStatus() == 1) {
            count++;
        }
        if (bean.getCardBindStatus() == 1) {
            count++;
        }
        if (bean.getAlipayStatus() == 1) {
            count++;
        }
        return count;
    }

    // 判断是否全部通过认证
    public static boolean isPassAllAuthentication(UserItem.BodyBean bean) {
        // True only when all four statuses equal 1; a value such as 2 does not count as passed.
        return getPassAuthenticationCount(bean) == 4;
    }

    // 获取认证提示
    public static String getAuthenticationNote(UserItem.BodyBean bean) {
        // Returns the prompt for the first unfinished step in chain order. Identity is judged by
        // an empty real name rather than by its status. Later steps only stop the chain when their
        // status is exactly 0, so a bank card status of 3 with a mobile status of 0 yields the
        // carrier prompt.
        if (TextUtils.isEmpty(bean.getRealname())) {
            return "实名认证通过后才能继续其他认证。";
        }
        if (bean.getCardBindStatus() == 0) {
            return "银行卡认证通过后才能继续其他认证。";
        }
        if (bean.getMobileStatus() == 0) {
            return "运营商认证通过后才能继续其他认证。";
        }
        if (bean.getAlipayStatus() == 0) {
            return "支付宝认证通过后才能办理借贷";
        }
        return "您已通过全部认证";
    }

    // 判断各项认证是否可用
    // 1，实名 2，银行卡 3，运营商 4，支付宝
    public static boolean isAuthenticationAvailable(UserItem.BodyBean bean, int type) {
        boolean isAvailable = false;
        // Real-name verification is always available. Every other type requires the previous
        // step's status to be 1, and an unknown type returns false.
        if (type == MarkConstant.AUTHENTICATION_REAL_NAME) {
            isAvailable = true;
        } else if (type == MarkConstant.AUTHENTICATION_CARD && bean.getCertificationStatus() == 1) {
            isAvailable = true;
        } else if (type == MarkConstant.AUTHENTICATION_OPERATOR && bean.getCardBindStatus() == 1) {
            isAvailable = true;
        } else if (type == MarkConstant.AUTHENTICATION_ALIPAY && bean.getMobileStatus() == 1) {
            isAvailable = true;
        }
        return isAvailable;
    }

    // 获取认证状态的图片
    public static int getAuthenticationStatusImage(UserItem.BodyBean bean, int type) {
        // Within each type, status 0 maps to the none icon, 2 to under review, 3 to not passed and
        // 1 to passed; for real name, an empty name takes the place of status 0.
        if (type == MarkConstant.AUTHENTICATION_REAL_NAME) {
            if (TextUtils.isEmpty(bean.getRealname())) {
                return R.drawable.real_name_authentication_none;
            }
            if (bean.getCertificationStatus() == 2) {
                return R.drawable.real_name_authentication_audit;
            }
            if (bean.getCertificationStatus() == 3) {
                return R.drawable.real_name_authentication_unpass;
            }
            if (bean.getCertificationStatus() == 1) {
                return R.drawable.real_name_authentication_pass;
            }
        } else if (type == MarkConstant.AUTHENTICATION_CARD) {
            if (bean.getCardBindStatus() == 0) {
                return R.drawable.card_authentication_none;
            }
            if (bean.getCardBindStatus() == 2) {
                return R.drawable.card_authentication_audit;
            }
            if (bean.getCardBindStatus() == 3) {
                return R.drawable.card_authentication_unpass;
            }
            if (bean.getCardBindStatus() == 1) {
                return R.drawable.card_authentication_pass;
            }
        } else if (type == MarkConstant.AUTHENTICATION_OPERATOR) {
            if (bean.getMobileStatus() == 0) {
                return R.drawable.operator_authentication_none;
            }
            if (bean.getMobileStatus() == 2) {
                return R.drawable.operator_authentication_audit;
            }
            if (bean.getMobileStatus() == 3) {
                return R.drawable.operator_authentication_unpass;
            }
            if (bean.getMobileStatus() == 1) {
                return R.drawable.operator_authentication_pass;
            }
        } else if (type == MarkConstant.AUTHENTICATION_ALIPAY) {
            if (bean.getAlipayStatus() == 0) {
                return R.drawable.alipay_authentication_none;
            }
            if (bean.getAlipayStatus() == 2) {
                return R.drawable.alipay_authentication_audit;
            }
            if (bean.getAlipayStatus() == 3) {
                return R.drawable.alipay_authentication_unpass;
            }
            if (bean.getAlipayStatus() == 1) {
                return R.drawable.alipay_authentication_pass;
            }
        }
        // Reached for an unknown type or an unlisted status, for example a real name that is set
        // while its certification status is 0.
        return R.drawable.image_not_found;
    }
}
