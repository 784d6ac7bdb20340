/*
 * Sends one task definition to a transfer service with ModifyTrans and, only if that returns 0,
 * asks for the task's state using the same id and check value.
 */
package com.calbedor.ckm.soaptrans;

public class test
{
    public static void main(String args[]) throws Exception
    {
        // 地址、用户名、口令可用系统属性sta.url、sta.user、sta.password指定，任务编号和校验码用sta.id、sta.check
        TrsSoapTransClient _client = new TrsSoapTransClient(System.getProperty("sta.url", "http://203.0.113.142:8001"),
                System.getProperty("sta.user", "admin"), System.getProperty("sta.password", "PASSWORD"));
        // Integer.parseInt throws NumberFormatException if sta.id is not a whole number, before
        // any remote call is made.
        int _iId = Integer.parseInt(System.getProperty("sta.id", "0"));
        String _sCheck = System.getProperty("sta.check", "1246841518");
        // The definition chains sections separated by ";:": schedule, resources, plugin, data
        // source, processing, result fields, sequential execution, a second source reading the
        // file written by processing, and storage into a database table.
        int ret = _client
                .ModifyTrans(
                        _iId,
                        "",
                        _sCheck,
                        "定时:时刻=\"00:00\",周期=\"1天\";:加载资源:ABS(null,null);:定制插件:名称=\"plug_wenxin_analy\";:数据来源:类型=\"TRS SERVER\",地址=\"203.0.113.174\",端口=\"8888\",用户名=\"system\",口令=\"PASSWORD\",库名=\"dfzb2009\",字段名=\"DIC_ID+正文+来源+日期+版次+标题+分类+报名+版名+作者\",检索语句=\"日期 > $TODAY-7\";:数据处理:输入字段=\"正文\",任务=\"plug_wenxin_analy\",参数列表=\"203.0.113.174+8888+system+PASSWORD+wx_bj+SID+80+URLCONTENT+80+dfzb2009+DIC_ID+./data/TEMP/RST1.trs+0.8+50+./DICT/sim2+0.99+./data/TEMP/DOC1.trs+来源+日期+版次+标题+分类+报名+版名+作者+1+SITENAME+URLDATE\";:结果字段:;:顺序执行:;:数据来源:类型=\"TRS FILE\",地址=\"./data/TEMP/RST1.trs\";:数据存储:类型=\"SQL SERVER\",地址=\"203.0.113.125\",端口=\"1433\",用户名=\"sa\",口令=\"\",表名=\"master.dbo.test\",模式=\"插入\";");
        if (ret == 0)
        {
            // The returned state is discarded.
            _client.GetTransState(_iId, "", _sCheck);
        }
    }
}
