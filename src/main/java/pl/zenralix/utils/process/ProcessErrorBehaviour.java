package pl.zenralix.utils.process;

/**
 * Tells a running process what to do after an error. The process sets the state to STOP and
 * waits while it stays so; the one who handles the error (usually the user on the Swing thread)
 * sets the answer. The state is volatile, so the waiting thread sees the change.
 */
public class ProcessErrorBehaviour {

	/**
	 * The process stops waiting on any state other than STOP.
	 */
	public enum State { STOP, RETRY, IGNORE, ALWAYS_IGNORE, ABORT }

	private volatile State state;

	public ProcessErrorBehaviour(State state) {
		this.state = state;
	}

	public State getState() {
		return state;
	}

	/**
	 * Called from the handling thread; the volatile write is seen by the waiting thread without a
	 * lock.
	 */
	public void setState(State state) {
		this.state = state;
	}
}
