package com.selvovik.dto;

import com.ibm.task.api.TKIID;

/*
 * Title:        TaskOrderDTO
 * 
 * Description:  Order business object of a human task 
 * 
 */
public class TaskOrderDTO extends OrderDTO 
{
	private TKIID taskid = null;
	/**
	 * In the TaskQuery tests this is "" for a ready task and "Task is CLAIMED" for a claimed one.
	 */
	private String taskState = null;
	
	public TKIID getTaskid() 
	{
		return taskid;
	}

	public void setTaskid(TKIID taskid) 
	{
		this.taskid = taskid;
	}

	public String getTaskState() 
	{
		return taskState;
	}

	public void setTaskState(String taskState) 
	{
		this.taskState = taskState;
	}
}
