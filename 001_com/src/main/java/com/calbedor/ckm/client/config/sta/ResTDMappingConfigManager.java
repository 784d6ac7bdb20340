/*
 * Reads and writes a map from resource type to description, kept as an XML file whose root holds
 * td elements that each carry a type and a desc child. getResTDMapping parses the file into a
 * HashMap through parseTD. saveResTDMapping rebuilds the whole document from a map through
 * createResTDMappingDoc and createTDElement and overwrites the file. Both directions drop pairs
 * with a null or empty key or value, so a read-then-save round trip keeps only complete pairs. The
 * file and its encoding come from the inherited configFile and defaultEncoding, and the
 * two-argument constructor passes the folder, file name and suffix to ConfigManager.
 */
package com.calbedor.ckm.client.config.sta;

import com.calbedor.ckm.client.config.ConfigManager;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * 资源类型/描述映射配置文件管理类
 * 
 */
public class ResTDMappingConfigManager extends ConfigManager {
    /**
     * 构造函数
     */
    public ResTDMappingConfigManager() {
        // Passes no folder or file name, so the methods below rely on whatever configFile the
        // superclass default constructor leaves.
        ;
    }
    
    /**
     * 构造函数
     * @param _sFileName 资源类型/描述映射文件名
     * @param _sSuffix 资源类型/描述映射文件后缀名
     * @throws Exception 
     */
    public ResTDMappingConfigManager(String _sFileName, String _sSuffix) throws Exception {
        super(SystemUtils.App_Path + "/conf/sta/sta", _sFileName, _sSuffix);
    }
    
    /**
     * 获取资源类型/描述映射
     * @return
     */
    public synchronized HashMap<String, String> getResTDMapping() {
        // Returned even when reading fails, so callers get an empty map rather than null.
        HashMap<String, String> _resTDMapping = new HashMap<String, String>();
        SAXReader _reader = null;
        try {
            _reader = new SAXReader();
            _reader.setEncoding(defaultEncoding);
            // 不加载外部实体和外部DTD
            _reader.setEntityResolver(new EntityResolver() {
                public InputSource resolveEntity(String publicId, String systemId) {
                    // Every external entity or DTD reference resolves to empty input, so parsing
                    // reads nothing beyond configFile itself.
                    return new InputSource(new StringReader(""));
                }
            });
            // A missing or malformed file throws DocumentException here, before any entry is
            // added, and the map comes back empty.
            Document _doc = _reader.read(configFile);
            Element _root = _doc.getRootElement();
            @SuppressWarnings("unchecked")
            Iterator<Element> _iterator = _root.elementIterator();
            while (_iterator.hasNext()) {
                Element _element = _iterator.next();
                String _sElementName = _element.getName();
                // Root children with any other name are ignored.
                if (_sElementName.equals("td")) {
                    String[] _td = parseTD(_element);
                    if (_td != null && _td.length == 2) {
                        // Pairs with a missing or empty type or desc are skipped; when two td
                        // elements share a type, the later description replaces the earlier one,
                        // since HashMap.put overwrites.
                        if (_td[0] != null && !_td[0].equals("") && _td[1] != null && !_td[1].equals("")) {
                            _resTDMapping.put(_td[0], _td[1]);
                        }
                    }
                }
            }
        }catch(DocumentException e) {
            LoggerSLF4j.LoggerSLF4j.error("\n获取配置文件中资源类型/描述映射失败。\n" + e.toString());
        }
        return _resTDMapping;
    }
    
    /**
     * 解析td节点
     * @param _element
     * @return
     */
    private String[] parseTD(Element _element) {
        // Slot 0 holds the type and slot 1 the description; a slot stays null when its child is
        // missing, and the caller's check then rejects the pair.
        String[] _td = new String[2];
        @SuppressWarnings("unchecked")
        Iterator<Element> _iterator = _element.elementIterator();
        while (_iterator.hasNext()) {
            Element _e = _iterator.next();
            // getTextTrim trims the text and collapses inner whitespace, so a desc of "  big
            // file " becomes "big file".
            String _sEValue = _e.getTextTrim();
            String _sEName = _e.getName();
            // If a td repeats type or desc, the last occurrence wins.
            if (_sEName.equals("type")) {
                _td[0] = _sEValue;
            }else if (_sEName.equals("desc")) {
                _td[1] = _sEValue;
            }
        }
        return _td;
    }

