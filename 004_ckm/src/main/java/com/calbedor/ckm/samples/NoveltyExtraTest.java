/*
 * Starts a novelty extraction for a fixed id and config name through TrsCkmSoapClient, then polls
 * its status. The string returned by NoveltyExtra is the value passed to each
 * NoveltyExtraQueryStatus call. main repeats the steps of test_NoveltyExtra, and
 * test_NoveltyExtraQueryStatus sends a single status query with an empty string.
 */
package com.calbedor.ckm.samples;

import com.calbedor.ckm.patentReport.PatentReportResult;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

public class NoveltyExtraTest {
	public void test_NoveltyExtra() {
		try {
			TrsCkmSoapClient _trsCKMClient = new TrsCkmSoapClient();
			_trsCKMClient.SetServer("http://192.168.51.47:8010", "admin",
					"PASSWORD");
			String sid = "05536006D.00000002.4823";
			String confname = "config_novelty.ini";
			String _result = _trsCKMClient.NoveltyExtra(sid, confname);
			System.out.println(_result);
			// 状态为1时表示仍在处理中，轮询直到结束
			PatentReportResult _result1 = _trsCKMClient
					.NoveltyExtraQueryStatus(_result);
			// The loop waits two seconds between queries and ends on a null result or on any
			// status other than 1.
			while (_result1 != null && _result1.getStatus() == 1) {
				Thread.sleep(2000);
				_result1 = _trsCKMClient.NoveltyExtraQueryStatus(_result);
			}
			// Prints the final status, which is the first one seen that is not 1.
			System.out.println(_result1.getStatus());

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void test_NoveltyExtraQueryStatus() {
		try {
			TrsCkmSoapClient _trsCKMClient = new TrsCkmSoapClient();
			_trsCKMClient.SetServer("http://192.168.51.47:8010", "admin",
					"PASSWORD");
			String sQueryString = "";
			PatentReportResult _result = _trsCKMClient
					.NoveltyExtraQueryStatus(sQueryString);
			System.out.println(_result.getStatus());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
		try {
			TrsCkmSoapClient _trsCKMClient = new TrsCkmSoapClient();
			_trsCKMClient.SetServer("http://192.168.51.47:8010", "admin",
					"PASSWORD");

			String sid = "05536006D.00000002.4823";
			String confname = "config_novelty.ini";


			String _result = _trsCKMClient.NoveltyExtra(sid,confname);
			System.out.println(_result);
			PatentReportResult _result1 = _trsCKMClient
					.NoveltyExtraQueryStatus(_result);
			// Same polling as test_NoveltyExtra: a 2000 ms sleep before each new status query
			// while the status stays 1.
			while (_result1 != null && _result1.getStatus() == 1) {
				Thread.sleep(2000);
				_result1 = _trsCKMClient.NoveltyExtraQueryStatus(_result);
			}
			System.out.println(_result1.getStatus());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
