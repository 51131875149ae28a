/*
 * Abstract zero-arity Kotlin Lambda for SupportContract; the int constructor ignores its argument.
 */
package app.base;

import support.SupportContract;
import tracking.ScreenTracker;

public abstract class BaseSupport extends kotlin.jvm.internal.Lambda implements SupportContract {

	public BaseSupport(){
		super(0);
	}

	public BaseSupport(int i){
		super(0);
	}

}
