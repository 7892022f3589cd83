/*
 * Auto-configuration that imports DalsaraMetaObjectHandler so the audit-field filler becomes a
 * bean wherever this module is used.
 */
package cn.dalsara.boot.mybatis.plus;

import cn.dalsara.boot.mybatis.plus.handler.DalsaraMetaObjectHandler;

import org.springframework.boot.autoconfigure.AutoConfiguration;
import org.springframework.context.annotation.Import;

@AutoConfiguration
@Import(DalsaraMetaObjectHandler.class)
public class DalsaraMybatisPlusAutoConfiguration {
}
