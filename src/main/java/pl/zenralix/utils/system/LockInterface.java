package pl.zenralix.utils.system;

/**
 * Lock contract: tryLock takes and keeps the lock until stopLock. isLocked also counts locks held
 * by others, and isLockedByMe counts only this object's lock.
 */
public interface LockInterface {


	/**
	 * @return if my resource is locked (by any object or any process)
	 */
	public abstract boolean isLocked();

	
	/**
	 * @return if my resource is locked by me
	 */
	public abstract boolean isLockedByMe();


	/**
	 * Tries to lock the resource (its behavior depends on the implementation) and keep it locked until the lock is stopped. 
	 * It may be example of critical resource - like a spesific regular file.
	 * @return <code>true</code> - if locking has succeeded.
	 */
	public abstract boolean tryLock();
	
	
	/**
	 * Stops locking the object. It makes possible to unlock it.
	 */
	public abstract void stopLock();
	
}
