/*
 * Holds the settings of one data source in a conversion model as mutable fields, each read and
 * written through its own accessor, with null or 0 meaning unset. clone builds a separate instance
 * by copying every field through the setters, copying the two array fields element by element in
 * private helpers and replacing the connection records with their own clone results. setDefault
 * returns every field to the value its declaration starts with. getDescValue renders the set
 * fields as one comma-separated line of label="value" pairs, optionally encrypting connection
 * passwords, and uses two private helpers to format the field list and the sort conditions.
 */
package com.calbedor.ckm.client.data.sta.transinfo;

import com.calbedor.ckm.client.data.DBConInfo;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.utils.DESToolkit;
import com.calbedor.ckm.client.utils.SystemUtils;

/**
 * <p>描述：</p>
 * 转换对象类，保存数据转换模型中数据源对象的转换信息。
 * 
 */
public class SourceInfo {
    /**
     * 数据来源类型
     */
    private String type;
    /**
     * 文件路径
     */
    private String fileAddress;
    /**
     * 文件编码
     */
    private String fileCharset;
    /**
     * 数据库连接配置记录类
     */
    private DBConInfo dbConInfo;
    /**
     * 数据对象字段名称
     */
    private String[] field;
    /**
     * TRS Server表名
     */
    private String tvName;
    /**
     * 检索条件
     */
    private String searchCondition = null;
    /**
     * 清除条件
     */
    private String delCondition = null;
    /**
     * 格式信息字段
     */
    private String format = null;
    /**
     * OEM开关，</p>可选值：</p>"on"、"off"
     */
    private String OEM = null;
    /**
     * 数据转换的起始序号
     */
    private int startID = 0;
    /**
     * 排序条件
     */
    private String [] sortMethod = null;
    /**
     * 增量更新记录字段
     */
    private String inRefField = null;
    /**
     * 数据来源标识
     */
    private String sourceMark = null;
    /**
     * 下载记录数，该字段仅当数据来源为非文件格式时有效
     */
    private int loadRecordNum = 0;
    /**
     * Server连接配置记录类，仅当文件类型是FTP文件有效
     */
    private ServerConInfo serverConInfo = null;
    /**
     * 远程FTP文件路径，仅当文件类型是FTP文件有效
     */
    private String ftpFilePath = null;
    /**
     * 远程FTP文件名称，仅当文件类型是FTP文件有效
     */
    private String ftpFileName = null;
    /**
     * 是否删除FTP上的历史文件，仅当文件类型是FTP文件有效
     */
    private String ftpDelOldFile = null;
    /**
     * 数据来源类型
     * @return 数据来源类型
     */
    public String getType() {
        return type;
    }
    
    /**
     * 设置数据来源类型
     * @param value
     */
    public void setType(String value) {
        this.type = value;
    }
    /**
     * 文件路径
     * @return 文件路径
     */
    public String getFileAddress() {
        return fileAddress;
    }
    /**
     * 设置文件路径
     * @param value
     */
    public void setFileAddress(String value) {
        this.fileAddress = value;
    }
    /**
     * 文件编码
     * @return 文件编码
     */
    public String getFileCharset() {
        return fileCharset;
    }
    /**
     * 设置文件编码
     * @param value
     */
    public void setFileCharset(String value) {
        this.fileCharset = value;
    }
    /**
     * 数据库连接配置记录类
     * @return 数据库连接配置记录类
     */
    public DBConInfo getDBConInfo() {
        return dbConInfo;
    }
    /**
     * 数据库连接配置记录类
     * @param dbConInfo
     */
    public void setDBConInfo(DBConInfo dbConInfo) {
        this.dbConInfo = dbConInfo;
    }
    
