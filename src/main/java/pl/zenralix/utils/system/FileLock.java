package pl.zenralix.utils.system;

import java.io.File;
import java.util.Date;
import java.util.logging.Logger;

/**
 * Cross-process lock driven only by the file's last-modified time. A lock holder keeps touching
 * the file, and the file counts as locked while its age is at most unlockTime.
 */
public class FileLock implements LockInterface {
	
	private Logger log = Logger.getLogger("pl.zenralix.utils.system.LockFile");

	/**
	 * lock refresh time defaut value
	 */
	public static final long DEF_LOCK_REFRESH_TIME = 800;

	/**
	 * unlock time default value
	 */
	public static final long DEF_UNLOCK_TIME = 5000;


	
	private File lockFile;
	private LockThread lockThread;
	private volatile boolean isLockThreadRun;

	/**
	 * Changes the "last modified" attribute of the lock file every
	 * lockRefreshTime [ms] while the lock is active.
	 */
	private long lockRefreshTime;

	/**
	 * If lock file was not modified (modifications are made by the locking
	 * object) for unlockTime [ms] then lock file is considered as unlocked.
	 */
	private long unlockTime;

	/**
	 * Constructor. Uses default values for unlock and refresh times.
	 * 
	 * @param lockFile
	 */
	public FileLock(File lockFile) {
		this(lockFile, DEF_LOCK_REFRESH_TIME, DEF_UNLOCK_TIME);

		return;
	}

	/**
	 * Constructor.
	 * 
	 * @param lockFile
	 * @param lockRefreshTime
	 *            - see {@link FileLock#lockRefreshTime}
	 * @param unlockTime
	 *            - see {@link FileLock#unlockTime}
	 */
	public FileLock(File lockFile, long lockRefreshTime, long unlockTime) {
		super();

		if (!lockFile.exists() || lockFile.isDirectory()) {

			String msg = 
					new StringBuilder()
					.append("You try to create the lock object for the file (\"")
					.append(lockFile.toString())
					.append("\")")
					.append(" which doesn't exists or is directory.")
					.toString();

			log.warning(msg);

			// These checks only log and assert; with assertions off, construction goes on with the
			// bad values.
			assert false : msg;
		}

		// The refresh period must be shorter than unlockTime. With the defaults, 800 ms against
		// 5000 ms leaves about six refreshes per expiry window.
		if (lockRefreshTime >= unlockTime) {

			String msg = "lockRefreshTime >= unlockTimee: The lock will not work! - The file will always be considered as unlocked!";

			log.warning(msg);
			assert false : msg;
		}

		isLockThreadRun = false;

		this.lockFile = lockFile;

		this.lockRefreshTime = lockRefreshTime;
		this.unlockTime = unlockTime;

		// begin: check lastModified value for the lockFile
		//
		long lastModifiedTimePoint = lockFile.lastModified(); // time point
		long nowTimePoint = getCurrentTime(); // time point

		// A timestamp at or after now would make the file look locked by a fresh touch, so it is
		// reset to now. Resetting it also makes the file look locked for the next unlockTime.
		if (nowTimePoint <= lastModifiedTimePoint) {

			log.warning("Last modified date is from the future - it will be reset to the current time.");

			refreshLastModifiedAttr();
		}
		//
		// end: check lastModified value for the lockFile

		return;
	}

	/**
	 * @return if lock file is locked (not by me (current process) but by any
	 *         process).
	 */
	@Override
	public synchronized boolean isLocked() {

		if (!(lockFile.exists()) || lockFile.isDirectory()) {

					return false;
		}
		
		// Checked before the age test, because this object's own refreshes would also make the
		// file look locked.
		if(isLockedByMe()) {
			
			return true;
		}

		// Here we can be sure that the lockFile id regular file.
		// Also we know the lockFile was not locked by this (current) Lock
		// object.

		return isFileLocked();
	}
	
