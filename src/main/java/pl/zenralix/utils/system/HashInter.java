/*
 * Declares a single method that maps an object to an int.
 */
package pl.zenralix.utils.system;

public interface HashInter {

	public abstract int getHashcodeV1(Object obj);
}
