package com.calbedor.ckm.client.utils.ui.event;

import java.util.EventObject;

/**
 * 删除事件
 * @Type RemoveEvent
 */
public class RemoveEvent extends EventObject {

	/**
	 * 为了避免write the warning is introduced to the application, need comfig serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 构造函数
	 * 
	 * @param object
	 */
	public RemoveEvent(Object object) {
		// The source object is passed through unchanged; the event carries no other data.
		super(object);
	}
	
}