    /**
     * 获取数据对象字段名称
     * @return 数据对象字段名称
     */
    public String[] getField() {
        // Returns the stored array itself, so changes a caller makes to its elements show up in
        // this object and in later getDescValue output; clone is the way to get a separate array.
        return field;
    }
    /**
     * 设置数据对象字段名称
     * @param field
     */
    public void setField(String[] field) {
        // Keeps the caller's array reference without copying, so later edits to that array change
        // what getField and getDescValue see.
        this.field = field;
    }
    /**
     * 获取TRS Server表名
     * @return TRS Server表名
     */
    public String getTVName() {
        return tvName;
    }
    /**
     * 设置TRS Server表名
     * @param value
     */
    public void setTVName(String value) {
        this.tvName = value;
    }
    /**
     * 获取检索条件
     * @return 检索条件
     */
    public String getSearchCondition() {
        return searchCondition;
    }
    /**
     * 设置检索条件
     * @param value
     */
    public void setSearchCondition(String value) {
        this.searchCondition = value;
    }
    /**
     * 获取清除条件
     * @return 清除条件
     */
    public String getDelCondition() {
        return delCondition;
    }
    /**
     * 设置清除条件
     * @param value
     */
    public void setDelCondition(String value) {
        this.delCondition = value;
    }
    /**
     * 获取格式信息字段
     * @return 格式信息字段
     */
    public String getFormat() {
        return format;
    }
    /**
     * 设置格式信息字段
     * @param value
     */
    public void setFormat(String value) {
        this.format = value;
    }
    /**
     * 获取OEM开关，</p>可选值：</p>"on"、"off"
     * @return OEM开关，</p>可选值：</p>"on"、"off"
     */
    public String getOEM() {
        return OEM;
    }
    /**
     * 设置OEM开关，</p>可选值：</p>"on"、"off"
     * @param value
     */
    public void setOEM(String value) {
        this.OEM = value;
    }
    /**
     * 获取数据转换的起始序号
     * @return 数据转换的起始序号
     */
    public int getStartID() {
        return startID;
    }
    
    /**
     * 设置数据转换的起始序号
     * @param value
     */
    public void setStartID(int value) {
        this.startID = value;
    }
    /**
     * 获取排序条件
     * @return 排序条件
     */
    public String[] getSortMethod() {
        // Like getField, this hands out the stored array itself rather than a copy.
        return sortMethod;
    }
    
    /**
     * 设置排序条件
     * @param sortMethod
     */
    public void setSortMethod(String[] sortMethod) {
        // Keeps the caller's array reference as is; a null or zero-length array means no sort
        // conditions in getDescValue.
        this.sortMethod = sortMethod;
    }
    /**
     * 获取增量更新记录字段
     * @return 增量更新记录字段
     */
    public String getInRefField() {
        return inRefField;
    }
    
    /**
     * 设置增量更新记录字段
     * @param value
     */
    public void setInRefField(String value) {
        this.inRefField = value;
    }
    /**
     * 获取数据来源标识
     * @return 数据来源标识
     */
    public String getSourceMark() {
        return sourceMark;
    }
    
    /**
     * 设置数据来源标识
     * @param value
     */
    public void setSourceMark(String value) {
        this.sourceMark = value;
    }
    /**
     * 下载记录数,该字段仅当数据来源为非文件格式时有效
     * @return 下载记录数
     */
    public int getLoadRecordNum() {
        return loadRecordNum;
    }
    
    /**
     * 设置下载记录数
     * @param value
     */
    public void setLoadRecordNum(int value) {
        this.loadRecordNum = value;
    }
    
    /**
     * 获取Server连接配置记录类
     * @return Server连接配置记录类
     */
    public ServerConInfo getServerConInfo() {
        return this.serverConInfo;
    }
    /**
     * 设置Server连接配置记录类
     * @param value
     */
    public void setServerConInfo(ServerConInfo value) {
        this.serverConInfo = value;
    }
    /**
     * 获取远程FTP文件路径，仅当文件类型是FTP文件有效
     * @return 远程FTP文件路径
     */
    public String getFtpFilePath() {
        return this.ftpFilePath;
    }
    /**
     * 设置远程FTP文件路径
     * @param value
     */
    public void setFtpFilePath(String value) {
        this.ftpFilePath = value;
    }
    /**
     * @return 远程FTP文件名称，仅当文件类型是FTP文件有效
     */
    public String getFtpFileName() {
        return this.ftpFileName;
    }
    /**
     * 设置远程FTP文件名称
     * @param value
     */
    public void setFtpFileName(String value) {
        this.ftpFileName = value;
    }
    /**
     * 获取是否删除FTP上的历史文件
     * @return 是否删除FTP上的历史文件
     */
    public String getFtpDelOldFile() {
        return this.ftpDelOldFile;
    }
    /**
     * 设置是否删除FTP上的历史文件
     * @param value
     */
    public void setFtpDelOldFile(String value) {
        this.ftpDelOldFile = value;
    }
    
