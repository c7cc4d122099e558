/*
 * Reader callbacks plus on_data_on_readers, which reports new data on any of the subscriber's
 * readers.
 */
package com.talvoria.coredx.DDS;

public interface SubscriberListener extends DataReaderListener {
	void on_data_on_readers(Subscriber subscriber);
}
