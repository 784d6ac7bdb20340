/*
 * Holds the settings of one conversion target as mutable fields read and written through
 * accessors, with null meaning unset. clone copies every field through the setters into a new
 * instance and replaces the connection records with their own clone results, while setDefault puts
 * every field back to null. getDescValue renders the set fields as one comma-separated
 * label="value" line. It picks the table label and the insert or update mode from type, RESField
 * and fileAddress, and can encrypt connection passwords through the DES toolkit from SystemUtils.
 */
package com.calbedor.ckm.client.data.sta.transinfo;

import com.calbedor.ckm.client.data.DBConInfo;
import com.calbedor.ckm.client.data.ServerConInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.utils.DESToolkit;
import com.calbedor.ckm.client.utils.SystemUtils;

/**
 * <p>描述：</p>
 * 转换对象类，保存数据转换模型中数据目标对象的转换信息，
 * 
 */
public class StorageInfo {
    /**
     * 数据目标类型
     */
    private String type;
    /**
     * 文件路径
     */
    private String fileAddress;
    /**
     * 数据库连接配置记录类
     */
    private DBConInfo dbConInfo;
    /**
     * TRS Server表名
     */
    private String tvName;
    /**
     * 更新字段
     */
    private String RESField = null;
    /**
     * 增量更新关联字段
     */
    private String inRefField = null;
    /**
     * 来源标识字段
     */
    private String sourceMarkField = null;
    /**
     * 是否插入
     */
    private String canInsert = null;
    /**
     * 清除语句
     */
    private String delCondition = null;
    /**
     * Server连接配置记录类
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
     * 获取数据目标类型
     * @return 数据目标类型
     */
    public String getType() {
        return type;
    }
    
    /**
     * 设置数据目标类型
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
     * 获取更新字段
     * @return 更新字段
     */
    public String getRESField() {
        return RESField;
    }
    /**
     * 设置更新字段
     * @param value
     */
    public void setRESField(String value) {
        this.RESField = value;
    }
    /**
     * 获取增量更新关联字段
     * @return 增量更新关联字段
     */
    public String getInRefField() {
        return inRefField;
    }
    /**
     * 设置增量更新关联字段
     * @param value
     */
    public void setInRefField(String value) {
        this.inRefField = value;
    }
    /**
     * 获取来源标识字段
     * @return 来源标识字段
     */
    public String getSourceMarkField() {
        return sourceMarkField;
    }
    /**
     * 设置来源标识字段
     * @param value
     */
    public void setSourceMarkField(String value) {
        sourceMarkField = value;
    }
    /**
     * 获取是否插入
     * @return 是否插入
     */
    public String getCanInsert() {
        return canInsert;
    }
    /**
     * 设置是否插入
     * @param value
     */
    public void setCanInsert(String value) {
        this.canInsert = value;
    }
    /**
     * 获取清除语句
     * @return String 清除语句
     */
    public String getDelCondition() {
        return delCondition;
    }
    /**
     * 设置清除语句
     * @param value
     */
    public void setDelCondition(String value) {
        this.delCondition = value;
    }
    /**
     * 获取目标Server的连接配置信息
     * @return 目标Server的连接配置信息
     */
    public ServerConInfo getServerConInfo() {
        return this.serverConInfo;
    }
    /**
     * 设置目标Server的连接配置信息
     * @param value
     */
    public void setServerConInfo(ServerConInfo value) {
        this.serverConInfo = value;
    }
    /**
     * 获取远程FTP文件路径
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
     * 获取远程FTP文件名称
     * @return 远程FTP文件名称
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
    public StorageInfo clone() {
        // Fields are copied one by one through the setters instead of super.clone(), so a field
        // added to the class must also be set here, or the copy leaves it null.
        StorageInfo _storageInfo = new StorageInfo();
        _storageInfo.setType(type);
        _storageInfo.setFileAddress(fileAddress);
        // The connection record is replaced by its own clone() result rather than shared, and null
        // stays null; serverConInfo below is handled the same way.
        _storageInfo.setDBConInfo((dbConInfo == null) ? null : dbConInfo.clone());
        _storageInfo.setTVName(tvName);
        _storageInfo.setRESField(RESField);
        _storageInfo.setInRefField(inRefField);
        _storageInfo.setSourceMarkField(sourceMarkField);
        _storageInfo.setCanInsert(canInsert);
        _storageInfo.setDelCondition(delCondition);
        _storageInfo.setServerConInfo((serverConInfo == null) ? null : serverConInfo.clone());
        _storageInfo.setFtpFilePath(ftpFilePath);
        _storageInfo.setFtpFileName(ftpFileName);
        _storageInfo.setFtpDelOldFile(ftpDelOldFile);
        return _storageInfo;
    }
    /**
     * 对存储信息对象进行初始化
     */
    public void setDefault() {
        // No field here starts with any value other than null, so after this call the object
        // matches a new one; a new field needs a reset line here.
        type = null;
        fileAddress = null;
        dbConInfo = null;
        tvName = null;
        RESField = null;
        inRefField = null;
        sourceMarkField = null;
        canInsert = null;
        delCondition = null;
        serverConInfo = null;
        ftpFilePath = null;
        ftpFileName = null;
        ftpDelOldFile = null;
    }
    
