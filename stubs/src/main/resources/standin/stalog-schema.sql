-- Stand-in for the STA server's task-log database (MySQL there, MariaDB here): the tables the
-- client reads in service/sta/GetTransLogMySQL (task run information and task logs).
-- Load it into the log database, whose name is a setting: the task's HADOOP配置 库名, or the
-- CKM server's MySQL service name (SysParas), e.g.  mariadb ckm < stalog-schema.sql
-- The server's default character set must be utf8mb4 (the client's JDBC URL names none), or
-- the Chinese markers such as '解析任务.' never match.
-- Not created: test.sta_logs, read only by getTransExecStartTimeList[Count], which nothing calls.

-- 任务日志：每行一条，LOGCONTENT='解析任务.' 表示任务的一次执行开始
CREATE TABLE IF NOT EXISTS ckm_logs (
	HOSTID VARCHAR(128),
	TRANSID INT,
	CHECKCODE VARCHAR(64),
	LOGDATE DATE,
	LOGTIME TIME,
	LOGCONTENT TEXT,
	LOGTYPE INT,
	KEY idx_ckm_logs_trans (TRANSID, CHECKCODE, LOGDATE, LOGTIME)
) DEFAULT CHARACTER SET utf8mb4;

-- 任务提交的Hadoop作业
CREATE TABLE IF NOT EXISTS ckm_hadoop (
	JOBID VARCHAR(64),
	TRANSID INT,
	CHECKCODE VARCHAR(64),
	SUBMITTIME DATETIME,
	KEY idx_ckm_hadoop_trans (TRANSID, CHECKCODE, SUBMITTIME)
) DEFAULT CHARACTER SET utf8mb4;

-- Hadoop作业的各个子任务及执行它的机器
CREATE TABLE IF NOT EXISTS hadoopjob_task (
	JOBID VARCHAR(64),
	TASKID VARCHAR(64),
	HOSTNAME VARCHAR(128),
	TRANSID INT,
	CHECKCODE VARCHAR(64),
	KEY idx_hadoopjob_task_job (JOBID)
) DEFAULT CHARACTER SET utf8mb4;
