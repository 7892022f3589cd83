/*
 * Fills audit fields when MyBatis-Plus writes an entity. Inserts set the creator, updater and both
 * timestamps, while updates refresh only the updater and update time. The operator comes from the
 * current user context and falls back to a fixed id when it is blank.
 */
package cn.dalsara.boot.mybatis.plus.handler;

import cn.hutool.core.date.DateTime;
import cn.hutool.core.date.DateUtil;
import cn.dalsara.common.context.UserContent;

import com.baomidou.mybatisplus.core.handlers.MetaObjectHandler;

import org.apache.ibatis.reflection.MetaObject;
import org.springframework.util.StringUtils;

/**
 * mybatis-plus自动注入
 *
 */
public class DalsaraMetaObjectHandler implements MetaObjectHandler {

    @Override
    public void insertFill(MetaObject metaObject) {
        String operator = UserContent.getCurrentUserId();
        // hasText treats a null, empty or whitespace-only id as missing.
        if (!StringUtils.hasText(operator)){
            operator = "00000000000000";
        }
        // Taking the time once gives a new row identical create and update times.
        DateTime now = DateUtil.date();
        setFieldValByName("createUser",operator, metaObject);
        setFieldValByName("createTime", now, metaObject);
        setFieldValByName("updateUser",operator,metaObject);
        setFieldValByName("updateTime",now,metaObject);
    }

    @Override
    public void updateFill(MetaObject metaObject) {
        String operator = UserContent.getCurrentUserId();
        if (!StringUtils.hasText(operator)){
            operator = "00000000000000";
        }
        // The creator fields are left untouched, so an update keeps the insert's values.
        setFieldValByName("updateUser",operator, metaObject);
        setFieldValByName("updateTime",DateUtil.date(), metaObject);
    }

}
