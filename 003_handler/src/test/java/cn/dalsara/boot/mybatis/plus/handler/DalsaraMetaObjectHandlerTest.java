package cn.dalsara.boot.mybatis.plus.handler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import cn.dalsara.common.context.UserBO;
import cn.dalsara.common.context.UserContent;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.IdType;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.Date;

import org.apache.ibatis.annotations.Mapper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest(classes = DalsaraMetaObjectHandlerTest.App.class)
class DalsaraMetaObjectHandlerTest {

    @Autowired
    private RowMapper mapper;

    @AfterEach
    void logout() {
        UserContent.removeUserContext();
    }

    @Test
    void fillsUserAndTime() {
        login("u1");
        Row row = new Row();
        mapper.insert(row);
        Row saved = mapper.selectById(row.id);
        assertEquals("u1", saved.createUser);
        assertEquals("u1", saved.updateUser);
        assertNotNull(saved.createTime);
        assertNotNull(saved.updateTime);

        login("u2");
        Row update = new Row();
        update.id = row.id;
        mapper.updateById(update);
        saved = mapper.selectById(row.id);
        assertEquals("u1", saved.createUser);
        assertEquals("u2", saved.updateUser);
        assertNotNull(update.updateTime);
    }

    @Test
    void fillsDefaultUserWithoutLogin() {
        Row row = new Row();
        mapper.insert(row);
        assertEquals("00000000000000", mapper.selectById(row.id).createUser);
        assertEquals("00000000000000", row.updateUser);
    }

    private static void login(String userId) {
        UserBO user = new UserBO();
        user.setUserId(userId);
        UserContent.setUserContext(user);
    }

    @SpringBootApplication
    static class App {
    }

    @TableName("audit_row")
    public static class Row {
        @TableId(type = IdType.AUTO)
        public Long id;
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