    @Override
    public SourceInfo clone() {
        // A new instance is filled through the setters rather than through super.clone(), so only
        // the fields listed here are copied. A field added to the class must also be set here, or
        // the copy keeps that field's declared default.
        SourceInfo _sourceInfo = new SourceInfo();
        _sourceInfo.setType(type);
        _sourceInfo.setFileAddress(fileAddress);
        _sourceInfo.setFileCharset(fileCharset);
        // The connection record is replaced by its own clone() result instead of being shared, and
        // null stays null; serverConInfo below follows the same pattern.
        _sourceInfo.setDBConInfo((dbConInfo == null) ? null : dbConInfo.clone());
        _sourceInfo.setTVName(tvName);
        // The array goes through a helper that builds a new array, so editing the copy's array
        // leaves this object's array unchanged. The String elements are shared, which is harmless
        // because String is immutable.
        _sourceInfo.setField(getFieldListClone());
        _sourceInfo.setSearchCondition(searchCondition);
        _sourceInfo.setDelCondition(delCondition);
        _sourceInfo.setFormat(format);
        _sourceInfo.setOEM(OEM);
        _sourceInfo.setStartID(startID);
        _sourceInfo.setSortMethod(getSortMethodListClone());
        _sourceInfo.setInRefField(inRefField);
        _sourceInfo.setSourceMark(sourceMark);
        _sourceInfo.setLoadRecordNum(loadRecordNum);
        _sourceInfo.setServerConInfo((serverConInfo == null) ? null : serverConInfo.clone());
        _sourceInfo.setFtpFilePath(ftpFilePath);
        _sourceInfo.setFtpFileName(ftpFileName);
        _sourceInfo.setFtpDelOldFile(ftpDelOldFile);
        
        return _sourceInfo;
    }
    
    private String[] getFieldListClone() {
        // A null array yields null rather than an empty array, so the copy's getField returns null
        // exactly when the original's does.
        String [] _fieldList = (String [])null;
        if(this.field != null) {
            // Null elements are copied as null and are skipped later by getFieldsStrValue; a
            // zero-length array gives a new zero-length array.
            _fieldList = new String[field.length];
            for(int i = 0; i < field.length; i++) {
                _fieldList[i] = field[i];
            }
            return _fieldList;
        } else {
            return _fieldList;
        }
    }
    
    private String[] getSortMethodListClone() {
        // Same copy rule as getFieldListClone: null stays null, a zero-length array gives a new
        // zero-length array, and null elements keep their positions.
        String [] _sortMethodList = (String [])null;
        if(this.sortMethod != null) {
            _sortMethodList = new String[sortMethod.length];
            for(int i = 0; i < sortMethod.length; i++) {
                _sortMethodList[i] = sortMethod[i];
            }
            return _sortMethodList;
        } else {
            return _sortMethodList;
        }
    }
    
    /**
     * 初始化转换信息对象
     */
    public void setDefault() {
        // Puts each field back to the value its declaration gives, null for references and 0 for
        // startID and loadRecordNum, so the object reads like a newly constructed one. A new field
        // needs a matching reset line here.
        type = null;
        fileAddress = null;
        fileCharset = null;
        dbConInfo = null;
        field = null;
        tvName = null;
        searchCondition = null;
        delCondition = null;
        format = null;
        OEM = null;
        startID = 0;
        sortMethod = null;
        inRefField = null;
        sourceMark = null;
        loadRecordNum = 0;
        serverConInfo = null;
        ftpFilePath = null;
        ftpFileName = null;
        ftpDelOldFile = null;
    }
    
