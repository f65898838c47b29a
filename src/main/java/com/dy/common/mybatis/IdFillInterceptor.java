/*
 * Before MyBatis runs an insert, gives the parameter object a generated Long id when its id is
 * still null, so the row's key comes from IDLongGenerator. Updates and deletes, which share this
 * executor method, pass through untouched.
 */
package com.dy.common.mybatis;

import com.dy.common.util.IDLongGenerator;

import org.apache.ibatis.executor.Executor;
import org.apache.ibatis.mapping.MappedStatement;
import org.apache.ibatis.mapping.SqlCommandType;
import org.apache.ibatis.plugin.Interceptor;
import org.apache.ibatis.plugin.Intercepts;
import org.apache.ibatis.plugin.Invocation;
import org.apache.ibatis.plugin.Signature;
import org.apache.ibatis.reflection.MetaObject;
import org.apache.ibatis.reflection.SystemMetaObject;
import org.springframework.stereotype.Component;

/**
 * 插入实体前，若其id为空，则由ID生成器生成id并设回实体
 */
@Component
@Intercepts(@Signature(type = Executor.class, method = "update", args = {MappedStatement.class, Object.class}))
public class IdFillInterceptor implements Interceptor {

    @Override
    public Object intercept(Invocation invocation) throws Throwable {
        MappedStatement ms = (MappedStatement) invocation.getArgs()[0];
        Object po = invocation.getArgs()[1];
        if (ms.getSqlCommandType() == SqlCommandType.INSERT && po != null) {
            MetaObject meta = SystemMetaObject.forObject(po);
            // Only a readable and writable id of type Long that is null gets filled; a preset id,
            // or an id of another type such as long or String, is left as it is.
            if (meta.hasSetter("id") && meta.hasGetter("id") && meta.getGetterType("id") == Long.class && meta.getValue("id") == null) {
                meta.setValue("id", IDLongGenerator.generate());
            }
        }
        return invocation.proceed();
    }
}