	/**
	 * @return if lock file is locked by me - not by any other process - but only by me (this process owned by current Lock object).
	 */
	@Override
	public synchronized boolean isLockedByMe() {
		
		if ((isLockThreadRun) && (lockThread != null)
				&& (lockThread.isAlive())) {
			
			return true;
		}

		return false;
		
	}

	/**
	 * Checks if the file exist (if it is a regular file) then check if the file is locked.<br>
	 * If the file is locked then does nothing (and returns <code>false</code>).<br>
	 * 
	 * If the file is unlocked then:<br>
	 * Changes the file's "last modified" attribute to current time. 
	 * Starts special thread which cyclically changes "last modified" attribute.<br>
	 * 
	 * @return if given file was locked
	 */
	@Override
	public synchronized boolean tryLock() {
		
		// begin: check file attributes (is exists and is not directory)
		//
		
		if(!lockFile.exists()) {
			
			log.warning(
					new StringBuilder()
					.append("Locking file failed - the lock file doesn't exists: ")
					.append(lockFile.toString())
					.append(".")
					.toString());
			
			return false;
		}
		
		if(lockFile.isDirectory()) {
			
			log.warning(
					new StringBuilder()
					.append("Locking file failed - the lock file is directory (and not regular file): ")
					.append(lockFile.toString())
					.append(".")
					.toString());
			
			return false;
		}
		
		//
		// end: check file attributes (is exists and is not directory)
		
		// begin: checks if the file is already locked (by this object or by another one)
		//
		
		if(isLockedByMe()) {
			
			log.info(
					new StringBuilder()
					.append("Locking file succeeded (the file was alredy locked by this object): ")
					.append(lockFile.toString())
					.toString());
			
			return true;
		}
		
		// Checking and then setting the timestamp is not atomic across processes; two processes
		// can both see the file as unlocked within the same window.
		if(isLocked()) {
			
			log.info(
					new StringBuilder()
					.append("Locking file failed - the file is already locked by another object: ")
					.append(lockFile.toString())
					.toString());
			
			return false;
		}
		
		// The first touch happens before the thread starts, so the file counts as locked as soon
		// as this method returns true.
		if(!refreshLastModifiedAttr()) {
			
			// the whole mechanism is based on the last modified attribute, so locking fails
			
			log.info(
					new StringBuilder()
					.append("Locking file failed - could not change LastModified attribute of the file: ")
					.append(lockFile.toString())
					.toString());
			
			return false;
		}
		//
		//end: checks if the file is already locked (by this object or by another one)

		lockThread = new LockThread();
		// isLockThreadRun is set before the thread starts, so a stopLock that follows at once
		// is not overwritten by the thread.
		isLockThreadRun = true;
		lockThread.start();
		
		log.info(
				new StringBuilder()
				.append("Locking file has succeeded: ")
				.append(lockFile.toString())
				.toString());
		

		return true;
	}

	/**
	 * Stops the special thread which changes "last modified" attribute cyclically
	 */
	@Override
	public synchronized void stopLock() {
		// Only signals the thread; it stops after its current sleep. Other processes see the file
		// as unlocked up to unlockTime after the last refresh.
		isLockThreadRun = false;
		
		return;
	}




	/**
	 * Updates "last modified" time in the Lock file
	 * 
	 * @return if lock file was updated ( last modified attribute value )
	 */
	boolean refreshLastModifiedAttr() {

		long newLastModifiedTime = getCurrentTime();
		
		boolean lastModifiedTimeUpdateSuccess = lockFile.setLastModified(newLastModifiedTime);
		
		return lastModifiedTimeUpdateSuccess;
	}

	/**
	 * Default implementation uses {@link Date#Date()}. This method can be
	 * override. This method (even overridden) should return current time as
	 * <code>long</code> (which represents the number of milliseconds since the
	 * standard base time known as "the epoch").
	 * 
	 * @return new Date().getTime();
	 */
	protected long getCurrentTime() {
		// All timing uses wall-clock milliseconds, so a change to the system clock shifts when the
		// lock expires.
		return new Date().getTime();
	}

