/*
 * Keeps an in-memory, name-keyed list of file field templates. loadFileFieldTempletInfo fills it
 * from the configuration manager that SystemUtils returns, and the add, modify, delete and get
 * methods then edit or read it one template at a time. Every public method is synchronized on this
 * instance. Each lookup goes through getFileFieldTempletInfoIndex, which matches names without
 * regard to case. A template is stored only when it is non-null, has a non-empty name and at least
 * one field name, and its name is not already held, so stored names stay unique ignoring case.
 */
package com.calbedor.ckm.client.data.sta.mg;

import com.calbedor.ckm.client.config.sta.FileFieldTempletConfigManager;
import com.calbedor.ckm.client.data.sta.FileFieldTempletInfo;
import com.calbedor.ckm.client.exp.CKMClientException;
import com.calbedor.ckm.client.logger.LoggerSLF4j;
import com.calbedor.ckm.client.utils.SystemUtils;

import java.util.ArrayList;

/**
 * 文件字段模板配置信息管理类
 *
 */
public class FileFieldTempletListManager {

    /**
     * 文件字段模板配置列表
     */
	private ArrayList<FileFieldTempletInfo> fileFieldTempletInfoList = new ArrayList<FileFieldTempletInfo>();

    /**
     * 加载文件字段模板
     */
	public synchronized void loadFileFieldTempletInfo() {
		FileFieldTempletInfo[] _fileFieldTempletInfoList = null;
		FileFieldTempletConfigManager _configManager = SystemUtils
				.getFileFieldTempletConfigManager();
		if (_configManager != null) {
			_fileFieldTempletInfoList = _configManager
					.getFileFieldTempletInfoList();
		}
		// A missing config manager, or one that returns no template array, leaves the list as it
		// is rather than failing.
		if (_fileFieldTempletInfoList == null) {
			return;
		}

        // 加载各文件字段模板
		for (int i = 0; i < _fileFieldTempletInfoList.length; i++) {
			String _sTempletName = null;
			String[] _fileFieldNameList = null;
            // 匹配文件字段模板列表下标
            int _iIndex = -1;

			// 校验文件字段模板信息
            if (_fileFieldTempletInfoList[i] == null) {
                // Bad entries are logged and skipped instead of thrown, so one faulty template
                // does not stop the rest from loading; i in the message is the zero-based position
                // in the configured array.
                LoggerSLF4j.LoggerSLF4j.error("\n加载第" + i + "个文件字段模板失败：文件字段模板为空。");
                continue;
            }

			_sTempletName = _fileFieldTempletInfoList[i].getTempletName();
			_fileFieldNameList = _fileFieldTempletInfoList[i].getFileFieldNameList();
			if (_sTempletName == null || _sTempletName.equals("")
					|| _fileFieldNameList == null
					|| _fileFieldNameList.length == 0) {
                LoggerSLF4j.LoggerSLF4j.error("\n加载第" + i + "个文件字段模板失败：文件字段模板名称或字段列表为空。");
				continue;
			}

            // 将文件字段模板添加到文件字段模板列表
			_iIndex = getFileFieldTempletInfoIndex(_sTempletName);
			// Loading appends to what is already held and never clears it, so a second call logs
			// every known name as a duplicate. Names that differ only in case, such as "Bank" and
			// "bank", also count as duplicates.
			if (_iIndex != -1) {
                LoggerSLF4j.LoggerSLF4j.error("\n加载第" + i + "个文件字段模板失败：文件字段模板已存在。");
				continue;
			}

			// The configured object itself is stored, so later changes to it through any reference
			// are seen here.
			fileFieldTempletInfoList.add(_fileFieldTempletInfoList[i]);
		}
	}

    /**
     * Runs the same checks as loading but reports a failure by throwing CKMClientException with
     * code -9999 instead of logging, and adds nothing in that case.
     */
    public synchronized void addFileFieldTempletInfo(
            FileFieldTempletInfo _fileFieldTempletInfo) throws CKMClientException {
        String _sTempletName = null;
        String[] _fileFieldNameList = null;

        int _iIndex = -1;

        // 校验文件字段模板
        if (_fileFieldTempletInfo == null) {
            throw new CKMClientException(-9999, "\n添加文件字段模板失败：文件字段模板为空。");
        }
        
        _sTempletName = _fileFieldTempletInfo.getTempletName();
        _fileFieldNameList = _fileFieldTempletInfo.getFileFieldNameList();
        if (_sTempletName == null || _sTempletName.equals("") || _fileFieldNameList == null
                || _fileFieldNameList.length == 0) {
            throw new CKMClientException(-9999, "\n添加文件字段模板失败：文件字段模板名称或字段列表为空。");
        }

        // 将文件字段模板添加到文件字段模板列表
        _iIndex = getFileFieldTempletInfoIndex(_sTempletName);
        if (_iIndex != -1) {
            throw new CKMClientException(-9999, "\n添加文件字段模板失败：文件字段模板已存在。");
        }

        fileFieldTempletInfoList.add(_fileFieldTempletInfo);
    }

