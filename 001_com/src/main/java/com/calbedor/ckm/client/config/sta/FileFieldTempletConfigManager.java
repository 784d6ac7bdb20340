/*
 * Keeps field-name templates as plain text files in one folder under the application path: one
 * template per ".txt" file, whose name is the template name and whose non-blank lines are its
 * field names. The constructor creates that folder and stores it in the inherited configFile.
 * Every other method builds a template's path from configFile, "/", the template name and ".txt".
 * Listing reads all such files in sorted order through the private parser, saving writes the names
 * back one per line, and the two delete overloads remove a file by template object or by name.
 */
package com.calbedor.ckm.client.config.sta;

import com.calbedor.ckm.client.config.ConfigManager;
import com.calbedor.ckm.client.data.sta.FileFieldTempletInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.FileManager;
import com.calbedor.ckm.client.utils.STAStringUtils;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 文件字段模板配置文件管理类
 * 
 */
public class FileFieldTempletConfigManager extends ConfigManager {
    /**
     * 构造函数
     * @throws Exception 
     */
    public FileFieldTempletConfigManager() throws Exception {
        String _sFileRootPath = SystemUtils.App_Path + "/conf/sta/fftemplet";
        // FileManager.newDirectory signals failure with -1, and only that value stops
        // construction; any other result lets it go on.
        int _iRetValue = FileManager.newDirectory(_sFileRootPath);
        if (_iRetValue == -1) {
            throw new CKMClientException(-9999, "新建文件字段模板配置文件文件夹失败。");
        }
        // configFile here names the folder, not a single file, and the list, save and delete
        // methods all build their paths from it.
        configFile = new File(_sFileRootPath);
    }
    
    /**
     * 获取文件字段模板列表
     * @return
     */
    public synchronized FileFieldTempletInfo[] getFileFieldTempletInfoList() {
        // Stays null unless at least one template parses, so callers get null rather than an empty
        // array when the folder holds no usable template.
        FileFieldTempletInfo[] _fileFieldTempletInfoList = null;
        ArrayList<FileFieldTempletInfo> _arrayList = new ArrayList<FileFieldTempletInfo>();
        int _iSize = 0;
        String[] _suffixList = new String[]{"txt"};
        String[] _templetFilePathList = null;
        try {
            _templetFilePathList = FileManager.getFileListInFolder(configFile.getPath(), _suffixList);
        }catch(IOException e) {
            // A failed listing is only logged; the method then falls through with a null path list
            // and returns null.
            LoggerSLF4j.LoggerSLF4j.error("\n获取文件字段模板列表出错：\n获取模板文件路径列表出错。" + e.toString());
        }
        if (_templetFilePathList != null && _templetFilePathList.length > 0) {
            // Sorting the paths fixes the order of the returned templates, whatever order the
            // folder listing gives.
            _templetFilePathList = STAStringUtils.sort(_templetFilePathList);
            for (int i = 0; i < _templetFilePathList.length; i++) {
                FileFieldTempletInfo _fileFieldTempletInfo = getFileFieldTempletInfo(_templetFilePathList[i]);
                // Files that cannot be read, or that hold only blank lines, parse to null and are
                // skipped, so one bad file does not stop the rest.
                if (_fileFieldTempletInfo != null) {
                    _arrayList.add(_fileFieldTempletInfo);
                }
            }
        }
        _iSize = _arrayList.size();
        if (_iSize > 0) {
            _fileFieldTempletInfoList = new FileFieldTempletInfo[_iSize];
            _fileFieldTempletInfoList = _arrayList.toArray(_fileFieldTempletInfoList);
        }
        return _fileFieldTempletInfoList;
    }
    
    /**
     * 获取文件字段模板信息
     * @param _sFilePath
     * @return
     */
    private FileFieldTempletInfo getFileFieldTempletInfo(String _sFilePath) {
        FileFieldTempletInfo _fileFieldTempletInfo = null;
        String _sTempletName = null;
        String[] _fileFieldNameList = null;
        ArrayList<String> _arrayList = new ArrayList<String>();
        int _iSize = 0;
        
        //获取文件字段模板名称
        File _file = new File(_sFilePath);
        FileInputStream _fInputStream = null;
        InputStreamReader _fInputStreamReader = null;
        BufferedReader _fBufferedReader = null;
        String _sLine = null;
        //判断文件是否存在
        if (_file.isFile() == false) {
            LoggerSLF4j.LoggerSLF4j.error("\n获取文件字段模板信息出错：\n" 
                    + "文件字段模板文件不存在。");
            // A missing path gives null, which the list method skips.
            return _fileFieldTempletInfo;
        }
        _sTempletName = _file.getName();
        // Drops the last four characters, the length of ".txt", so "orders.txt" gives the template
        // name "orders".
        _sTempletName = _sTempletName.substring(0, _sTempletName.length() - 4);
        try {
            _fInputStream = new FileInputStream(_file);
            // An InputStreamReader built without a charset decodes with the platform default
            // charset.
            _fInputStreamReader = new InputStreamReader(_fInputStream);
            _fBufferedReader = new BufferedReader(_fInputStreamReader);
            while ((_sLine = _fBufferedReader.readLine()) != null) {
                // Trimming and skipping blank lines means names read back can differ from what was
                // saved: saving {"AA", " BB ", ""} reads back as {"AA", "BB"}.
                _sLine = _sLine.trim();
                if (_sLine.equals("")) {
                    continue;
                }
                _arrayList.add(_sLine);
            }
        }catch(IOException e) {
            // On a read error both the name and any lines read so far are discarded, so the check
            // below yields null instead of a partial template.
            _sTempletName = null;
            _arrayList.clear();
            LoggerSLF4j.LoggerSLF4j.error("\n获取文件字段模板信息出错：\n获取文件字段模板文件内容出错。"
                    + e.toString());
        }finally {
            // The outer reader is closed first, then the inner ones, and close errors are
            // swallowed so they cannot replace the result.
            if (_fBufferedReader != null) {
                try {
                    _fBufferedReader.close();
                    _fBufferedReader = null;
                }catch(IOException e) {
                    _fBufferedReader = null;
                }
            }
            if (_fInputStreamReader != null) {
                try {
                    _fInputStreamReader.close();
                    _fInputStreamReader = null;
                }catch(IOException e) {
                    _fInputStreamReader = null;
                }
            }
            if (_fInputStream != null) {
                try {
                    _fInputStream.close();
                    _fInputStream = null;
                }catch(IOException e) {
                    _fInputStream = null;
                }
            }
        }

        _iSize = _arrayList.size();
        if (_iSize > 0) {
            _fileFieldNameList = new String[_iSize];
            _fileFieldNameList = _arrayList.toArray(_fileFieldNameList);
        }
        // Both parts are needed, and a file with no non-blank lines leaves the name list null, so
        // a template saved with no field names is written but never listed.
        if (_sTempletName != null && _fileFieldNameList != null) {
            _fileFieldTempletInfo = new FileFieldTempletInfo(_sTempletName,
                    _fileFieldNameList);
        }
        return _fileFieldTempletInfo;
    }
    
