/*
 * Tracks whether a compound text change is idle, just begun or in progress, as a three-state
 * machine that starts in END. begin moves END to BEGIN and records the invoker, process moves
 * BEGIN or PROCESS to PROCESS, and end returns to END only for that same invoker. Out-of-order
 * calls change nothing and are only logged; process or end while in END also fail an assertion
 * when assertions are enabled.
 */
package pl.zenralix.jwordpad.undo;

import java.util.logging.Logger;

/**
 * Reprezentuje zmianę w tekście złożoną ze wszystkich pojedynczych zmian wykonanych pomiędzy wywołąniem {@link #begin(Object)} a
 * {@link #end(Object)} dla jednej i tej samej instancji {@link Object}.
 */
public class CompoundChange {
	private static enum CompoundChangeState {BEGIN, PROCESS, END};
	private static Logger log = Logger.getLogger("pl.zenralix.jwordpad.api.CompoundChange");
	private CompoundChangeState currentState;
	/**
	 * Object that opened the current compound change, compared by reference in end; null while in
	 * END.
	 */
	private Object invoker = null;
	
	public CompoundChange() {
		currentState = CompoundChangeState.END;
	}
	
	public void begin(Object invoker) {
		// A begin call made while a change is already open is ignored, so the first invoker keeps
		// ownership and calls do not nest.
		if(this.isEnd()) {
			log.finest("The CompoundChange was begun");
			this.invoker = invoker;
			currentState = CompoundChangeState.BEGIN;
		} else {
			log.finest("The CompoundChange can not be started because it is in " + currentState + " state.");
		}
	}
	
	public void process() {
		if(this.isEnd()) {
			assert(false) : "An attempt to change the state of CompoundChange to \"" + CompoundChangeState.PROCESS 
				+ "\" but it was not BEGUN yet";
			log.warning("An attempt to change the state of CompoundChange to \"" + CompoundChangeState.PROCESS + "\" but it was not " +
					"BEGUN yet");
		} else {
			log.finest("The compound change goes/remains into the \"" + CompoundChangeState.PROCESS + "\" state");
			// Calling process again while already in PROCESS leaves the state unchanged.
			currentState = CompoundChangeState.PROCESS;
		}
	}
	
	public void end(Object invoker) {
		if(this.isEnd()) {
			assert(false) : "An attempt to change the state of CompoundChange to \"" + CompoundChangeState.END 
			+ "\" but it is in this state right now";
			log.warning("An attempt to change the state of CompoundChange to \"" + CompoundChangeState.END + "\" but it is " +
					"in this state right now");
		} else {
			// Reference comparison: after begin(a), end(b) leaves the state as it was and only
			// end(a) returns it to END.
			if(this.invoker == invoker) {
				currentState = CompoundChangeState.END;
				this.invoker = null;
				log.finest("The compound change was successfuly finished");
			} else {
				log.finest("The compound change can not be finished now by the passed invoker because this compound change was " +
						"started by another invoker.");
			}
		}
	}
	
	public boolean isBegin() {
		if(currentState == CompoundChangeState.BEGIN) {
			return true;
		}
		return false;
	}

	public boolean isProcess() {
		if(currentState == CompoundChangeState.PROCESS) {
			return true;
		}
		return false;
	}

	public boolean isEnd() {
		if(currentState == CompoundChangeState.END) {
			return true;
		}
		return false;
	}
}