    /**
     * 生成数据源转换信息
     * @param _bEncryptPassword 是否加密连接口令
     * @return String 数据源转换信息字符串
     * @throws TransInfoException 
     */
    public String getDescValue(boolean _bEncryptPassword) throws TransInfoException {
        // Builds the description in a fixed order, and each optional part is added as
        // ,label="value" only when its field is set. type is always written first, and a null type
        // comes out as the text null because StringBuffer.append(String) writes null that way.
        // Example: type "TRS SERVER", tvName "t1", field {"a","b"}, startID 5 and no fileAddress
        // give 类型="TRS SERVER",库名="t1",字段名="a+b",起始序号="5".
        StringBuffer _sb = new StringBuffer("");
        _sb.append("类型=\"");
        _sb.append(type);
        _sb.append("\"");
        if(fileAddress != null) {
            _sb.append(",地址=\"");
            _sb.append(fileAddress);
            _sb.append("\"");
        }
        if(fileCharset != null) {
            _sb.append(",文件编码=\"");
            _sb.append(fileCharset);
            _sb.append("\"");
        }
        // Each database connection part is written only when its getter returns non-null. The host
        // uses the same 地址 label as fileAddress, so both appear in one line when both are set.
        if(dbConInfo != null) {
            if(dbConInfo.getHost() != null) {
                _sb.append(",地址=\"");
                _sb.append(dbConInfo.getHost());
                _sb.append("\"");
            }
            if(dbConInfo.getPort() != null) {
                _sb.append(",端口=\"");
                _sb.append(dbConInfo.getPort());
                _sb.append("\"");
            }
            if(dbConInfo.getLsnSid() != null) {
                _sb.append(",库名=\"");
                _sb.append(dbConInfo.getLsnSid());
                _sb.append("\"");
            }
            if(dbConInfo.getUser() != null) {
                _sb.append(",用户名=\"");
                _sb.append(dbConInfo.getUser());
                _sb.append("\"");
            }
            if(dbConInfo.getPassword() != null) {
                String _sPassword = dbConInfo.getPassword();
                // With _bEncryptPassword true, the password goes through the DES toolkit before it
                // is written; with false, the stored text is written as is. A missing toolkit or
                // any exception from encrypt ends the call with TransInfoException code -9999, and
                // no partial string is returned.
                if(_bEncryptPassword) {
                    DESToolkit _desToolkit = SystemUtils.getDESToolkit();
                    if(_desToolkit == null) {
                        throw new TransInfoException(-9999, "获取DES加密/解密工具类实例失败，加密口令失败。");
                    }
                    try {
                        _sPassword = _desToolkit.encrypt(dbConInfo.getPassword());
                    } catch (Exception e) {
                        throw new TransInfoException(-9999, "\n加密口令失败:" + e.toString());
                    }
                }
                _sb.append(",口令=\"");
                _sb.append(_sPassword);
                _sb.append("\"");
            }
        }
        // The table name, field list and sort conditions are written only when type is exactly
        // "TRS SERVER" (case-sensitive equals); for any other type these fields are kept but left
        // out of the description.
        if(tvName != null && "TRS SERVER".equals(type)) {
            _sb.append(",库名=\"");
            _sb.append(tvName);
            _sb.append("\"");
        }
        
        // The helper returns null when there is nothing to show, so this check skips the label
        // entirely rather than writing an empty pair.
        String _sFields = this.getFieldsStrValue();
        if(_sFields != null && "TRS SERVER".equals(type)) { 
        	_sb.append(_sFields);
        }
        if(searchCondition != null) {
            _sb.append(",检索语句=\"");
            _sb.append(searchCondition);
            _sb.append("\"");
        }
        if(delCondition != null) {
            _sb.append(",清除语句=\"");
            _sb.append(delCondition);
            _sb.append("\"");
        }
        if(format != null) {
            _sb.append(",格式信息字段=\"");
            _sb.append(format);
            _sb.append("\"");
        }
        // OEM appears only when it equals "on"; "off", null or any other text writes nothing.
        if((OEM != null) && (OEM.equals("on"))) {
            _sb.append(",OEM开关=\"");
            _sb.append(OEM);
            _sb.append("\"");
        }
        // startID and loadRecordNum are written only when positive and when no file address is
        // set, so a source with fileAddress never shows them, and 0 or a negative value counts as
        // unset.
        if((startID > 0) && (fileAddress == null)) {
            _sb.append(",起始序号=\"");
            _sb.append(startID);
            _sb.append("\"");
        }
        String _sSortMethod = this.getSortMethodStrValue();
        if(_sSortMethod != null && "TRS SERVER".equals(type)) {
        	_sb.append(_sSortMethod);
        }
        if(inRefField != null) {
            _sb.append(",增量更新记录字段=\"");
            _sb.append(inRefField);
            _sb.append("\"");
        }
        if(sourceMark != null) {
            _sb.append(",数据来源标识=\"");
            _sb.append(sourceMark);
            _sb.append("\"");
        }
        if((loadRecordNum > 0) && (fileAddress == null)) {
            _sb.append(",下载记录数=\"");
            _sb.append(loadRecordNum);
            _sb.append("\"");
        }
        // The server connection uses the same labels and the same password handling as the
        // database connection above, so a source with both set shows two 地址, 端口, 用户名 and 口令 pairs.
        if(serverConInfo != null) {
            if(serverConInfo.getHost() != null) {
                _sb.append(",地址=\"");
                _sb.append(serverConInfo.getHost());
                _sb.append("\"");
            }
            if(serverConInfo.getPort() != null) {
                _sb.append(",端口=\"");
                _sb.append(serverConInfo.getPort());
                _sb.append("\"");
            }
            if(serverConInfo.getUser() != null) {
                _sb.append(",用户名=\"");
                _sb.append(serverConInfo.getUser());
                _sb.append("\"");
            }
            if(serverConInfo.getPassword() != null) {
                String _sPassword = serverConInfo.getPassword();
                if(_bEncryptPassword) {
                    DESToolkit _desToolkit = SystemUtils.getDESToolkit();
                    if(_desToolkit == null) {
                        throw new TransInfoException(-9999, "获取DES加密/解密工具类实例失败，加密口令失败。");
                    }
                    try {
                        _sPassword = _desToolkit.encrypt(serverConInfo.getPassword());
                    } catch (Exception e) {
                        throw new TransInfoException(-9999, "\n加密口令失败:" + e.toString());
                    }
                }
                _sb.append(",口令=\"");
                _sb.append(_sPassword);
                _sb.append("\"");
            }
        }
        if(ftpFilePath != null) {
            _sb.append(",远程FTP文件路径=\"");
            _sb.append(ftpFilePath);
            _sb.append("\"");
        }
        if(ftpFileName != null) {
            _sb.append(",远程FTP文件名称=\"");
            _sb.append(ftpFileName);
            _sb.append("\"");
        }
        // The delete-old-file flag needs type to be exactly "FTP", while the FTP path and name
        // above are written for any type once they are set.
        if(("FTP".equals(type)) && (ftpDelOldFile != null)) {
            _sb.append(",是否清除旧文件=\"");
            _sb.append(ftpDelOldFile);
            _sb.append("\"");
        }
        return _sb.toString();
    }
    
