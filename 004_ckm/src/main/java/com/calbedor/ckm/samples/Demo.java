/*
 * Reads the content field of each record in a TRS table and sends each non-empty value to a CKM
 * SOAP client's SimUpdateIndex, printing running counts and the elapsed time. main builds the
 * client, test opens the TRS connection and walks the result set, and PretrialWord makes one
 * update call per record.
 */
package com.calbedor.ckm.samples;

import com.eprobiti.trs.TRSConnection;
import com.eprobiti.trs.TRSResultSet;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class Demo{

	public int PretrialWord(String content, TrsCkmSoapClient client) throws Exception {
		int ret = 0;
		
		// Returns 0 without calling the client when content is null or empty, or when client is
		// null.
		if (content == null || "".equals(content) || client == null)
			return ret;
		
		boolean isUpdate = false;
		int rett = client.SimUpdateIndex("AuditModel3","1",content);
		// Any nonzero result from the client is reported as -1.
		if(rett != 0)
		{
			ret = -1;
			return ret;
		}
	
		return ret;
	}
	
	public int test(TrsCkmSoapClient _client) 
	{
		int ret = 0;
		int total = 0;
		int group = 0;
		TRSConnection tconn = null;
		TRSResultSet trsRs = null;
		try
		{
			// 拉下原本数据表的数据
			tconn = new TRSConnection();
	        tconn.connect("203.0.113.1", "9999", "system", "PASSWORD");
	      
	        trsRs = tconn.executeSelect("cmsworddataoriginal", "", false);
	        System.out.println(trsRs.getRecordCount());
	        if(trsRs != null && trsRs.getRecordCount() > 0)
	        {
	        	trsRs.setBufferSize(1024, 1024);
	        	// Restricts reading to the content field.
	        	trsRs.setReadOptions(0, "content", "");
	        	trsRs.moveFirst();
	        	for(int i = 0 ; i < trsRs.getRecordCount() ; i++)
	        	{
	        		String content = trsRs.getString("content");
	        		if(content != null && !content.equals(""))
	        		{
	        			total++;
	        			ret = PretrialWord(content,_client);
	        			if(ret == 1)
	        				group++;
	        			// progress output every 1000 records
	        			if(total%1000 == 0)
	        				System.out.println(total + "\t" + group);
	        		}
	        		// Stops early when moveNext reports no further record, even if the loop
	        		// counter has not reached the record count.
	        		if(!trsRs.moveNext())
	        			break;
	        	}
	        }
	        System.out.println(total + "\t" + group);
		}
        
        catch (Exception e) {
			e.printStackTrace();
		}

		// Holds the result of the last PretrialWord call, or 0 when no record had content.
		return ret;
	}
	
	public static void main(String[] args) throws Exception
	{
		TrsCkmSoapClient client = new TrsCkmSoapClient(
				"http://203.0.113.2:8000", "admin", "PASSWORD");
		try
		{
			Demo test1 = new Demo();
			long start = System.currentTimeMillis();
			test1.test(client);
			// Prints the elapsed milliseconds for the whole run.
			System.out.println(System.currentTimeMillis() - start);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
	}

}
