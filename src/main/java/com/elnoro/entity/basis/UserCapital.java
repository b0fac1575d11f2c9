/*
 * Maps each ledger record onto Log's four corner getters: type and value on the top row,
 * create_time and surplus on the bottom row.
 */
package com.elnoro.entity.basis;

import java.io.Serializable;

/**
 * 用户资金使用情况
 *
 * surplus:剩余积分
 * value:增加或使用的积分,带正负
 * type:变动类型
 * create_time:变动时间
 */

public class UserCapital extends Log implements Serializable {
    public String type;
    public String value;
    public int surplus;
    public String create_time;

    @Override
    public String getLeftTop() {
        return type;
    }

    @Override
    public String getRightTop() {
        return value;
    }

    @Override
    public String getLeftBottom() {
        return create_time;
    }

    @Override
    public String getRightBottom() {
        // surplus is the only numeric field, so it is converted to text here; for example, 120
        // becomes "120".
        return String.valueOf(surplus);
    }
}
