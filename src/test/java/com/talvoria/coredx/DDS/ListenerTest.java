/*
 * Exercises how participant and topic listeners are set, cleared and chosen to receive status
 * callbacks. Each test uses its own domain ids, so participants from one test are not discovered
 * by another. The recorder proxies all write into the shared calls list as a method name followed
 * by its arguments.
 */
package com.talvoria.coredx.DDS;

import static com.talvoria.coredx.DDS.Fixtures.*;
import static com.talvoria.coredx.DDS.ReturnCode_t.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ListenerTest {
	/**
	 * Status mask bits: a listener receives only the callbacks whose bit is set in the mask it was
	 * installed with.
	 */
	private static final long INCONSISTENT_TOPIC = 1 << 0, DATA_ON_READERS = 1 << 9, DATA_AVAILABLE = 1 << 10;
	private final List<Object> calls = new ArrayList<>();

	private DomainParticipant listening(long domain, long mask) {
		return FACTORY.create_participant(domain, null, recorder(DomainParticipantListener.class, calls), mask);
	}

	@Test
	public void setListenerSetsAndClears() {
		DomainParticipant dp = participant(50, "");
		DomainParticipantListener listener = recorder(DomainParticipantListener.class, calls);
		assertEquals(RETCODE_OK, dp.set_listener(listener, DATA_ON_READERS));
		assertSame(listener, dp.get_listener());
		assertEquals(RETCODE_OK, dp.set_listener(null, 0));
		assertNull(dp.get_listener());
		// A second participant on the same domain is discovered, yet the cleared listener must
		// record nothing.
		participant(50, "");
		assertTrue(calls.isEmpty());
	}

	@Test
	public void inconsistentTopicReachesTheParticipantListener() {
		DomainParticipant dp = typed(51);
		dp.set_listener(recorder(DomainParticipantListener.class, calls), INCONSISTENT_TOPIC);
		Topic topic = dp.create_topic("T", "A", null, null, 0);
		// A participant that creates the same topic name with type B conflicts with the local A
		// topic. The callback arrives as three entries: the name, the topic and the status.
		typed(51).create_topic("T", "B", null, null, 0);
		assertEquals(3, calls.size());
		assertEquals("on_inconsistent_topic", calls.get(0));
		assertSame(topic, calls.get(1));
		assertEquals(1, ((InconsistentTopicStatus) calls.get(2)).total_count);
	}

	@Test
	public void inconsistentTopicReachesTheTopicsOwnListener() {
		DomainParticipant dp = typed(52);
		List<Object> topicCalls = new ArrayList<>();
		dp.set_listener(recorder(DomainParticipantListener.class, calls), INCONSISTENT_TOPIC);
		Topic topic = dp.create_topic("T", "A", null, recorder(TopicListener.class, topicCalls), INCONSISTENT_TOPIC);
		typed(52).create_topic("T", "B", null, null, 0);
		assertEquals("on_inconsistent_topic", topicCalls.get(0));
		assertSame(topic, topicCalls.get(1));
		assertEquals(1, ((InconsistentTopicStatus) topicCalls.get(2)).total_count);
		// The topic's own listener takes the event, so the participant listener with the same bit
		// is never called.
		assertTrue(calls.isEmpty());
	}

	@Test
	public void discoveryRaisesDataOnReadersElseDataAvailableElseNothing() {
		DomainParticipant onReaders = listening(53, DATA_ON_READERS | DATA_AVAILABLE);
		participant(53, "");
		// With both bits set, the subscriber-level callback is chosen and is passed the builtin
		// subscriber rather than a reader.
		assertEquals("on_data_on_readers", calls.get(0));
		assertSame(onReaders.get_builtin_subscriber(), calls.get(1));
		calls.clear();
		DomainParticipant available = listening(54, DATA_AVAILABLE);
		participant(54, "");
		assertEquals("on_data_available", calls.get(0));
		assertSame(available.get_builtin_subscriber().lookup_datareader("DCPSParticipant"), calls.get(1));
		calls.clear();
		// A zero mask disables every callback even though a listener is installed.
		listening(55, 0);
		participant(55, "");
		assertTrue(calls.isEmpty());
	}
}
