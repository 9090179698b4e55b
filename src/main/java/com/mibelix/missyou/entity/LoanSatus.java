/*
 * Eight loan states; ordinal() follows declaration order, so reordering shifts every number.
 */
package com.mibelix.missyou.entity;

/**
 * Class :  放款状态
 */

public enum LoanSatus {
    等待审核, //0

    等待放款,//1

    审核未通过,//2

    已放款,//3

    放款失败,//4

    已还款,//5

    坏账,//6

    已关闭//7
}
