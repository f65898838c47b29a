/*
 * Converts a BigDecimal amount to uppercase Chinese money text. toChinese rounds the amount to
 * whole fen and splits it into yuan, jiao and fen. integerToChinese spells the yuan digit by digit
 * in four-digit sections, closing each section that is not all zeros with a section unit.
 */
package com.dy.pipIrrGlobal.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额转换为中文大写，如 1234.56 转换为 壹仟贰佰叁拾肆元伍角陆分
 */
public class AmountToChinese {
    private static final String[] NUMBERS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};
    private static final String[] UNITS = {"", "拾", "佰", "仟"};
    private static final String[] GROUPS = {"", "万", "亿", "万亿"};

    public static String toChinese(BigDecimal amount) {
        // Rounds half-up to two decimals and counts fen, e.g. 1234.556 gives 123456 fen, then 1234
        // yuan, 5 jiao and 6 fen; an amount too large for a long makes longValueExact throw
        // ArithmeticException.
        long fens = amount.abs().setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValueExact();
        long yuan = fens / 100;
        int jiao = (int) (fens / 10 % 10);
        int fen = (int) (fens % 10);
        // The sign comes from the original amount, while the digits come from its absolute value.
        StringBuilder sb = new StringBuilder(amount.signum() < 0 ? "负" : "");
        if (yuan > 0) {
            sb.append(integerToChinese(yuan)).append("元");
        }
        // Amounts with no jiao or fen end in 整, and zero itself becomes 零元整.
        if (jiao == 0 && fen == 0) {
            return sb.append(yuan > 0 ? "" : "零元").append("整").toString();
        }
        if (jiao > 0) {
            sb.append(NUMBERS[jiao]).append("角");
        } else if (yuan > 0) {
            sb.append("零");
        }
        if (fen > 0) {
            sb.append(NUMBERS[fen]).append("分");
        }
        return sb.toString();
    }

    private static String integerToChinese(long number) {
        String digits = Long.toString(number);
        int length = digits.length();
        StringBuilder sb = new StringBuilder();
        // Holds pending zeros so that a run of them yields one 零, written only before a later
        // nonzero digit, e.g. 1005 gives 壹仟零伍 and 20000 gives 贰万.
        boolean zero = false;
        for (int i = 0; i < length; i++) {
            int digit = digits.charAt(i) - '0';
            int position = length - 1 - i;
            if (digit == 0) {
                zero = true;
            } else {
                if (zero) {
                    sb.append(NUMBERS[0]);
                    zero = false;
                }
                sb.append(NUMBERS[digit]).append(UNITS[position % 4]);
            }
            // 每四位一节，节内不全为零时加节单位
            if (position % 4 == 0 && position > 0 && !digits.substring(Math.max(0, i - 3), i + 1).matches("0+")) {
                // The substring is the up-to-four digits ending here, so an all-zero section, such
                // as the middle of 100000000, adds no 万.
                sb.append(GROUPS[position / 4]);
            }
        }
        return sb.toString();
    }
}
