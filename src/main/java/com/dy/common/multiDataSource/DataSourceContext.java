/*
 * Keeps a per-thread data source name that request filters set and clear, and the routing data
 * source reads.
 */
package com.dy.common.multiDataSource;

/**
 * 当前线程（请求）所用数据源的名称
 */
public class DataSourceContext {
    private static final ThreadLocal<String> NAME = new ThreadLocal<>();

    public static void set(String dataSourceName) {
        NAME.set(dataSourceName);
    }

    public static String get() {
        return NAME.get();
    }

    public static void remove() {
        NAME.remove();
    }
}
