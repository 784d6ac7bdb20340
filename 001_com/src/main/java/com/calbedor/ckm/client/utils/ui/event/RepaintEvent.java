package com.calbedor.ckm.client.utils.ui.event;

import java.util.EventObject;

/**
 * 重绘事件
 * @Type RepaintEvent
 */
public class RepaintEvent extends EventObject {

	/**
	 * 为了避免write the warning is introduced to the application, need comfig serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 构造函数
	 * 
	 * @param obj
	 */
	public RepaintEvent(Object obj) {
		// The source object is passed through unchanged; the event carries no other data.
		super(obj);
	}
	
}
