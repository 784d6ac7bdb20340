/*
 * Stand-in for the remote STA transfer server and CKM text-mining server: the Axis RPC service
 * (namespace urn:TrsCKM) behind the stand-in SOAP server. One public method per wire operation the
 * client sends; parameters match by position. Every answer is computed from the request and the
 * state kept in ServerState; the analyses are deliberately simple (see TextTools).
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.activation.DataHandler;
import javax.mail.util.ByteArrayDataSource;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;

import com.calbedor.ckm.ABS.ABSDictWord;
import com.calbedor.ckm.ABS.ABSListDictWordResult;
import com.calbedor.ckm.PLO.PLODictWord;
import com.calbedor.ckm.PLO.PLOListDictWordResult;
import com.calbedor.ckm.dy.DyModelInfo;
import com.calbedor.ckm.py.PyModelInfo;
import com.calbedor.ckm.soap.ABSHold;
import com.calbedor.ckm.soap.ABSResult;
import com.calbedor.ckm.soap.CATModelInfo;
import com.calbedor.ckm.soap.CATRevDetail;
import com.calbedor.ckm.soap.CluClsGraph;
import com.calbedor.ckm.soap.CluClsInfo;
import com.calbedor.ckm.soap.CluDocInfo;
import com.calbedor.ckm.soap.CluParam;
import com.calbedor.ckm.soap.CollErrorInfoDetail;
import com.calbedor.ckm.soap.Dir2SFX;
import com.calbedor.ckm.soap.DyGroup;
import com.calbedor.ckm.soap.DyListWordResult;
import com.calbedor.ckm.soap.PLOResult;
import com.calbedor.ckm.soap.PyListWordResult;
import com.calbedor.ckm.soap.Resource;
import com.calbedor.ckm.soap.RevDetail;
import com.calbedor.ckm.soap.RevHold;
import com.calbedor.ckm.soap.RuleCATField;
import com.calbedor.ckm.soap.SegDictWord;
import com.calbedor.ckm.soap.SegListDictWordResult;
import com.calbedor.ckm.soap.SimModelInfo;
import com.calbedor.ckm.soap.StaAppInfo;
import com.calbedor.ckm.soap.SysParas;
import com.calbedor.ckm.soap.ThirdServerInfo;
import com.calbedor.ckm.soap.TransInfo;
import com.calbedor.ckm.soap.UserInfo;
import com.calbedor.ckm.soap.WordInfo;
import com.calbedor.ckm.soaptrans.Trans;

/**
 * The operations of both remote roles. State tables (ServerState): users, userDetails, sysParas,
 * meta, tasks, taskLog, ckmServers, plugins, pluginTimes, seg, abs, plo, col, pyModels, dyModels,
 * simModels, catModels, ruleCatModels. Model type codes as the client uses them: 16 rule CAT,
 * 256 auto CAT, 4096 SIM, 65536 DY, 1048576 PY.
 */
public class TrsCKMService {

	private static final String VERSION = "CKM stand-in 1.0";
	private static final int TYPE_RULECAT = 16;
	private static final int TYPE_AUTOCAT = 256;
	private static final int TYPE_SIM = 4096;
	private static final int TYPE_DY = 65536;
	private static final int TYPE_PY = 1048576;
	/** STA error number of a task that does not exist (or whose check code does not match). */
	private static final int TRANS_UNEXIST = -310;

	/** The state of the server this call came to, seeded on first use. */
	private static ServerState current() {
		ServerState _state = ServerState.forPort(ownPort());
		synchronized (TrsCKMService.class) {
			seed(_state);
		}
		return _state;
	}

	public TrsCKMService() {
		synchronized (TrsCKMService.class) {
			seed(current());
		}
	}

	// ------------------------------------------------------------------ common

	/** The state, after checking the HTTP credentials of the call against the "users" table. */
	private static ServerState state() throws AxisFault {
		ServerState _state = current();
		MessageContext _mc = MessageContext.getCurrentContext();
		String _sUser = _mc == null ? null : _mc.getUsername();
		String _sPassword = _mc == null ? null : _mc.getPassword();
		Object _expected = _sUser == null ? null : _state.map("users").get(_sUser);
		if (_expected == null || !_expected.equals(_sPassword == null ? "" : _sPassword)) {
			throw new AxisFault("认证失败：用户名或口令错误（用户：" + _sUser + "）");
		}
		return _state;
	}

	private static String caller(int _iPart) {
		MessageContext _mc = MessageContext.getCurrentContext();
		if (_mc == null) {
			return "";
		}
		String _s = _iPart == 0 ? _mc.getUsername() : _mc.getPassword();
		return _s == null ? "" : _s;
	}

	private static String now(String _sFormat) {
		return new SimpleDateFormat(_sFormat).format(new Date());
	}

	private static <V> Map<String, V> newMap() {
		return new LinkedHashMap<String, V>();
	}

	private static List<String> sorted(Iterable<String> _words) {
		List<String> _list = new ArrayList<String>();
		for (String _s : _words) {
			_list.add(_s);
		}
		Collections.sort(_list);
		return _list;
	}

	private static boolean empty(String _s) {
		return _s == null || _s.trim().length() == 0;
	}

	// ------------------------------------------------------------------ seed data

	/**
	 * Seed on first start, so every function answers out of the box:
	 * - segmentation words with parts of speech: 中国/ns 北京/ns 上海/ns 人民/n 大学/n 清华大学/nt 张三/nr
	 *   经济/n 发展/v 技术/n 科技/n 计算机/n 电脑/n 手机/n 软件/n 安装/v 文本/n 挖掘/v 分析/v 数据/n 比赛/n
	 *   足球/n 体育/n 市场/n 我们/r 是/v 在/p 和/c 的/u 了/u
	 * - summary keywords: 经济 发展 技术
	 * - PLO words: 张三 (中国人名, handle 24), 北京 (中国地名, 29), 伦敦 (外国地名, 30), 清华大学 (机构名, 31)
	 * - collation pairs (term errors): 按装→安装, 既使→即使, 再接再励→再接再厉
	 * - pinyin model "pydict": 中 zhong1, 国 guo2, 人 ren2, 民 min2, 中国 zhong1 guo2, 人民 ren2 min2
	 * - synonym model "dydict": words 电脑 计算机 笔记本电脑 手机, group [电脑, 计算机]
	 * - auto CAT model "demo" and rule CAT model "demo": categories 体育, 经济, 科技 with keyword files
	 * - SIM model "demo" with three records
	 */
	private static void seed(ServerState _state) {
		Map<String, Object> _meta = _state.map("meta");
		if (_meta.containsKey("seeded")) {
			return;
		}
		String _sToday = now("yyyy-MM-dd HH:mm:ss");
		Map<String, String> _seg = _state.map("seg");
		String[] _segWords = { "中国/ns", "北京/ns", "上海/ns", "人民/n", "大学/n", "清华大学/nt", "张三/nr", "经济/n",
				"发展/v", "技术/n", "科技/n", "计算机/n", "电脑/n", "手机/n", "软件/n", "安装/v", "文本/n", "挖掘/v", "分析/v",
				"数据/n", "比赛/n", "足球/n", "体育/n", "市场/n", "我们/r", "是/v", "在/p", "和/c", "的/u", "了/u" };
		for (String _s : _segWords) {
			String[] _wc = splitSegWord(_s);
			_seg.put(_wc[0], _wc[1]);
		}
		Map<String, String> _abs = _state.map("abs");
		_abs.put("经济", "");
		_abs.put("发展", "");
		_abs.put("技术", "");
		Map<String, Object> _plo = _state.map("plo");
		_plo.put("张三", ploEntry(1, 24, 1));
		_plo.put("北京", ploEntry(1, 29, 1));
		_plo.put("伦敦", ploEntry(1, 30, 1));
		_plo.put("清华大学", ploEntry(1, 31, 1));
		Map<String, String[]> _col = _state.map("col");
		_col.put("按装", new String[] { "安装", "4" });
		_col.put("既使", new String[] { "即使", "4" });
		_col.put("再接再励", new String[] { "再接再厉", "4" });
		Map<String, Object> _py = newMap();
		_py.put("created", _sToday);
		Map<String, ArrayList<String>> _pyWords = newMap();
		String[][] _pySeed = { { "中", "zhong1" }, { "国", "guo2" }, { "人", "ren2" }, { "民", "min2" },
				{ "中国", "zhong1 guo2" }, { "人民", "ren2 min2" } };
		for (String[] _p : _pySeed) {
			ArrayList<String> _list = new ArrayList<String>();
			_list.add(_p[1]);
			_pyWords.put(_p[0], _list);
		}
		_py.put("words", _pyWords);
		_state.map("pyModels").put("pydict", _py);
		Map<String, Object> _dy = newMap();
		_dy.put("created", _sToday);
		ArrayList<String> _dyWords = new ArrayList<String>();
		Collections.addAll(_dyWords, "电脑", "计算机", "笔记本电脑", "手机");
		_dy.put("words", _dyWords);
		ArrayList<ArrayList<String>> _groups = new ArrayList<ArrayList<String>>();
		ArrayList<String> _group = new ArrayList<String>();
		Collections.addAll(_group, "电脑", "计算机");
		_groups.add(_group);
		_dy.put("groups", _groups);
		_state.map("dyModels").put("dydict", _dy);
		Map<String, byte[]> _catFiles = newMap();
		_catFiles.put("体育.txt", utf8("体育\n足球\n比赛\n"));
		_catFiles.put("经济.txt", utf8("经济\n市场\n发展\n"));
		_catFiles.put("科技.txt", utf8("科技\n技术\n计算机\n软件\n"));
		_state.map("catModels").put("demo", model(_sToday, _catFiles));
		Map<String, byte[]> _ruleFiles = newMap();
		_ruleFiles.put("体育.txt", utf8("标题:体育\n足球\n"));
		_ruleFiles.put("经济.txt", utf8("标题:经济\n市场\n"));
		_ruleFiles.put("科技.txt", utf8("标题:科技\n计算机\n"));
		_state.map("ruleCatModels").put("demo", model(_sToday, _ruleFiles));
		Map<String, Object> _sim = newMap();
		_sim.put("created", _sToday);
		Map<String, String[]> _records = newMap();
		String _sDay = now("yyyyMMdd");
		_records.put("1", new String[] { "北京的足球比赛", _sDay });
		_records.put("2", new String[] { "中国经济发展和市场", _sDay });
		_records.put("3", new String[] { "计算机软件技术", _sDay });
		_sim.put("records", _records);
		_state.map("simModels").put("demo", _sim);
		_meta.put("seeded", _sToday);
		_state.save();
	}

	private static LinkedHashMap<String, Object> ploEntry(int _iTag, int _iHandle, int _iCount) {
		LinkedHashMap<String, Object> _entry = new LinkedHashMap<String, Object>();
		ArrayList<int[]> _roles = new ArrayList<int[]>();
		if (_iHandle > 0) {
			_roles.add(new int[] { _iTag, _iHandle, _iCount });
		}
		_entry.put("roles", _roles);
		_entry.put("values", new float[4]);
		return _entry;
	}

	private static Map<String, Object> model(String _sCreated, Map<String, byte[]> _files) {
		Map<String, Object> _model = newMap();
		_model.put("created", _sCreated);
		_model.put("files", _files);
		return _model;
	}

