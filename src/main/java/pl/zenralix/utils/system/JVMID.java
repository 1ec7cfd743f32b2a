package pl.zenralix.utils.system;

import java.util.UUID;

/**
 * An identifier of the running JVM: one random UUID, made when the class is loaded and kept
 * for the life of the JVM. Two programs compare it to tell whether they run in the same JVM.
 */
public class JVMID {

	/**
	 * Differs between JVMs, even on one machine, and is new after every restart.
	 */
	private static final UUID JVM_ID = UUID.randomUUID();

	public static UUID getJVMID() {
		return JVM_ID;
	}
}
