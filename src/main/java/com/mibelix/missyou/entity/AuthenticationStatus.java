/*
 * Four authentication-state constants; Java serializes enums by constant name, so renaming one
 * breaks stored values.
 */
package com.mibelix.missyou.entity;

import java.io.Serializable;

public enum AuthenticationStatus implements Serializable {
    已认证,
    认证中,
    未认证,
    认证不合格,
}
