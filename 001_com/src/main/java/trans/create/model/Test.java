/*
 * Generates clustering task descriptions from text exports in batches. main passes each listed
 * name to createTrans, which calls parse to read <name>.txt from the dir() folder. parse returns
 * three aligned lists: search statements, storage tags and TAG delete conditions. createTrans
 * builds one source, one storage and one task description per search statement through
 * CluTransCreateModel. It joins the descriptions and writes them under the same name into the
 * wordgroup subfolder.
 */
package trans.create.model;

import com.calbedor.ckm.client.utils.FileManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Test {

	/** 输入文件所在的文件夹（系统属性trans.dir），输出写到其下的wordgroup文件夹 */
	private static String dir() {
		return System.getProperty("trans.dir", "C:\\Documents and Settings\\Administrator\\桌面\\运营部");
	}

	public static void main(String[] args) {
		try {
			String[] _fileNameList = new String[]{"长春一汽-31-2011-06-07","上海大众汽车-31-2011-05-27 12-09-11","一汽丰田-31-2011-06-14 17-34-48","一汽轿车","英菲尼迪","宝马","一汽丰田"};
			
			for(int i=0;i<_fileNameList.length;i++) {
				createTrans(_fileNameList[i]);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public static void createTrans(String _sFileName) throws Exception {
		CluTransCreateModel _model = new CluTransCreateModel();
		
		SourceInfo _sourceInfo = null;
		
		StorageInfo _storageInfo = null;

		int _iDayDistance = 3;
		String _sTime = "00:00";
		String _sPeriod = "30分";
		boolean _bChild = false;
		int _iOption = 1;
		String[] _fields = new String[]{"IR_SID","IR_CONTENT"};
		// values[0] drives the loop, and values[1] and values[2] are read at the same index. The
		// file must therefore yield at least as many storage addresses as search statements, or
		// the indexing throws.
		String[][] values = parse(_sFileName);
		String _sTransDesc = "";
		for(int i=0;i<values[0].length;i++) {
			_sourceInfo = _model.createCluTransSourceInfo("192.168.1.111","8888","system","<password>","trsom_base_standard",_fields,values[0][i]);
			_storageInfo = _model.createCluTransStorageInfo("192.168.1.112","3306","ntimagi","root","<password>","wordgroup",values[2][i]);
			_sTransDesc += _model.createCluTrans(_sourceInfo,_storageInfo,values[1][i],System.getProperty("trans.dict", "D:\\TRS\\TRS STA_热词词群聚类分析\\CKM SOAP V4.6\\DICT\\hotword.stat"),_iDayDistance,_sTime,_sPeriod,_bChild,_iOption);
			// Only the first description in a file is created with _bChild false; every later one
			// in the same file gets true.
			if(!_bChild) {
				_bChild = true;
			}
		}
		
		FileManager.writeToFile(new File(new File(dir(), "wordgroup"), _sFileName + ".txt").getPath(),_sTransDesc);
	}
	
	public static String[][] parse(String _sFileName) throws IOException {		
		String _sValue = FileManager.readFile(new File(dir(), _sFileName + ".txt").getPath());
		String[] _srhConditionList = null;
		String[] _transTagList = null;
		ArrayList<String> _srhConditionArrayList = new ArrayList<String>();
		ArrayList<String> _transTagArrayList = new ArrayList<String>();
		// The quoted group is lazy, so it stops at the first closing quote, and the leading .*?
		// cannot cross a line break. Each match is therefore one 检索语句="..." value on a single
		// line, and every occurrence is collected in file order.
		String _sRegex = ".*?检索语句=\"(.*?)\".*?";
		Pattern _pattern = Pattern.compile(_sRegex);
		Matcher _matcher = _pattern.matcher(_sValue);
		while(_matcher.find()) {
			_srhConditionArrayList.add(_matcher.group(1));
		}

		// For 地址="s_news.trs" group 1 is news, which is stored as news_wordgroup; the loop further
		// down turns that tag into the delete condition TAG='news_wordgroup'.
		_sRegex = ".*?:数据存储:类型=\"TRS FILE\",地址=\"s_(.*?).trs\".*?";
		_pattern = Pattern.compile(_sRegex);
		_matcher = _pattern.matcher(_sValue);
		while(_matcher.find()) {
			_transTagArrayList.add(_matcher.group(1) + "_wordgroup");
		}
		
		_srhConditionList = new String[_srhConditionArrayList.size()];
		_srhConditionList = _srhConditionArrayList.toArray(_srhConditionList);

		_transTagList = new String[_transTagArrayList.size()];
		_transTagList = _transTagArrayList.toArray(_transTagList);
		
		String[] _delConditionList = new String[_transTagList.length];
		for(int i=0;i<_delConditionList.length;i++) {
			_delConditionList[i] = "TAG='" + _transTagList[i] + "'";
		}
		
		String[][] _retValue = {_srhConditionList,_transTagList,_delConditionList};
		return _retValue;
	}
}