    /**
     * Only the name is checked. The stored template matched ignoring case keeps its own name and
     * casing, and only its field name list is replaced by the argument's.
     */
    public synchronized void modifyFileFieldTempletInfo(
            FileFieldTempletInfo _fileFieldTempletInfo) throws CKMClientException {
        String _sTempletName = null;

        // 文件字段模板名称在列表中的下标
        int _iIndex = -1;

        // 校验文件字段模板信息
        if (_fileFieldTempletInfo == null) {
            throw new CKMClientException(-9999, "\n修改文件字段模板失败：文件字段模板为空。");
        }

        _sTempletName = _fileFieldTempletInfo.getTempletName();
        if (_sTempletName == null || _sTempletName.equals("")) {
            throw new CKMClientException(-9999, "\n修改文件字段模板失败：文件字段模板名称为空。");
        }

        // 修改文件字段模板信息
        _iIndex = getFileFieldTempletInfoIndex(_sTempletName);
        if (_iIndex == -1) {
            throw new CKMClientException(-9999, "\n修改文件字段模板失败：文件字段模板已不存在。");
        }

        fileFieldTempletInfoList.get(_iIndex).setFileFieldNameList(_fileFieldTempletInfo.getFileFieldNameList());
    }

    /**
     * Removes the stored template whose name matches the argument's name ignoring case; the
     * argument need not be the same object, and its field list is not looked at.
     */
    public synchronized void delFileFieldTempletInfo(
            FileFieldTempletInfo _fileFieldTempletInfo) throws CKMClientException {
        String _sTempletName = null;

        // 文件字段模板名称在列表中的下标
        int _iIndex = -1;

        // 校验文件字段模板信息
        if (_fileFieldTempletInfo == null) {
            throw new CKMClientException(-9999, "\n删除文件字段模板失败：文件字段模板为空。");
        }

        _sTempletName = _fileFieldTempletInfo.getTempletName();
        if (_sTempletName == null || _sTempletName.equals("")) {
            throw new CKMClientException(-9999, "\n删除文件字段模板失败：文件字段模板名称为空。");
        }

        // 删除文件字段模板信息
        _iIndex = getFileFieldTempletInfoIndex(_sTempletName);
        if (_iIndex == -1) {
            throw new CKMClientException(-9999, "\n删除文件字段模板失败：文件字段模板已不存在。");
        }

        fileFieldTempletInfoList.remove(_iIndex);
    }

    /**
     * Returns the stored object itself, so changes the caller makes to it show up in the list.
     */
    public synchronized FileFieldTempletInfo getFileFieldTempletInfo(
            String _sTempletName) throws CKMClientException {
        // 文件字段模板名称在列表中的下标
        int _iIndex = -1;

        // 校验文件字段模板信息
        if (_sTempletName == null || _sTempletName.equals("")) {
            throw new CKMClientException(-9999, "\n获取文件字段模板失败：文件字段模板名称为空。");
        }

        // 获取文件字段模板信息
        _iIndex = getFileFieldTempletInfoIndex(_sTempletName);
        if (_iIndex == -1) {
            throw new CKMClientException(-9999, "\n获取文件字段模板失败：文件字段模板已不存在。");
        }

        return fileFieldTempletInfoList.get(_iIndex);
    }

    /**
     * Returns null rather than an empty array when nothing is held; otherwise a new array in
     * insertion order whose elements are the stored objects.
     */
    public synchronized FileFieldTempletInfo[] getAllFileFieldTempletInfo() {
        // 文件字段模板列表
		FileFieldTempletInfo[] _fileFieldTempletInfoListAll = null;
        
        int _iSize = 0;

        _iSize = fileFieldTempletInfoList.size();
        if (_iSize > 0) {
        	_fileFieldTempletInfoListAll = new FileFieldTempletInfo[_iSize];
            for (int i = 0; i < _iSize; i++) {
            	_fileFieldTempletInfoListAll[i] = (FileFieldTempletInfo) fileFieldTempletInfoList.get(i);
            }

            return _fileFieldTempletInfoListAll;
        }

        return _fileFieldTempletInfoListAll;
    }

    /**
     * 获得配置信息列表中所有文件字段模板名称
     *
     * @return 配置信息列表中所有文件字段模板名称
     */
    public synchronized String[] getAllFileFieldTempletName() {

        // 文件字段模板名称列表
        String[] _fileFieldTempletNameListAll = null;

        int _iSize = 0;

        _iSize = fileFieldTempletInfoList.size();
        // As in getAllFileFieldTempletInfo, an empty list yields null rather than a zero-length
        // array.
        if (_iSize > 0) {
            _fileFieldTempletNameListAll = new String[_iSize];
            for (int i = 0; i < _iSize; i++) {
                _fileFieldTempletNameListAll[i] = fileFieldTempletInfoList.get(i).getTempletName();
            }
            return _fileFieldTempletNameListAll;
        } else {
            return _fileFieldTempletNameListAll;
        }
    }

    /**
     * 获取文件字段模板在列表中的下标
     *
     * @param _sTempletName 文件字段模板名称
     * @return 文件字段模板在列表中的下标
     */
    private int getFileFieldTempletInfoIndex(String _sTempletName) {
        int _iIndex = -1;

        int _iSize = 0;
        _iSize = fileFieldTempletInfoList.size();
        // Linear scan that returns the first case-insensitive match, or -1 when none matches. It
        // takes no lock itself and is called only from synchronized methods.
        for (int i = 0; i < _iSize; i++) {
            if (fileFieldTempletInfoList.get(i).getTempletName().equalsIgnoreCase(_sTempletName)) {
                _iIndex = i;
                break;
            }
        }

        return _iIndex;
    }

    public static void main(String[] args) {
		
	}
}
