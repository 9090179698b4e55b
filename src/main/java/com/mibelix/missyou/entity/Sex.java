/*
 * Two constants in the order 女 then 男; ordinal values follow that order.
 */
package com.mibelix.missyou.entity;

import java.io.Serializable;

public enum  Sex implements Serializable{
    女, 男;
}
