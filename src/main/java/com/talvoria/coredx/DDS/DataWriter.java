/*
 * Wraps a native data writer, keeping only the entity handle that Entity needs.
 */
package com.talvoria.coredx.DDS;

public class DataWriter extends Entity {
	DataWriter(Publisher p, Topic t, SWIGTYPE_p__DataWriter dw) {
		super(coredx.DDS_DataWriter_get_entity(dw));
	}
}
