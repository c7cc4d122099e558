/*
 * A writer for dynamic types that adds nothing to DataWriter but its type.
 */
package com.talvoria.coredx.DDS;

public class DynamicTypeDataWriter extends DataWriter {
	DynamicTypeDataWriter(Publisher p, Topic t, SWIGTYPE_p__DataWriter dw) {
		super(p, t, dw);
	}
}