	private static byte[] utf8(String _s) {
		try {
			return _s.getBytes("UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	// ------------------------------------------------------------------ versions, parameters, users

	public String GetVersion(int nOption) throws AxisFault {
		state();
		return VERSION + " (urn:TrsCKM)";
	}

	public String GetServerVersion(int nOption) throws AxisFault {
		state();
		return VERSION + " server on port " + ownPort() + ", data since " + current().map("meta").get("seeded");
	}

	public synchronized SysParas GetSystemParameters(int nOption) throws AxisFault {
		Map<String, Object> _p = sysParas(state());
		SysParas _paras = new SysParas();
		_paras.setServicePort((Integer) _p.get("servicePort"));
		_paras.setMaxConnection((Integer) _p.get("maxConnection"));
		_paras.setLogKeepDays((Integer) _p.get("logKeepDays"));
		_paras.setSimMaxCount((Integer) _p.get("simMaxCount"));
		_paras.setSimKeepDays((Integer) _p.get("simKeepDays"));
		_paras.setSimInter((Integer) _p.get("simInter"));
		_paras.setMysqlHost((String) _p.get("mysqlHost"));
		_paras.setMysqlPort((Integer) _p.get("mysqlPort"));
		_paras.setMysqlService((String) _p.get("mysqlService"));
		_paras.setMysqlUser((String) _p.get("mysqlUser"));
		_paras.setMysqlPasswd((String) _p.get("mysqlPasswd"));
		_paras.setAbsMaxWordsLen((Integer) _p.get("absMaxWordsLen"));
		return _paras;
	}

	public synchronized int SetSystemParameters(int nOption, SysParas SysParas) throws AxisFault {
		ServerState _state = state();
		if (SysParas == null) {
			return -1;
		}
		Map<String, Object> _p = sysParas(_state);
		_p.put("servicePort", SysParas.getServicePort());
		_p.put("maxConnection", SysParas.getMaxConnection());
		_p.put("logKeepDays", SysParas.getLogKeepDays());
		_p.put("simMaxCount", SysParas.getSimMaxCount());
		_p.put("simKeepDays", SysParas.getSimKeepDays());
		_p.put("simInter", SysParas.getSimInter());
		_p.put("mysqlHost", SysParas.getMysqlHost());
		_p.put("mysqlPort", SysParas.getMysqlPort());
		_p.put("mysqlService", SysParas.getMysqlService());
		_p.put("mysqlUser", SysParas.getMysqlUser());
		_p.put("mysqlPasswd", SysParas.getMysqlPasswd());
		_p.put("absMaxWordsLen", SysParas.getAbsMaxWordsLen());
		_state.save();
		return 0;
	}

	/** The system parameters, filled with plain defaults on first use (service port: the one listened on). */
	private static Map<String, Object> sysParas(ServerState _state) {
		Map<String, Object> _p = _state.map("sysParas");
		if (_p.isEmpty()) {
			_p.put("servicePort", ownPort());
			_p.put("maxConnection", 50);
			_p.put("logKeepDays", 30);
			_p.put("simMaxCount", 100000);
			_p.put("simKeepDays", 365);
			_p.put("simInter", 60);
			_p.put("mysqlHost", "127.0.0.1");
			_p.put("mysqlPort", 3306);
			_p.put("mysqlService", "ckm");
			// the task-log database user that .ci/run creates
			_p.put("mysqlUser", "ckm");
			_p.put("mysqlPasswd", "ckm");
			_p.put("absMaxWordsLen", 200);
			_state.save();
		}
		return _p;
	}

	/** The port this server answers on, read from the transport URL of the call. */
	private static int ownPort() {
		MessageContext _mc = MessageContext.getCurrentContext();
		Object _url = _mc == null ? null : _mc.getProperty(MessageContext.TRANS_URL);
		if (_url != null) {
			try {
				return new URL(_url.toString()).getPort();
			} catch (IOException e) {
				// fall through
			}
		}
		return 8000;
	}

	public synchronized String[] GetUserList(String Pattern) throws AxisFault {
		List<String> _list = TextTools.filter(state().map("users").keySet(), Pattern);
		return _list.toArray(new String[_list.size()]);
	}

	public synchronized UserInfo GetUserInfo(String UserName) throws AxisFault {
		ServerState _state = state();
		String _sPassword = (String) _state.map("users").get(UserName);
		if (_sPassword == null) {
			throw new AxisFault("用户不存在：" + UserName);
		}
		Map<String, Object> _d = userDetails(_state, UserName);
		return new UserInfo(UserName, _sPassword, (int[]) _d.get("userRight"), (String) _d.get("userRightDesc"),
				(String) _d.get("allowedIp"), (String) _d.get("comment"), (String) _d.get("publicKey"));
	}

	/** 0 added, -1 no name, -2 the user exists. */
	public synchronized int UserAddNew(UserInfo UserInfo) throws AxisFault {
		ServerState _state = state();
		if (UserInfo == null || empty(UserInfo.getUserName())) {
			return -1;
		}
		Map<String, Object> _users = _state.map("users");
		if (_users.containsKey(UserInfo.getUserName())) {
			return -2;
		}
		_users.put(UserInfo.getUserName(), UserInfo.getPassword() == null ? "" : UserInfo.getPassword());
		storeUserDetails(_state, UserInfo);
		_state.save();
		return 0;
	}

	/** 0 changed, -1 no such user. */
	public synchronized int UserModify(UserInfo UserInfo) throws AxisFault {
		ServerState _state = state();
		Map<String, Object> _users = _state.map("users");
		if (UserInfo == null || !_users.containsKey(UserInfo.getUserName())) {
			return -1;
		}
		if (UserInfo.getPassword() != null) {
			_users.put(UserInfo.getUserName(), UserInfo.getPassword());
		}
		storeUserDetails(_state, UserInfo);
		_state.save();
		return 0;
	}

	/** 0 deleted, -1 no such user, -2 the last user (the server would lock everybody out). */
	public synchronized int UserDelete(UserInfo UserInfo) throws AxisFault {
		ServerState _state = state();
		Map<String, Object> _users = _state.map("users");
		if (UserInfo == null || !_users.containsKey(UserInfo.getUserName())) {
			return -1;
		}
		if (_users.size() == 1) {
			return -2;
		}
		_users.remove(UserInfo.getUserName());
		_state.map("userDetails").remove(UserInfo.getUserName());
		_state.save();
		return 0;
	}

	private static Map<String, Object> userDetails(ServerState _state, String _sName) {
		Map<String, Object> _all = _state.map("userDetails");
		@SuppressWarnings("unchecked")
		Map<String, Object> _d = (Map<String, Object>) _all.get(_sName);
		return _d == null ? new LinkedHashMap<String, Object>() : _d;
	}

	private static void storeUserDetails(ServerState _state, UserInfo _info) {
		LinkedHashMap<String, Object> _d = new LinkedHashMap<String, Object>();
		_d.put("userRight", _info.getUserRight());
		_d.put("userRightDesc", _info.getUserRightDesc());
		_d.put("allowedIp", _info.getAllowedIp());
		_d.put("comment", _info.getComment());
		_d.put("publicKey", _info.getPublicKey());
		_state.map("userDetails").put(_info.getUserName(), _d);
	}

	// ------------------------------------------------------------------ STA: tasks and logs

	/** Checks the task text and adds the task; errors come back as "m_errno=N" faults. */
	public synchronized Trans ParseTransTimeMsg(String sParam, String sCheck, String name) throws AxisFault {
		ServerState _state = state();
		TaskText _text = TaskText.parse(sParam);
		if (_text.getErrno() != 0) {
			staLog(_state, "ParseTransTimeMsg Failed, m_errno=" + _text.getErrno());
			throw new AxisFault("ParseTransTimeMsg failed: m_errno=" + _text.getErrno() + " (task " + name + ")");
		}
		if (findTaskByName(_state, name, -1) != null) {
			staLog(_state, "ParseTransTimeMsg Failed, m_errno=-116");
			throw new AxisFault("ParseTransTimeMsg failed: m_errno=-116 (task name " + name + " exists)");
		}
		Map<String, Object> _meta = _state.map("meta");
		Integer _next = (Integer) _meta.get("nextTaskId");
		int _iId = _next == null ? 1 : _next;
		_meta.put("nextTaskId", _iId + 1);
		long _lCheck = System.currentTimeMillis() / 1000;
		Long _last = (Long) _meta.get("lastCheckCode");
		if (_last != null && _lCheck <= _last) {
			_lCheck = _last + 1;
		}
		_meta.put("lastCheckCode", _lCheck);
		LinkedHashMap<String, Object> _task = new LinkedHashMap<String, Object>();
		_task.put("id", _iId);
		_task.put("check", String.valueOf(_lCheck));
		_task.put("name", name == null ? "" : name);
		_task.put("define", _text.clientText(sParam));
		_task.put("state", 0);
		_task.put("created", now("yyyy-MM-dd HH:mm:ss"));
		_state.map("tasks").put(String.valueOf(_iId), _task);
		taskLog(_state, _task, "添加任务：" + _task.get("name"));
		_state.save();
		Trans _trans = new Trans();
		_trans.setId(_iId);
		_trans.setCheckCode((String) _task.get("check"));
		return _trans;
	}

	/** Changes name (kept when empty) and text; 0, -310 no such task, -116 name taken, else the m_errno. */
	public synchronized int ModTrans(int nOption, String name, String sCheck, String msg) throws AxisFault {
		ServerState _state = state();
		Map<String, Object> _task = findTask(_state, nOption, sCheck);
		if (_task == null) {
			return TRANS_UNEXIST;
		}
		if (!empty(name) && findTaskByName(_state, name, nOption) != null) {
			return -116;
		}
		TaskText _text = TaskText.parse(msg);
		if (_text.getErrno() != 0) {
			taskLog(_state, _task, "修改任务 Failed, m_errno=" + _text.getErrno());
			_state.save();
			return _text.getErrno();
		}
		if (!empty(name)) {
			_task.put("name", name);
		}
		_task.put("define", _text.clientText(msg));
		taskLog(_state, _task, "修改任务：" + _task.get("name"));
		_state.save();
		return 0;
	}

	/** 1 started, -310 no such task; a task already running is an "m_errno=-16" fault (already added). */
	public synchronized int StartTrans(int nOption, String sCheck) throws AxisFault {
		ServerState _state = state();
		Map<String, Object> _task = findTask(_state, nOption, sCheck);
		if (_task == null) {
			return TRANS_UNEXIST;
		}
		if ((Integer) _task.get("state") == 1) {
			taskLog(_state, _task, "StartTrans Failed, m_errno=-16");
			_state.save();
			throw new AxisFault("StartTrans failed: m_errno=-16 (task " + nOption + " is already running)");
		}
		_task.put("state", 1);
		taskLog(_state, _task, "启动任务.");
		_state.save();
		return 1;
	}

	/** 1 when it was running, 0 when it was already stopped, -310 no such task. */
	public synchronized int StopTrans(int nId, String sCheck) throws AxisFault {
		ServerState _state = state();
		Map<String, Object> _task = findTask(_state, nId, sCheck);
		if (_task == null) {
			return TRANS_UNEXIST;
		}
		int _iWas = (Integer) _task.get("state");
		_task.put("state", 0);
		taskLog(_state, _task, "任务已停止.");
		_state.save();
		return _iWas;
	}

	/** 0 deleted, -310 no such task. */
	public synchronized int DelTTrans(int nOption, String sCheck) throws AxisFault {
		ServerState _state = state();
		Map<String, Object> _task = findTask(_state, nOption, sCheck);
		if (_task == null) {
			return TRANS_UNEXIST;
		}
		_state.map("tasks").remove(String.valueOf(nOption));
		taskLog(_state, _task, "删除任务：" + _task.get("name"));
		_state.save();
		return 0;
	}

	/** 0 stopped, 1 running, -310 no such task. */
	public synchronized int GetTransState(int nId, String sHost, String sCheck) throws AxisFault {
		Map<String, Object> _task = findTask(state(), nId, sCheck);
		return _task == null ? TRANS_UNEXIST : (Integer) _task.get("state");
	}

	/** All tasks for -1, else the task with that id (none when it does not exist). */
	public synchronized TransInfo[] GetTransInfo(int nOption) throws AxisFault {
		ServerState _state = state();
		List<TransInfo> _list = new ArrayList<TransInfo>();
		Map<String, Map<String, Object>> _tasks = _state.map("tasks");
		Date _now = new Date();
		for (Map<String, Object> _task : _tasks.values()) {
			if (nOption != -1 && nOption != (Integer) _task.get("id")) {
				continue;
			}
			TaskText _text = TaskText.parse((String) _task.get("define"));
			TransInfo _info = new TransInfo();
			_info.setId((Integer) _task.get("id"));
			_info.setCheckCode((String) _task.get("check"));
			_info.setName((String) _task.get("name"));
			_info.setDefine((String) _task.get("define"));
			_info.setExcutetime(_text.nextRunTime(_now));
			_info.setIsExpireDate(_text.isExpired(_now));
			_info.setServerInfo(runningServer(_state));
			_list.add(_info);
		}
		return _list.toArray(new TransInfo[_list.size()]);
	}

	/** The log lines the server recorded on the day nDays before today. */
	public synchronized String[] GetAllTransLog(int nDays) throws AxisFault {
		ServerState _state = state();
		Calendar _c = Calendar.getInstance();
		_c.add(Calendar.DAY_OF_MONTH, -nDays);
		String _sDay = new SimpleDateFormat("yyyy-MM-dd").format(_c.getTime());
		List<String> _lines = new ArrayList<String>();
		for (Object _o : _state.list("taskLog")) {
			String[] _entry = (String[]) _o;
			if (_entry[0].equals(_sDay)) {
				_lines.add(_entry[1]);
			}
		}
		return _lines.toArray(new String[_lines.size()]);
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> findTask(ServerState _state, int _iId, String _sCheck) {
		Map<String, Object> _task = (Map<String, Object>) _state.map("tasks").get(String.valueOf(_iId));
		if (_task == null || (_sCheck != null && !_sCheck.equals(_task.get("check")))) {
			return null;
		}
		return _task;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> findTaskByName(ServerState _state, String _sName, int _iExceptId) {
		for (Object _o : _state.map("tasks").values()) {
			Map<String, Object> _task = (Map<String, Object>) _o;
			if (_task.get("name").equals(_sName) && (Integer) _task.get("id") != _iExceptId) {
				return _task;
			}
		}
		return null;
	}

	/** "[yyyy-MM-dd HH:mm:ss][id][check code]message". */
	private static void taskLog(ServerState _state, Map<String, Object> _task, String _sMessage) {
		staLog(_state, "[" + _task.get("id") + "][" + _task.get("check") + "]" + _sMessage);
	}

	/** "[yyyy-MM-dd HH:mm:ss]message", kept under its day. */
	private static void staLog(ServerState _state, String _sMessage) {
		Date _now = new Date();
		_state.list("taskLog").add(new String[] { new SimpleDateFormat("yyyy-MM-dd").format(_now),
				"[" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(_now) + "]" + _sMessage });
	}

	/** The CKM server that runs the tasks: the first of the list, else this stand-in with the caller's account. */
	private static ThirdServerInfo runningServer(ServerState _state) {
		List<Object> _servers = _state.list("ckmServers");
		if (!_servers.isEmpty()) {
			String[] _s = (String[]) _servers.get(0);
			return new ThirdServerInfo(_s[0], _s[1], _s[2], _s[3]);
		}
		return new ThirdServerInfo("127.0.0.1", String.valueOf(ownPort()), caller(0), caller(1));
	}

	// ------------------------------------------------------------------ STA: CKM servers

	public synchronized ThirdServerInfo[] GetServerList(String pattern) throws AxisFault {
		List<ThirdServerInfo> _list = new ArrayList<ThirdServerInfo>();
		for (Object _o : state().list("ckmServers")) {
			String[] _s = (String[]) _o;
			if (TextTools.matches(pattern, _s[0])) {
				_list.add(new ThirdServerInfo(_s[0], _s[1], _s[2], _s[3]));
			}
		}
		return _list.toArray(new ThirdServerInfo[_list.size()]);
	}

	/** 0 added, -1 no host or port, -2 the host and port are already listed. */
	public synchronized int AddServerInfo(ThirdServerInfo serInfo) throws AxisFault {
		ServerState _state = state();
		if (serInfo == null || empty(serInfo.getHost()) || empty(serInfo.getPort())) {
			return -1;
		}
		if (serverIndex(_state, serInfo, true) >= 0) {
			return -2;
		}
		_state.list("ckmServers").add(serverRow(serInfo));
		_state.save();
		return 0;
	}

	/** 0 deleted; an unknown server is an "m_errno=-21" fault. */
	public synchronized int DeleteServerInfo(ThirdServerInfo serInfo) throws AxisFault {
		ServerState _state = state();
		int _i = serverIndex(_state, serInfo, true);
		if (_i < 0) {
			throw new AxisFault("DeleteServerInfo failed: m_errno=-21");
		}
		_state.list("ckmServers").remove(_i);
		_state.save();
		return 0;
	}

	/** 0 changed (port, user and password of the server with that host, as the client keys its list), -21 unknown host. */
	public synchronized int ModifyServerInfo(ThirdServerInfo serInfo) throws AxisFault {
		ServerState _state = state();
		int _i = serverIndex(_state, serInfo, false);
		if (_i < 0) {
			return -21;
		}
		_state.list("ckmServers").set(_i, serverRow(serInfo));
		_state.save();
		return 0;
	}

	private static int serverIndex(ServerState _state, ThirdServerInfo _info, boolean _bPortToo) {
		List<Object> _servers = _state.list("ckmServers");
		for (int i = 0; _info != null && i < _servers.size(); i++) {
			String[] _s = (String[]) _servers.get(i);
			if (_s[0].equals(_info.getHost()) && (!_bPortToo || _s[1].equals(_info.getPort()))) {
				return i;
			}
		}
		return -1;
	}

	private static String[] serverRow(ThirdServerInfo _info) {
		return new String[] { _info.getHost(), _info.getPort(), _info.getUser() == null ? "" : _info.getUser(),
				_info.getPasswd() == null ? "" : _info.getPasswd() };
	}

	// ------------------------------------------------------------------ plug-ins and resources

	/** Stores the plug-in file; 0, -1 without a name or data. */
	public synchronized int UpLoadPlugin(String PluginName, DataHandler PluginData, int Option) throws AxisFault {
		ServerState _state = state();
		if (empty(PluginName) || PluginData == null) {
			return -1;
		}
		_state.map("plugins").put(PluginName, readAll(PluginData));
		_state.map("pluginTimes").put(PluginName, now("yyyy-MM-dd HH:mm:ss"));
		staLog(_state, "上传插件：" + PluginName);
		_state.save();
		return 0;
	}

	public synchronized DataHandler DonloadPlugin(String PluginName, int Option) throws AxisFault {
		byte[] _data = (byte[]) state().map("plugins").get(PluginName);
		if (_data == null) {
			throw new AxisFault("插件不存在：" + PluginName);
		}
		return new DataHandler(new ByteArrayDataSource(_data, "application/octet-stream"));
	}

	public synchronized String[] GetpluginList(int nOption) throws AxisFault {
		List<String> _names = sorted(state().map("plugins").keySet());
		return _names.toArray(new String[_names.size()]);
	}

	/** One StaAppInfo per plug-in named in Describe (名称="..."), or per plug-in when it is empty. */
	public synchronized StaAppInfo[] GetAppInfo(String Describe) throws AxisFault {
		ServerState _state = state();
		Map<String, Object> _plugins = _state.map("plugins");
		List<String> _names = new ArrayList<String>();
		if (empty(Describe)) {
			_names.addAll(sorted(_plugins.keySet()));
		} else {
			Matcher _m = Pattern.compile("名称=\"([^\"]*)\"").matcher(Describe);
			while (_m.find()) {
				_names.add(_m.group(1));
			}
		}
		List<StaAppInfo> _list = new ArrayList<StaAppInfo>();
		for (String _sName : _names) {
			byte[] _data = (byte[]) _plugins.get(_sName);
			if (_data == null) {
				continue;
			}
			StaAppInfo _info = new StaAppInfo();
			_info.setCusname(_sName);
			_info.setAppdes("定制插件 " + _sName + ".dll，" + _data.length + " 字节，上传于 "
					+ _state.map("pluginTimes").get(_sName));
			_list.add(_info);
		}
		return _list.toArray(new StaAppInfo[_list.size()]);
	}

	/** The dictionaries (name "null") and models the server holds, typed as in a task's 加载资源 section. */
	public synchronized Resource[] SoapTransGetModelList(int nOption) throws AxisFault {
		ServerState _state = state();
		List<Resource> _list = new ArrayList<Resource>();
		_list.add(resource("ABS", "null"));
		_list.add(resource("SEG", "null"));
		_list.add(resource("PLO", "null"));
		String[][] _tables = { { "AUTOCAT", "catModels" }, { "RULECAT", "ruleCatModels" }, { "SIM", "simModels" },
				{ "DY", "dyModels" }, { "PY", "pyModels" } };
		for (String[] _t : _tables) {
			for (String _sName : sorted(_state.map(_t[1]).keySet())) {
				_list.add(resource(_t[0], _sName));
			}
		}
		return _list.toArray(new Resource[_list.size()]);
	}

	private static Resource resource(String _sType, String _sName) {
		Resource _r = new Resource();
		_r.setType(_sType);
		_r.setName(_sName);
		return _r;
	}

	// ------------------------------------------------------------------ model lists and infos

	public synchronized String[] GetModeList(int nType) throws AxisFault {
		ServerState _state = state();
		String _sTable = modelTable(nType == 0 ? TYPE_RULECAT : nType == 1 ? TYPE_AUTOCAT : nType);
		if (_sTable == null) {
			return new String[0];
		}
		List<String> _names = sorted(_state.map(_sTable).keySet());
		return _names.toArray(new String[_names.size()]);
	}

	private static String modelTable(int _iType) {
		switch (_iType) {
		case TYPE_RULECAT:
			return "ruleCatModels";
		case TYPE_AUTOCAT:
			return "catModels";
		case TYPE_SIM:
			return "simModels";
		case TYPE_DY:
			return "dyModels";
		case TYPE_PY:
			return "pyModels";
		default:
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> model(ServerState _state, String _sTable, String _sName, String _sWhat) throws AxisFault {
		Map<String, Object> _all = _state.map(_sTable);
		Map<String, Object> _model = (Map<String, Object>) _all.get(_sName);
		if (_model == null && empty(_sName) && !_all.isEmpty()) {
			_model = (Map<String, Object>) _all.values().iterator().next();
		}
		if (_model == null) {
			throw new AxisFault(_sWhat + "不存在：" + _sName);
		}
		return _model;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> modelOrNull(ServerState _state, String _sTable, String _sName) {
		return (Map<String, Object>) _state.map(_sTable).get(_sName);
	}

	public synchronized CATModelInfo CATGetModelInfo(String CATModelName, int nType) throws AxisFault {
		int _iType = nType == TYPE_RULECAT || nType == 0 ? TYPE_RULECAT : TYPE_AUTOCAT;
		Map<String, Object> _model = model(state(), modelTable(_iType), CATModelName, "分类模板");
		StringBuilder _xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><CATModel name=\"")
				.append(xmlText(CATModelName)).append("\">");
		for (String _sCat : catTexts(_model).keySet()) {
			_xml.append("<CAT name=\"").append(xmlText(_sCat)).append("\"/>");
		}
		_xml.append("</CATModel>");
		return new CATModelInfo((String) _model.get("created"), _iType, _xml.toString());
	}

	public synchronized PyModelInfo getPyModelInfo(String ModelName, int nType) throws AxisFault {
		Map<String, Object> _model = model(state(), "pyModels", ModelName, "拼音词库");
		return new PyModelInfo((String) _model.get("created"), pyWords(_model).size(), TYPE_PY);
	}

	public synchronized DyModelInfo getDyModelInfo(String ModelName, int nType) throws AxisFault {
		Map<String, Object> _model = model(state(), "dyModels", ModelName, "短语词库");
		return new DyModelInfo((String) _model.get("created"), dyWords(_model).size(), dyGroups(_model).size(), TYPE_DY);
	}

	public synchronized SimModelInfo getSimModelInfo(String ModelName, int nType) throws AxisFault {
		Map<String, Object> _model = model(state(), "simModels", ModelName, "相似性模板");
		return new SimModelInfo((String) _model.get("created"), TYPE_SIM, simRecords(_model).size());
	}

	private static String xmlText(String _s) {
		return _s == null ? "" : _s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	// ------------------------------------------------------------------ CAT models

	public synchronized int PutCATModelData(String CATModelName, DataHandler CATData) throws AxisFault {
		return putCATModel(state(), "catModels", CATModelName, CATData);
	}

	public synchronized int PutRuleCATModelData(String CATModelName, DataHandler CATData) throws AxisFault {
		return putCATModel(state(), "ruleCatModels", CATModelName, CATData);
	}

	public synchronized DataHandler GetCATModelData(String CATModelName, int nType) throws AxisFault {
		return pack(catFiles(model(state(), "catModels", CATModelName, "分类模板")));
	}

	public synchronized DataHandler GetRuleCATModelData(String CATModelName, int nType) throws AxisFault {
		return pack(catFiles(model(state(), "ruleCatModels", CATModelName, "规则分类模板")));
	}

	public synchronized int CATDropModel(String CATModelName) throws AxisFault {
		return dropModel(state(), "catModels", CATModelName);
	}

	public synchronized int RuleCATDropModel(String RuleCATModelName) throws AxisFault {
		return dropModel(state(), "ruleCatModels", RuleCATModelName);
	}

	/**
	 * Auto classification: every file of the model is a category (file name without extension)
	 * whose words (one per line, or separated by blanks, commas or semicolons) are counted in the
	 * text; categories with hits come back best first, v = share of all hits.
	 */
	public synchronized CATRevDetail[] CATClassifyText(String CATModeName, String pCATDoc) throws AxisFault {
		Map<String, Object> _model = model(state(), "catModels", CATModeName, "分类模板");
		final Map<String, Integer> _hits = new LinkedHashMap<String, Integer>();
		int _iTotal = 0;
		for (Map.Entry<String, String> _cat : catTexts(_model).entrySet()) {
			int _iHits = 0;
			for (String _sWord : _cat.getValue().split("[\\s,;，；]+")) {
				_iHits += TextTools.positions(pCATDoc, _sWord.trim()).size();
			}
			if (_iHits > 0) {
				_hits.put(_cat.getKey(), _iHits);
				_iTotal += _iHits;
			}
		}
		List<String> _cats = TextTools.topWords(_hits, _hits.size());
		CATRevDetail[] _result = new CATRevDetail[_cats.size()];
		for (int i = 0; i < _result.length; i++) {
			_result[i] = new CATRevDetail(_cats.get(i), Math.round(_hits.get(_cats.get(i)) * 1000f / _iTotal) / 1000f);
		}
		return _result;
	}

	/**
	 * Rule classification: every file of the model is a category, every line a rule "字段:词" (the
	 * word in that field) or "词" (in any field); the categories with a matching rule, ";"-joined.
	 */
	public synchronized String RuleCATClassifyText(String RuleCATModelName, RuleCATField[] pRuleCATField) throws AxisFault {
		Map<String, Object> _model = model(state(), "ruleCatModels", RuleCATModelName, "规则分类模板");
		StringBuilder _sb = new StringBuilder();
		for (Map.Entry<String, String> _cat : catTexts(_model).entrySet()) {
			if (ruleMatches(_cat.getValue(), pRuleCATField)) {
				_sb.append(_sb.length() > 0 ? ";" : "").append(_cat.getKey());
			}
		}
		return _sb.toString();
	}

	private static boolean ruleMatches(String _sRules, RuleCATField[] _fields) {
		for (String _sLine : _sRules.split("\r?\n")) {
			String _sRule = _sLine.trim();
			if (_sRule.length() == 0 || _sRule.startsWith("#")) {
				continue;
			}
			int _iColon = _sRule.indexOf(':');
			String _sField = _iColon < 0 ? null : _sRule.substring(0, _iColon).trim();
			String _sWord = _iColon < 0 ? _sRule : _sRule.substring(_iColon + 1).trim();
			for (int i = 0; _fields != null && i < _fields.length; i++) {
				RuleCATField _f = _fields[i];
				if (_f != null && _f.getword() != null && (_sField == null || _sField.equals(_f.getfield()))
						&& _sWord.length() > 0 && _f.getword().contains(_sWord)) {
					return true;
				}
			}
		}
		return false;
	}

	private static int putCATModel(ServerState _state, String _sTable, String _sName, DataHandler _data) throws AxisFault {
		if (empty(_sName) || _data == null) {
			return -1;
		}
		Map<String, byte[]> _files = unpack(_data);
		if (_files.isEmpty()) {
			return -1;
		}
		_state.map(_sTable).put(_sName, model(now("yyyy-MM-dd HH:mm:ss"), _files));
		_state.save();
		return 0;
	}

	private static int dropModel(ServerState _state, String _sTable, String _sName) {
		if (_state.map(_sTable).remove(_sName) == null) {
			return -1;
		}
		_state.save();
		return 0;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, byte[]> catFiles(Map<String, Object> _model) {
		return (Map<String, byte[]>) _model.get("files");
	}

	/** Category name (file name without folder and extension) -> file text. */
	private static Map<String, String> catTexts(Map<String, Object> _model) throws AxisFault {
		Map<String, String> _cats = new LinkedHashMap<String, String>();
		for (Map.Entry<String, byte[]> _f : catFiles(_model).entrySet()) {
			String _sName = _f.getKey().substring(_f.getKey().lastIndexOf('/') + 1);
			if (_sName.lastIndexOf('.') > 0) {
				_sName = _sName.substring(0, _sName.lastIndexOf('.'));
			}
			_cats.put(_sName, text(_f.getValue()));
		}
		return _cats;
	}

	// ------------------------------------------------------------------ SIM models

	/** 0 created, -1 no name or the model exists. */
	public synchronized int SimCreateModel(String baseid) throws AxisFault {
		ServerState _state = state();
		if (empty(baseid) || _state.map("simModels").containsKey(baseid)) {
			return -1;
		}
		Map<String, Object> _model = newMap();
		_model.put("created", now("yyyy-MM-dd HH:mm:ss"));
		_model.put("records", new LinkedHashMap<String, String[]>());
		_state.map("simModels").put(baseid, _model);
		_state.save();
		return 0;
	}

	/** Adds or replaces a record, dated today; 0, -1 no such model. */
	public synchronized int SimUpdateIndex(String baseid, String id, String content) throws AxisFault {
		ServerState _state = state();
		Map<String, Object> _model = modelOrNull(_state, "simModels", baseid);
		if (_model == null || empty(id)) {
			return -1;
		}
		simRecords(_model).put(id, new String[] { content == null ? "" : content, now("yyyyMMdd") });
		_state.save();
		return 0;
	}

	/** Records ranked by word overlap (cosine of word counts), at least the threshold, at most revNum. */
	public synchronized RevDetail[] SimRetrieveByText(String baseid, String content, RevHold IfRev) throws AxisFault {
		ServerState _state = state();
		Map<String, Object> _model = model(_state, "simModels", baseid, "相似性模板");
		Map<String, String> _dict = _state.map("seg");
		Map<String, Integer> _query = TextTools.termCounts(content, _dict);
		final Map<String, Float> _sims = new LinkedHashMap<String, Float>();
		float _fThreshold = IfRev == null ? 0f : IfRev.getthreshold();
		for (Map.Entry<String, String[]> _r : simRecords(_model).entrySet()) {
			float _f = TextTools.cosine(_query, TextTools.termCounts(_r.getValue()[0], _dict));
			if (_f > 0 && _f >= _fThreshold) {
				_sims.put(_r.getKey(), Math.round(_f * 1000f) / 1000f);
			}
		}
		List<String> _ids = new ArrayList<String>(_sims.keySet());
		Collections.sort(_ids, new Comparator<String>() {
			public int compare(String _s1, String _s2) {
				return Float.compare(_sims.get(_s2), _sims.get(_s1));
			}
		});
		int _iMax = IfRev == null || IfRev.getrevNum() <= 0 ? _ids.size() : Math.min(IfRev.getrevNum(), _ids.size());
		RevDetail[] _result = new RevDetail[_iMax];
		for (int i = 0; i < _iMax; i++) {
			_result[i] = new RevDetail();
			_result[i].setid(_ids.get(i));
			_result[i].setsimv(_sims.get(_ids.get(i)));
		}
		return _result;
	}

	/** Number of records deleted (0 or 1), -1 no such model. */
	public synchronized int SimDeleteIndex(String baseid, String id) throws AxisFault {
		ServerState _state = state();
		Map<String, Object> _model = modelOrNull(_state, "simModels", baseid);
		if (_model == null) {
			return -1;
		}
		int _n = simRecords(_model).remove(id) == null ? 0 : 1;
		_state.save();
		return _n;
	}

	/** Deletes the records dated before ("-yyyyMMdd"), on ("=") or after (">") the day; their number, -1 no model or bad date. */
	public synchronized int SimTruncateModel(String baseid, String timeid) throws AxisFault {
		ServerState _state = state();
		Map<String, Object> _model = modelOrNull(_state, "simModels", baseid);
		if (_model == null || timeid == null || !timeid.matches("[-=>]\\d{8}")) {
			return -1;
		}
		char _cOp = timeid.charAt(0);
		String _sDay = timeid.substring(1);
		int _n = 0;
		for (Iterator<String[]> _it = simRecords(_model).values().iterator(); _it.hasNext();) {
			int _iCmp = _it.next()[1].compareTo(_sDay);
			if ((_cOp == '-' && _iCmp < 0) || (_cOp == '=' && _iCmp == 0) || (_cOp == '>' && _iCmp > 0)) {
				_it.remove();
				_n++;
			}
		}
		_state.save();
		return _n;
	}

	public synchronized int SimDropModel(String baseid) throws AxisFault {
		return dropModel(state(), "simModels", baseid);
	}

	/** 1 when the record exists, 0 when not, -1 no such model. */
	public synchronized int SimGetCountByID(String baseid, String id) throws AxisFault {
		Map<String, Object> _model = modelOrNull(state(), "simModels", baseid);
		if (_model == null) {
			return -1;
		}
		return simRecords(_model).containsKey(id) ? 1 : 0;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, String[]> simRecords(Map<String, Object> _model) {
		return (Map<String, String[]>) _model.get("records");
	}

	// ------------------------------------------------------------------ segmentation dictionary

	/** "词" or "词/词性" (default part of speech n); 0 added, -1 exists or empty. */
	public synchronized int SegAddDictWord(String SegWord) throws AxisFault {
		ServerState _state = state();
		String[] _wc = splitSegWord(SegWord);
		Map<String, String> _seg = _state.map("seg");
		if (_wc[0].length() == 0 || _seg.containsKey(_wc[0])) {
			return -1;
		}
		_seg.put(_wc[0], _wc[1]);
		_state.save();
		return 0;
	}

	/** 0 deleted, -1 no such word. */
	public synchronized int SegDelDictWord(String SegWord) throws AxisFault {
		ServerState _state = state();
		if (_state.map("seg").remove(splitSegWord(SegWord)[0]) == null) {
			return -1;
		}
		_state.save();
		return 0;
	}

	/** 1 the word exists, 0 not. */
	public synchronized int SegQueryDictWord(String SegWord) throws AxisFault {
		return state().map("seg").containsKey(splitSegWord(SegWord)[0]) ? 1 : 0;
	}

	public synchronized SegListDictWordResult SegListDictWord(String Pattern, int PageSize, int PageNo) throws AxisFault {
		Map<String, String> _seg = state().map("seg");
		List<String> _all = TextTools.filter(sorted(_seg.keySet()), Pattern);
		List<String> _page = TextTools.page(_all, PageSize, PageNo);
		SegDictWord[] _words = new SegDictWord[_page.size()];
		for (int i = 0; i < _words.length; i++) {
			_words[i] = segWord(_page.get(i), _seg.get(_page.get(i)));
		}
		SegListDictWordResult _result = new SegListDictWordResult();
		_result.setwordcount(_all.size());
		_result.setwordlist(_words);
		return _result;
	}

	public synchronized SegDictWord[] SegText(String Content, int Option) throws AxisFault {
		List<String[]> _words = TextTools.segment(Content, state().<String>map("seg"));
		SegDictWord[] _result = new SegDictWord[_words.size()];
		for (int i = 0; i < _result.length; i++) {
			_result[i] = segWord(_words.get(i)[0], _words.get(i)[1]);
		}
		return _result;
	}

	/** Replaces the dictionary with the lines "词/词性" of the uploaded folder's files; 0, -1 no words. */
	public synchronized int SegUpLoadDict(DataHandler DictData, int Option) throws AxisFault {
		ServerState _state = state();
		Map<String, String> _seg = new LinkedHashMap<String, String>();
		for (String _sLine : lines(unpack(DictData))) {
			String[] _wc = splitSegWord(_sLine.replaceFirst("\\s+", "/"));
			_seg.put(_wc[0], _wc[1]);
		}
		if (_seg.isEmpty()) {
			return -1;
		}
		replaceTable(_state.<String>map("seg"), _seg);
		_state.save();
		return 0;
	}

	/** The dictionary as folder with seg.txt ("词/词性" lines). */
	public synchronized DataHandler SegDownLoadDict(int Option) throws AxisFault {
		Map<String, String> _seg = state().map("seg");
		StringBuilder _sb = new StringBuilder();
		for (String _sWord : sorted(_seg.keySet())) {
			_sb.append(_sWord).append('/').append(_seg.get(_sWord)).append('\n');
		}
		return packText("seg.txt", _sb.toString());
	}

	private static String[] splitSegWord(String _s) {
		String _sWord = _s == null ? "" : _s.trim();
		int _iSlash = _sWord.lastIndexOf('/');
		if (_iSlash > 0 && _iSlash < _sWord.length() - 1) {
			return new String[] { _sWord.substring(0, _iSlash).trim(), _sWord.substring(_iSlash + 1).trim() };
		}
		return new String[] { _iSlash > 0 ? _sWord.substring(0, _iSlash) : _sWord, "n" };
	}

	private static SegDictWord segWord(String _sWord, String _sCate) {
		SegDictWord _w = new SegDictWord();
		_w.setword(_sWord);
		_w.setcate(_sCate);
		return _w;
	}

	// ------------------------------------------------------------------ summary (ABS)

	/** Place of the word in the sorted keyword dictionary, -1 when it is not there. */
	public synchronized int ABSQueryWord(String Word, int Option) throws AxisFault {
		return sorted(state().<String>map("abs").keySet()).indexOf(Word);
	}

	/** 1 added, 0 already there or empty. */
	public synchronized int ABSAddWord(String Word, int Option) throws AxisFault {
		ServerState _state = state();
		if (empty(Word) || _state.map("abs").containsKey(Word.trim())) {
			return 0;
		}
		_state.map("abs").put(Word.trim(), "");
		_state.save();
		return 1;
	}

	/** 1 deleted, 0 not there. */
	public synchronized int ABSDelWord(String Word, int Option) throws AxisFault {
		ServerState _state = state();
		if (_state.map("abs").remove(Word) == null) {
			return 0;
		}
		_state.save();
		return 1;
	}

	public synchronized ABSListDictWordResult ABSListWord(String Pattern, int PageSize, int PageNo, int Option) throws AxisFault {
		List<String> _all = TextTools.filter(sorted(state().<String>map("abs").keySet()), Pattern);
		List<String> _page = TextTools.page(_all, PageSize, PageNo);
		ABSDictWord[] _words = new ABSDictWord[_page.size()];
		for (int i = 0; i < _words.length; i++) {
			_words[i] = new ABSDictWord();
			_words[i].setWord(_page.get(i));
		}
		ABSListDictWordResult _result = new ABSListDictWordResult();
		_result.setWordcount(_all.size());
		_result.setPagecount(TextTools.pageCount(_all.size(), PageSize));
		_result.setPageindex(PageNo);
		_result.setPagesize(PageSize);
		_result.setWordlist(_words);
		return _result;
	}

	/**
	 * Summary: words are weighed by their count in the text (keyword-dictionary words twice); the
	 * best sentences by average word weight are taken, in text order, up to the length limit (the
	 * smaller of numOfAbs and percent of the text; the system parameter when neither is set).
	 * Keywords: the numOfSub heaviest words (5 when 0), ";"-joined.
	 */
	public synchronized ABSResult ABSText(String pTextBuffer, ABSHold IfRev) throws AxisFault {
		ServerState _state = state();
		String _sText = pTextBuffer == null ? "" : pTextBuffer;
		Map<String, String> _dict = _state.map("seg");
		Map<String, String> _abs = _state.map("abs");
		Map<String, Integer> _weights = new LinkedHashMap<String, Integer>();
		for (Map.Entry<String, Integer> _e : TextTools.termCounts(_sText, _dict).entrySet()) {
			if (_e.getKey().length() > 1) {
				_weights.put(_e.getKey(), _e.getValue() * (_abs.containsKey(_e.getKey()) ? 2 : 1));
			}
		}
		int _iLimit = Integer.MAX_VALUE;
		if (IfRev != null && IfRev.getnumOfAbs() > 0) {
			_iLimit = IfRev.getnumOfAbs();
		}
		if (IfRev != null && IfRev.getpercent() > 0) {
			_iLimit = Math.min(_iLimit, Math.max(1, _sText.length() * IfRev.getpercent() / 100));
		}
		if (_iLimit == Integer.MAX_VALUE) {
			_iLimit = (Integer) sysParas(_state).get("absMaxWordsLen");
		}
		List<String> _sentences = TextTools.sentences(_sText);
		final Map<String, Integer> _scores = new LinkedHashMap<String, Integer>();
		for (int i = 0; i < _sentences.size(); i++) {
			Map<String, Integer> _counts = TextTools.termCounts(_sentences.get(i), _dict);
			int _iSum = 0;
			int _iWords = 0;
			for (Map.Entry<String, Integer> _e : _counts.entrySet()) {
				Integer _w = _weights.get(_e.getKey());
				_iSum += (_w == null ? 0 : _w) * _e.getValue();
				_iWords += _e.getValue();
			}
			_scores.put(String.valueOf(i), _iWords == 0 ? 0 : _iSum * 100 / _iWords);
		}
		Set<Integer> _chosen = new TreeSet<Integer>();
		int _iLength = 0;
		for (String _sIndex : TextTools.topWords(_scores, _scores.size())) {
			int _i = Integer.parseInt(_sIndex);
			if (!_chosen.isEmpty() && _iLength + _sentences.get(_i).length() > _iLimit) {
				continue;
			}
			_chosen.add(_i);
			_iLength += _sentences.get(_i).length();
		}
		StringBuilder _sbAbs = new StringBuilder();
		for (Integer _i : _chosen) {
			_sbAbs.append(_sentences.get(_i));
		}
		int _iKeywords = IfRev == null || IfRev.getnumOfSub() <= 0 ? 5 : IfRev.getnumOfSub();
		StringBuilder _sbWords = new StringBuilder();
		for (String _sWord : TextTools.topWords(_weights, _iKeywords)) {
			_sbWords.append(_sbWords.length() > 0 ? ";" : "").append(_sWord);
		}
		ABSResult _result = new ABSResult();
		_result.setabs(_sbAbs.toString());
		_result.setwordlist(_sbWords.toString());
		return _result;
	}

	public synchronized int ABSUpLoadDict(DataHandler DictData, int Option) throws AxisFault {
		ServerState _state = state();
		Map<String, String> _abs = new LinkedHashMap<String, String>();
		for (String _sLine : lines(unpack(DictData))) {
			_abs.put(_sLine, "");
		}
		if (_abs.isEmpty()) {
			return -1;
		}
		replaceTable(_state.<String>map("abs"), _abs);
		_state.save();
		return 0;
	}

	/** The keyword dictionary as folder with abs.txt (one word a line). */
	public synchronized DataHandler ABSDownLoadDict(int Option) throws AxisFault {
		StringBuilder _sb = new StringBuilder();
		for (String _sWord : sorted(state().<String>map("abs").keySet())) {
			_sb.append(_sWord).append('\n');
		}
		return packText("abs.txt", _sb.toString());
	}

	// ------------------------------------------------------------------ person/place/organisation (PLO)

	/** 0 (the word's place in the listing of its own pattern) when it exists, -1 when not. */
	public synchronized int PLOQueryWord(String Word, int Option) throws AxisFault {
		return state().map("plo").containsKey(Word) ? 0 : -1;
	}

	/** 0 added, -1 empty, -2 exists. */
	public synchronized int PLOAddWord(String Word, int Option) throws AxisFault {
		ServerState _state = state();
		if (empty(Word)) {
			return -1;
		}
		if (_state.map("plo").containsKey(Word.trim())) {
			return -2;
		}
		_state.map("plo").put(Word.trim(), ploEntry(0, 0, 0));
		_state.save();
		return 0;
	}

	/** 0 deleted, -1 no such word. */
	public synchronized int PLODelWord(String Word, int Option) throws AxisFault {
		ServerState _state = state();
		if (_state.map("plo").remove(Word) == null) {
			return -1;
		}
		_state.save();
		return 0;
	}

	/** Adds the role (tag, handle) with its count, or sets the count of that role; 0, -1 no such word. */
	public synchronized int PLOAddWordRole(String Word, short Tag, short Handle, int Count, int Option) throws AxisFault {
		ServerState _state = state();
		List<int[]> _roles = ploRoles(_state, Word);
		if (_roles == null) {
			return -1;
		}
		for (int[] _role : _roles) {
			if (_role[0] == Tag && _role[1] == Handle) {
				_role[2] = Count;
				_state.save();
				return 0;
			}
		}
		_roles.add(new int[] { Tag, Handle, Count });
		_state.save();
		return 0;
	}

	/** 0 deleted, -1 no such word, -2 no such role. */
	public synchronized int PLODelWordRole(String Word, short Tag, short Handle, int Option) throws AxisFault {
		ServerState _state = state();
		List<int[]> _roles = ploRoles(_state, Word);
		if (_roles == null) {
			return -1;
		}
		for (int i = 0; i < _roles.size(); i++) {
			if (_roles.get(i)[0] == Tag && _roles.get(i)[1] == Handle) {
				_roles.remove(i);
				_state.save();
				return 0;
			}
		}
		return -2;
	}

	/** 0 set, -1 no such word. */
	public synchronized int PLOUpdateRoleValue(String Word, float MinValue, float AvgValue, float MaxValue,
			float TotalValue, int Option) throws AxisFault {
		ServerState _state = state();
		Map<String, Object> _entry = ploEntry(_state, Word);
		if (_entry == null) {
			return -1;
		}
		_entry.put("values", new float[] { MinValue, AvgValue, MaxValue, TotalValue });
		_state.save();
		return 0;
	}

	public synchronized PLOListDictWordResult PLOListDictWord(String Pattern, int PageSize, int PageNo) throws AxisFault {
		ServerState _state = state();
		List<String> _all = TextTools.filter(sorted(_state.map("plo").keySet()), Pattern);
		List<String> _page = TextTools.page(_all, PageSize, PageNo);
		PLODictWord[] _words = new PLODictWord[_page.size()];
		for (int i = 0; i < _words.length; i++) {
			Map<String, Object> _entry = ploEntry(_state, _page.get(i));
			List<int[]> _roles = ploRoles(_state, _page.get(i));
			float[] _values = (float[]) _entry.get("values");
			PLODictWord _w = new PLODictWord();
			_w.setword(_page.get(i));
			int[] _tag = new int[_roles.size()];
			int[] _handle = new int[_roles.size()];
			int[] _count = new int[_roles.size()];
			for (int j = 0; j < _tag.length; j++) {
				_tag[j] = _roles.get(j)[0];
				_handle[j] = _roles.get(j)[1];
				_count[j] = _roles.get(j)[2];
			}
			_w.settag(_tag);
			_w.sethandle(_handle);
			_w.setcount(_count);
			_w.setminvalue(_values[0]);
			_w.setavgvalue(_values[1]);
			_w.setmaxvalue(_values[2]);
			_w.settotalvalue(_values[3]);
			_words[i] = _w;
		}
		PLOListDictWordResult _result = new PLOListDictWordResult();
		_result.setWordcount(_all.size());
		_result.setWordlist(_words);
		return _result;
	}

	/**
	 * The PLO words found in the text, by place: handle 24/27 person (1001), 29/30 place (1002),
	 * 31 organisation (1003); longer words win where words overlap.
	 */
	public synchronized PLOResult[] PLOText(String Content, int Option) throws AxisFault {
		ServerState _state = state();
		String _sText = Content == null ? "" : Content;
		List<String> _words = new ArrayList<String>(_state.<Object>map("plo").keySet());
		Collections.sort(_words, new Comparator<String>() {
			public int compare(String _s1, String _s2) {
				return _s2.length() - _s1.length();
			}
		});
		boolean[] _taken = new boolean[_sText.length()];
		Map<Integer, PLOResult> _found = new TreeMap<Integer, PLOResult>();
		for (String _sWord : _words) {
			int _iType = 0;
			for (int[] _role : ploRoles(_state, _sWord)) {
				_iType = _role[1] == 24 || _role[1] == 27 ? 1001 : _role[1] == 29 || _role[1] == 30 ? 1002
						: _role[1] == 31 ? 1003 : _iType;
			}
			if (_iType == 0) {
				continue;
			}
			for (int _iPos : TextTools.positions(_sText, _sWord)) {
				boolean _bFree = true;
				for (int i = _iPos; i < _iPos + _sWord.length(); i++) {
					_bFree &= !_taken[i];
				}
				if (!_bFree) {
					continue;
				}
				for (int i = _iPos; i < _iPos + _sWord.length(); i++) {
					_taken[i] = true;
				}
				PLOResult _r = new PLOResult();
				_r.settype(_iType);
				_r.setword(_sWord);
				_r.setextra(_iType == 1001 ? "人名" : _iType == 1002 ? "地名" : "机构名");
				_r.setpos(_iPos);
				_found.put(_iPos, _r);
			}
		}
		return _found.values().toArray(new PLOResult[_found.size()]);
	}

	/** Replaces the dictionary with the lines "词[\t标记,句柄,次数;...[\t最小,平均,最大,总权重]]". */
	public synchronized int PLOUpLoadDict(DataHandler DictData, int Option) throws AxisFault {
		ServerState _state = state();
		Map<String, Object> _plo = new LinkedHashMap<String, Object>();
		for (String _sLine : lines(unpack(DictData))) {
			String[] _cols = _sLine.split("\t");
			LinkedHashMap<String, Object> _entry = ploEntry(0, 0, 0);
			@SuppressWarnings("unchecked")
			List<int[]> _roles = (List<int[]>) _entry.get("roles");
			try {
				if (_cols.length > 1 && _cols[1].trim().length() > 0) {
					for (String _sRole : _cols[1].split(";")) {
						String[] _r = _sRole.split(",");
						_roles.add(new int[] { Integer.parseInt(_r[0].trim()), Integer.parseInt(_r[1].trim()),
								Integer.parseInt(_r[2].trim()) });
					}
				}
				if (_cols.length > 2) {
					String[] _v = _cols[2].split(",");
					_entry.put("values", new float[] { Float.parseFloat(_v[0]), Float.parseFloat(_v[1]),
							Float.parseFloat(_v[2]), Float.parseFloat(_v[3]) });
				}
			} catch (RuntimeException e) {
				throw new AxisFault("专名词库文件格式错误：" + _sLine);
			}
			_plo.put(_cols[0].trim(), _entry);
		}
		if (_plo.isEmpty()) {
			return -1;
		}
		replaceTable(_state.map("plo"), _plo);
		_state.save();
		return 0;
	}

	/** The dictionary as folder with plo.txt (the upload line format). */
	public synchronized DataHandler PLODownLoadDict(int Option) throws AxisFault {
		ServerState _state = state();
		StringBuilder _sb = new StringBuilder();
		for (String _sWord : sorted(_state.map("plo").keySet())) {
			_sb.append(_sWord).append('\t');
			List<int[]> _roles = ploRoles(_state, _sWord);
			for (int i = 0; i < _roles.size(); i++) {
				_sb.append(i > 0 ? ";" : "").append(_roles.get(i)[0]).append(',').append(_roles.get(i)[1]).append(',')
						.append(_roles.get(i)[2]);
			}
			float[] _v = (float[]) ploEntry(_state, _sWord).get("values");
			_sb.append('\t').append(_v[0]).append(',').append(_v[1]).append(',').append(_v[2]).append(',').append(_v[3])
					.append('\n');
		}
		return packText("plo.txt", _sb.toString());
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> ploEntry(ServerState _state, String _sWord) {
		return (Map<String, Object>) _state.map("plo").get(_sWord);
	}

	@SuppressWarnings("unchecked")
	private static List<int[]> ploRoles(ServerState _state, String _sWord) {
		Map<String, Object> _entry = ploEntry(_state, _sWord);
		return _entry == null ? null : (List<int[]>) _entry.get("roles");
	}

	// ------------------------------------------------------------------ collation

	/** One CollErrorInfoDetail per collation-dictionary error word found, with its places. ModelName is not used. */
	public synchronized CollErrorInfoDetail[] CollationText(String pColText, String ModelName) throws AxisFault {
		Map<String, String[]> _col = state().map("col");
		List<CollErrorInfoDetail> _list = new ArrayList<CollErrorInfoDetail>();
		for (Map.Entry<String, String[]> _e : _col.entrySet()) {
			List<Integer> _positions = TextTools.positions(pColText, _e.getKey());
			if (_positions.isEmpty()) {
				continue;
			}
			WordInfo[] _words = new WordInfo[_positions.size()];
			for (int i = 0; i < _words.length; i++) {
				_words[i] = new WordInfo();
				_words[i].setword(_e.getKey());
				_words[i].setpos(_positions.get(i));
			}
			CollErrorInfoDetail _d = new CollErrorInfoDetail();
			_d.seterrinfo("“" + _e.getKey() + "”应为“" + _e.getValue()[0] + "”");
			_d.seterrtype(Integer.parseInt(_e.getValue()[1]));
			_d.setwordcount(_words.length);
			_d.setwordlist(_words);
			_list.add(_d);
		}
		return _list.toArray(new CollErrorInfoDetail[_list.size()]);
	}

	// ------------------------------------------------------------------ pinyin models (PY)

	/**
	 * Pinyin input (letters, digits, blanks): the words whose pinyin starts with it (tones and
	 * blanks ignored). Other input: the word itself when present, the words with the same pinyin,
	 * and the words starting with it.
	 */
	public synchronized String[] PySearch(String QueryString, String ModelName, int Option) throws AxisFault {
		Map<String, ArrayList<String>> _words = pyWords(model(state(), "pyModels", ModelName, "拼音词库"));
		Set<String> _result = new LinkedHashSet<String>();
		String _sQuery = QueryString == null ? "" : QueryString.trim();
		if (_sQuery.length() == 0) {
			return new String[0];
		}
		if (_sQuery.matches("[A-Za-z0-9 ']+")) {
			String _sKey = plainPinyin(_sQuery);
			for (Map.Entry<String, ArrayList<String>> _e : _words.entrySet()) {
				for (String _sZhuyin : _e.getValue()) {
					if (plainPinyin(_sZhuyin).startsWith(_sKey)) {
						_result.add(_e.getKey());
					}
				}
			}
		} else {
			if (_words.containsKey(_sQuery)) {
				_result.add(_sQuery);
			}
			Set<String> _keys = new LinkedHashSet<String>();
			for (String _sZhuyin : zhuyinOf(_words, _sQuery)) {
				_keys.add(plainPinyin(_sZhuyin));
			}
			for (Map.Entry<String, ArrayList<String>> _e : _words.entrySet()) {
				for (String _sZhuyin : _e.getValue()) {
					if (_keys.contains(plainPinyin(_sZhuyin))) {
						_result.add(_e.getKey());
					}
				}
				if (_e.getKey().startsWith(_sQuery)) {
					_result.add(_e.getKey());
				}
			}
		}
		return _result.toArray(new String[_result.size()]);
	}

	/** The readings of the word; unknown words are read character by character (empty when a character is unknown). */
	public synchronized String[] PyZhuyin(String QueryString, String ModelName, int Option) throws AxisFault {
		List<String> _list = zhuyinOf(pyWords(model(state(), "pyModels", ModelName, "拼音词库")), QueryString);
		return _list.toArray(new String[_list.size()]);
	}

	/** Adds the word with the reading of its characters; 0, -1 no such model, -2 exists. */
	public synchronized int PyInsertWord(String QueryString, String ModelName, int Option) throws AxisFault {
		ServerState _state = state();
		Map<String, Object> _model = modelOrNull(_state, "pyModels", ModelName);
		if (_model == null || empty(QueryString)) {
			return -1;
		}
		Map<String, ArrayList<String>> _words = pyWords(_model);
		if (_words.containsKey(QueryString)) {
			return -2;
		}
		_words.put(QueryString, new ArrayList<String>(zhuyinOf(_words, QueryString)));
		_state.save();
		return 0;
	}

	/** 0 deleted, -1 no such model or word. */
	public synchronized int PyDeleteWord(String QueryString, String ModelName, int Option) throws AxisFault {
		ServerState _state = state();
		Map<String, Object> _model = modelOrNull(_state, "pyModels", ModelName);
		if (_model == null || pyWords(_model).remove(QueryString) == null) {
			return -1;
		}
		_state.save();
		return 0;
	}

	public synchronized PyListWordResult PyListWord(String QueryString, int PageSize, int PageNo, String ModelName,
			int Option) throws AxisFault {
		Map<String, ArrayList<String>> _words = pyWords(model(state(), "pyModels", ModelName, "拼音词库"));
		List<String> _all = TextTools.filter(sorted(_words.keySet()), QueryString);
		List<String> _page = TextTools.page(_all, PageSize, PageNo);
		PyListWordResult _result = new PyListWordResult();
		_result.setDGTotal(_all.size());
		_result.setDGList(_page.toArray(new String[_page.size()]));
		return _result;
	}

	public synchronized int PyInsertSingle(String QueryString, String[] ZhuyinList, String ModelName, int Option) throws AxisFault {
		return changeZhuyin(QueryString, ZhuyinList, ModelName, true, true);
	}

	public synchronized int PyInsertMultiple(String QueryString, String[] ZhuyinList, String ModelName, int Option) throws AxisFault {
		return changeZhuyin(QueryString, ZhuyinList, ModelName, false, true);
	}

	public synchronized int PyDeleteSingle(String QueryString, String[] ZhuyinList, String ModelName, int Option) throws AxisFault {
		return changeZhuyin(QueryString, ZhuyinList, ModelName, true, false);
	}

	public synchronized int PyDeleteMultiple(String QueryString, String[] ZhuyinList, String ModelName, int Option) throws AxisFault {
		return changeZhuyin(QueryString, ZhuyinList, ModelName, false, false);
	}

	/**
	 * Adds or deletes readings (each entry one reading of the whole word, syllables separated by
	 * blanks); 0 done, -1 no such model (or word, on delete), -2 no reading removed, -3 a single
	 * character given to the multiple call or the reverse.
	 */
	private static int changeZhuyin(String _sWord, String[] _zhuyin, String _sModel, boolean _bSingle, boolean _bAdd)
			throws AxisFault {
		ServerState _state = state();
		Map<String, Object> _model = modelOrNull(_state, "pyModels", _sModel);
		if (_model == null || empty(_sWord)) {
			return -1;
		}
		if ((_sWord.length() == 1) != _bSingle) {
			return -3;
		}
		Map<String, ArrayList<String>> _words = pyWords(_model);
		ArrayList<String> _readings = _words.get(_sWord);
		if (_readings == null) {
			if (!_bAdd) {
				return -1;
			}
			_readings = new ArrayList<String>();
			_words.put(_sWord, _readings);
		}
		int _iChanged = 0;
		for (int i = 0; _zhuyin != null && i < _zhuyin.length; i++) {
			String _s = _zhuyin[i] == null ? "" : _zhuyin[i].trim();
			if (_s.length() == 0) {
				continue;
			}
			if (_bAdd && !_readings.contains(_s)) {
				_readings.add(_s);
				_iChanged++;
			} else if (!_bAdd && _readings.remove(_s)) {
				_iChanged++;
			}
		}
		_state.save();
		return _bAdd || _iChanged > 0 ? 0 : -2;
	}

	public synchronized int PyDeleteDict(String ModelName) throws AxisFault {
		return dropModel(state(), "pyModels", ModelName);
	}

	/** Creates or replaces the model from the lines "词\t读音;读音" of the folder's files; 0, -1 no words. */
	public synchronized int PyUpLoadDict(String ModelName, DataHandler DictData, int Option) throws AxisFault {
		ServerState _state = state();
		Map<String, ArrayList<String>> _words = new LinkedHashMap<String, ArrayList<String>>();
		for (String _sLine : lines(unpack(DictData))) {
			String[] _cols = _sLine.split("\t", 2);
			ArrayList<String> _readings = new ArrayList<String>();
			if (_cols.length > 1) {
				for (String _s : _cols[1].split(";")) {
					if (_s.trim().length() > 0) {
						_readings.add(_s.trim());
					}
				}
			}
			_words.put(_cols[0].trim(), _readings);
		}
		if (empty(ModelName) || _words.isEmpty()) {
			return -1;
		}
		Map<String, Object> _model = newMap();
		_model.put("created", now("yyyy-MM-dd HH:mm:ss"));
		_model.put("words", _words);
		_state.map("pyModels").put(ModelName, _model);
		_state.save();
		return 0;
	}

	/** The model as folder with py.txt ("词\t读音;读音" lines). */
	public synchronized DataHandler PyDownLoadDict(String ModelName, int Option) throws AxisFault {
		Map<String, ArrayList<String>> _words = pyWords(model(state(), "pyModels", ModelName, "拼音词库"));
		StringBuilder _sb = new StringBuilder();
		for (String _sWord : sorted(_words.keySet())) {
			_sb.append(_sWord).append('\t');
			List<String> _readings = _words.get(_sWord);
			for (int i = 0; i < _readings.size(); i++) {
				_sb.append(i > 0 ? ";" : "").append(_readings.get(i));
			}
			_sb.append('\n');
		}
		return packText("py.txt", _sb.toString());
	}

	@SuppressWarnings("unchecked")
	private static Map<String, ArrayList<String>> pyWords(Map<String, Object> _model) {
		return (Map<String, ArrayList<String>>) _model.get("words");
	}

	private static List<String> zhuyinOf(Map<String, ArrayList<String>> _words, String _sWord) {
		if (_sWord == null || _sWord.length() == 0) {
			return new ArrayList<String>();
		}
		List<String> _known = _words.get(_sWord);
		if (_known != null && !_known.isEmpty()) {
			return new ArrayList<String>(_known);
		}
		StringBuilder _sb = new StringBuilder();
		for (int i = 0; i < _sWord.length(); i++) {
			List<String> _char = _words.get(_sWord.substring(i, i + 1));
			if (_char == null || _char.isEmpty()) {
				return new ArrayList<String>();
			}
			_sb.append(i > 0 ? " " : "").append(_char.get(0));
		}
		List<String> _list = new ArrayList<String>();
		_list.add(_sb.toString());
		return _list;
	}

	private static String plainPinyin(String _s) {
		return _s.toLowerCase().replaceAll("[^a-z]", "");
	}

	// ------------------------------------------------------------------ synonym/phrase models (DY)

	/**
	 * Option 1: the words of the first group holding the word. Option 2: the word itself when
	 * present, the words containing it and the members of its groups. Otherwise: the words
	 * containing it.
	 */
	public synchronized String[] SimSearch(String QueryString, String ModelName, int Option) throws AxisFault {
		Map<String, Object> _model = model(state(), "dyModels", ModelName, "短语词库");
		Set<String> _result = new LinkedHashSet<String>();
		String _sQuery = QueryString == null ? "" : QueryString.trim();
		if (_sQuery.length() == 0) {
			return new String[0];
		}
		List<ArrayList<String>> _groups = dyGroups(_model);
		if (Option == 1) {
			for (List<String> _group : _groups) {
				if (_group.contains(_sQuery)) {
					_result.addAll(_group);
					break;
				}
			}
		} else {
			if (Option == 2 && dyWords(_model).contains(_sQuery)) {
				_result.add(_sQuery);
			}
			for (String _sWord : dyWords(_model)) {
				if (_sWord.contains(_sQuery)) {
					_result.add(_sWord);
				}
			}
			for (List<String> _group : _groups) {
				if (Option == 2 && _group.contains(_sQuery)) {
					_result.addAll(_group);
				}
			}
		}
		return _result.toArray(new String[_result.size()]);
	}

	/** The DY model of that name; "" names the first, as in the list and search calls. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> dyModelOrNull(ServerState _state, String _sName) {
		Map<String, Object> _all = _state.map("dyModels");
		return (Map<String, Object>) (empty(_sName) && !_all.isEmpty() ? _all.values().iterator().next() : _all.get(_sName));
	}

	/** 0 added, -1 no such model, -2 exists. */
	public synchronized int DyInsertWord(String QueryString, String ModelName, int Option) throws AxisFault {
		ServerState _state = state();
		Map<String, Object> _model = dyModelOrNull(_state, ModelName);
		if (_model == null || empty(QueryString)) {
			return -1;
		}
		if (dyWords(_model).contains(QueryString.trim())) {
			return -2;
		}
		dyWords(_model).add(QueryString.trim());
		_state.save();
		return 0;
	}

	/** 0 deleted, -1 no such model or word. */
	public synchronized int DyDeleteWord(String QueryString, String ModelName, int Option) throws AxisFault {
		ServerState _state = state();
		Map<String, Object> _model = dyModelOrNull(_state, ModelName);
		if (_model == null || !dyWords(_model).remove(QueryString)) {
			return -1;
		}
		_state.save();
		return 0;
	}

	public synchronized DyListWordResult DyListWord(String QueryString, int PageSize, int PageNo, String ModelName,
			int Option) throws AxisFault {
		Map<String, Object> _model = model(state(), "dyModels", ModelName, "短语词库");
		List<String> _all = TextTools.filter(sorted(dyWords(_model)), QueryString);
		List<String> _page = TextTools.page(_all, PageSize, PageNo);
		DyListWordResult _result = new DyListWordResult();
		_result.setDGTotal(_all.size());
		_result.setDGList(_page.toArray(new String[_page.size()]));
		return _result;
	}

	/** 0 added, -1 no such model, -3 fewer than two distinct words. */
	public synchronized int DyInsertGroup(String[] QueryString, String ModelName, int Option) throws AxisFault {
		ServerState _state = state();
		Map<String, Object> _model = dyModelOrNull(_state, ModelName);
		if (_model == null) {
			return -1;
		}
		ArrayList<String> _group = distinctWords(QueryString);
		if (_group.size() < 2) {
			return -3;
		}
		dyGroups(_model).add(_group);
		_state.save();
		return 0;
	}

	/** Deletes the group with exactly these words (or, without words, the group at GroupId); 0, -1 none. */
	public synchronized int DyDeleteGroup(int GroupId, String[] QueryString, String ModelName, int Option) throws AxisFault {
		ServerState _state = state();
		Map<String, Object> _model = dyModelOrNull(_state, ModelName);
		if (_model == null) {
			return -1;
		}
		List<ArrayList<String>> _groups = dyGroups(_model);
		ArrayList<String> _words = distinctWords(QueryString);
		for (int i = 0; i < _groups.size(); i++) {
			boolean _bHit = _words.isEmpty() ? i == GroupId
					: new LinkedHashSet<String>(_groups.get(i)).equals(new LinkedHashSet<String>(_words));
			if (_bHit) {
				_groups.remove(i);
				_state.save();
				return 0;
			}
		}
		return -1;
	}

	/** The groups with a word matching the pattern, paged. */
	public synchronized DyGroup[] DyListGroup(String QueryString, int PageSize, int PageNo, String ModelName, int Option)
			throws AxisFault {
		Map<String, Object> _model = model(state(), "dyModels", ModelName, "短语词库");
		List<ArrayList<String>> _hits = new ArrayList<ArrayList<String>>();
		for (ArrayList<String> _group : dyGroups(_model)) {
			if (!TextTools.filter(_group, QueryString).isEmpty()) {
				_hits.add(_group);
			}
		}
		List<ArrayList<String>> _page = TextTools.page(_hits, PageSize, PageNo);
		DyGroup[] _result = new DyGroup[_page.size()];
		for (int i = 0; i < _result.length; i++) {
			_result[i] = new DyGroup();
			_result[i].setDGList(_page.get(i).toArray(new String[_page.get(i).size()]));
		}
		return _result;
	}

	public synchronized int DyDeleteDict(String ModelName) throws AxisFault {
		return dropModel(state(), "dyModels", ModelName);
	}

	/** Creates or replaces the model from words.txt (one word a line) and groups.txt (a group a line, tab separated). */
	public synchronized int DyUpLoadDict(String ModelName, DataHandler DictData, int Option) throws AxisFault {
		ServerState _state = state();
		Map<String, byte[]> _files = unpack(DictData);
		ArrayList<String> _words = new ArrayList<String>();
		ArrayList<ArrayList<String>> _groups = new ArrayList<ArrayList<String>>();
		for (Map.Entry<String, byte[]> _f : _files.entrySet()) {
			Map<String, byte[]> _one = new LinkedHashMap<String, byte[]>();
			_one.put(_f.getKey(), _f.getValue());
			for (String _sLine : lines(_one)) {
				if (_f.getKey().endsWith("groups.txt")) {
					ArrayList<String> _group = distinctWords(_sLine.split("\t"));
					if (_group.size() > 1) {
						_groups.add(_group);
					}
				} else if (!_words.contains(_sLine)) {
					_words.add(_sLine);
				}
			}
		}
		if (empty(ModelName) || (_words.isEmpty() && _groups.isEmpty())) {
			return -1;
		}
		Map<String, Object> _model = newMap();
		_model.put("created", now("yyyy-MM-dd HH:mm:ss"));
		_model.put("words", _words);
		_model.put("groups", _groups);
		_state.map("dyModels").put(ModelName, _model);
		_state.save();
		return 0;
	}

	public synchronized DataHandler DyDownLoadDict(String ModelName, int Option) throws AxisFault {
		Map<String, Object> _model = model(state(), "dyModels", ModelName, "短语词库");
		StringBuilder _sbWords = new StringBuilder();
		for (String _sWord : dyWords(_model)) {
			_sbWords.append(_sWord).append('\n');
		}
		StringBuilder _sbGroups = new StringBuilder();
		for (List<String> _group : dyGroups(_model)) {
			for (int i = 0; i < _group.size(); i++) {
				_sbGroups.append(i > 0 ? "\t" : "").append(_group.get(i));
			}
			_sbGroups.append('\n');
		}
		Map<String, byte[]> _files = new LinkedHashMap<String, byte[]>();
		_files.put("words.txt", utf8(_sbWords.toString()));
		_files.put("groups.txt", utf8(_sbGroups.toString()));
		return pack(_files);
	}

	@SuppressWarnings("unchecked")
	private static List<String> dyWords(Map<String, Object> _model) {
		return (List<String>) _model.get("words");
	}

	@SuppressWarnings("unchecked")
	private static List<ArrayList<String>> dyGroups(Map<String, Object> _model) {
		return (List<ArrayList<String>>) _model.get("groups");
	}

	private static ArrayList<String> distinctWords(String[] _words) {
		ArrayList<String> _list = new ArrayList<String>();
		for (int i = 0; _words != null && i < _words.length; i++) {
			String _s = _words[i] == null ? "" : _words[i].trim();
			if (_s.length() > 0 && !_list.contains(_s)) {
				_list.add(_s);
			}
		}
		return _list;
	}

	// ------------------------------------------------------------------ clustering

	/** Groups the documents by shared words (TextTools.cluster); groups smaller than minnum are left out. */
	public synchronized CluClsInfo[] ClusterDocList(CluDocInfo[] DocList, CluParam CluParam, int Option) throws AxisFault {
		List<List<Integer>> _groups = clusterDocs(state(), DocList, CluParam);
		CluClsInfo[] _result = new CluClsInfo[_groups.size()];
		for (int i = 0; i < _result.length; i++) {
			List<Integer> _group = _groups.get(i);
			String[] _ids = new String[_group.size()];
			for (int j = 0; j < _ids.length; j++) {
				_ids[j] = DocList[_group.get(j)].getdocid();
			}
			_result[i] = new CluClsInfo();
			_result[i].settheme(theme(DocList, _group));
			_result[i].setdoclist(_ids);
		}
		return _result;
	}

	/**
	 * The same groups as points: group centres on a circle in the Width x Height area, each
	 * document near its centre, closer the more it shares with its group; clsno -1 for documents
	 * left out.
	 */
	public synchronized CluClsGraph ClusterDocGraph(CluDocInfo[] DocList, CluParam CluParam, int Width, int Height,
			int Option) throws AxisFault {
		ServerState _state = state();
		List<List<Integer>> _groups = clusterDocs(_state, DocList, CluParam);
		int _iDocs = DocList == null ? 0 : DocList.length;
		int _iW = Width > 0 ? Width : 500;
		int _iH = Height > 0 ? Height : 500;
		String[] _themes = new String[_groups.size()];
		String[] _ids = new String[_iDocs];
		int[] _cls = new int[_iDocs];
		int[] _x = new int[_iDocs];
		int[] _y = new int[_iDocs];
		Arrays.fill(_cls, -1);
		for (int d = 0; d < _iDocs; d++) {
			_ids[d] = DocList[d].getdocid();
			_x[d] = _iW / 2;
			_y[d] = _iH / 2;
		}
		Map<String, String> _dict = _state.map("seg");
		for (int g = 0; g < _groups.size(); g++) {
			List<Integer> _group = _groups.get(g);
			_themes[g] = theme(DocList, _group);
			double _dAngle = 2 * Math.PI * g / Math.max(1, _groups.size());
			double _dCx = _iW / 2.0 + (_groups.size() > 1 ? _iW / 3.0 * Math.cos(_dAngle) : 0);
			double _dCy = _iH / 2.0 + (_groups.size() > 1 ? _iH / 3.0 * Math.sin(_dAngle) : 0);
			Map<String, Integer> _sum = new LinkedHashMap<String, Integer>();
			for (int _d : _group) {
				TextTools.addTo(_sum, TextTools.termCounts(DocList[_d].getcontent(), _dict));
			}
			for (int k = 0; k < _group.size(); k++) {
				int _d = _group.get(k);
				float _fSim = TextTools.cosine(_sum, TextTools.termCounts(DocList[_d].getcontent(), _dict));
				double _dR = Math.min(_iW, _iH) / 8.0 * (1 - _fSim) + 5;
				double _dA = 2 * Math.PI * k / _group.size();
				_cls[_d] = g;
				_x[_d] = (int) Math.round(_dCx + _dR * Math.cos(_dA));
				_y[_d] = (int) Math.round(_dCy + _dR * Math.sin(_dA));
			}
		}
		CluClsGraph _graph = new CluClsGraph();
		_graph.settheme(_themes);
		_graph.setdocid(_ids);
		_graph.setclsno(_cls);
		_graph.setposx(_x);
		_graph.setposy(_y);
		return _graph;
	}

	private static List<List<Integer>> clusterDocs(ServerState _state, CluDocInfo[] _docs, CluParam _param) {
		List<Map<String, Integer>> _vectors = new ArrayList<Map<String, Integer>>();
		Map<String, String> _dict = _state.map("seg");
		for (int i = 0; _docs != null && i < _docs.length; i++) {
			_vectors.add(TextTools.termCounts(_docs[i] == null ? "" : _docs[i].getcontent(), _dict));
		}
		int _iMinCls = _param == null ? 0 : _param.getmincls();
		int _iMaxCls = _param == null ? 0 : _param.getmaxcls();
		float _fSim = _param == null || _param.getclusimv() <= 0 ? 0.2f : _param.getclusimv();
		int _iMinNum = _param == null ? 1 : Math.max(1, _param.getminnum());
		List<List<Integer>> _kept = new ArrayList<List<Integer>>();
		for (List<Integer> _group : TextTools.cluster(_vectors, _iMinCls, _iMaxCls, _fSim)) {
			if (_group.size() >= _iMinNum) {
				_kept.add(_group);
			}
		}
		return _kept;
	}

	/** The three most frequent words of the group's documents, ";"-joined. */
	private static String theme(CluDocInfo[] _docs, List<Integer> _group) throws AxisFault {
		Map<String, Integer> _sum = new LinkedHashMap<String, Integer>();
		Map<String, String> _dict = current().map("seg");
		for (int _d : _group) {
			for (Map.Entry<String, Integer> _e : TextTools.termCounts(_docs[_d].getcontent(), _dict).entrySet()) {
				if (_e.getKey().length() > 1) {
					Integer _n = _sum.get(_e.getKey());
					_sum.put(_e.getKey(), (_n == null ? 0 : _n) + _e.getValue());
				}
			}
		}
		StringBuilder _sb = new StringBuilder();
		for (String _sWord : TextTools.topWords(_sum, 3)) {
			_sb.append(_sb.length() > 0 ? ";" : "").append(_sWord);
		}
		return _sb.toString();
	}

	// ------------------------------------------------------------------ packed folders

	private static <V> void replaceTable(Map<String, V> _table, Map<String, V> _content) {
		_table.clear();
		_table.putAll(_content);
	}

	private static byte[] readAll(DataHandler _data) throws AxisFault {
		try {
			InputStream _in = _data.getInputStream();
			try {
				ByteArrayOutputStream _out = new ByteArrayOutputStream();
				byte[] _buf = new byte[8192];
				int _n;
				while ((_n = _in.read(_buf)) > 0) {
					_out.write(_buf, 0, _n);
				}
				return _out.toByteArray();
			} finally {
				_in.close();
			}
		} catch (IOException e) {
			throw new AxisFault("读取附件失败：" + e);
		}
	}

	/** The files (relative path with "/" -> bytes) of a Dir2SFX pack. */
	private static Map<String, byte[]> unpack(DataHandler _data) throws AxisFault {
		if (_data == null) {
			throw new AxisFault("没有收到附件");
		}
		File _pack = null;
		File _dir = null;
		try {
			_pack = File.createTempFile("standin", ".sfx");
			_dir = File.createTempFile("standin", ".dir");
			_dir.delete();
			writeFile(_pack, readAll(_data));
			new Dir2SFX().convSFX2Dir(_pack.getPath(), _dir.getPath());
			Map<String, byte[]> _files = new LinkedHashMap<String, byte[]>();
			readDir(_dir, "", _files);
			return _files;
		} catch (IOException e) {
			throw new AxisFault("解开附件失败：" + e);
		} finally {
			delete(_pack);
			delete(_dir);
		}
	}

	/** A Dir2SFX pack of the files, as attachment. */
	private static DataHandler pack(Map<String, byte[]> _files) throws AxisFault {
		File _pack = null;
		File _dir = null;
		try {
			_pack = File.createTempFile("standin", ".sfx");
			_dir = File.createTempFile("standin", ".dir");
			_dir.delete();
			_dir.mkdirs();
			for (Map.Entry<String, byte[]> _f : _files.entrySet()) {
				File _file = new File(_dir, _f.getKey());
				_file.getParentFile().mkdirs();
				writeFile(_file, _f.getValue());
			}
			new Dir2SFX().convDir2SFX(_dir.getPath(), _pack.getPath());
			return new DataHandler(new ByteArrayDataSource(readFile(_pack), "application/octet-stream"));
		} catch (IOException e) {
			throw new AxisFault("打包失败：" + e);
		} finally {
			delete(_pack);
			delete(_dir);
		}
	}

	private static DataHandler packText(String _sName, String _sText) throws AxisFault {
		Map<String, byte[]> _files = new LinkedHashMap<String, byte[]>();
		_files.put(_sName, utf8(_sText));
		return pack(_files);
	}

	/** The trimmed, non-empty lines of the files that do not start with "#". */
	private static List<String> lines(Map<String, byte[]> _files) throws AxisFault {
		List<String> _list = new ArrayList<String>();
		for (byte[] _data : _files.values()) {
			for (String _sLine : text(_data).split("\r?\n")) {
				String _s = _sLine.trim();
				if (_s.length() > 0 && !_s.startsWith("#")) {
					_list.add(_s);
				}
			}
		}
		return _list;
	}

	/** UTF-8 text (a leading byte-order mark dropped). */
	private static String text(byte[] _data) throws AxisFault {
		try {
			String _s = new String(_data, "UTF-8");
			return _s.startsWith("\uFEFF") ? _s.substring(1) : _s;
		} catch (IOException e) {
			throw new AxisFault(e.toString());
		}
	}

	private static void readDir(File _dir, String _sPrefix, Map<String, byte[]> _files) throws IOException {
		File[] _list = _dir.listFiles();
		if (_list == null) {
			return;
		}
		Arrays.sort(_list);
		for (File _f : _list) {
			if (_f.isDirectory()) {
				readDir(_f, _sPrefix + _f.getName() + "/", _files);
			} else {
				_files.put(_sPrefix + _f.getName(), readFile(_f));
			}
		}
	}

	private static byte[] readFile(File _f) throws IOException {
		InputStream _in = new FileInputStream(_f);
		try {
			ByteArrayOutputStream _out = new ByteArrayOutputStream();
			byte[] _buf = new byte[8192];
			int _n;
			while ((_n = _in.read(_buf)) > 0) {
				_out.write(_buf, 0, _n);
			}
			return _out.toByteArray();
		} finally {
			_in.close();
		}
	}

	private static void writeFile(File _f, byte[] _data) throws IOException {
		OutputStream _out = new FileOutputStream(_f);
		try {
			_out.write(_data);
		} finally {
			_out.close();
		}
	}

	private static void delete(File _f) {
		if (_f == null) {
			return;
		}
		File[] _children = _f.listFiles();
		if (_children != null) {
			for (File _c : _children) {
				delete(_c);
			}
		}
		_f.delete();
	}
}