	/**
	 * This method checks only if the file is locked by any process.<br>
	 * <br>
	 * We must know that the locked file could have been locked by any process,
	 * even by this process but by other Lock object.<br>
	 * If you need to know if the given file is locked by this object (current
	 * process and current Lock object) then check method which is designed to
	 * do things like that.
	 * 
	 * 
	 * @return true - if given file was locked - or modified during
	 *         unlockTimePeriod.
	 */
	protected boolean isFileLocked() {

		if (lockFile.exists() && lockFile.isFile()) {

			long nowTimePoint = getCurrentTime(); // time point
			long lastModifiedTimePoint = lockFile.lastModified(); // time point
			long lastModifiedTimePeriod = nowTimePoint - lastModifiedTimePoint;

			log.fine(
					new StringBuilder()
					.append("File was modified ").append(lastModifiedTimePeriod).append(" [ms] ago. \n")
					.append("UnlockTime is ").append(unlockTime).append(" [ms]\n")
					.append("Refersh time is ").append(lockRefreshTime).append(" [ms]")
					.toString()
					);


			// File.lastModified returns 0 when the time cannot be read, and that case is treated
			// as unlocked.
			if (lastModifiedTimePoint == 0L) {

				log.warning(
						new StringBuilder()
						.append("Could not obtain the last-modified date of the file: \"")
						.append(lockFile.toString()).append("\".\n")
						.toString());
				
				return false;
			}

			// The boundary is inclusive: a file touched exactly unlockTime ago still counts as
			// locked.
			if (lastModifiedTimePeriod <= unlockTime) {

				log.fine(
						new StringBuilder()
						.append("File is locked: ")
						.append(lockFile.toString())
						.toString());

				return true;
			}

			log.fine(
					new StringBuilder()
					.append("File is unlocked: ")
					.append(lockFile.toString())
					.toString()
					);

			return false;

		}

		log.warning(
				new StringBuilder()
				.append("Lock file ()doesn't exists or is a directory: ")
				.append(lockFile.toString())
				.toString()
				);

		return false;
	}

	/**
	 * Changes the lock file's "last modified" attribute to current time
	 * every {@link #lockRefreshTime} [ms] while the lock is active. When the
	 * lock is stopped, the lock file's "last modified" attribute will remain
	 * at old value, so the lock mechanism will switch to unlock after
	 * {@link #unlockTime} [ms].
	 */
	private class LockThread extends Thread {

		@Override
		public void run() {

			// keeps refreshing the last modified status
			while (isLockThreadRun) {

				// A failed refresh is only logged; the loop keeps going, and the lock lapses once
				// unlockTime passes without a successful touch.
				if (!refreshLastModifiedAttr()) {

					// this should never happen
					// but in case it does - we have to tell the user
					log.warning(
							new StringBuilder()
							.append("Could not change last modified date of the lock file (")
							.append(lockFile.toString())
							.append(").").append("\n")
							.append("Locking may not work properly for the next ")
							.append(lockRefreshTime)
							.append(" ms.")
							.toString());

					// look for possible reasons:
					if(!lockFile.exists()) {
						
						log.warning(
								new StringBuilder()
								.append("Locking file was stopped: lock file doesn't exists any more!: ")
								.append(lockFile.toString())
								.toString());
					}
					
					else if(lockFile.isDirectory()) {
						
						log.warning(
								new StringBuilder()
								.append("Locking file was stopped: lock file is directory (not regualr file)!: ")
								.append(lockFile.toString())
								.toString());
					}

				}

				try {
					Thread.sleep(lockRefreshTime);

				} catch (InterruptedException e) {

					// An interrupt does not stop the loop; only isLockThreadRun ends it.
					log.warning("LockThread was interrupted from sleeping (it will not cause any problems). StackTrace:");
					e.printStackTrace();
				}
			}

		}
	}
}
