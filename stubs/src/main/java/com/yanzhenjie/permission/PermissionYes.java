// Stand-in for the runtime-permission library's "granted" annotation (library not served here).
package com.yanzhenjie.permission;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks the method called with the granted list for this request code. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface PermissionYes {
    int value();
}
