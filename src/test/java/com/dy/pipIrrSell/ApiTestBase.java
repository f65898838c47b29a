/*
 * Boots the service on a random port against a test MariaDB database and gives subclasses JSON
 * request helpers, a concurrent-call helper and direct farmer inserts. The database is dropped
 * when this class is first initialised, and the datasource URL recreates it empty. All test
 * classes of one run therefore share its rows and the farmer counter.
 */
package com.dy.pipIrrSell;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.dy.common.util.IDLongGenerator;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntFunction;
import java.util.stream.IntStream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.DynamicPropertyRegistry;
import org.springframework.test.context.DynamicPropertySource;

/**
 * 接口测试基类：服务在随机端口启动，使用MariaDB上的测试库（每次测试运行开始时重建）
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
public abstract class ApiTestBase {
    /**
     * Can be overridden with -Dtest.db; both the drop and the datasource URL use it.
     */
    private static final String DB = System.getProperty("test.db", "pipIrr_test");
    private static final String SERVER = "jdbc:mysql://127.0.0.1:3306/";
    private static final AtomicInteger CLIENTS = new AtomicInteger();

    static {
        // Runs once when the class is initialised, before the Spring context reads the URL.
        try (Connection conn = DriverManager.getConnection(SERVER, "root", "")) {
            conn.createStatement().execute("DROP DATABASE IF EXISTS " + DB);
        } catch (Exception e) {
            // Without a reachable database server, every test fails here.
            throw new IllegalStateException(e);
        }
    }

    @DynamicPropertySource
    static void testDatabase(DynamicPropertyRegistry registry) {
        // createDatabaseIfNotExist lets the driver recreate the dropped database on its first
        // connection.
        registry.add("spring.datasource.ym.url", () -> SERVER + DB + "?createDatabaseIfNotExist=true&useUnicode=true&characterEncoding=utf8&useSSL=false&allowPublicKeyRetrieval=true");
    }

    @Autowired
    protected TestRestTemplate rest;

    @Autowired
    protected JdbcTemplate jdbc;

    /**
     * Reads the body as text and parses it, so error replies carrying code and msg are read the
     * same way as successful ones.
     */
    protected JSONObject get(String url) {
        return JSON.parseObject(rest.getForObject(url, String.class));
    }

    protected JSONObject post(String url, Object body) {
        return JSON.parseObject(rest.postForObject(url, body, String.class));
    }

    /**
     * 同时发起n个请求（第i个请求为call(i)），按顺序返回各自的结果
     */
    protected <T> List<T> atOnce(int n, IntFunction<T> call) throws Exception {
        // One thread per call lets all n run together; n of 0 makes the pool constructor throw.
        ExecutorService pool = Executors.newFixedThreadPool(n);
        try {
            List<T> res = new ArrayList<>();
            // invokeAll waits for every call and keeps submission order, so res.get(i) is the
            // result of call(i); get rethrows a failed call wrapped in ExecutionException.
            for (Future<T> f : pool.invokeAll(IntStream.range(0, n).<Callable<T>>mapToObj(i -> () -> call.apply(i)).toList())) {
                res.add(f.get());
            }
            return res;
        } finally {
            pool.shutdown();
        }
    }

    /**
     * 插入一个农户：农户编号为区划编号后8位加4位序号，返回农户ID
     */
    protected long insertClient(String name, long districtNum) {
        // Example: district 532328505001 with counter 1 gives clientNum 28505001 + 0001 and phone
        // 13800000001; above 9999 the suffix grows past four digits.
        long id = IDLongGenerator.generate();
        int n = CLIENTS.incrementAndGet();
        jdbc.update("INSERT INTO se_client (id, name, clientNum, districtNum, districtTitle, phone, idCard, operateDt, disabled, deleted)"
                        + " VALUES (?, ?, ?, ?, '测试村', ?, ?, NOW(), 0, 0)",
                id, name, String.valueOf(districtNum).substring(4) + String.format("%04d", n), districtNum,
                String.format("1380000%04d", n), String.format("53232819800101%04d", n));
        return id;
    }
}
