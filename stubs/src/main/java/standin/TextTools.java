/*
 * Stand-in for the text analyses of the remote CKM text-mining server: plain, short algorithms
 * (dictionary segmentation, word vectors, cosine similarity, sentence picking, grouping documents
 * by shared words) used by the stand-in SOAP server. Not the real engine.
 */
package standin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/** Text helpers of the stand-in server. */
final class TextTools {

	private TextTools() {
	}

	/**
	 * Splits _sText into [word, cate] pairs: longest match against the segmentation dictionary
	 * (word -> part of speech), else a run of ASCII letters ("nx") or digits ("m"), else one
	 * punctuation mark ("w") or one unknown character ("x"). White space is skipped.
	 */
	static List<String[]> segment(String _sText, Map<String, String> _dict) {
		List<String[]> _words = new ArrayList<String[]>();
		if (_sText == null) {
			return _words;
		}
		int _iMaxLen = 1;
		for (String _sWord : _dict.keySet()) {
			_iMaxLen = Math.max(_iMaxLen, _sWord.length());
		}
		int i = 0;
		int _iLen = _sText.length();
		while (i < _iLen) {
			char _c = _sText.charAt(i);
			if (Character.isWhitespace(_c)) {
				i++;
				continue;
			}
			String _sFound = null;
			for (int _iEnd = Math.min(_iLen, i + _iMaxLen); _iEnd > i; _iEnd--) {
				String _sPart = _sText.substring(i, _iEnd);
				if (_dict.containsKey(_sPart)) {
					_sFound = _sPart;
					break;
				}
			}
			if (_sFound != null) {
				_words.add(new String[] { _sFound, _dict.get(_sFound) });
				i += _sFound.length();
			} else if (isAsciiLetter(_c) || isAsciiDigit(_c)) {
				boolean _bDigit = isAsciiDigit(_c);
				int _iEnd = i;
				while (_iEnd < _iLen && (_bDigit ? isAsciiDigit(_sText.charAt(_iEnd)) || _sText.charAt(_iEnd) == '.'
						: isAsciiLetter(_sText.charAt(_iEnd)) || isAsciiDigit(_sText.charAt(_iEnd)))) {
					_iEnd++;
				}
				_words.add(new String[] { _sText.substring(i, _iEnd), _bDigit ? "m" : "nx" });
				i = _iEnd;
			} else {
				_words.add(new String[] { String.valueOf(_c), isPunctuation(_c) ? "w" : "x" });
				i++;
			}
		}
		return _words;
	}

	/** Term counts of the content words of _sText (no punctuation, no single unknown characters). */
	static Map<String, Integer> termCounts(String _sText, Map<String, String> _dict) {
		Map<String, Integer> _counts = new LinkedHashMap<String, Integer>();
		for (String[] _word : segment(_sText, _dict)) {
			if (!isContentWord(_word)) {
				continue;
			}
			Integer _n = _counts.get(_word[0]);
			_counts.put(_word[0], _n == null ? 1 : _n + 1);
		}
		return _counts;
	}

	/** A word that carries meaning: not punctuation, not a lone unknown character, not a particle. */
	static boolean isContentWord(String[] _word) {
		String _sCate = _word[1];
		if ("w".equals(_sCate) || "u".equals(_sCate) || "p".equals(_sCate) || "c".equals(_sCate)) {
			return false;
		}
		return !("x".equals(_sCate) && _word[0].length() == 1);
	}

	/** Cosine similarity of two term-count vectors. */
	static float cosine(Map<String, Integer> _a, Map<String, Integer> _b) {
		double _dDot = 0;
		for (Map.Entry<String, Integer> _e : _a.entrySet()) {
			Integer _n = _b.get(_e.getKey());
			if (_n != null) {
				_dDot += _e.getValue() * (double) _n;
			}
		}
		if (_dDot == 0) {
			return 0f;
		}
		return (float) (_dDot / (norm(_a) * norm(_b)));
	}

	private static double norm(Map<String, Integer> _v) {
		double _dSum = 0;
		for (Integer _n : _v.values()) {
			_dSum += _n * (double) _n;
		}
		return Math.sqrt(_dSum);
	}

	/** Adds _b into _sum. */
	static void addTo(Map<String, Integer> _sum, Map<String, Integer> _b) {
		for (Map.Entry<String, Integer> _e : _b.entrySet()) {
			Integer _n = _sum.get(_e.getKey());
			_sum.put(_e.getKey(), (_n == null ? 0 : _n) + _e.getValue());
		}
	}

	/** The _iCount words with the highest counts, best first (ties keep their first appearance). */
	static List<String> topWords(Map<String, Integer> _counts, int _iCount) {
		List<String> _words = new ArrayList<String>(_counts.keySet());
		final Map<String, Integer> _c = _counts;
		Collections.sort(_words, new Comparator<String>() {
			public int compare(String _s1, String _s2) {
				return _c.get(_s2) - _c.get(_s1);
			}
		});
		return _words.subList(0, Math.min(_iCount, _words.size()));
	}

	/** Sentences of _sText, each with its end mark. */
	static List<String> sentences(String _sText) {
		List<String> _list = new ArrayList<String>();
		StringBuilder _sb = new StringBuilder();
		for (int i = 0; i < _sText.length(); i++) {
			char _c = _sText.charAt(i);
			if (_c == '\r' || _c == '\n') {
				addSentence(_list, _sb);
				continue;
			}
			_sb.append(_c);
			if ("。！？!?；;".indexOf(_c) >= 0) {
				addSentence(_list, _sb);
			}
		}
		addSentence(_list, _sb);
		return _list;
	}

