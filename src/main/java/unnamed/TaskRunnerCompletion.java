/*
 * Resolves a NetworkHost with the runner's context. When that leaves an address, it reports back
 * on the AWT event thread, calling TaskRunner.onDescribed or onUndescribed depending on whether
 * the host then has a description. A null address after resolve ends the run with no report.
 */
package unnamed;

import java.awt.EventQueue;

public final class TaskRunnerCompletion implements Runnable {

	public TaskRunnerCompletion(TaskRunner runner, NetworkHost host) {
		this.runner = runner;
		this.host = host;
	}

	public void run() {
		host.resolve(TaskRunner.contextOf(runner));

		if (host.address == null) {
			return;
		}

		EventQueue.invokeLater(new Runnable() {

			public final void run() {
				if (hostOf(TaskRunnerCompletion.this).hasDescription()) {
					TaskRunner.onDescribed(runnerOf(TaskRunnerCompletion.this), hostOf(TaskRunnerCompletion.this));
				} else {
					TaskRunner.onUndescribed(runnerOf(TaskRunnerCompletion.this), hostOf(TaskRunnerCompletion.this));
				}
			}

		});
	}

	private final NetworkHost host;
	private final TaskRunner runner;

	public static NetworkHost hostOf(TaskRunnerCompletion completion) {
		return completion.host;
	}

	public static TaskRunner runnerOf(TaskRunnerCompletion completion) {
		return completion.runner;
	}
}