    private String getFieldsStrValue() {
        // Joins the non-null entries of field with + inside one ,字段名="..." pair. Example: {"A",
        // null, "B"} gives ,字段名="A+B". A null or zero-length array leaves the buffer empty, and
        // the method then returns null. An array holding only nulls still returns ,字段名="".
        String _sFields = null;
        StringBuffer _sb = new StringBuffer("");
        boolean _bFirstAdd = true;
        if(field != null && field.length > 0) {
            _sb.append(",字段名=\"");
            for(int i = 0; i < field.length; i++) {
                // _bFirstAdd puts the separator before every kept entry except the first, so
                // skipped nulls never leave a leading or doubled separator.
                if(field[i] != null) {
                    if(_bFirstAdd) {
                        _bFirstAdd = false;
                    } else {
                        _sb.append("+");
                    }
                    _sb.append(field[i]);
                }
            }
            _sb.append("\"");
        }
        _sFields = _sb.toString();
        if(_sFields.equals("")) {
            _sFields = null;
        }
        return _sFields;
    }
    
    private String getSortMethodStrValue() {
        // Works like getFieldsStrValue but joins with a comma under the 排序条件 label; for example,
        // {"x","y"} gives ,排序条件="x,y", and {null,"y"} gives ,排序条件="y".
        String _sSortMethod = null;
        StringBuffer _sb = new StringBuffer("");
        boolean _bFirstAdd = true;
        if(sortMethod != null && sortMethod.length > 0) {
            _sb.append(",排序条件=\"");
            for(int i = 0; i < sortMethod.length; i++) {
                if(sortMethod[i] != null) {
                    if(_bFirstAdd) {
                        _bFirstAdd = false;
                    } else {
                        _sb.append(",");
                    }
                    _sb.append(sortMethod[i]);
                }
            }
            _sb.append("\"");
        }
        _sSortMethod = _sb.toString();
        if(_sSortMethod.equals("")) {
            _sSortMethod = null;
        }
        return _sSortMethod;
    }
}