    /**
     * 生成数据目标转换信息
     * @param _bEncryptPassword  是否加密连接口令
     * @return String 数据转换信息
     * @throws TransInfoException 
     */
    public String getDescValue(boolean _bEncryptPassword) throws TransInfoException {
        // Parts are appended in a fixed order, each only when its field is set, and a null type
        // prints as the text null. Example: type "TRS SERVER", tvName "t", RESField "id" and
        // canInsert "Y", with everything else null, give 类型="TRS
        // SERVER",库名="t",模式="更新"(id),是否插入="Y".
        StringBuffer _sb = new StringBuffer("");
        _sb.append("类型=\"");
        _sb.append(type);
        _sb.append("\"");
        
        // fileAddress and the database host below share the 地址 label, so both appear when both are
        // set.
        if(fileAddress != null) {
            _sb.append(",地址=\"");
            _sb.append(fileAddress);
            _sb.append("\"");
        }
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
                // As in SourceInfo, true encrypts through SystemUtils.getDESToolkit(), and a null
                // toolkit or a failing encrypt aborts the whole call with TransInfoException
                // -9999; false writes the stored password unchanged.
                if(_bEncryptPassword) {
                    DESToolkit _desToolkit = SystemUtils.getDESToolkit();
                    if (_desToolkit == null) {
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
        // The same tvName is labelled 库名 when type is exactly "TRS SERVER" and 表名 for any other
        // type, including null.
        if(tvName != null) {
            if ("TRS SERVER".equals(type)) {
                _sb.append(",库名=\"");
            } else {
                _sb.append(",表名=\"");
            }
            _sb.append(tvName);
            _sb.append("\"");
        }
        // The mode is chosen in this order. If RESField is set, the mode is update, with the field
        // in parentheses after the closing quote; for example, RESField "id" writes ,模式="更新"(id).
        // Otherwise a target without fileAddress is written as insert. A file target with no
        // RESField gets no mode at all.
        if(RESField != null) {
            _sb.append(",模式=\"更新\"(");
            _sb.append(RESField);
            _sb.append(")");
        } else if(fileAddress == null) {
            _sb.append(",模式=\"插入\"");
        }
        // canInsert is shown only in update mode; it is left out whenever RESField is null.
        if((canInsert != null) && (RESField != null)) {
            _sb.append(",是否插入=\"");
            _sb.append(canInsert);
            _sb.append("\"");
        }
        if(inRefField != null) {
            _sb.append(",增量更新记录字段=\"");
            _sb.append(inRefField);
            _sb.append("\"");
        }
        if(sourceMarkField != null) {
            _sb.append(",来源标识字段=\"");
            _sb.append(sourceMarkField);
            _sb.append("\"");
        }
        if(delCondition != null) {
            _sb.append(",清除语句=\"");
            _sb.append(delCondition);
            _sb.append("\"");
        }
        // The server connection uses the same labels and password handling as the database
        // connection, so a target with both set lists 地址, 端口, 用户名 and 口令 twice.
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
        // Only a type of exactly "FTP" shows the delete-old-file flag, while the remote path and
        // name above are written for any type once they are set.
        if(("FTP".equals(type)) && (ftpDelOldFile != null)) {
            _sb.append(",是否清除旧文件=\"");
            _sb.append(ftpDelOldFile);
            _sb.append("\"");
        }
        return _sb.toString();
    }
}
