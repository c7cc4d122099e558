/*
 * Listener for a publisher, which gets the callbacks of all its data writers.
 */
package com.talvoria.coredx.DDS;

public interface PublisherListener extends DataWriterListener {
}
