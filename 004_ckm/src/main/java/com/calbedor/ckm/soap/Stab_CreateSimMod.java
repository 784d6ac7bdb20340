/*
 * Reads records from a TRS table and adds each record with no similar document in the given CKM
 * model to that model's similarity index. Progress and errors go to a log file. handle opens the
 * log, the CKM client and the TRS connection, runs a retry loop for each record, and finally
 * closes the log and the connection.
 */
package com.calbedor.ckm.soap;

import com.eprobiti.trs.TRSConnection;
import com.eprobiti.trs.TRSException;
import com.eprobiti.trs.TRSResultSet;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;

/**
 * 从TRS库中逐条读取记录，对检索不到相似文档的记录更新相似性索引，
 * 并将进度和出错记录写入日志文件
 */
public class Stab_CreateSimMod {
    /**
     * records limits how many index updates are made, not how many rows are read. The first row is
     * always handled, even when records is 0, because the limit is checked only after each pass.
     */
    public static void handle(int records, String mod, String path) throws TRSException, IOException, CkmSoapException, InterruptedException {
        DateFormat  df1 = DateFormat.getDateTimeInstance();

        System.out.println("开始执行的时间："
                + df1.format(new Date()));
        TrsCkmSoapClient client = new TrsCkmSoapClient("http://203.0.113.11:8000",
                "admin", "YOUR_PASSWORD");
        // Every similarity query below uses this same RevHold.
        RevHold hold = new RevHold(256, 0.8f);
        File file = new File(path);
        // If the file already exists, createNewFile leaves it as it is and the FileWriter below
        // truncates it.
        file.createNewFile();
        PrintWriter pw = new PrintWriter(new FileWriter(file));
        int count = 0;
        TRSConnection con = new TRSConnection();
        con.connect("203.0.113.12", "8888", "system", "YOUR_PASSWORD");
        TRSResultSet result = con.executeSelect("test_lrb1", "", false);
        result.moveFirst();
        // Holds the id last logged as refused, so repeated retries of the same record produce only
        // one log line.
        String last_id = null;
        do {
                String doc = result.getString("DOC_CONTENT");
                String id = result.getString("SYS_TOPIC");
                // 连接被拒绝时重试当前记录
                while (true) {
                    try {
                        RevDetail[] detail = client.SimRetrieveByText(mod, hold, doc);
                        // A null result counts as no similar document, and only then is the record
                        // indexed and counted.
                        if (detail == null) {
                            client.SimUpdateIndex(mod, id, doc);
                            count++;
                            // Writes a progress line at 1000, 2000 and so on, flushing so the log
                            // stays current during a long run.
                            if(count % 1000 == 0){
                                pw.println( df1.format(new Date()) + " " +
                                        "updated " + count);
                                pw.flush();
                            }

                        }
                        break;

                    } catch (CkmSoapException e) {
                        if (e.getMessage().indexOf("Connection refused") > 0) {
                            // A refused connection repeats the while loop for the same record with
                            // no retry limit.
                            if (!id.equals(last_id)) {
                                pw.println( df1.format(new Date()) + " " +
                                        e.getMessage() + "   " + "CkmSoapConnection refused 的 recordId:" + id);
                                pw.flush();
                                last_id = id;
                            }                        continue;
                        } else {
                            // Any other CKM error is logged with the record id, and the break
                            // after the catch skips that record.
                            pw.println( df1.format(new Date()) + " " +
                                    e.getMessage() + "   " + "CkmSoap 出错记录的 recordId:" + id);
                        }
                        pw.flush();
                    }
                    break;
                }
        }
        while (result.moveNext()&&count < records);
        pw.close();
        con.close();
    }
}