    /**
     * 保存资源类型/描述映射信息
     * @param _map
     * @throws CKMClientException 
     */
    public synchronized void saveResTDMapping(HashMap<String, String> _map)
            throws CKMClientException {
        // The document is built completely before the file is opened, so an error while building
        // leaves the old file untouched.
        Document _doc = createResTDMappingDoc(_map);
        FileOutputStream _fileOutputStream = null;
        XMLWriter _xmlWriter = null;
        OutputFormat _outputFormat = OutputFormat.createPrettyPrint();
        _outputFormat.setEncoding(defaultEncoding);
        try {
            // Opening the FileOutputStream truncates the existing file, so the file ends up
            // holding only the map's contents, and entries missing from the map are lost.
            _fileOutputStream = new FileOutputStream(configFile.getPath());
            _xmlWriter = new XMLWriter(_fileOutputStream, _outputFormat);
            _xmlWriter.write(_doc);
        }catch(IOException e) {
            LoggerSLF4j.LoggerSLF4j.error("\n保存资源类型/描述映射失败。\n" + e.toString());
            // The logged message holds the IOException details, while the thrown exception carries
            // only a fixed text and code -9999.
            throw new CKMClientException(-9999, "XMLWriter资源类型/描述映射失败。");
        }finally {
            // The writer is closed before the stream it wraps; close failures are logged but not
            // rethrown, so they cannot replace the exception thrown above.
            if (_xmlWriter != null) {
                try {
                    _xmlWriter.close();
                    _xmlWriter = null;
                }catch(IOException e) {
                    LoggerSLF4j.LoggerSLF4j.error("\n保存资源类型/描述映射，关闭xmlWriter失败。\n" + e.toString());
                    _xmlWriter = null;
                }
            }
            if (_fileOutputStream != null) {
                try {
                    _fileOutputStream.close();
                    _fileOutputStream = null;
                }catch(IOException e) {
                    LoggerSLF4j.LoggerSLF4j.error("\n保存资源类型/描述映射，关闭_fileOutputStream失败。\n" + e.toString());
                    _fileOutputStream = null;
                }
            }
        }
    }
    
    /**
     * 创建资源类型/描述映射XML文档
     * @param _map
     * @return
     * @throws CKMClientException
     */
    @SuppressWarnings("rawtypes")
    private Document createResTDMappingDoc(HashMap<String, String> _map) throws CKMClientException {
        Document _doc = DocumentHelper.createDocument();
        Element _root = createElement("mapping", null);
        _doc.add(_root);
        // Walks the HashMap entries, so td elements appear in the map's hash order, not in the
        // order they were read or added.
        Iterator _iter = _map.entrySet().iterator();
        while (_iter.hasNext()) {
            Map.Entry _entry = (Map.Entry) _iter.next();
            Object _key = _entry.getKey();
            Object _val = _entry.getValue();
            // Applies the same filter as getResTDMapping, so incomplete pairs never reach the
            // file.
            if (_key == null || _key.equals("") || _val == null || _val.equals("")) {
                continue;
            }
            _root.add(createTDElement(_key.toString(), _val.toString()));
        }
        return _doc;
    }
    
    /**
     * 创建td节点
     * @param _sType
     * @param _sDesc
     * @return
     */
    private Element createTDElement(String _sType, String _sDesc) {
        // The child names type and desc match those parseTD looks for, so a saved document reads
        // back to the same pairs.
        Element _tdEl = createElement("td", null);
        Element _typeEl = createElement("type", _sType);
        Element _descEl = createElement("desc", _sDesc);
        _tdEl.add(_typeEl);
        _tdEl.add(_descEl);
        return _tdEl;
    }

    /**
     * 删除配置文件
     */
    public synchronized void delConfig() {
        // After deletion, reads fail and return an empty map until a save writes the file again.
        configFile.delete();
    }
    
    /**
     * 获取默认实例
     * @return
     */
    public static ResTDMappingConfigManager getDefaultInstance() {
        ResTDMappingConfigManager _configManager = null;
        try {
            // The default instance uses file name "restdmapping" with suffix "xml"; each call
            // builds a new manager, and any failure is logged and reported as null.
            _configManager = new ResTDMappingConfigManager(
                "restdmapping", "xml");
        }catch(Exception e) {
            _configManager = null;
            LoggerSLF4j.LoggerSLF4j.error("\n获取资源类型/描述映射配置文件管理类的默认实例失败。\n" + e.toString());
        }
        return _configManager;
    }
    
    /**
     * 测试代码
     * @param args
     */
    @SuppressWarnings("rawtypes")
    public static void main(String[] args) {
        try {
            // Reads a separate test file, prints each type and its description, and writes the
            // same map back, which rewrites the file with only complete pairs in hash order.
            ResTDMappingConfigManager _configManager = new ResTDMappingConfigManager(
                    "test_restdmapping", "xml");
            HashMap<String, String> _map = _configManager.getResTDMapping();
            Iterator _iter = _map.entrySet().iterator();
            while (_iter.hasNext()) {
                Map.Entry _entry = (Map.Entry) _iter.next();
                Object _key = _entry.getKey();
                Object _val = _entry.getValue();
                System.out.print(_key);
                System.out.print("\n");
                System.out.println(_val);
            }
            _configManager.saveResTDMapping(_map);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
}
