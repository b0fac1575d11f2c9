/*
 * Checks that a help answer expands on one tap and collapses on the next, and that choosing
 * another category replaces the question list. After the switch, the earlier category's second
 * question is gone, and the new category's first question opens its own answer.
 */
package com.elnoro.my;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elnoro.activity.HelpActivity;

import org.junit.Test;

import java.util.List;

/** Help (HelpActivity): the server's categories (HelpClassAdapter) and their questions (HelpListAdapter), answers opened one at a time. */
public class HelpTest extends MyAreaTest {
    @Test
    public void answersOpenUnderTheChosenCategory() {
        HelpActivity help = start(HelpActivity.class, new Intent());
        // The lists fill asynchronously, so the test waits for the first question before asserting
        // anything.
        await(() -> texts(help).contains("1、如何修改头像和昵称？"));
        assertTrue(texts(help).containsAll(List.of("账号与资料", "会员与支付", "安全与举报", "2、如何更换绑定的手机号？")));
        String answer = "进入“我的详情”，点击右上角编辑即可修改头像、昵称和其他资料。";
        assertFalse(texts(help).contains(answer));

        click(help, "1、如何修改头像和昵称？");
        settle();
        assertTrue(texts(help).contains(answer));
        click(help, "1、如何修改头像和昵称？");
        settle();
        assertFalse(texts(help).contains(answer));

        click(help, "安全与举报");
        await(() -> texts(help).contains("1、遇到骚扰怎么办？"));
        assertFalse(texts(help).contains("2、如何更换绑定的手机号？"));
        click(help, "1、遇到骚扰怎么办？");
        settle();
        assertTrue(texts(help).contains("在对方资料页或聊天页右上角选择拉黑或举报，我们会尽快核实处理。"));
    }
}
