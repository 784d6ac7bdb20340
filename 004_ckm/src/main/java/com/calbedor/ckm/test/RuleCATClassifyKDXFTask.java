/*
 * Walks a directory tree and sends each file's name and GBK-decoded text to a rule-classification
 * call on a TrsCkmSoapClient, naming a category model and an appraise model, then appends one
 * record per file to a result file. The String overload checks that the path is a directory and
 * hands off to the recursive File overload. genClient builds the client URL from host and port.
 * main deletes and recreates the result file first, because doTask only appends.
 */
package com.calbedor.ckm.test;

import com.calbedor.ckm.samples.FileManager;
import com.calbedor.ckm.soap.CkmSoapException;
import com.calbedor.ckm.soap.TrsCkmSoapClient;

import java.io.File;
import java.io.IOException;

public class RuleCATClassifyKDXFTask {
	public void doTask(TrsCkmSoapClient _client, String _sDirPath,
			String _sCatModName, String _sAppraiseModName,
			String _sResultFilePath) throws IOException, CkmSoapException {
		File _dir = new File(_sDirPath);
		// A missing path or a plain file is rejected with an unchecked exception instead of
		// producing no records.
		if (!_dir.isDirectory())
			throw new RuntimeException("_sDirPath is not a directory.");
		doTask(_client, _dir, _sCatModName, _sAppraiseModName, _sResultFilePath);
	}

	// Classifies every file below _dir recursively and appends each result as a record.
	public void doTask(TrsCkmSoapClient _client, File _dir,
			String _sCatModName, String _sAppraiseModName,
			String _sResultFilePath) throws IOException, CkmSoapException {
		File[] _files = _dir.listFiles();
		// listFiles returns null on an I/O error; such a directory adds nothing, like an empty
		// one.
		if (_files == null)
			return;
		if (_files.length == 0)
			return;
		for (int i = 0; i < _files.length; i++)
			if (_files[i].isDirectory()) {
				// Recurses depth-first in listFiles order, which is not guaranteed to be sorted.
				doTask(_client, _files[i], _sCatModName, _sAppraiseModName,
						_sResultFilePath);
			} else {
				String _sTitle = _files[i].getName();
				String _sContent = FileManager.readFile(
						_files[i].getAbsolutePath(), "gbk");
				// A CkmSoapException stops the whole walk, and records already appended stay in
				// the file.
				String _sResult = _client.RuleCATClassifyKDXF(_sCatModName,
						_sAppraiseModName, _sTitle, _sContent);
				// Each record is <REC>, then <TITLE>=, <CONTENT>= and <RESULT>= lines, each ending
				// in CRLF.
				FileManager.appendToFile(
						_sResultFilePath,
						new StringBuilder("<REC>\r\n<TITLE>=").append(_sTitle)
								.append("\r\n<CONTENT>=").append(_sContent)
								.append("\r\n<RESULT>=").append(_sResult)
								.append("\r\n").toString());
			}
	}

	public TrsCkmSoapClient genClient(String _sHost, String _sPort,
			String _sUser, String _sPassword) {
		TrsCkmSoapClient _client = new TrsCkmSoapClient(new StringBuilder(
				"http://").append(_sHost).append(":").append(_sPort).toString(),
				_sUser, _sPassword);
		return _client;
	}

	public static void main(String[] args) {
		try {
			RuleCATClassifyKDXFTask _instance = new RuleCATClassifyKDXFTask();

			String _sHost = "127.0.0.1";
			String _sPort = "8010";
			String _sUser = "admin";
			String _sPassword = "<password>";
			String _sDirPath = "D:\\Work_File\\示例客户\\ClientLog20140730\\data\\";
			String _sCatModName = "示例客户";
			String _sAppraiseModName = "reladic_leader";
			String _sResultFilePath = "D:\\res.trs";
			TrsCkmSoapClient _client = _instance.genClient(_sHost, _sPort,
					_sUser, _sPassword);

			_client.SetKeepAlive(true);

			if (FileManager.isFile(_sResultFilePath)) {
				FileManager.delFile(_sResultFilePath);
			}
			FileManager.newFile(_sResultFilePath);
			_instance.doTask(_client, _sDirPath, _sCatModName,
					_sAppraiseModName, _sResultFilePath);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
