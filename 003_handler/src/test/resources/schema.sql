CREATE TABLE audit_row (id BIGINT AUTO_INCREMENT PRIMARY KEY, create_user VARCHAR(20), create_time TIMESTAMP, update_user VARCHAR(20), update_time TIMESTAMP);
