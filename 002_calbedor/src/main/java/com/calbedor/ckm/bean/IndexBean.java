/*
 * Builds in-memory keyword indexes from semicolon-separated keyword strings and returns their
 * entries as sorted KeyWordBean arrays. The CreateIndex overloads accumulate a frequency and a
 * score per lowercased word in map, and CreateIndex1 does the same per category in test_map.
 * CreateStopIndex, CreateWeiIndex and createIndex load the stop, weight and filter tables that
 * those passes consult. The GetKeyWordList variants without a map argument empty map, stop_table
 * and weight_table after copying, so the index has to be rebuilt before it can be read again. The
 * static FQ counter is shared by every instance and feeds score normalization.
 */
package com.calbedor.ckm.bean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

public class IndexBean {

    // Special Word Index
    private HashMap<String, KeyWordBean> map = null;
    // Filter words
    private HashMap<String, String> filter_table = null;
    // Total word index
    private HashMap<String, HashMap<String, KeyWordBean>> test_map = null;

    // Stop Word Index
    private HashMap<String, String> stop_table = null;
    // Weight Word Index
    private HashMap<String, String> weight_table = null;

    // Page Size ,default is 16
    private int pageSize = 16;

    // total word number in all record filter stop word
    private static int FQ = 0;

    /**
     * IndexBean.
     */
    public IndexBean() {
        // Initial capacities are only sizing hints. stop_table and weight_table stay null until
        // CreateStopIndex or CreateWeiIndex builds them, and every lookup treats null as an empty
        // table.
        this.map = new HashMap<String, KeyWordBean>(5000);
        this.filter_table = new HashMap<String, String>(10000);
        this.test_map = new HashMap<String, HashMap<String, KeyWordBean>>(1000);
        this.stop_table = null;
        this.weight_table = null;
    }

    /**
     * IndexBean.
     * @param _map _map
     * @param _test_map _test_map
     */
    public IndexBean(HashMap<String, KeyWordBean> _map,
            HashMap<String, HashMap<String, KeyWordBean>> _test_map) {
        // The caller's maps are kept by reference. Words added by the CreateIndex methods appear
        // in them, and the GetKeyWordList variants that clear map also empty the caller's map.
        this.map = _map;
        this.filter_table = new HashMap<String, String>(10000);
        this.test_map = _test_map;
        this.stop_table = null;
        this.weight_table = null;
    }

    /**
     * IndexBean.
     * @param _map _map
     * @param _test_map _test_map
     * @param _stop_table _stop_table
     * @param _weight_table  _weight_table
     */
    public IndexBean(HashMap<String, KeyWordBean> _map,
            HashMap<String, HashMap<String, KeyWordBean>> _test_map,
            HashMap<String, String> _stop_table, HashMap<String, String> _weight_table) {
        // All four maps are shared with the caller. A stop or weight table passed in here is
        // replaced, not merged, if CreateStopIndex or CreateWeiIndex runs later.
        this.map = _map;
        this.filter_table = new HashMap<String, String>(10000);
        this.test_map = _test_map;
        this.stop_table = _stop_table;
        this.weight_table = _weight_table;
    }

    /**
     * get filecontent.
     * 
     * @param _sFilePath
     *            _sFilePath
     * @param _sEncoding
     *            _sEncoding
     * @return string
     * @throws Exception
     */
    protected String getFileContent(String _sFilePath, String _sEncoding) throws Exception {
        // Reads the whole file line by line in the given encoding and rejoins the lines with \n. A
        // non-empty file therefore always yields text ending in a newline, and CR-LF endings
        // become plain \n. Errors from opening or reading propagate to the caller.
        FileInputStream fInputStream = null;
        InputStreamReader fInputStreamReader = null;
        BufferedReader fBufferedReader = null;
        String sContent = "";
        String sLine = null;
        fInputStream = new FileInputStream(new File(_sFilePath));
        fInputStreamReader = new InputStreamReader(fInputStream, _sEncoding);
        fBufferedReader = new BufferedReader(fInputStreamReader);
        while ((sLine = fBufferedReader.readLine()) != null) {
            sContent += sLine + "\n";
        }
        // release resource
        fBufferedReader.close();
        fInputStreamReader.close();
        fInputStream.close();
        return sContent;
    }

