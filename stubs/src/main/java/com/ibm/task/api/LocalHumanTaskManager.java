package com.ibm.task.api;

import com.ibm.websphere.sca.sdo.DataFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the human task manager, in memory: the host creates the tasks its processes reach
 * and learns through its listener when one ends. A task is READY, CLAIMED once claimed, and
 * FINISHED or FAILED when completed.
 */
public class LocalHumanTaskManager {

	private static final Pattern NAME_LIKE = Pattern.compile("TASK\\.NAME LIKE '((?:[^']|'')*)%'");

	private final Map<TKIID, Task> tasks = new ConcurrentHashMap<TKIID, Task>();
	private final Consumer<Task> whenEnded;
	private int lastId = 0;

	public LocalHumanTaskManager(Consumer<Task> whenEnded) {
		this.whenEnded = whenEnded;
	}

	/** The host's part: a task reached by a process, ready to be claimed. */
	public synchronized Task createTask(String name, Object input, commonj.sdo.Type outputType, List<String> faultNames) {
		Task task = new Task(new TKIID(++lastId), name, input, outputType, faultNames);
		tasks.put(task.id, task);
		return task;
	}

	/** The ready and claimed tasks whose name starts as the where clause's TASK.NAME LIKE says: TKIID, NAME. */
	public QueryResultSet query(String selectClause, String whereClause, String orderClause, Integer threshold,
			TimeZone timeZone) {
		Matcher like = NAME_LIKE.matcher(whereClause);
		String prefix = like.find() ? like.group(1).replace("''", "'") : "";
		List<Object[]> rows = new ArrayList<Object[]>();
		for (Task task : tasks.values()) {
			if ((task.state == Task.STATE_READY || task.state == Task.STATE_CLAIMED) && task.name.startsWith(prefix))
				rows.add(new Object[] {task.id, task.name});
		}
		return new QueryResultSet(rows);
	}

	public Task getTask(TKIID id) {
		Task task = tasks.get(id);
		if (task == null)
			throw new IllegalArgumentException("No task " + id);
		return task;
	}

	private Task inState(TKIID id, int state) {
		Task task = getTask(id);
		if (task.state != state)
			throw new IllegalStateException("Task " + id + " is in state " + task.state);
		return task;
	}

	public ClientObjectWrapper getInputMessage(TKIID id) {
		return new ClientObjectWrapper(getTask(id).input);
	}

	public synchronized ClientObjectWrapper claim(TKIID id) {
		Task task = inState(id, Task.STATE_READY);
		task.state = Task.STATE_CLAIMED;
		return new ClientObjectWrapper(task.input);
	}

	public synchronized void cancelClaim(TKIID id) {
		inState(id, Task.STATE_CLAIMED).state = Task.STATE_READY;
	}

	/** An empty output message of the task's output type. */
	public ClientObjectWrapper createOutputMessage(TKIID id) {
		return new ClientObjectWrapper(DataFactory.INSTANCE.create(getTask(id).outputType));
	}

	public List<String> getFaultNames(TKIID id) {
		return getTask(id).faultNames;
	}

	/** A fault message; the business objects define no fault types, so it carries nothing. */
	public ClientObjectWrapper createFaultMessage(TKIID id, String faultName) {
		if (!getTask(id).faultNames.contains(faultName))
			throw new IllegalArgumentException("Task " + id + " has no fault " + faultName);
		return new ClientObjectWrapper(null);
	}

	public void complete(TKIID id, ClientObjectWrapper output) {
		end(id, Task.STATE_FINISHED, output.getObject(), null);
	}

	public void complete(TKIID id, String faultName, ClientObjectWrapper fault) {
		end(id, Task.STATE_FAILED, fault.getObject(), faultName);
	}

	private void end(TKIID id, int state, Object output, String faultName) {
		Task task;
		synchronized (this) {
			task = inState(id, Task.STATE_CLAIMED);
			task.state = state;
			task.output = output;
			task.faultName = faultName;
		}
		whenEnded.accept(task);
	}
}