    /**
     * 保存文件字段模板信息
     * @param _fileFieldTempletInfo
     * @throws CKMClientException 
     */
    public synchronized void saveFileFieldTempletInfo(FileFieldTempletInfo _fileFieldTempletInfo)
            throws CKMClientException {
        // A null template object fails here with NullPointerException before any file is touched.
        String _sTempletName = _fileFieldTempletInfo.getTempletName();
        String[] _fileFieldNameList = _fileFieldTempletInfo.getFileFieldNameList();
        StringBuffer _sb = new StringBuffer("");
        // Joins with "/" as the constructor does when building the folder; the template
        // name is used as given, so a name with path separators leaves the folder.
        String _sFilePath = configFile.getPath() + "/" + _sTempletName + ".txt";
        // With a null or empty name list the file is still written, with empty content.
        if (_fileFieldNameList != null && _fileFieldNameList.length > 0) {
            for (int i = 0;i < _fileFieldNameList.length;i++) {
                _sb.append(_fileFieldNameList[i]);
                // Every name, the last one included, is followed by CRLF, which readLine treats as
                // one line ending, so the names split back correctly on reading.
                _sb.append("\r\n");
            }
        }
        try {
            // Unlike reads, which only log, a write failure is rethrown as CKMClientException with
            // code -9999.
            FileManager.writeToFile(_sFilePath, _sb.toString());
        }catch(IOException e) {
            throw new CKMClientException(-9999, "保存文件字段模板信息失败。\n" + e.toString());
        }
    }
    
    /**
     * 删除文件字段模板
     * @param _fileFieldTempletInfo
     * @throws CKMClientException 
     */
    public synchronized void delFileFieldTempletInfoConfigFile(
            FileFieldTempletInfo _fileFieldTempletInfo)
            throws CKMClientException {
        String _sTempletName = _fileFieldTempletInfo.getTempletName();
        // Uses the same path rule as saving, so only the name of the passed template matters, not
        // its field list.
        String _sFilePath = configFile.getPath() + "/" + _sTempletName + ".txt";
        try {
            FileManager.delFile(_sFilePath);
        }catch(IOException e) {
            throw new CKMClientException(-9999, "删除文件字段模板信息文件失败。\n" + e.toString());
        }
    }
    
    /**
     * 删除文件字段模板
     * @param _sTempletName
     * @throws CKMClientException 
     */
    public synchronized void delFileFieldTempletInfoConfigFile(String _sTempletName)
        throws CKMClientException {
        // Lets a template be removed by name without building a FileFieldTempletInfo, as main does
        // after saving.
        String _sFilePath = configFile.getPath() + "/" + _sTempletName + ".txt";
        try {
            FileManager.delFile(_sFilePath);
        }catch(IOException e) {
            throw new CKMClientException(-9999, "删除文件字段模板信息文件失败。\n" + e.toString());
        }
    }

    /**
     * 获取默认实例
     * @return
     */
    public static FileFieldTempletConfigManager getDefaultInstance() {
        FileFieldTempletConfigManager _configManager = null;
        try {
            // Each call builds a new manager and re-runs folder creation; locking is per instance,
            // so separate default instances do not serialize against each other.
            _configManager = new FileFieldTempletConfigManager();
        }catch(Exception e) {
            // Failure is logged and reported as null, so callers must check the result.
            _configManager = null;
            LoggerSLF4j.LoggerSLF4j.error("\n获取文件字段模板配置文件管理管理类的默认实例失败。\n" 
                    + e.toString());
        }
        return _configManager;
    }
    
    /**
     * 测试代码
     * @param args
     */
    public static void main(String[] args) {
        try {
            // Saves a three-field template named "test" and then deletes it again.
            FileFieldTempletConfigManager _configManager = new FileFieldTempletConfigManager();
            String[] _fileFieldNameList = new String[]{"AA", "BB", "CC"};
            FileFieldTempletInfo _fileFieldTempletInfo = new FileFieldTempletInfo("test", _fileFieldNameList);
            _configManager.saveFileFieldTempletInfo(_fileFieldTempletInfo);
            _configManager.delFileFieldTempletInfoConfigFile("test");
        }catch(Exception e) {
            e.printStackTrace();
        }
    }
}
