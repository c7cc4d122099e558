/*
 * Holds a native read condition for the reader calls that take one.
 */
package com.talvoria.coredx.DDS;

public class ReadCondition {
	private SWIGTYPE_p__ReadCondition jni_rc;

	ReadCondition(SWIGTYPE_p__ReadCondition rc) {
		this.jni_rc = rc;
	}

	SWIGTYPE_p__ReadCondition get_jni_rc() {
		return this.jni_rc;
	}
}
