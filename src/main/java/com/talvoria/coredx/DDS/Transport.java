/*
 * Holds a native transport handle, which is null in a new object; add_transport rejects such an
 * object.
 */
package com.talvoria.coredx.DDS;

public class Transport {
	SWIGTYPE_p__Transport _transport = null;
}
