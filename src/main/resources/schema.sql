-- pipIrrSell 数据库结构（每次启动由 spring.sql.init 执行，可重复执行）
-- 主键均由应用生成（MyBatis 拦截器填充 id），不使用 AUTO_INCREMENT

-- ---------------------------------------------------------------- 业务表

CREATE TABLE IF NOT EXISTS se_client (
    id            BIGINT       NOT NULL PRIMARY KEY COMMENT '主键',
    countyId      BIGINT       NULL COMMENT '县ID',
    townId        BIGINT       NULL COMMENT '镇ID',
    villageId     BIGINT       NULL COMMENT '村ID',
    blockId       BIGINT       NULL COMMENT '片区ID',
    divideId      BIGINT       NULL COMMENT '分水房ID',
    name          VARCHAR(50)  NULL COMMENT '农户姓名',
    clientNum     VARCHAR(20)  NULL COMMENT '农户编号（8位区域码+4位序号）',
    districtNum   BIGINT       NULL COMMENT '12位行政区划编码',
    districtTitle VARCHAR(100) NULL COMMENT '行政区划名称',
    phone         VARCHAR(20)  NULL COMMENT '手机号',
    idCard        VARCHAR(20)  NULL COMMENT '身份证号',
    area          FLOAT        NULL COMMENT '种植面积',
    typeId        BIGINT       NULL COMMENT '用水类型ID（se_water_type）',
    address       VARCHAR(200) NULL COMMENT '住址',
    remarks       VARCHAR(200) NULL COMMENT '备注',
    operator      BIGINT       NULL COMMENT '操作人ID（ba_user）',
    operateDt     DATETIME     NULL COMMENT '操作时间',
    disabled      TINYINT      NULL DEFAULT 0 COMMENT '是否禁用（0 否，1 是）',
    deleted       TINYINT      NULL DEFAULT 0 COMMENT '是否删除（0 否，1 是）',
    virtualId     BIGINT       NULL COMMENT '虚拟卡号',
    INDEX idx_client_clientNum (clientNum),
    INDEX idx_client_districtNum (districtNum)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='农户';

CREATE TABLE IF NOT EXISTS se_client_temp (
    id      BIGINT       NOT NULL PRIMARY KEY COMMENT '主键',
    town    VARCHAR(50)  NULL COMMENT '镇名称',
    village VARCHAR(50)  NULL COMMENT '村名称',
    name    VARCHAR(50)  NULL COMMENT '农户姓名',
    idcard  VARCHAR(20)  NULL COMMENT '身份证号',
    phone   VARCHAR(20)  NULL COMMENT '手机号',
    address VARCHAR(200) NULL COMMENT '住址'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='待导入农户（临时表）';

CREATE TABLE IF NOT EXISTS se_client_card (
    id               BIGINT      NOT NULL PRIMARY KEY COMMENT '主键',
    protocol         VARCHAR(50) NULL COMMENT '协议',
    cardAddr         VARCHAR(32) NULL COMMENT '水卡地址',
    cardNum          VARCHAR(20) NULL COMMENT '水卡编号',
    clientId         BIGINT      NULL COMMENT '农户ID',
    money            FLOAT       NULL COMMENT '卡内余额',
    state            TINYINT     NULL COMMENT '水卡状态（1 正常，2 已注销，3 已挂失，4 无效卡片）',
    original_card_id BIGINT      NULL COMMENT '原水卡ID（补卡时记录）',
    lastOper         TINYINT     NULL COMMENT '最后操作类型',
    createDt         DATETIME    NULL COMMENT '开卡时间',
    replaceDt        DATETIME    NULL COMMENT '补卡时间',
    rechargeDt       DATETIME    NULL COMMENT '充值时间',
    cancelDt         DATETIME    NULL COMMENT '销卡时间',
    refundDt         DATETIME    NULL COMMENT '返还时间',
    lossDt           DATETIME    NULL COMMENT '挂失时间',
    reversalDt       DATETIME    NULL COMMENT '冲正时间',
    unlockDt         DATETIME    NULL COMMENT '解锁时间',
    INDEX idx_client_card_cardNum (cardNum),
    INDEX idx_client_card_cardAddr (cardAddr)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='农户水卡';

CREATE TABLE IF NOT EXISTS se_card_operate (
    id              BIGINT       NOT NULL PRIMARY KEY COMMENT '主键（订单号）',
    card_id         BIGINT       NULL COMMENT '水卡ID',
    client_id       BIGINT       NULL COMMENT '农户ID',
    money           FLOAT        NULL COMMENT '操作前卡内余额',
    card_cost       INT          NULL COMMENT '卡片费用',
    payment_id      BIGINT       NULL COMMENT '支付方式ID',
    operate_type    TINYINT      NULL COMMENT '操作类型（1 开卡，2 充值，3 销卡，4 补卡，5 补扣，6 挂失，7 冲正，8 解锁，9 消费，10 反写）',
    no_trade_amount FLOAT        NULL COMMENT '非交易金额',
    trade_amount    FLOAT        NULL COMMENT '交易金额',
    gift            FLOAT        NULL COMMENT '赠送金额',
    price           FLOAT        NULL COMMENT '水价',
    system_balance  FLOAT        NULL COMMENT '系统余额',
    refund_amount   FLOAT        NULL COMMENT '返还金额',
    remarks         VARCHAR(200) NULL COMMENT '备注',
    operator        BIGINT       NULL COMMENT '操作人ID（ba_user）',
    operate_dt      DATETIME     NULL COMMENT '操作时间',
    operate_valid   TINYINT      NULL COMMENT '是否生效（1 未生效，2 已生效）',
    INDEX idx_card_operate_card_type (card_id, operate_type)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='水卡操作记录';

CREATE TABLE IF NOT EXISTS se_manager_card (
    id          BIGINT       NOT NULL PRIMARY KEY COMMENT '主键',
    card_addr   VARCHAR(32)  NULL COMMENT '管理卡地址',
    card_num    VARCHAR(20)  NULL COMMENT '管理卡编号',
    card_type   TINYINT      NULL COMMENT '管理卡类型',
    create_time DATETIME     NULL COMMENT '创建时间',
    remarks     VARCHAR(200) NULL COMMENT '备注'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='管理卡';

CREATE TABLE IF NOT EXISTS se_active_card (
    id            BIGINT       NOT NULL PRIMARY KEY COMMENT '主键',
    cardId        BIGINT       NULL COMMENT '水卡ID',
    clientId      BIGINT       NULL COMMENT '农户ID',
    cardCost      INT          NULL COMMENT '卡片费用',
    paymentId     BIGINT       NULL COMMENT '支付方式ID',
    reissueAmount FLOAT        NULL COMMENT '补卡金额',
    operateType   TINYINT      NULL COMMENT '操作类型（1 开卡，4 补卡）',
    remarks       VARCHAR(200) NULL COMMENT '备注',
    operator      BIGINT       NULL COMMENT '操作人ID',
    operateDt     DATETIME     NULL COMMENT '操作时间'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='开卡/补卡记录';

CREATE TABLE IF NOT EXISTS se_recharge (
    id            BIGINT       NOT NULL PRIMARY KEY COMMENT '主键',
    cardId        BIGINT       NULL COMMENT '水卡ID',
    clientId      BIGINT       NULL COMMENT '农户ID',
    money         FLOAT        NULL COMMENT '充值前余额',
    amount        FLOAT        NULL COMMENT '充值金额',
    gift          FLOAT        NULL COMMENT '赠送金额',
    afterRecharge FLOAT        NULL COMMENT '充值后余额',
    paymentId     BIGINT       NULL COMMENT '支付方式ID',
    price         FLOAT        NULL COMMENT '水价',
    remarks       VARCHAR(200) NULL COMMENT '备注',
    operator      BIGINT       NULL COMMENT '操作人ID',
    operateDt     DATETIME     NULL COMMENT '充值时间'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='充值记录（每张水卡保留最近一次）';

CREATE TABLE IF NOT EXISTS se_recharge_history (
    id            BIGINT       NOT NULL PRIMARY KEY COMMENT '主键',
    cardId        BIGINT       NULL COMMENT '水卡ID',
    clientId      BIGINT       NULL COMMENT '农户ID',
    money         FLOAT        NULL COMMENT '充值前余额',
    amount        FLOAT        NULL COMMENT '充值金额',
    gift          FLOAT        NULL COMMENT '赠送金额',
    afterRecharge FLOAT        NULL COMMENT '充值后余额',
    paymentId     BIGINT       NULL COMMENT '支付方式ID',
    price         FLOAT        NULL COMMENT '水价',
    remarks       VARCHAR(200) NULL COMMENT '备注',
    operator      BIGINT       NULL COMMENT '操作人ID',
    operateDt     DATETIME     NULL COMMENT '充值时间',
    operate_valid TINYINT      NULL COMMENT '是否生效（1 未生效，2 已生效）'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='充值历史记录';

CREATE TABLE IF NOT EXISTS se_loss (
    id        BIGINT       NOT NULL PRIMARY KEY COMMENT '主键',
    cardId    BIGINT       NULL COMMENT '水卡ID',
    clientId  BIGINT       NULL COMMENT '农户ID',
    money     FLOAT        NULL COMMENT '余额',
    refund    FLOAT        NULL COMMENT '退款金额',
    remarks   VARCHAR(200) NULL COMMENT '备注',
    operator  BIGINT       NULL COMMENT '操作人ID',
    operateDt DATETIME     NULL COMMENT '挂失时间'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='挂失记录';

CREATE TABLE IF NOT EXISTS se_reversal (
    id            BIGINT       NOT NULL PRIMARY KEY COMMENT '主键',
    cardId        BIGINT       NULL COMMENT '水卡ID',
    clientId      BIGINT       NULL COMMENT '农户ID',
    cardBalance   FLOAT        NULL COMMENT '卡内余额',
    systemBalance FLOAT        NULL COMMENT '系统余额',
    remarks       VARCHAR(200) NULL COMMENT '备注',
    operator      BIGINT       NULL COMMENT '操作人ID',
    operateDt     DATETIME     NULL COMMENT '冲正时间'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='冲正记录';

CREATE TABLE IF NOT EXISTS se_general (
    id           BIGINT  NOT NULL PRIMARY KEY COMMENT '主键',
    cashier_id   BIGINT  NULL COMMENT '收银员ID（ba_user）',
    trade_amount FLOAT   NULL COMMENT '当日收款金额',
    operate_date DATE    NULL COMMENT '日期',
    audit_status TINYINT NULL DEFAULT 1 COMMENT '审核状态（1 未审核，2 已审核）'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='总账（每天每个收银员一行）';

CREATE TABLE IF NOT EXISTS se_audits (
    id            BIGINT       NOT NULL PRIMARY KEY COMMENT '主键',
    general_id    BIGINT       NULL COMMENT '总账ID',
    audit_status  TINYINT      NULL COMMENT '审核状态（1 未审核，2 已审核）',
    audit_opinion VARCHAR(200) NULL COMMENT '审核意见',
    operator      BIGINT       NULL COMMENT '审核人ID',
    operate_dt    DATETIME     NULL COMMENT '审核时间'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='总账审核记录';

CREATE TABLE IF NOT EXISTS se_wallet (
    id                BIGINT   NOT NULL PRIMARY KEY COMMENT '主键',
    client_id         BIGINT   NULL COMMENT '农户ID',
    money             DOUBLE   NULL COMMENT '余额',
    last_operate      TINYINT  NULL COMMENT '最后操作类型',
    last_operate_time DATETIME NULL COMMENT '最后操作时间',
    create_time       DATETIME NULL COMMENT '创建时间'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='钱包';

CREATE TABLE IF NOT EXISTS se_wallet_recharge (
    id             BIGINT   NOT NULL PRIMARY KEY COMMENT '主键',
    wallet_id      BIGINT   NULL COMMENT '钱包ID',
    client_id      BIGINT   NULL COMMENT '农户ID',
    money          DOUBLE   NULL COMMENT '充值前余额',
    amount         DOUBLE   NULL COMMENT '充值金额',
    after_recharge DOUBLE   NULL COMMENT '充值后余额',
    recharge_time  DATETIME NULL COMMENT '充值时间'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='钱包充值记录';

CREATE TABLE IF NOT EXISTS se_consume (
    id            BIGINT   NOT NULL PRIMARY KEY COMMENT '主键',
    wallet_id     BIGINT   NULL COMMENT '钱包ID',
    client_id     BIGINT   NULL COMMENT '农户ID',
    consumption   DOUBLE   NULL COMMENT '消费金额',
    money         DOUBLE   NULL COMMENT '消费前余额',
    after_consume DOUBLE   NULL COMMENT '消费后余额',
    vot           DATETIME NULL COMMENT '开阀时间',
    vct           DATETIME NULL COMMENT '关阀时间',
    duration      DOUBLE   NULL COMMENT '用水时长（小时）'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='钱包消费记录';

CREATE TABLE IF NOT EXISTS se_refund (
    id               BIGINT       NOT NULL PRIMARY KEY COMMENT '主键',
    wallet_id        BIGINT       NULL COMMENT '钱包ID',
    client_id        BIGINT       NULL COMMENT '农户ID',
    money            DOUBLE       NULL COMMENT '退款前余额',
    refund_amount    DOUBLE       NULL COMMENT '退款金额',
    after_refund     DOUBLE       NULL COMMENT '退款后余额',
    application_time DATETIME     NULL COMMENT '申请时间',
    refund_status    TINYINT      NULL COMMENT '退款状态（1 未退款，2 已退款）',
    auditor          BIGINT       NULL COMMENT '审核人ID',
    audit_time       DATETIME     NULL COMMENT '审核时间',
    remarks          VARCHAR(200) NULL COMMENT '备注'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='钱包退款记录';

CREATE TABLE IF NOT EXISTS se_virtual_card (
    id                BIGINT   NOT NULL PRIMARY KEY COMMENT '主键',
    vc_num            BIGINT   NULL COMMENT '虚拟卡编号',
    client_id         BIGINT   NULL COMMENT '农户ID',
    money             DOUBLE   NULL COMMENT '余额',
    last_operate      TINYINT  NULL COMMENT '最后操作类型',
    last_operate_time DATETIME NULL COMMENT '最后操作时间',
    in_use            TINYINT  NULL COMMENT '是否使用中（0 否，1 是）',
    create_time       DATETIME NULL COMMENT '创建时间'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='虚拟卡';

CREATE TABLE IF NOT EXISTS se_vc_recharge (
    id              BIGINT      NOT NULL PRIMARY KEY COMMENT '主键',
    vc_id           BIGINT      NULL COMMENT '虚拟卡ID',
    client_id       BIGINT      NULL COMMENT '农户ID',
    money           DOUBLE      NULL COMMENT '充值前余额',
    order_number    VARCHAR(64) NULL COMMENT '订单号',
    recharge_amount DOUBLE      NULL COMMENT '充值金额',
    after_recharge  DOUBLE      NULL COMMENT '充值后余额',
    order_time      DATETIME    NULL COMMENT '下单时间',
    recharge_time   DATETIME    NULL COMMENT '充值完成时间',
    order_state     TINYINT     NULL COMMENT '订单状态（1 未支付，2 已支付）'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='虚拟卡充值记录';

CREATE TABLE IF NOT EXISTS se_vc_refund (
    id               BIGINT   NOT NULL PRIMARY KEY COMMENT '主键',
    vc_id            BIGINT   NULL COMMENT '虚拟卡ID',
    refund_amount    INT      NULL COMMENT '退款金额',
    refund_status    TINYINT  NULL COMMENT '退款状态（RefundStateENUM）',
    application_time DATETIME NULL COMMENT '申请时间'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='虚拟卡退款申请';

CREATE TABLE IF NOT EXISTS se_vc_refund_item (
    id            BIGINT      NOT NULL PRIMARY KEY COMMENT '主键',
    refund_id     BIGINT      NULL COMMENT '退款申请ID（se_vc_refund）',
    order_number  VARCHAR(64) NULL COMMENT '充值订单号',
    refund_number VARCHAR(64) NULL COMMENT '退款单号（订单号+2位序号）',
    refund_amount INT         NULL COMMENT '退款金额',
    refund_status TINYINT     NULL COMMENT '退款状态（RefundItemStateENUM）',
    refund_time   DATETIME    NULL COMMENT '退款时间'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='虚拟卡退款明细';

CREATE TABLE IF NOT EXISTS se_open_id (
    id        BIGINT      NOT NULL PRIMARY KEY COMMENT '主键',
    client_id BIGINT      NULL COMMENT '农户ID',
    open_id   VARCHAR(64) NULL COMMENT '微信OpenId'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='微信OpenId';

-- ---------------------------------------------------------------- 参考表

CREATE TABLE IF NOT EXISTS se_payment_method (
    id   BIGINT      NOT NULL PRIMARY KEY COMMENT '主键',
    name VARCHAR(50) NULL COMMENT '支付方式名称'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='支付方式';

INSERT IGNORE INTO se_payment_method (id, name) VALUES (1, '现金'), (2, 'POS机'), (3, '银行转账');

CREATE TABLE IF NOT EXISTS ba_settings (
    id         BIGINT       NOT NULL PRIMARY KEY COMMENT '主键',
    item_name  VARCHAR(50)  NULL COMMENT '配置项名称',
    item_value VARCHAR(200) NULL COMMENT '配置项值',
    UNIQUE KEY uk_settings_item_name (item_name)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='系统配置';

INSERT IGNORE INTO ba_settings (id, item_name, item_value) VALUES (1, 'projectNo', '1');

CREATE TABLE IF NOT EXISTS ba_district (
    id        BIGINT      NOT NULL PRIMARY KEY COMMENT '主键',
    supper_id BIGINT      NULL COMMENT '上级区划ID',
    level     TINYINT     NULL COMMENT '级别（1 省，2 市，3 县，4 镇，5 村）',
    num       VARCHAR(3)  NULL COMMENT '区划编码（省/市/县2位，镇/村3位）',
    name      VARCHAR(50) NULL COMMENT '区划名称'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='行政区划';

CREATE TABLE IF NOT EXISTS ba_user (
    id   BIGINT      NOT NULL PRIMARY KEY COMMENT '主键',
    name VARCHAR(50) NULL COMMENT '姓名'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用户（操作人/收银员）';

CREATE TABLE IF NOT EXISTS se_water_type (
    id        BIGINT      NOT NULL PRIMARY KEY COMMENT '主键',
    type_name VARCHAR(50) NULL COMMENT '用水类型名称'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='用水类型';

CREATE TABLE IF NOT EXISTS rm_open_close_valve_history (
    id           BIGINT      NOT NULL PRIMARY KEY COMMENT '主键',
    rtu_addr     VARCHAR(20) NULL COMMENT '控制器地址',
    op_dt        DATETIME    NULL COMMENT '开阀时间',
    cl_dt        DATETIME    NULL COMMENT '关阀时间',
    ic_card_no   VARCHAR(20) NULL COMMENT '水卡编号',
    ic_card_addr VARCHAR(20) NULL COMMENT '水卡地址',
    water_amount FLOAT       NULL COMMENT '用水量（立方米）',
    water_cost   FLOAT       NULL COMMENT '水费',
    remain_money FLOAT       NULL COMMENT '剩余金额'
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4 COMMENT='开关阀历史记录';
