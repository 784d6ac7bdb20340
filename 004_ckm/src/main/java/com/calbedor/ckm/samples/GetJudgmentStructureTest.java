/*
 * Sends a sample court ruling to the client's judgment-structure service and prints the string it
 * returns, with the client built first so the call has an endpoint and credentials.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class GetJudgmentStructureTest {
	public static void main(String[] args){
		try {
			//创建客户端对象
			TrsCkmSoapClient trsCkmSoapClient = new TrsCkmSoapClient(
					"http://127.0.0.1:8010","admin","PASSWORD");
			// Lines are joined with newline characters, so each header, party, ruling and
			// signature line reaches the service as its own line.
			String txt = "张三与王五赔偿纠纷案执行裁定书\n" +
					"新疆维吾尔自治区库尔勒市人民法院\n" +
					"执 行 裁 定 书\n" +
					"（2014）库执字第970号\n" +
					"申请人张三，男，汉族。\n" +
					"被执行人王五，男，汉族。\n" +
					"申请人张三与被执行人王五赔偿纠纷执行一案，库尔勒市人民法院于2013年9月22日作出的（2013）库民初字第1519号民事判决书生效后，被执行人王五未履行义务，申请人张三于2014年9月9日向本院申请执行标的为14702.84元，执行费120.54元。\n" +
					"本案在执行过程中，经执行查明被执行人王五名下无银行存款，暂不具备执行条件。根据《中华人民共和国民事诉讼法》第二百五十七条第一款第六项之规定裁定如下：\n" +
					"一、终结2013年9月22日作出的（2013）库民初字第1519号民事判决书的本次执行程序。\n" +
					"二、如被执行人有财产可供执行，申请人可向本院申请恢复执行14702.84元元的债权。\n" +
					"审判长　赵　芳\n" +
					"审判员　孙明华\n" +
					"审判员　周立平\n" +
					"二〇一四年十二月十二日\n" +
					"书记员　郑　洁\n";
			//调用服务
			String res = trsCkmSoapClient.GetJudgmentStructure(txt);
			// A null result is skipped without any output.
			if(res !=null)
				System.out.println(res);
		} catch (Exception e) {
			// Any exception from building the client or from the call ends up here, and main still
			// returns normally.
			e.printStackTrace();
		}
		
	}
}
