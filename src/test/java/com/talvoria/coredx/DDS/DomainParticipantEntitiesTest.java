/*
 * Exercises a participant's handling of its entities: making, finding and deleting publishers,
 * subscribers, topics and content-filtered topics, plus QoS and default-QoS round trips and a few
 * single calls. Containment is checked through contains, which asks contains_entity about the
 * entity's instance handle. Each test uses its own domain id, and topics of type "A" are made only
 * on participants from typed.
 */
package com.talvoria.coredx.DDS;

import static com.talvoria.coredx.DDS.Fixtures.*;
import static com.talvoria.coredx.DDS.ReturnCode_t.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Vector;
import org.junit.Test;

public class DomainParticipantEntitiesTest {
	/**
	 * A zero duration, so that find_topic and do_work return without waiting.
	 */
	private static final Duration_t NO_WAIT = new Duration_t(0, 0);

	private static boolean contains(DomainParticipant dp, Entity e) {
		return dp.contains_entity(e.get_instance_handle());
	}

	@Test
	public void publishersAndSubscribersAreMadeAndDeleted() {
		DomainParticipant dp = participant(20, "");
		// Null QoS and a null listener are accepted here.
		Publisher pub = dp.create_publisher(null, null, 0);
		Subscriber sub = dp.create_subscriber(new SubscriberQos(), recorder(SubscriberListener.class, new ArrayList<>()), 0);
		assertTrue(contains(dp, pub) && contains(dp, sub));
		assertEquals(RETCODE_OK, dp.delete_publisher(pub));
		assertEquals(RETCODE_OK, dp.delete_subscriber(sub));
		// After the delete, the handle kept from the wrapper is no longer contained.
		assertFalse(dp.contains_entity(pub.get_instance_handle()));
	}

	@Test
	public void topicsNeedARegisteredTypeAndAFreeName() {
		DomainParticipant dp = typed(21);
		Topic topic = dp.create_topic("T", "A", null, null, 0);
		assertNotNull(topic);
		// A failed create gives null rather than an exception, both for an unknown type name and
		// for a second topic named T.
		assertNull(dp.create_topic("U", "unregistered", null, null, 0));
		assertNull(dp.create_topic("T", "B", new TopicQos(), null, 0));
		// Lookup and find_topic return the very wrapper that create_topic made, not a new one.
		assertSame(topic, dp.lookup_topicdescription("T"));
		assertSame(topic, dp.find_topic("T", NO_WAIT));
		// The built-in DCPSParticipant topic is found by name like any other.
		assertTrue(dp.lookup_topicdescription("DCPSParticipant") instanceof Topic);
		assertNull(dp.lookup_topicdescription("unknown"));
		assertEquals(RETCODE_OK, dp.delete_topic(topic));
		assertNull(dp.lookup_topicdescription("T"));
	}

	@Test
	public void findTopicMakesALocalTopicForAnotherParticipantsTopic() {
		DomainParticipant owner = typed(22), finder = typed(22), untyped = participant(22, "");
		Topic topic = owner.create_topic("T", "A", null, null, 0);
		// find_topic on another participant yields that participant's own new Topic, so it is a
		// different object and is contained by finder.
		Topic found = finder.find_topic("T", NO_WAIT);
		assertNotNull(found);
		assertNotSame(topic, found);
		assertTrue(contains(finder, found));
		// A participant not made by typed gets null for the same name.
		assertNull(untyped.find_topic("T", NO_WAIT));
	}

	@Test
	public void contentFilteredTopicsWithAndWithoutParameters() {
		DomainParticipant dp = typed(23);
		Topic topic = dp.create_topic("T", "A", null, null, 0);
		Vector<String> params = new Vector<>();
		params.add("7");
		ContentFilteredTopic plain = dp.create_contentfilteredtopic("F1", topic, "x > 1", null);
		// %0 in the filter refers to the first parameter, here "7"; the other filter passes null
		// for no parameters.
		ContentFilteredTopic withParams = dp.create_contentfilteredtopic("F2", topic, "x > %0", params);
		assertNotNull(plain);
		assertNotNull(withParams);
		assertEquals(RETCODE_OK, dp.delete_contentfilteredtopic(plain));
		assertEquals(RETCODE_OK, dp.delete_contentfilteredtopic(withParams));
	}

	@Test
	public void qosIsReadBackAndNullIsABadParameter() {
		DomainParticipant dp = participant(24, "");
		DomainParticipantQos qos = new DomainParticipantQos();
		// A negative byte checks that user data octets keep their sign through the native round
		// trip.
		qos.user_data.value.add((byte) -3);
		qos.entity_factory.autoenable_created_entities = false;
		assertEquals(RETCODE_OK, dp.set_qos(qos));
		DomainParticipantQos read = new DomainParticipantQos();
		assertEquals(RETCODE_OK, dp.get_qos(read));
		// Vector equals compares element by element, so this checks content, not identity.
		assertEquals(qos.user_data.value, read.user_data.value);
		assertFalse(read.entity_factory.autoenable_created_entities);
		// null is rejected as a bad parameter in both directions.
		assertEquals(RETCODE_BAD_PARAMETER, dp.set_qos(null));
		assertEquals(RETCODE_BAD_PARAMETER, dp.get_qos(null));
	}

