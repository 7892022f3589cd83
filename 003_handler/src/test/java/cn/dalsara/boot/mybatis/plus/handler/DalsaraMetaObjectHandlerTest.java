/*
 * Integration test for the MyBatis-Plus fill handler. It inserts and updates rows of an audit
 * table through a BaseMapper, then reads them back to see which user and time columns were filled.
 * The user comes from the thread-local context, so the test drives the filler by setting a UserBO
 * and changing it between statements.
 */
package cn.dalsara.boot.mybatis.plus.handler;

import static org.junit.jupiter.api.Assertions.*;

import cn.dalsara.common.context.*;

import com.baomidou.mybatisplus.annotation.*;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.Date;

import org.apache.ibatis.annotations.Mapper;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootApplication
@SpringBootTest
class DalsaraMetaObjectHandlerTest {

    @Autowired
    private RowMapper mapper;

    @Test
    void fillsUserAndTime() {
        Row row = new Row();
        mapper.insert(row);
        Row saved = mapper.selectById(row.id);
        // With no user in context, both user columns are expected to get the same default id.
        assertEquals("00000000000000", saved.createUser);
        assertEquals("00000000000000", saved.updateUser);

        UserBO user = new UserBO();
        user.setUserId("u1");
        UserContent.setUserContext(user);
        // The context is set before this insert, so both user columns should carry u1.
        mapper.insert(row = new Row());
        saved = mapper.selectById(row.id);
        assertEquals("u1", saved.createUser);
        assertEquals("u1", saved.updateUser);
        assertNotNull(saved.createTime);
        assertNotNull(saved.updateTime);

        // Changing the same UserBO changes what the context returns, because the thread-local
        // holds the object reference that was set.
        user.setUserId("u2");
        // A fresh Row with only the id set leaves createUser null, so it is expected to be left
        // out of the update and the stored creator stays u1.
        row = new Row();
        row.id = saved.id;
        mapper.updateById(row);
        // The filler writes into the entity object itself, so the update time is visible here
        // before any read-back.
        assertNotNull(row.updateTime);
        saved = mapper.selectById(row.id);
        assertEquals("u1", saved.createUser);
        assertEquals("u2", saved.updateUser);
    }

    @TableName("audit_row")
    public static class Row {
        /**
         * AUTO ids are generated by the database and written back into the entity after insert,
         * which selectById relies on.
         */
        @TableId(type = IdType.AUTO)
        public Long id;
        /**
         * INSERT fields are filled only on insert, while INSERT_UPDATE fields are filled on both
         * insert and update.
         */
        @TableField(fill = FieldFill.INSERT)
        public String createUser;
        @TableField(fill = FieldFill.INSERT)
        public Date createTime;
        @TableField(fill = FieldFill.INSERT_UPDATE)
        public String updateUser;
        @TableField(fill = FieldFill.INSERT_UPDATE)
        public Date updateTime;
    }

    @Mapper
    public interface RowMapper extends BaseMapper<Row> {
    }
}
