/*
 * Produces time-based Long ids from the current second, a per-second sequence and a two-digit
 * suffix. One class-wide lock serializes calls, so concurrent callers never get the same sequence
 * number.
 */
package com.dy.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 长整型ID生成器：yyyyMMddHHmmss + 3位序号 + 2位后缀，
 * 后缀区分同一数据库的不同服务，由 GenerateIdSetSuffixListener 在启动时设置
 */
public class IDLongGenerator {
    private static int suffix = 0;
    private static String lastSecond = "";
    private static int sequence = 0;

    public static synchronized void setSuffix(int idSuffix) {
        suffix = idSuffix;
    }

    public static synchronized Long generate() {
        String second = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // Once sequence 999 has been issued within a second, waits in 5 ms steps until the clock
        // moves on.
        while (second.equals(lastSecond) && sequence >= 999) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            second = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        }
        if (second.equals(lastSecond)) {
            sequence++;
        } else {
            lastSecond = second;
            sequence = 0;
        }
        // Sequence 7 with suffix 3 appends 00703 to the 14-digit second.
        return Long.parseLong(second + String.format("%03d%02d", sequence, suffix));
    }
}
