/*
 * Turns a list of task records into text files in a target folder. batchWork sizes the progress
 * bar and runs the loop, which stops early once threadState becomes 0, then stops the animation
 * and hides the dialog. For each record, the define text is parsed by TransParser and the parsed
 * record's description is written to a file named after the task. A failure at any step increments
 * failedNum, adds a message to errorMsgArrayList and returns before successNum is incremented.
 * getDesFilePath and isInFolder keep the file inside the folder and add a timestamp suffix when
 * the name is already taken.
 */
package com.calbedor.ckm.client.system.sta.thread;

import com.calbedor.ckm.client.data.sta.transinfo.CTransInfo;
import com.calbedor.ckm.client.data.sta.transinfo.exp.TransInfoException;
import com.calbedor.ckm.client.data.sta.transinfo.pt.TransParser;
import com.calbedor.ckm.client.utils.FileManager;
import com.calbedor.ckm.client.utils.STADateUtils;
import com.calbedor.ckm.client.utils.ui.GetRootWindow;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkAnimateThread;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanel;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkDialogPanelTipLabel;
import com.calbedor.ckm.client.utils.ui.dialog.bwd.BatchWorkThread;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * 批量下载任务的工作线程类
 * <br>下载任务功能,可以暂停或取消
 * */
public class BatchWorkDownLoadTransThread extends BatchWorkThread implements BatchWorkDialogPanelTipLabel{
	/**
	 * 任务描述保存的目标文件夹目录
	 * */
	private String desFolderDir = null;
	
	/**
	 * 要下载的任务信息列表，未解析
	 * */
	private CTransInfo[] ctransInfoList = null;
	
	/**
	 * 批量下载任务的构造函数
	 * @param _dialogPanel 批量工作对话框主面板
	 * @param _animateThread 动画线程
	 * @param _sDesFolderDir 下载任务时需要的保存任务信息的文件夹目录
	 * @param _ctransInfoList 要下载的任务信息列表
	 * */
	public BatchWorkDownLoadTransThread(BatchWorkDialogPanel _dialogPanel,
			BatchWorkAnimateThread _animateThread,
			String _sDesFolderDir,
			CTransInfo[] _ctransInfoList){
		super(_dialogPanel,_animateThread);
		this.desFolderDir = _sDesFolderDir;
		this.ctransInfoList = _ctransInfoList;
	}
	
	@Override
	protected void batchWork() {
			//设置工作总量，开始下载
			allNum = ctransInfoList == null?0:ctransInfoList.length;
			this.dialogPanel.getJProgressBar().setMaximum(this.allNum);
			downLoadTrans();
		
		//结束线程，使动画停止
		this.animateThread.setThreadState(0);
		
		//隐藏对话框
		GetRootWindow.getRootWindow(this.dialogPanel).setVisible(false);
	}
	
	/**
	 * 下载多个任务，不提供<code>javadoc</code>
	 * */
	private void downLoadTrans(){
		// threadState is checked before each task, so setting it to 0 stops the loop after the
		// current task. The label shows the tasks done so far, for example 0/N before the first.
		for(int i = 0;i<allNum && this.threadState != 0;i++){
			//更新标签
			this.setTipLabelText("正在下载任务："+((i))+"/"+allNum+"；成功："+successNum+"，失败："+failedNum);
			
			//下载单个任务
			downLoadTrans(ctransInfoList[i],i+1);
			
			//更新工作进度条
			this.dialogPanel.getJProgressBar().setValue(i+1);
		}
	}
	
