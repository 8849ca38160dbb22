/*
 * Abstract base that extends vp5 and implements ro5, with a zero-valued NONE constant.
 */
package unnamed;

public abstract class AbstractStyleBase extends vp5 implements ro5 {
	
	public static final int NONE = 0;

}