	private static void addSentence(List<String> _list, StringBuilder _sb) {
		String _s = _sb.toString().trim();
		if (_s.length() > 0) {
			_list.add(_s);
		}
		_sb.setLength(0);
	}

	/**
	 * Groups documents by shared words: every document starts as its own group, then the two most
	 * similar groups are merged while there are more than _iMaxCls groups, or while the best
	 * similarity reaches _fMinSim and there are more than _iMinCls groups. Returns the groups as
	 * lists of document indexes.
	 */
	static List<List<Integer>> cluster(List<Map<String, Integer>> _vectors, int _iMinCls, int _iMaxCls, float _fMinSim) {
		List<List<Integer>> _groups = new ArrayList<List<Integer>>();
		List<Map<String, Integer>> _sums = new ArrayList<Map<String, Integer>>();
		for (int i = 0; i < _vectors.size(); i++) {
			List<Integer> _g = new ArrayList<Integer>();
			_g.add(i);
			_groups.add(_g);
			Map<String, Integer> _sum = new LinkedHashMap<String, Integer>();
			addTo(_sum, _vectors.get(i));
			_sums.add(_sum);
		}
		while (_groups.size() > 1) {
			int _iBestA = -1;
			int _iBestB = -1;
			float _fBest = -1f;
			for (int a = 0; a < _groups.size(); a++) {
				for (int b = a + 1; b < _groups.size(); b++) {
					float _f = cosine(_sums.get(a), _sums.get(b));
					if (_f > _fBest) {
						_fBest = _f;
						_iBestA = a;
						_iBestB = b;
					}
				}
			}
			boolean _bTooMany = _iMaxCls > 0 && _groups.size() > _iMaxCls;
			boolean _bSimilar = _fBest >= _fMinSim && _groups.size() > Math.max(1, _iMinCls);
			if (!_bTooMany && !_bSimilar) {
				break;
			}
			_groups.get(_iBestA).addAll(_groups.remove(_iBestB));
			addTo(_sums.get(_iBestA), _sums.remove(_iBestB));
		}
		return _groups;
	}

	/** SQL-like match: '%' stands for any text; null, "" and "%" match everything. */
	static boolean matches(String _sPattern, String _sValue) {
		if (_sPattern == null || _sPattern.length() == 0) {
			return true;
		}
		String[] _parts = _sPattern.split("%", -1);
		StringBuilder _regex = new StringBuilder();
		for (int i = 0; i < _parts.length; i++) {
			if (i > 0) {
				_regex.append(".*");
			}
			_regex.append(Pattern.quote(_parts[i]));
		}
		String _sRegex = _regex.toString();
		return _sValue != null && _sValue.matches(_sRegex);
	}

	/** The words of _all matching _sPattern. */
	static List<String> filter(Iterable<String> _all, String _sPattern) {
		List<String> _list = new ArrayList<String>();
		for (String _s : _all) {
			if (matches(_sPattern, _s)) {
				_list.add(_s);
			}
		}
		return _list;
	}

	/** Page _iPageNo (from 0) of _list with _iPageSize entries; a size of 0 or less gives everything. */
	static <T> List<T> page(List<T> _list, int _iPageSize, int _iPageNo) {
		if (_iPageSize <= 0) {
			return _list;
		}
		int _iFrom = Math.max(0, _iPageNo) * _iPageSize;
		if (_iFrom >= _list.size()) {
			return new ArrayList<T>();
		}
		return _list.subList(_iFrom, Math.min(_list.size(), _iFrom + _iPageSize));
	}

	static int pageCount(int _iTotal, int _iPageSize) {
		if (_iPageSize <= 0) {
			return _iTotal > 0 ? 1 : 0;
		}
		return (_iTotal + _iPageSize - 1) / _iPageSize;
	}

	/** All places of _sWord in _sText. */
	static List<Integer> positions(String _sText, String _sWord) {
		List<Integer> _list = new ArrayList<Integer>();
		if (_sText == null || _sWord == null || _sWord.length() == 0) {
			return _list;
		}
		int _i = _sText.indexOf(_sWord);
		while (_i >= 0) {
			_list.add(_i);
			_i = _sText.indexOf(_sWord, _i + _sWord.length());
		}
		return _list;
	}

	private static boolean isAsciiLetter(char _c) {
		return (_c >= 'a' && _c <= 'z') || (_c >= 'A' && _c <= 'Z');
	}

	private static boolean isAsciiDigit(char _c) {
		return _c >= '0' && _c <= '9';
	}

	private static boolean isPunctuation(char _c) {
		int _iType = Character.getType(_c);
		return _iType == Character.OTHER_PUNCTUATION || _iType == Character.START_PUNCTUATION
				|| _iType == Character.END_PUNCTUATION || _iType == Character.DASH_PUNCTUATION
				|| _iType == Character.CONNECTOR_PUNCTUATION || _iType == Character.INITIAL_QUOTE_PUNCTUATION
				|| _iType == Character.FINAL_QUOTE_PUNCTUATION || _iType == Character.MATH_SYMBOL
				|| _iType == Character.OTHER_SYMBOL;
	}
}
