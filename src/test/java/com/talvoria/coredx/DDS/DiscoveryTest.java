/*
 * Checks discovery through a participant's built-in DCPSParticipant reader and its discovery
 * calls. Each test makes its participants with Fixtures' participant in a domain id of its own, so
 * participants from other tests do not disturb the counts, and reads into the shared data and
 * infos fields. Names given to participant come back as the user data of discovered samples, which
 * text turns back into a string.
 */
package com.talvoria.coredx.DDS;

import static com.talvoria.coredx.DDS.Fixtures.*;
import static com.talvoria.coredx.DDS.ReturnCode_t.*;
import static com.talvoria.coredx.DDS.coredxConstants.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class DiscoveryTest {
	/**
	 * JUnit makes a new test object for each test, so these start null every time.
	 */
	private final ParticipantBuiltinTopicDataSeq data = new ParticipantBuiltinTopicDataSeq();
	private final SampleInfoSeq infos = new SampleInfoSeq();

	private static ParticipantBuiltinTopicDataDataReader reader(DomainParticipant dp) {
		return (ParticipantBuiltinTopicDataDataReader) dp.get_builtin_subscriber().lookup_datareader("DCPSParticipant");
	}

	/**
	 * Asserts that the call succeeds, then returns the raw handle values so that tests can compare
	 * them with assertArrayEquals.
	 */
	private static long[] discovered(DomainParticipant dp) {
		InstanceHandleSeq handles = new InstanceHandleSeq();
		assertEquals(RETCODE_OK, dp.get_discovered_participants(handles));
		long[] values = new long[handles.value.length];
		for (int i = 0; i < values.length; i++) values[i] = handles.value[i].value;
		return values;
	}

	@Test
	public void builtinReadersAreFoundByTopicName() {
		Subscriber sub = participant(30, "").get_builtin_subscriber();
		assertTrue(sub.lookup_datareader("DCPSParticipant") instanceof ParticipantBuiltinTopicDataDataReader);
		assertTrue(sub.lookup_datareader("DCPSPublication") instanceof PublicationBuiltinTopicDataDataReader);
		assertTrue(sub.lookup_datareader("DCPSSubscription") instanceof SubscriptionBuiltinTopicDataDataReader);
		// The DCPSTopic reader is exactly DataReader, with no typed subclass.
		assertEquals(DataReader.class, sub.lookup_datareader("DCPSTopic").getClass());
		assertNull(sub.lookup_datareader("unknown"));
	}

	@Test
	public void participantsOfOneDomainDiscoverEachOther() {
		DomainParticipant a = participant(31, "a"), b = participant(31, "b");
		participant(32, "elsewhere");
		long bHandle = b.get_instance_handle().value;
		// Each participant sees only the other one of its domain: not itself, and not the
		// participant of domain 32.
		assertArrayEquals(new long[] { bHandle }, discovered(a));
		assertArrayEquals(new long[] { a.get_instance_handle().value }, discovered(b));
		ParticipantBuiltinTopicData bData = new ParticipantBuiltinTopicData();
		assertEquals(RETCODE_OK, a.get_discovered_participant_data(bData, new InstanceHandle_t(bHandle)));
		assertEquals("b", text(bData.user_data));
		// An unknown handle gives PRECONDITION_NOT_MET here, whereas the reader calls in later
		// tests give BAD_PARAMETER for the same value.
		assertEquals(RETCODE_PRECONDITION_NOT_MET, a.get_discovered_participant_data(bData, new InstanceHandle_t(-5)));
		// Ignoring b removes it both from the discovered list and from a's reader.
		assertEquals(RETCODE_OK, a.ignore_participant(new InstanceHandle_t(bHandle)));
		assertEquals(0, discovered(a).length);
		assertEquals(RETCODE_NO_DATA, reader(a).read(data, infos, 1, DDS_ANY_SAMPLE_STATE, DDS_ANY_VIEW_STATE, DDS_ANY_INSTANCE_STATE));
	}

	@Test
	public void readMarksSamplesAndTakeRemovesThem() {
		DomainParticipant a = participant(33, "a");
		participant(33, "b");
		participant(33, "c");
		ParticipantBuiltinTopicDataDataReader reader = reader(a);
		// Of b and c, b comes first; only one sample is asked for, and it is still marked not read
		// while on loan.
		assertEquals(RETCODE_OK, reader.read(data, infos, 1, DDS_NOT_READ_SAMPLE_STATE, DDS_NEW_VIEW_STATE, DDS_ALIVE_INSTANCE_STATE));
		assertEquals(1, data.value.length);
		assertEquals("b", text(data.value[0].user_data));
		assertEquals(DDS_NOT_READ_SAMPLE_STATE, infos.value[0].sample_state);
		assertEquals(RETCODE_OK, reader.return_loan(data, infos));
		// A second return finds no outstanding loan.
		assertEquals(RETCODE_PRECONDITION_NOT_MET, reader.return_loan(data, infos));
		// Only b matches now: reading marked it read and not new, while c stays not read and new.
		assertEquals(RETCODE_OK, reader.read(data, infos, DDS_LENGTH_UNLIMITED, DDS_READ_SAMPLE_STATE, DDS_NOT_NEW_VIEW_STATE, DDS_ANY_INSTANCE_STATE));
		assertEquals(1, data.value.length);
		// Take ignores the states, so both samples come back and leave the reader; c's view state
		// is still new because c was never read.
		assertEquals(RETCODE_OK, reader.take(data, infos, DDS_LENGTH_UNLIMITED, DDS_ANY_SAMPLE_STATE, DDS_ANY_VIEW_STATE, DDS_ANY_INSTANCE_STATE));
		assertEquals(2, data.value.length);
		assertEquals("c", text(data.value[1].user_data));
		assertEquals(DDS_NEW_VIEW_STATE, infos.value[1].view_state);
		assertEquals(RETCODE_NO_DATA, reader.read(data, infos, DDS_LENGTH_UNLIMITED, DDS_ANY_SAMPLE_STATE, DDS_ANY_VIEW_STATE, DDS_ANY_INSTANCE_STATE));
		// After NO_DATA the sequence is left null.
		assertNull(data.value);
		// Taking the samples does not forget the participants.
		assertEquals(2, discovered(a).length);
	}

	@Test
	public void nextSampleInstancesAndConditions() {
		DomainParticipant a = participant(34, "a"), b = participant(34, "b"), c = participant(34, "c");
		long bHandle = b.get_instance_handle().value, cHandle = c.get_instance_handle().value;
		ParticipantBuiltinTopicDataDataReader reader = reader(a);
		ParticipantBuiltinTopicData sample = new ParticipantBuiltinTopicData();
		SampleInfo info = new SampleInfo();
		// Traced: read_next_sample reads b and read_instance reads c, so both are read by the time
		// the READ condition below is used, and it matches 2.
		assertEquals(RETCODE_OK, reader.read_next_sample(sample, info));
		assertEquals("b", text(sample.user_data));
		assertEquals(RETCODE_OK, reader.read_instance(data, infos, 1, new InstanceHandle_t(cHandle), DDS_ANY_SAMPLE_STATE, DDS_ANY_VIEW_STATE, DDS_ANY_INSTANCE_STATE));
		assertEquals("c", text(data.value[0].user_data));
		reader.return_loan(data, infos);
		// A handle that names no instance is a bad parameter for the reader.
		assertEquals(RETCODE_BAD_PARAMETER, reader.read_instance(data, infos, 1, new InstanceHandle_t(-5), DDS_ANY_SAMPLE_STATE, DDS_ANY_VIEW_STATE, DDS_ANY_INSTANCE_STATE));
		assertEquals(RETCODE_OK, reader.read_next_instance(data, infos, 1, new InstanceHandle_t(bHandle), DDS_ANY_SAMPLE_STATE, DDS_ANY_VIEW_STATE, DDS_ANY_INSTANCE_STATE));
		assertEquals(cHandle, infos.value[0].instance_handle.value);
		reader.return_loan(data, infos);
		ReadCondition read = reader.create_readcondition(DDS_READ_SAMPLE_STATE, DDS_ANY_VIEW_STATE, DDS_ANY_INSTANCE_STATE);
		assertEquals(RETCODE_OK, reader.read_w_condition(data, infos, DDS_LENGTH_UNLIMITED, read));
		assertEquals(2, data.value.length);
		reader.return_loan(data, infos);
		// Handle 0 starts the next-instance walk at the first instance, b; taking b leaves c
		// first, so the next read from 0 gives c.
		assertEquals(RETCODE_OK, reader.take_next_instance_w_condition(data, infos, 1, new InstanceHandle_t(0), read));
		assertEquals(bHandle, infos.value[0].instance_handle.value);
		reader.return_loan(data, infos);
		assertEquals(RETCODE_OK, reader.read_next_instance_w_condition(data, infos, 1, new InstanceHandle_t(0), read));
		assertEquals(cHandle, infos.value[0].instance_handle.value);
		reader.return_loan(data, infos);
		// This take removes c, so every later take finds nothing.
		assertEquals(RETCODE_OK, reader.take_next_instance(data, infos, 1, new InstanceHandle_t(0), DDS_ANY_SAMPLE_STATE, DDS_ANY_VIEW_STATE, DDS_ANY_INSTANCE_STATE));
		reader.return_loan(data, infos);
		assertEquals(RETCODE_NO_DATA, reader.take_w_condition(data, infos, 1, read));
		assertEquals(RETCODE_NO_DATA, reader.take_next_sample(sample, info));
		assertEquals(RETCODE_NO_DATA, reader.take_instance(data, infos, 1, new InstanceHandle_t(bHandle), DDS_ANY_SAMPLE_STATE, DDS_ANY_VIEW_STATE, DDS_ANY_INSTANCE_STATE));
	}

	@Test
	public void aDeletedParticipantIsDisposed() {
		DomainParticipant a = participant(35, "a"), b = participant(35, "b");
		ParticipantBuiltinTopicDataDataReader reader = reader(a);
		ParticipantBuiltinTopicData sample = new ParticipantBuiltinTopicData();
		SampleInfo info = new SampleInfo();
		// Deleting b gives a one sample for b in the disposed state, still carrying b's user data.
		assertEquals(RETCODE_OK, FACTORY.delete_participant(b));
		assertEquals(RETCODE_OK, reader.take_next_sample(sample, info));
		assertEquals(DDS_NOT_ALIVE_DISPOSED_INSTANCE_STATE, info.instance_state);
		assertEquals("b", text(sample.user_data));
		// After that take, b is neither discovered nor left in the reader.
		assertEquals(0, discovered(a).length);
		assertEquals(RETCODE_NO_DATA, reader.read(data, infos, 1, DDS_ANY_SAMPLE_STATE, DDS_ANY_VIEW_STATE, DDS_ANY_INSTANCE_STATE));
	}

	@Test
	public void keyValueAndLookupInstance() {
		DomainParticipant a = participant(36, "a"), b = participant(36, "b");
		InstanceHandle_t bHandle = b.get_instance_handle();
		ParticipantBuiltinTopicDataDataReader reader = reader(a);
		ParticipantBuiltinTopicData key = new ParticipantBuiltinTopicData();
		// get_key_value fills the key of b's instance, and lookup_instance maps that key back to
		// the same handle.
		assertEquals(RETCODE_OK, reader.get_key_value(key, bHandle));
		assertEquals(bHandle.value, reader.lookup_instance(key).value);
		assertEquals(RETCODE_BAD_PARAMETER, reader.get_key_value(new ParticipantBuiltinTopicData(), new InstanceHandle_t(-5)));
		// A key never filled from a handle finds no instance, which shows as handle value 0.
		assertEquals(0, reader.lookup_instance(new ParticipantBuiltinTopicData()).value);
	}
}