	/**
	 * 下载单个任务，不提供<code>javadoc</code>
	 * @param _ctransInfo 要下载的任务信息
	 * @param _iIndex 处于的位置，失败时显示在错误信息中
	 * */
	private void downLoadTrans(CTransInfo _ctransInfo,int _iIndex){
		if(_ctransInfo == null){
			failedNum++;
			errorMsgArrayList.add("下载第"+_iIndex+"个任务失败，任务信息为空。");
			return;
		}
		
		// This is checked for each task rather than once, so a null folder fails every task with
		// the same message.
		if(desFolderDir == null){
			failedNum++;
			errorMsgArrayList.add("下载第"+_iIndex+"个任务失败，保存任务的文件夹路径为空。");
			return;
		}
		
		//处理要保存的任务信息
		String _sName = _ctransInfo.getName();
		String _sContent = _ctransInfo.getDefine();
		TransParser transParser = new TransParser();
		//解析任务的描述信息
		try {
			transParser.parseTrans(_sContent);
		} catch (IOException e) {
			failedNum++;
			errorMsgArrayList.add("下载第"+_iIndex+"个任务失败，解析任务描述失败："+e.toString());
			return;
		} catch (TransInfoException e) {
			failedNum++;
			errorMsgArrayList.add("下载第"+_iIndex+"个任务失败，解析任务描述失败，错误号："+e.getCode()+"，错误信息："+e.getErrorMessage());
			return;
		}
		// The parsed record replaces the input record, so the saved text comes from the parsed
		// description. The file name, however, was already taken from the input record's
		// getName().
		_ctransInfo = transParser.getTransInfo();
		try {
			_sContent = _ctransInfo.getDescValue(true);
		} catch (TransInfoException e) {
			failedNum++;
			errorMsgArrayList.add("下载第"+_iIndex+"个任务失败，获取任务描述失败，错误号："+e.getCode()+"，错误信息："+e.getErrorMessage());
			return;
		}
		
		//保存任务描述信息的文件路径
		String _sDesFilePath = getDesFilePath(desFolderDir, _sName);
		if(_sDesFilePath == null){
			failedNum++;
			errorMsgArrayList.add("下载第"+_iIndex+"个任务失败，任务名称无法作为保存任务的文件名称。");
			return;
		}
		try {
			FileManager.writeToFile(_sDesFilePath, _sContent);
		} catch (IOException e) {
			failedNum++;
			errorMsgArrayList.add("下载第"+_iIndex+"个任务失败，保存任务信息失败。");
			return;
		}
		
		
		//记录成功数目
		successNum++;
	}
	

	/**
	 * 从给出的文件名称中，解析出正确的文件路径名，用于保存文件，不提供<code>javadoc</code>
	 * @param dir 文件夹目录
	 * @param name 文件名称
	 * @return 文件路径，名称为空或文件路径不在文件夹目录内时返回null
	 * */
	private String getDesFilePath(String dir,String name){
		String path = null;
		
		if((name == null)){
			return null;
		}
		
		// For folder out and name a, the path is out/a.txt. A name such as ../a resolves outside
		// out, so isInFolder makes this method return null and the task fails.
		path = dir+"/"+name+".txt";
		if(!isInFolder(dir, path)){
			return null;
		}
		File file = new File(path);
		// When out/a.txt already exists, the name gains a timestamp suffix formatted with
		// sdf_yMdHms_5, giving out/a(<time>).txt.
		if(file.isFile()){
			path =dir+"/"+name+"("+STADateUtils.sdf_yMdHms_5.format(new Date())+")"+".txt";
		}
		try {
			// createNewFile runs on the unsuffixed file object. If it throws, the timestamped path
			// is returned instead.
			file.createNewFile();
		} catch (IOException e) {
			path =dir+"/"+name+"("+STADateUtils.sdf_yMdHms_5.format(new Date())+")"+".txt";
		}
		
		return path;
	}
	
	/**
	 * 判断文件路径是否位于文件夹目录内，不提供<code>javadoc</code>
	 * @param dir 文件夹目录
	 * @param path 文件路径
	 * @return 位于文件夹目录内时返回true
	 * */
	private boolean isInFolder(String dir,String path){
		try {
			String base = new File(dir+"/").getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			// Appending the separator keeps a sibling folder from passing the check. Without it,
			// base /d/out would prefix-match target /d/outer/a.txt.
			if(!base.endsWith(File.separator)){
				base = base + File.separator;
			}
			return target.startsWith(base);
		} catch (IOException e) {
			// If either path cannot be resolved, the target counts as outside the folder.
			return false;
		}
	}
}
