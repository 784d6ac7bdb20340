/*
 * Stand-in for the task-script checker of the remote STA transfer server: splits a task text
 * (sections ":名称:项;项;..." as the client writes them, or "名称:项;:名称:..." as in the samples)
 * and checks the parts the stand-in understands, giving the server's error numbers (m_errno, see
 * the client's STAServerErrorParser). Not the real server.
 */
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** One parsed task text: its sections in order, each with its items. */
final class TaskText {

	/** Section names of the task syntax. */
	private static final List<String> SECTIONS = Arrays.asList("优先级", "定时", "加载资源", "定制插件", "HADOOP配置",
			"数据来源", "数据处理", "结果字段", "数据存储", "远程同步任务", "顺序执行");
	private static final List<String> TIMING_KEYS = Arrays.asList("时刻", "日期", "周期", "起止时间");
	private static final List<String> PERIOD_UNITS = Arrays.asList("分", "小时", "天", "星期", "月", "年");

	private final List<String> names = new ArrayList<String>();
	private final List<List<String>> items = new ArrayList<List<String>>();
	private int errno;

	private TaskText() {
	}

	/** Parses and checks _sText; getErrno() is 0 when it is valid. */
	static TaskText parse(String _sText) {
		TaskText _task = new TaskText();
		_task.errno = _task.read(_sText);
		if (_task.errno == 0) {
			_task.errno = _task.check();
		}
		return _task;
	}

	int getErrno() {
		return errno;
	}

	/** _sText in the form the client reads, one ":名称:项;项;" section a line (the samples' one-line form is rewritten). */
	String clientText(String _sText) {
		if (_sText.trim().startsWith(":")) {
			return _sText;
		}
		StringBuilder _sb = new StringBuilder();
		for (int i = 0; i < names.size(); i++) {
			_sb.append(':').append(names.get(i)).append(':');
			for (String _sItem : items.get(i)) {
				_sb.append(_sItem).append(';');
			}
			_sb.append(items.get(i).isEmpty() ? ";\n" : "\n");
		}
		return _sb.toString();
	}

	private int read(String _sText) {
		String _s = _sText == null ? "" : _sText.trim();
		if (_s.length() == 0) {
			return -1;
		}
		if (!_s.endsWith(";")) {
			return -5;
		}
		List<String> _tokens = splitOutsideQuotes(_s, ';');
		for (int i = 0; i < _tokens.size(); i++) {
			String _sToken = _tokens.get(i).trim();
			if (_sToken.length() == 0) {
				continue;
			}
			String _sName = null;
			String _sRest = null;
			if (_sToken.startsWith(":")) {
				int _iColon = indexOutsideQuotes(_sToken, ':', 1);
				if (_iColon < 0) {
					return -1;
				}
				_sName = _sToken.substring(1, _iColon).trim();
				_sRest = _sToken.substring(_iColon + 1).trim();
			} else if (names.isEmpty()) {
				int _iColon = indexOutsideQuotes(_sToken, ':', 0);
				if (_iColon < 0) {
					return -1;
				}
				_sName = _sToken.substring(0, _iColon).trim();
				_sRest = _sToken.substring(_iColon + 1).trim();
			} else {
				items.get(items.size() - 1).add(_sToken);
				continue;
			}
			if (!SECTIONS.contains(_sName)) {
				return -1;
			}
			names.add(_sName);
			List<String> _list = new ArrayList<String>();
			if (_sRest.length() > 0) {
				_list.add(_sRest);
			}
			items.add(_list);
		}
		return names.isEmpty() ? -1 : 0;
	}

	private int check() {
		if (names.indexOf("优先级") != names.lastIndexOf("优先级")) {
			return -3;
		}
		int _iPri = names.indexOf("优先级");
		if (_iPri >= 0 && items.get(_iPri).isEmpty()) {
			return -4;
		}
		if (names.indexOf("定时") != names.lastIndexOf("定时")) {
			return -6;
		}
		for (Map<String, String> _timing : timings()) {
			for (String _sKey : _timing.keySet()) {
				if (!TIMING_KEYS.contains(_sKey)) {
					return -7;
				}
			}
			String _sTime = _timing.get("时刻");
			if (_sTime != null && !_sTime.matches("([01]?\\d|2[0-3]):[0-5]?\\d")) {
				return -10;
			}
			String _sPeriod = _timing.get("周期");
			if (_sPeriod != null) {
				Matcher _m = Pattern.compile("(\\d+)(.*)").matcher(_sPeriod.trim());
				if (!_m.matches()) {
					return -13;
				}
				if (!PERIOD_UNITS.contains(_m.group(2).trim())) {
					return -14;
				}
			}
			if (_timing.get("日期") == null && _sPeriod == null) {
				return -8;
			}
			String _sRange = _timing.get("起止时间");
			if (_sRange != null && endDate(_sRange) == null) {
				return -15;
			}
		}
		return 0;
	}

