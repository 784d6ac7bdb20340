/*
 * Sample that sends one question, the class string "web" and a user id to the QA sentence query
 * and prints the first result field. Any exception is caught and its stack trace printed.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.qa.QaSentenceQueryResult;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class QueryCatTest {

	public static void main(String[] args) {
		try {
			TrsCkmSoapClient _client = new TrsCkmSoapClient("http://localhost:8010",
					"admin", "your_password");

			String q="林晓明是谁？";
			String cla="web";
			String uid="localhost";

			QaSentenceQueryResult _rseult=_client.QA_SentenceQuery(q, cla, uid);
			System.out.println(_rseult.getRes1());


		} catch (Exception e) {

			e.printStackTrace();
		}

	}
}