    /**
     * Loads filter words, one per line, from a file under the classpath root into filter_table.
     * CreateIndex1 later drops any keyword found in that table.
     */
    public void createIndex(String filename) {
        HashMap<String, String> _map = null;
        String _content = "";
        String path = "";
        try {
            // If this lookup returns null, getPath throws and the empty-name form is tried next.
            // If both fail, path stays empty and the file name is resolved from the current
            // directory.
            path = this.getClass().getClassLoader().getResource("/").getPath();
        } catch (Exception ex) {
            try {
                path = this.getClass().getClassLoader().getResource("").getPath();
            } catch (Exception ex1) {
                ex1.printStackTrace();
            }
        }
        // Removes a file: prefix and %20 space escapes so that FileInputStream receives a plain
        // path.
        if (path != null && path.indexOf("file:") != -1) {
            path = path.replaceAll("file:", "");
        }
        path = path.replaceAll("%20", " ");
        // Makes sure exactly one separator precedes the file name; for example /app/classes
        // becomes /app/classes/ before filename is appended.
        if (path.lastIndexOf("/") != path.length() - 1) {
            path += "/";
        }
        path += filename;
        try {
            // The file is decoded as GBK. A read failure is only printed and leaves _content
            // empty, which returns below with filter_table unchanged.
            _content = getFileContent(path, "GBK");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (_content == null || _content.equals("")) {
            return;
        }
        String rubishString[] = _content.split("\n");
        if (rubishString == null || rubishString.length <= 0) {
            return;
        }
        _map = this.filter_table;
        // Lines are stored as both key and value, exactly as read, without trimming or
        // lowercasing. Duplicates are ignored, and blank lines are skipped: split removes only
        // trailing empty strings, so empty lines in the middle still arrive here.
        for (int i = 0; i < rubishString.length; i++) {
            if (rubishString[i] == null || rubishString[i].equals("")) {
                continue;
            }
            if (!_map.containsKey(rubishString[i])) {
                _map.put(rubishString[i], rubishString[i]);
            }
        }
    }

    /**
     * create a index for the bean word.
     * @param keyWord  keyWord
     * @param ipc  ipc
     * @param num  num
     * @param type type
     * @return int
     */
    public int CreateIndex(String keyWord, String ipc, int num, int type) {
        // Non-positive num, or a null or empty keyword string, is rejected with -1. In every other
        // case the method returns 0, even if no word was indexed.
        if (keyWord == null || keyWord.equals("") || num <= 0) {
            return -1;
        }
        // Entries are separated by ';', and each may carry a numeric score after a tab, as in
        // "java\t0.8;spring".
        String[] keyWords = keyWord.split(";");
        String key = "";
        KeyWordBean bean = null;
        int fq = 0;
        String scoreText = "";
        double dd = 0.0;
        double dd1 = 0.0;
        // split returns an empty array only when keyWord consists of ';' alone; for example ";;"
        // gives length 0. In that case the whole string, trimmed and lowercased, is used as a
        // single key.
        if (keyWords == null || keyWords.length <= 0) {
            key = keyWord;
            key = key.toLowerCase();
            key = key.trim();
            if (map != null && key != null && !key.equals("") && key.length() > 1) {
                if (map.containsKey(key)) {
                    bean = map.get(key);
                    fq = bean.getFq();
                    fq += num;
                    bean.setFq(fq);
                    dd1 = bean.getKey();
                    // In this branch an existing word gains num in frequency and either 3 (type 2)
                    // or dd in score. dd is still 0.0 here, so type 1 leaves the score unchanged.
                    if (type == 2) {
                        dd1 += 3;
                    } else {
                        dd1 += dd;
                    }
                    bean.setKey(dd1);
                    map.put(key, bean);
                } else if (type == 1) {
                    bean = new KeyWordBean(key, ipc, 1, dd);
                    map.put(key, bean);
                } else {
                    bean = new KeyWordBean(key, ipc, 3, 3);
                    map.put(key, bean);
                }
            }
            return 0;
        } else {
            for (int i = 0; i < keyWords.length; i++) {
                // A tab splits the entry into word and score. Without a tab, dd keeps the score of
                // the last scored entry earlier in this call, or 0.0 if there was none.
                int index = keyWords[i].indexOf("\t");
                if (index != -1) {
                    scoreText = keyWords[i].substring(index + 1);
                    // A score that is not numeric throws NumberFormatException, which escapes the
                    // method and leaves any words already processed in map.
                    dd = Double.valueOf(scoreText);
                    key = keyWords[i].substring(0, index);
                    key = key.toLowerCase();
                } else {
                    key = keyWords[i];
                    key = key.toLowerCase();
                }
                key = key.trim();
                // Words of one character or fewer after trimming are not indexed.
                if (key == null || key.equals("") || key.length() <= 1) {
                    continue;
                }
                // For a known word, frequency grows by num, and the score grows by 3 for type 2 or
                // by dd otherwise, then by dd again. For example, a stored score of 1.0 with dd
                // 0.5 becomes 2.0 for type 1 and 4.5 for type 2.
                if (map != null && map.containsKey(key)) {
                    bean = map.get(key);
                    fq = bean.getFq();
                    fq += num;
                    bean.setFq(fq);
                    dd1 = bean.getKey();
                    if (type == 2) {
                        dd1 += 3;
                    } else {
                        dd1 += dd;
                    }
                    dd1 += dd;
                    bean.setKey(dd1);
                    map.put(key, bean);
                } else if (map != null && type == 1) {
                    bean = new KeyWordBean(key, ipc, 1, dd);
                    map.put(key, bean);
                } else if (map != null) {
                    bean = new KeyWordBean(key, ipc, 3, 3);
                    map.put(key, bean);
                }
            }
        }
        return 0;
    }

    /**
     * create a vector ipc for the bean.
     * @param keyWord   keyWord
     * @param ipc ipc
     * @param num num
     * @return int
     */
    public int CreateIndex1(String keyWord, String ipc, int num) {
        // Indexes the keywords into test_map's map for category ipc, creating that map on first
        // use. Empty ipc or keyWord, or non-positive num, returns -1.
        if (ipc == null || ipc.equals("") || keyWord == null || keyWord.equals("") || num <= 0) {
            return -1;
        }
        HashMap<String, KeyWordBean> _map = null;
        if (test_map != null && test_map.containsKey(ipc)) {
            _map = test_map.get(ipc);
        } else if (test_map != null) {
            _map = new HashMap<String, KeyWordBean>(10000);
        }
        // When test_map is null nothing is indexed, but the method still reports 0.
        if (test_map == null || _map == null) {
            return 0;
        }
        String[] keyWords = keyWord.split(";");
        String key = "";
        KeyWordBean bean = null;
        int fq = 0;
        double dd = 0.0;
        double dd1 = 0.0;
        String scoreText = "";
        if (keyWords == null || keyWords.length <= 0) {
            key = keyWord;
            key = key.toLowerCase();
            if (!(_map == null || key == null || key.equals("") || key.length() <= 1)
                    && map.containsKey(key)) {
                bean = _map.get(key);
                fq = bean.getFq();
                fq += num;
                bean.setFq(fq);
                dd1 = bean.getKey();
                dd1 += dd;
                bean.setKey(dd1);
                _map.put(key, bean);
            } else if (_map != null && key != null && !key.equals("") && key.length() > 1) {
                bean = new KeyWordBean(key, ipc, 1, dd);
                _map.put(key, bean);
            }
        } else {
            for (int i = 0; i < keyWords.length; i++) {
                // Each entry is trimmed before the length check, so " a" counts as one character
                // and is skipped. The word part split off before a tab is not trimmed again, so
                // "java \t0.8" keys as "java ".
                keyWords[i] = keyWords[i].trim();
                if (keyWords[i] == null || keyWords[i].equals("") || keyWords[i].length() <= 1) {
                    continue;
                }
                int index = keyWords[i].indexOf("\t");
                if (index != -1) {
                    scoreText = keyWords[i].substring(index + 1);
                    dd = Double.valueOf(scoreText);
                    key = keyWords[i].substring(0, index);
                    key = key.toLowerCase();
                } else {
                    key = keyWords[i];
                    key = key.toLowerCase();
                }
                // Words loaded by createIndex are dropped here. The match is exact against the
                // lowercased word, so filter lines containing uppercase letters never match.
                if (filter_table.containsKey(key)) {
                    continue;
                }
                // An existing word gains num in frequency and twice dd in score; for example, a
                // score of 1.0 with dd 0.25 becomes 1.5. A new word starts with frequency 1 and
                // score dd.
                if (_map != null && _map.containsKey(key)) {
                    bean = _map.get(key);
                    fq = bean.getFq();
                    fq += num;
                    bean.setFq(fq);
                    dd1 = bean.getKey();
                    dd1 += dd;
                    dd1 += dd;
                    bean.setKey(dd1);
                    _map.put(key, bean);
                } else if (_map != null) {
                    bean = new KeyWordBean(key, ipc, 1, dd);
                    _map.put(key, bean);
                }
            }
        }
        // The put is needed when the category map was just created; for an existing category it
        // stores the same reference again.
        test_map.put(ipc, _map);
        return 0;
    }

    /**
     * create weight words vector.
     * @param _weiWords _weiWords
     * @return is success
     */
    public boolean CreateWeiIndex(String _weiWords) {
        // Groups weight words by their first character. Each key is one character, and its value
        // joins every word starting with that character by ';'. For example, "java;json;go" yields
        // j -> "java;json" and g -> "go". Each call replaces the previous table.
        boolean result = false;
        if (_weiWords == null || _weiWords.equals("")) {
            return result;
        }
        String[] weights = _weiWords.split(";");
        if (weights == null) {
            return result;
        }
        weight_table = new HashMap<String, String>(50);
        String oldWeiwords = "";
        for (int i = 0; i < weights.length; i++) {
            if (weights[i] == null || weights[i].equals("")) {
                continue;
            }
            if (weight_table.containsKey(String.valueOf(weights[i].charAt(0)))) {
                oldWeiwords = weight_table.get(String.valueOf(weights[i].charAt(0)));
                oldWeiwords += ";" + weights[i];
                weight_table.put(String.valueOf(weights[i].charAt(0)), oldWeiwords);
            } else {
                weight_table.put(String.valueOf(weights[i].charAt(0)), weights[i]);
            }
        }
        // true is returned even when every entry was empty; for example, ";;" leaves an empty
        // table and still yields true.
        result = true;
        return result;
    }

    /**
     * Get a weightwords.
     * @param key  key
     * @return weight words
     */
    public String GetWeightWords(String key) {
        // Only the first character of key is used, so "jx" returns the same ';'-joined list as
        // "java". The result is null for an empty key, when no table has been loaded, or when no
        // word starts with that character.
        String result = null;
        if (key == null || key.equals("")) {
            return result;
        }
        if (weight_table == null || weight_table.size() < 1) {
            return result;
        }
        result = weight_table.get(String.valueOf(key.charAt(0)));
        return result;
    }

    /**
     * whether contain the key.
     * @param key    key
     * @return whehther have weight words
     */
    public boolean ContainWeightWords(String key) {
        // Like GetWeightWords, this tests only the first character of key against the table.
        boolean result = false;
        if (key == null || key.equals("")) {
            return result;
        }
        if (weight_table == null || weight_table.size() < 1) {
            return result;
        }
        result = weight_table.containsKey(String.valueOf(key.charAt(0)));
        return result;
    }

    /**
     * create stop words vector.
     * @param _StopWords   _StopWords
     * @return is success
     */
    public boolean CreateStopIndex(String _StopWords) {
        // Stores each non-empty ';'-separated entry as both key and value, exactly as given,
        // replacing any earlier stop table. The six-argument CreateIndex checks words that are
        // trimmed and lowercased, so only lowercase entries without surrounding spaces can match.
        boolean result = false;
        if (_StopWords == null || _StopWords.equals("")) {
            return result;
        }
        String[] stops = _StopWords.split(";");
        if (stops == null) {
            return result;
        }
        stop_table = new HashMap<String, String>(50);
        for (int i = 0; i < stops.length; i++) {
            if (stops[i] == null || stops[i].equals("")) {
                continue;
            }
            if (!stop_table.containsKey(stops[i])) {
                stop_table.put(stops[i], stops[i]);
            }
        }
        result = true;
        return result;
    }

    /**
     * Get a stop words.
     * @param key    key
     * @return   stop words
     */
    public String GetStopWords(String key) {
        // Returns the stored entry for an exact match, or null when the key is empty, no table is
        // loaded, or the word is absent.
        String result = null;
        if (key == null || key.equals("")) {
            return result;
        }
        if (stop_table == null || stop_table.size() < 1) {
            return result;
        }
        result = stop_table.get(key);
        return result;
    }

    /**
     * whether contain the key.
     * @param key    key
     * @return whehther have stop words
     */
    public boolean ContainStopWords(String key) {
        // An exact-match test; it is false whenever no stop table has been built.
        boolean result = false;
        if (key == null || key.equals("")) {
            return result;
        }
        if (stop_table == null || stop_table.size() < 1) {
            return result;
        }
        result = stop_table.containsKey(key);
        return result;
    }

    /**
     * create a index for the bean word.
     * @param keyWord 静态关键词
     * @param content 原文
     * @param ipc IPC
     * @param num 文档ID
     * @param type  源角角标
     * @param size 文档数
     * @return 是否成功
     */
    public int CreateIndex(String keyWord, String content, String ipc, int num, int type, int size) {
        // Follows the same parsing and accumulation as the four-argument CreateIndex, and adds
        // stop-word filtering, the shared FQ count, and a scan of content for weight words.
        // content must be non-empty because that scan reads it.
        if (keyWord == null || keyWord.equals("") || num <= 0 || content == null
                || content.equals("")) {
            return -1;
        }
        String[] keyWords = keyWord.split(";");
        String key = "";
        KeyWordBean bean = null;
        int fq = 0;
        String scoreText = "";
        double dd = 0.0;
        double dd1 = 0.0;
        if (keyWords != null && keyWords.length > 0) {
            for (int i = 0; i < keyWords.length; i++) {
                int index = keyWords[i].indexOf("\t");
                if (index != -1) {
                    scoreText = keyWords[i].substring(index + 1);
                    dd = Double.valueOf(scoreText);
                    key = keyWords[i].substring(0, index);
                    key = key.toLowerCase();
                } else {
                    key = keyWords[i];
                    key = key.toLowerCase();
                }
                key = key.trim();
                if (key == null || key.equals("") || key.length() <= 1) {
                    continue;
                }

                // 过滤停用词
                if (stop_table != null && ContainStopWords(key)) {
                    continue;
                }
                // 统计总词频
                FQ++;
                // FQ was just incremented for this surviving word. The counter accumulates across
                // calls and instances, and GetKeyWordList(int) divides by it. A known word gains
                // num in frequency and 3 or dd, plus dd, in score, exactly as in the four-argument
                // form.
                if (map != null && map.containsKey(key)) {
                    // 如果静态词库包含
                    bean = map.get(key);
                    fq = bean.getFq();
                    fq += num;
                    bean.setFq(fq);
                    dd1 = bean.getKey();
                    if (type == 2) { // 如果是关键词TAG类型
                        dd1 += 3;
                    } else {
                        // 如果不相关度为权重
                        dd1 += dd;
                    }
                    dd1 += dd;
                    bean.setKey(dd1);
                    map.put(key, bean);
                } else if (map != null && type == 1) {
                    // A new word gets frequency 1 and score dd for type 1, and fixed frequency 3
                    // and score 3 for any other type.
                    bean = new KeyWordBean(key, ipc, 1, dd);
                    map.put(key, bean);
                } else if (map != null) {
                    // 如果是关键词TAG,不存在词库中说加入并设置相关度固定为3
                    bean = new KeyWordBean(key, ipc, 3, 3);
                    map.put(key, bean);
                }
            }
        } else {
            // Reached only when keyWord is all ';'. The whole string becomes the key, and FQ is
            // counted before the length check below, so even a rejected key adds to the total.
            key = keyWord;
            key = key.toLowerCase();
            key = key.trim();
            // 过滤停用词
            if (stop_table == null || !ContainStopWords(key)) {
                // 统计总词频
                FQ++;
                if (map != null && key != null && !key.equals("") && key.length() > 1
                        && map.containsKey(key)) {
                    // 如果静态词库包含
                    bean = map.get(key);
                    fq = bean.getFq();
                    fq += num;
                    bean.setFq(fq);
                    dd1 = bean.getKey();
                    if (type == 2) { // 如果是关键词TAG类型
                        dd1 += 3;
                    } else {
                        // 如果不相关度为权重
                        dd1 += dd;
                    }
                    bean.setKey(dd1);
                    map.put(key, bean);
                } else if (map != null && key != null && !key.equals("") && key.length() > 1
                        && type == 1) {
                    bean = new KeyWordBean(key, ipc, 1, dd);
                    map.put(key, bean);
                } else if (map != null && key != null && !key.equals("") && key.length() > 1) {
                    // 如果是关键词TAG,不存在词库中说加入并设置相关度固定为3
                    bean = new KeyWordBean(key, ipc, 3, 3);
                    map.put(key, bean);
                }
            }
        }
        // 处理重点词
        if (weight_table == null || weight_table.size() <= 0 || map == null) { return 0; }
        // Weight words matter only when a weight table is loaded and map exists; otherwise
        // indexing ends here with 0.
        String weightWords = "";
        String[] strs = null;
        String temp = "";
        // Walks content one character at a time. Where a character starts some weight words, each
        // candidate is compared case-insensitively with the substring of the same length at that
        // position.
        int length = content.length();
        for (int i = 0; i < length; i++) {
            if (!ContainWeightWords(String.valueOf(content.charAt(i)))) {
                continue;
            }
            weightWords = GetWeightWords(String.valueOf(content.charAt(i)));
            if (weightWords == null || weightWords.equals("")) {
                continue;
            }
            strs = weightWords.split(";");
            if (strs == null) {
                continue;
            }
            for (int j = 0; j < strs.length; j++) {
                if (strs[j] == null) {
                    break;
                }
                // A candidate must end before the last character of content. With content "ab" and
                // the weight word "ab" at i = 0, 0 + 2 >= 2, so the match is skipped.
                if (i + strs[j].length() >= length) {
                    continue;
                }
                temp = content.substring(i, i + strs[j].length());
                if (strs[j].equalsIgnoreCase(temp)) {
                    temp = temp.toLowerCase();
                    // A matched word, keyed in lowercase, has its frequency set to size and its
                    // score fixed at 1, overwriting whatever earlier passes accumulated. A word
                    // not yet indexed is added with the spelling from the weight list and no
                    // category.
                    if (map.containsKey(temp)) { // 如果静态词库包含
                        bean = map.get(temp);
                        bean.setFq(size);
                        bean.setKey(1);
                    } else {
                        bean = new KeyWordBean();
                        bean.setWord(strs[j]);
                        bean.setFq(size);
                        bean.setKey(1);
                        map.put(temp, bean);
                    }
                }
            }
        }
        return 0;
    }

    /**
     * get CataLogBean.
     * @param option
     *            option
     * @return CataLogBean
     */
    public CataLogBean[] getCataLog(int option) {
        // Turns each category in test_map into a CataLogBean. Each one holds the category's words
        // in KeyWordBean order: frequency descending, then score descending. The result is null
        // when test_map is empty.
        CataLogBean[] result = null;
        String key = "";
        if (test_map == null || test_map.size() == 0) { return result; }
        Iterator<String> iter = test_map.keySet().iterator();
        // The array is sized for every category, before any are skipped.
        result = new CataLogBean[test_map.size()];
        HashMap<String, KeyWordBean> _map = null;
        int length = 0;
        while (iter.hasNext()) {
            key = iter.next();
            _map = test_map.get(key);
            KeyWordBean[] bean = GetKeyWordList(_map);
            // A skipped ipc fills no slot; result is cut to the filled length before sorting.
            if (bean == null || bean.length == 0) {
                continue;
            }
            String strs[] = new String[bean.length];
            for (int i = 0; i < bean.length; i++) {
                strs[i] = new String(bean[i].getWord());
            }
            result[length] = new CataLogBean(key, strs);
            length++;
        }
        result = Arrays.copyOf(result, length);
        // The order comes from CataLogBean's own Comparable implementation, which Arrays.sort on
        // an object array relies on.
        Arrays.sort(result);
        return result;
    }

    /**
     * get the list which sorted by bean word frequency.
     * @return the KeyWordList
     */
    public KeyWordBean[] GetKeyWordList() {
        // Returns copies of map's entries sorted by frequency descending, with ties broken by
        // score descending, because the copies keep sort false. The result is null when map is
        // empty.
        KeyWordBean[] result = null;
        if (map == null || map.size() == 0) { return result; }
        result = new KeyWordBean[map.size()];
        Iterator<KeyWordBean> iter = map.values().iterator();
        KeyWordBean bean = null;
        String word = null;
        int i = 0;
        while (iter.hasNext()) {
            bean = iter.next();
            word = bean.getWord();
            word.trim();
            if (word == null || word.equals("")) {
                continue;
            }
            result[i] = new KeyWordBean(word, bean.getCata(), bean.getFq(), bean.getKey());
            i++;
        }
        if (result != null) {
            Arrays.sort(result);
        }
        // After copying, map, stop_table and weight_table are emptied, so a second call returns
        // null until words are indexed again.
        if (map != null) {
            map.clear();
        }
        if (filter_table != null) {
            map.clear();
        }
        if (stop_table != null) {
            stop_table.clear();
        }
        if (weight_table != null) {
            weight_table.clear();
        }
        return result;
    }

    /**
     * get the list which sorted by bean word frequency.
     * @param option
     *            option = 0 word frequency， option = 1 word relate-score
     * @return the KeyWordList
     */
    public KeyWordBean[] GetKeyWordList(int option) {
        // Sorts by a normalized score. Each entry's score becomes score × frequency / FQ; for
        // example, 2.0 × 3 / 12 = 0.5. Entries are then ordered by score descending, and the
        // scores are rescaled so the top positive score is 1. The result is null when map is
        // empty.
        KeyWordBean[] result = null;
        if (map == null || map.size() == 0) { return result; }
        result = new KeyWordBean[map.size()];
        Iterator<KeyWordBean> iter = map.values().iterator();
        KeyWordBean bean = null;
        String word = null;
        int i = 0;
        double value = 0.0;
        boolean IsInit = false;
        double value1 = 0.0;
        while (iter.hasNext()) {
            bean = iter.next();
            word = bean.getWord();
            word.trim();
            if (word == null || word.equals("")) {
                continue;
            }
            result[i] = new KeyWordBean(word, bean.getCata(), bean.getFq(), bean.getKey());
            // Because the division is done in double arithmetic, an FQ of 0 gives Infinity or NaN
            // rather than an exception.
            if (!bean.isWeightWords()) {
                // 非重点词
                result[i].setKey(bean.getKey() * bean.getFq() / FQ);
            } else {
                result[i].setKey(bean.getKey());
            }
            // Setting sort to true makes compareTo order by score first, with ties broken by
            // frequency.
            result[i].setSort(true);
            i++;
        }
        if (result != null) {
            Arrays.sort(result);
            for (i = 0; i < result.length; i++) {
                if (!result[i].isWeightWords()) {
                    value1 = result[i].getKey();
                    // Since scores are sorted descending, only the first entry can start the
                    // scaling, and if it is not positive nothing is rescaled. For example, scores
                    // 0.5, 0.25 and 0.1 become 1, 0.5 and 0.2.
                    if (!IsInit && value1 > 0) {
                        result[i].setKey(1);
                        IsInit = true;
                        value = 1.0 / value1;
                    } else {
                        if (IsInit) {
                            result[i].setKey(value * value1);
                        }
                    }

                }
            }
        }
        // The tables are cleared just as in the no-argument form, so this is also a single-read
        // operation.
        if (map != null) {
            map.clear();
        }
        if (filter_table != null) {
            map.clear();
        }
        if (stop_table != null) {
            stop_table.clear();
        }
        if (weight_table != null) {
            weight_table.clear();
        }
        return result;
    }

    /**
     * get the list which sorted by bean word frequency.
     * @param _map _map
     * @return the KeyWordList
     */
    public KeyWordBean[] GetKeyWordList(HashMap<String, KeyWordBean> _map) {
        // Performs the same copy and sort as the no-argument form, but over the given map, which
        // is left untouched. getCataLog calls it once per category.
        KeyWordBean[] result = null;
        if (_map == null || _map.size() == 0) { return result; }
        result = new KeyWordBean[_map.size()];
        Iterator<KeyWordBean> iter = _map.values().iterator();
        KeyWordBean bean = null;
        String word = null;
        int i = 0;
        while (iter.hasNext()) {
            bean = iter.next();
            word = bean.getWord();
            word.trim();
            if (word == null || word.equals("")) {
                continue;
            }
            result[i] = new KeyWordBean(word, bean.getCata(), bean.getFq(), bean.getKey());
            i++;
        }
        if (result != null) {
            Arrays.sort(result);
        }
        return result;
    }

    /**
     * get the key word number.
     * @return the key word number
     */
    public int GetKeyWordCount() {
        if (map != null) { return map.size(); }
        return 0;
    }

    /**
     * set page size.
     * @param _pageSize
     *            _pageSize
     */
    public void SetPageSize(int _pageSize) {
        // Non-positive sizes are ignored, keeping the previous page size (16 unless changed).
        if (_pageSize > 0) {
            this.pageSize = _pageSize;
        }
    }

    /**
     * get page number.
     * @return page number
     */
    public int GetPageCount() {
        // The page count is the ceiling of total / pageSize; for example, 33 words at 16 per page
        // give 2 full pages plus one, so 3. The count is 0 when map is empty, and any total below
        // pageSize is 1.
        int total = GetKeyWordCount();
        int count = 0;
        if (total > 0) {
            if (total < this.pageSize) {
                count = 1;
            } else {
                count = total / pageSize;
                if (total % pageSize != 0) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * get the list which sorted by bean word fq, and it is paged.
     * @param page
     *            page
     * @param option
     *            option
     * @return the KeyWordList
     */
    public KeyWordBean[] GetKeyWordList(int page, int option) {
        // Clamps page into the range 1..GetPageCount(). With an empty map the count is 0, so page
        // ends up 0 and an empty array is returned.
        if (page <= 0) {
            page = 1;
        }
        if (page > GetPageCount()) {
            page = GetPageCount();
        }
        KeyWordBean[] bean = null;
        int length = 0;
        if (page == GetPageCount()) {
            // The last page holds the remainder; for example, 33 words give page 3 with 33 % 16 =
            // 1 entry.
            length = this.map.size() % pageSize;
            // a full last page leaves no remainder
            if (length == 0 && this.map.size() > 0) {
                length = pageSize;
            }
        } else {
            length = pageSize;
        }
        bean = new KeyWordBean[length];
        KeyWordBean[] temp = null;
        // Option 0 orders by frequency and any other value by normalized score. Both calls clear
        // map, which is why the page length was computed from map.size() before this point.
        if (option == 0) {
            temp = GetKeyWordList();
        } else {
            temp = GetKeyWordList(option);
        }
        KeyWordBean bean1 = null;
        // index is the first entry of the page; for example, page 3 at 16 per page starts at 32.
        // The check j < temp.length also stops early if fewer entries came back than map held.
        int index = (page - 1) * pageSize;
        for (int i = 0, j = index; i < length && j < temp.length; i++, j++) {
            // The page copies carry only category, word, frequency and score, and their sort flag
            // stays false.
            bean1 = new KeyWordBean();
            bean1.setCata(temp[j].getCata());
            bean1.setWord(temp[j].getWord());
            bean1.setFq(temp[j].getFq());
            bean1.setKey(temp[j].getKey());
            bean[i] = bean1;
        }
        if (map != null) {
            map.clear();
        }
        if (filter_table != null) {
            map.clear();
        }
        if (stop_table != null) {
            stop_table.clear();
        }
        if (weight_table != null) {
            weight_table.clear();
        }
        return bean;
    }
}
