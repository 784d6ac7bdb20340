/*
 * Holds the tasks chosen for a combined change, writes the chosen source, storage, timing and
 * priority into each of them, and starts the threads that submit them. applyModify has to run
 * before doBatchWork, because the submit thread receives this same array.
 */
package com.calbedor.ckm.client.ui.dialog.sta.msspt;

import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.SourceInfo;
import com.calbedor.ckm.client.data.sta.transinfo.StorageInfo;
import com.calbedor.ckm.client.data.sta.transinfo.TimingInfo;
import com.calbedor.ckm.client.system.sta.thread.BatchWorkModifySSPTThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkAnimateThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanelModel;

/**
 * 统一修改选定任务的数据源、存储、定时、优先级对话框模型；
 * 修改后的任务由批量处理对话框中的BatchWorkModifySSPTThread提交
 */
public class ModifySSPTDialogPanelModel extends BatchWorkDialogPanelModel {

	/** 要修改的任务（克隆的任务对象） */
	private CTransInfo[] ctransInfoList = null;

	/** 对话框面板 */
	private ModifySSPTDialogPanel modifySSPTDialogPanel = null;

	public ModifySSPTDialogPanelModel() {
	}

	/**
	 * 把修改的内容写入每个任务
	 * @param _bModifySource 是否修改数据来源
	 * @param _sourceInfo 数据来源
	 * @param _bModifyStorage 是否修改数据存储
	 * @param _storageInfo 数据存储
	 * @param _bModifyTiming 是否修改定时
	 * @param _timingInfos 定时设置，null表示不定时
	 * @param _bModifyPri 是否修改优先级
	 * @param _sPri 优先级，null表示不设置
	 */
	public void applyModify(boolean _bModifySource, SourceInfo _sourceInfo, boolean _bModifyStorage,
			StorageInfo _storageInfo, boolean _bModifyTiming, TimingInfo[] _timingInfos,
			boolean _bModifyPri, String _sPri) {
		// A null task list makes the call do nothing.
		if (ctransInfoList == null) {
			return;
		}
		for (int i = 0; i < ctransInfoList.length; i++) {
			CTransInfo _ctransInfo = ctransInfoList[i];
			if (_bModifySource) {
				// Each task gets its own clone, so no two tasks share one source, storage or
				// timing object; a null value is set as is.
				_ctransInfo.setSourceInfo(_sourceInfo == null ? null : _sourceInfo.clone());
			}
			if (_bModifyStorage) {
				_ctransInfo.setStorageInfo(_storageInfo == null ? null : _storageInfo.clone());
			}
			if (_bModifyTiming) {
				TimingInfo[] _timings = null;
				if (_timingInfos != null) {
					// Each entry must be non-null, since each one is cloned; a null array leaves
					// the task with no timing at all.
					_timings = new TimingInfo[_timingInfos.length];
					for (int j = 0; j < _timingInfos.length; j++) {
						_timings[j] = _timingInfos[j].clone();
					}
				}
				_ctransInfo.setTimingInfos(_timings);
			}
			if (_bModifyPri) {
				_ctransInfo.setPri(_sPri);
			}
			// Each task is set to state 1, whichever parts were ticked.
			_ctransInfo.setState(1);
		}
	}

	/**
	 * 批量处理：新建动画线程和批量修改任务线程并启动
	 */
	@Override
	public void doBatchWork() {
		// Fresh threads are made on each call; the animation thread starts first, then
		// BatchWorkModifySSPTThread with the dialog panel and the changed tasks.
		animateThread = new BatchWorkAnimateThread();
		batchWorkThread = new BatchWorkModifySSPTThread(dialogPanel, animateThread, ctransInfoList);
		animateThread.start();
		batchWorkThread.start();
	}

	public CTransInfo[] getCtransInfoList() {
		return ctransInfoList;
	}

	public void setCtransInfoList(CTransInfo[] values) {
		this.ctransInfoList = values;
	}

	public ModifySSPTDialogPanel getModifySSPTDialogPanel() {
		return modifySSPTDialogPanel;
	}

	public void setModifySSPTDialogPanel(ModifySSPTDialogPanel value) {
		this.modifySSPTDialogPanel = value;
	}
}