	@Test
	public void defaultQosIsReadBack() {
		DomainParticipant dp = participant(25, "");
		PublisherQos pub = new PublisherQos();
		pub.entity_factory.autoenable_created_entities = false;
		SubscriberQos sub = new SubscriberQos();
		sub.entity_factory.autoenable_created_entities = false;
		TopicQos topic = new TopicQos();
		topic.deadline.period = new Duration_t(3, 500);
		assertEquals(RETCODE_OK, dp.set_default_publisher_qos(pub));
		assertEquals(RETCODE_OK, dp.set_default_subscriber_qos(sub));
		assertEquals(RETCODE_OK, dp.set_default_topic_qos(topic));
		PublisherQos pubRead = new PublisherQos();
		SubscriberQos subRead = new SubscriberQos();
		TopicQos topicRead = new TopicQos();
		// The getters' return codes are not checked; the asserts below check the values read.
		dp.get_default_publisher_qos(pubRead);
		dp.get_default_subscriber_qos(subRead);
		dp.get_default_topic_qos(topicRead);
		assertFalse(pubRead.entity_factory.autoenable_created_entities);
		assertFalse(subRead.entity_factory.autoenable_created_entities);
		assertEquals(3, topicRead.deadline.period.sec);
		assertEquals(500, topicRead.deadline.period.nanosec);
		assertEquals(RETCODE_BAD_PARAMETER, dp.set_default_topic_qos(null));
	}

	@Test
	public void deleteContainedEntitiesRemovesTopicsAndPublishers() {
		DomainParticipant dp = typed(26);
		Topic topic = dp.create_topic("T", "A", null, null, 0);
		Publisher pub = dp.create_publisher(null, null, 0);
		// Deleting contained entities removes the topic from lookup and both entities from
		// containment.
		assertEquals(RETCODE_OK, dp.delete_contained_entities());
		assertNull(dp.lookup_topicdescription("T"));
		assertFalse(contains(dp, topic) || contains(dp, pub));
	}

	@Test
	public void anotherParticipantsEntitiesAreNotDeletedOrContained() {
		DomainParticipant owner = typed(27), other = participant(27, "");
		Publisher pub = owner.create_publisher(null, null, 0);
		Subscriber sub = owner.create_subscriber(null, null, 0);
		Topic topic = owner.create_topic("T", "A", null, null, 0);
		ContentFilteredTopic cft = owner.create_contentfilteredtopic("F", topic, "x > 1", null);
		assertFalse(contains(other, pub) || contains(other, topic));
		// Each delete through a participant that does not own the entity fails with
		// PRECONDITION_NOT_MET and leaves the entity with its owner.
		assertEquals(RETCODE_PRECONDITION_NOT_MET, other.delete_publisher(pub));
		assertEquals(RETCODE_PRECONDITION_NOT_MET, other.delete_subscriber(sub));
		assertEquals(RETCODE_PRECONDITION_NOT_MET, other.delete_topic(topic));
		assertEquals(RETCODE_PRECONDITION_NOT_MET, other.delete_contentfilteredtopic(cft));
		assertTrue(contains(owner, pub) && contains(owner, sub) && contains(owner, topic));
		assertEquals(RETCODE_OK, owner.delete_contentfilteredtopic(cft));
	}

	@Test
	public void livelinessTimeWorkTransportAndIgnores() {
		DomainParticipant dp = participant(28, "");
		assertEquals(RETCODE_OK, dp.assert_liveliness());
		Time_t now = new Time_t();
		assertEquals(RETCODE_OK, dp.get_current_time(now));
		// Compares the time in seconds as a double with a 5 second margin; sec 100 and nanosec
		// 500000000, for example, give 100.5.
		assertEquals(System.currentTimeMillis() / 1000.0, now.sec + now.nanosec / 1e9, 5);
		assertEquals(RETCODE_OK, dp.do_work(NO_WAIT));
		// A new Transport has a null native handle, which add_transport rejects.
		assertEquals(RETCODE_BAD_PARAMETER, dp.add_transport(new Transport()));
		// A null handle is a precondition failure, while a plain value such as 99 is accepted.
		assertEquals(RETCODE_PRECONDITION_NOT_MET, dp.ignore_topic(null));
		assertEquals(RETCODE_PRECONDITION_NOT_MET, dp.ignore_publication(null));
		assertEquals(RETCODE_PRECONDITION_NOT_MET, dp.ignore_subscription(null));
		assertEquals(RETCODE_OK, dp.ignore_topic(new InstanceHandle_t(99)));
		assertEquals(RETCODE_OK, dp.ignore_publication(new InstanceHandle_t(99)));
		assertEquals(RETCODE_OK, dp.ignore_subscription(new InstanceHandle_t(99)));
	}
}