	/** The timing items as key -> value maps (quotes removed). */
	List<Map<String, String>> timings() {
		List<Map<String, String>> _list = new ArrayList<Map<String, String>>();
		int _i = names.indexOf("定时");
		if (_i < 0) {
			return _list;
		}
		for (String _sItem : items.get(_i)) {
			Map<String, String> _map = new LinkedHashMap<String, String>();
			for (String _sPair : splitOutsideQuotes(_sItem, ',')) {
				int _iEq = _sPair.indexOf('=');
				String _sKey = (_iEq < 0 ? _sPair : _sPair.substring(0, _iEq)).trim();
				String _sValue = _iEq < 0 ? "" : _sPair.substring(_iEq + 1).trim();
				if (_sValue.length() >= 2 && _sValue.startsWith("\"") && _sValue.endsWith("\"")) {
					_sValue = _sValue.substring(1, _sValue.length() - 1);
				}
				_map.put(_sKey, _sValue);
			}
			_list.add(_map);
		}
		return _list;
	}

	/** The next time a timing with a "时刻" falls due, "yyyy-MM-dd HH:mm:ss"; "" without one. */
	String nextRunTime(Date _now) {
		Date _best = null;
		for (Map<String, String> _timing : timings()) {
			String _sTime = _timing.get("时刻");
			if (_sTime == null) {
				continue;
			}
			String[] _hm = _sTime.split(":");
			Calendar _c = Calendar.getInstance();
			_c.setTime(_now);
			_c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(_hm[0]));
			_c.set(Calendar.MINUTE, Integer.parseInt(_hm[1]));
			_c.set(Calendar.SECOND, 0);
			_c.set(Calendar.MILLISECOND, 0);
			if (!_c.getTime().after(_now)) {
				_c.add(Calendar.DAY_OF_MONTH, 1);
			}
			if (_best == null || _c.getTime().before(_best)) {
				_best = _c.getTime();
			}
		}
		return _best == null ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(_best);
	}

	/** 1 when every timing has a "起止时间" whose end day lies before _now, else 0. */
	int isExpired(Date _now) {
		List<Map<String, String>> _timings = timings();
		if (_timings.isEmpty()) {
			return 0;
		}
		for (Map<String, String> _timing : _timings) {
			String _sRange = _timing.get("起止时间");
			Date _end = _sRange == null ? null : endDate(_sRange);
			if (_end == null || !_end.before(_now)) {
				return 0;
			}
		}
		return 1;
	}

	/** End of the last day of a "月/日/年-月/日/年" range (months 0~11), or null when malformed. */
	private static Date endDate(String _sRange) {
		Matcher _m = Pattern.compile("\\s*\\d{1,2}/\\d{1,2}/\\d{4}\\s*-\\s*(\\d{1,2})/(\\d{1,2})/(\\d{4})\\s*").matcher(_sRange);
		if (!_m.matches()) {
			return null;
		}
		int _iMonth = Integer.parseInt(_m.group(1));
		int _iDay = Integer.parseInt(_m.group(2));
		int _iYear = Integer.parseInt(_m.group(3));
		if (_iMonth > 11 || _iDay < 1 || _iDay > 31 || _iYear < 1900) {
			return null;
		}
		Calendar _c = Calendar.getInstance();
		_c.clear();
		_c.set(_iYear, _iMonth, _iDay, 23, 59, 59);
		return _c.getTime();
	}

	private static List<String> splitOutsideQuotes(String _s, char _cSep) {
		List<String> _list = new ArrayList<String>();
		boolean _bQuoted = false;
		int _iStart = 0;
		for (int i = 0; i < _s.length(); i++) {
			char _c = _s.charAt(i);
			if (_c == '"') {
				_bQuoted = !_bQuoted;
			} else if (_c == _cSep && !_bQuoted) {
				_list.add(_s.substring(_iStart, i));
				_iStart = i + 1;
			}
		}
		_list.add(_s.substring(_iStart));
		return _list;
	}

	private static int indexOutsideQuotes(String _s, char _cWanted, int _iFrom) {
		boolean _bQuoted = false;
		for (int i = 0; i < _s.length(); i++) {
			char _c = _s.charAt(i);
			if (_c == '"') {
				_bQuoted = !_bQuoted;
			} else if (_c == _cWanted && !_bQuoted && i >= _iFrom) {
				return i;
			}
		}
		return -1;
	}
}
