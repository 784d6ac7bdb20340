/*
 * Background thread that cycles a dot pattern on the shared animation label every 100 ms until its
 * state is set to 0.
 */
package com.calbedor.ckm.client.utils.ui.dialog.bwd;

import com.calbedor.ckm.client.logger.LoggerSLF4j;

/**
 * <p>
 * <b>标题: </b>批量处理动画线程
 * </p>
 * 
 */
public class BatchWorkAnimateThread extends Thread implements BatchWorkDialogPanelAnimateLabel {
	
	private final static String[] animateDotArray = {"\uff0e \u3000 \u3000 \u3000 \u3000", 
		"\uff0e \uff0e \u3000 \u3000 \u3000", "\uff0e \uff0e \uff0e \u3000 \u3000",
		"\uff0e \uff0e \uff0e \uff0e \u3000", "\uff0e \uff0e \uff0e \uff0e \uff0e"};
	
	/**
	 * 动画
	 */
	private int index = 0;
	
	/**
	 * 线程状态
	 */
	private int threadState = 2;
	
	public BatchWorkAnimateThread() {
	}
	public void run() {
		runAnimate();
	}
	
	/**
	 * 标签动画
	 */
	private void runAnimate() {
		while (threadState != 0){
			// Each frame holds for 10 ticks, so index 37 shows frame 3. Past index 49 (5 frames
			// times 10, minus 1) it wraps to 0, making one cycle about 5 seconds.
			int _iTemp = index / 10;
			setAnimateLabelText(BatchWorkAnimateThread.animateDotArray[_iTemp]);
			index ++;
			if(index > BatchWorkAnimateThread.animateDotArray.length * 10 - 1){
				index = 0;
			}
			//让线程休眠
			try {
				sleep(100);
			} catch (InterruptedException e) {
				LoggerSLF4j.LoggerSLF4j.error("批量处理动画线程Thread.sleep()出错，" + e.toString());
			}
		}
	}
	
	public void setThreadState(int state) {
		this.threadState = state;
	}
	public void setAnimateLabelText(String tip) {
		animateLabel.setText(tip);
	}
	
}
