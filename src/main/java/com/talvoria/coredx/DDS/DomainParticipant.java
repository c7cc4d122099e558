/*
 * Wraps a native DDS domain participant pointer (jni_dp) in a Java object that creates, tracks and
 * deletes publishers, subscribers, topics and content-filtered topics through the coredx bindings.
 * Factory calls convert Java QoS and listener arguments to core form, call native code and, on
 * success, build a Java wrapper and record it in a Vector that the private lookup helpers scan by
 * native address. New publishers, subscribers and topics are also enabled when the participant QoS
 * sets autoenable_created_entities. initBuiltins must run after construction to build the builtin
 * subscriber and its readers. The *_wrapper methods relay status callbacks to the participant
 * listener.
 */
package com.talvoria.coredx.DDS;

import java.util.Enumeration;
import java.util.Vector;

public class DomainParticipant extends Entity {
	/**
	 * Java wrappers for each successfully created publisher; entries leave only on a successful
	 * delete_publisher or delete_contained_entities, and get_pub matches them by native address.
	 */
	private Vector publist;
	private Vector sublist;
	/**
	 * Holds user topics, the builtin topics added by initBuiltins and topics wrapped by
	 * find_topic; get_topic and get_topic_from_cptr search only this list.
	 */
	private Vector toplist;
	/**
	 * Content-filtered topics from create_contentfilteredtopic; none of the lookup helpers search
	 * this list.
	 */
	private Vector cftlist;
	/**
	 * Name/TypeSupport pairs appended by register_type on success; delete_contained_entities
	 * leaves it as it is, and get_type returns the first pair whose name matches.
	 */
	private Vector typelist;

	static { initMethodIds(); }

	/**
	 * Changed only by set_listener after a successful native call; the *_wrapper methods use it
	 * without a null check, so they rely on a listener having been set.
	 */
	DomainParticipantListener listener = null;
	/**
	 * Null until initBuiltins runs; it is not stored in sublist, so get_sub never returns it.
	 */
	Subscriber builtinSubscriber;
	SWIGTYPE_p__DomainParticipant jni_dp;

	/**
	 * Pairs the name a type was registered under with its TypeSupport, since register_type may use
	 * a name other than the one the TypeSupport reports.
	 */
	private class TypePair {
		public String type_name;
		public TypeSupport type_support;

		public TypePair(String type_name, TypeSupport type_support) {
			this.type_name = type_name;
			this.type_support = type_support;
		}
	};

	/**
	 * Passes the participant's entity handle to Entity and starts with empty lists; the builtin
	 * subscriber is not built here, so initBuiltins has to be called afterwards.
	 */
	DomainParticipant(SWIGTYPE_p__DomainParticipant dp) {
		super(coredx.DDS_DomainParticipant_get_entity(dp));
		this.jni_dp = dp;
		this.publist=new Vector();
		this.sublist=new Vector();
		this.toplist=new Vector();
		this.cftlist=new Vector();
		this.typelist=new Vector();
	}

	/**
	 * Wraps the native builtin subscriber and, for each of the four builtin reader names found on
	 * it, wraps its topic and reader. A name the native lookup does not find (null) is skipped
	 * without error. Each topic goes into toplist and each reader into the subscriber's drlist, so
	 * later address lookups resolve to these same wrappers.
	 */
	void initBuiltins() {
		SWIGTYPE_p__DataReader       dr;
		SWIGTYPE_p__Topic            top;
		DataReader                   reader;
		Topic                        topic;
		SWIGTYPE_p__Subscriber       sub = coredx.DDS_DomainParticipant_get_builtin_subscriber(jni_dp);
		// Assigned before any reader is built, because each reader constructor below receives this
		// subscriber.
		this.builtinSubscriber = new Subscriber(this, sub);

		/* assign user data */
		subSetUser(SWIGTYPE_p__Subscriber.getCPtr(sub), this.builtinSubscriber);

		/**** participants *****/
		dr = coredx.DDS_Subscriber_lookup_datareader(sub, "DCPSParticipant");
		if (dr != null) {
			// The reader's topic description is converted to a Topic so the wrapper can sit in
			// toplist beside user topics.
			top = coredx.DDS_TopicDescription_to_topic(coredx.DDS_DataReader_get_topicdescription(dr));
			topic = new Topic(this, top);
			topic.listener = null;
			topSetUser(SWIGTYPE_p__Topic.getCPtr(top), topic);
			toplist.add(topic);
			
			/* Create a new DataReader object */
			reader = new ParticipantBuiltinTopicDataDataReader(this.builtinSubscriber, topic, dr);
			reader.listener = null; /* No one should attach to this */
			// The reader is handed to the subscriber with drSetUser and recorded in drlist, the
			// same two steps used for the topic just above.
			this.builtinSubscriber.drSetUser(SWIGTYPE_p__DataReader.getCPtr(dr), reader);
			this.builtinSubscriber.drlist.add(reader);
		}

		/**** topics *****/
		dr = coredx.DDS_Subscriber_lookup_datareader(sub, "DCPSTopic");
		// DCPSTopic gets a plain DataReader, while the other three builtin names get typed
		// readers.
		if (dr != null) {
			top = coredx.DDS_TopicDescription_to_topic(coredx.DDS_DataReader_get_topicdescription(dr));
			topic = new Topic(this, top);
			topic.listener = null; /* No one should attach to this */
			topSetUser(SWIGTYPE_p__Topic.getCPtr(top), topic);
			toplist.add(topic);
			
			/* Create a new DataReader object */
			reader = new DataReader(this.builtinSubscriber, topic, dr);
			reader.listener = null; /* No one should attach to this */
			this.builtinSubscriber.drSetUser(SWIGTYPE_p__DataReader.getCPtr(dr), reader);
			this.builtinSubscriber.drlist.add(reader);
		}

		/**** publications *****/
		dr = coredx.DDS_Subscriber_lookup_datareader(sub, "DCPSPublication");
		if (dr != null) {
			top = coredx.DDS_TopicDescription_to_topic(coredx.DDS_DataReader_get_topicdescription(dr));
			topic = new Topic(this, top);
			topic.listener = null; /* No one should attach to this */
			topSetUser(SWIGTYPE_p__Topic.getCPtr(top), topic);
			toplist.add(topic);
			
			/* Create a new DataReader object */
			reader = new PublicationBuiltinTopicDataDataReader(this.builtinSubscriber, topic, dr);
			reader.listener = null; /* No one should attach to this */
			this.builtinSubscriber.drSetUser(SWIGTYPE_p__DataReader.getCPtr(dr), reader);
			this.builtinSubscriber.drlist.add(reader);
		}

		/**** subscriptions *****/
		dr = coredx.DDS_Subscriber_lookup_datareader(sub, "DCPSSubscription");
		if (dr != null) {
			top = coredx.DDS_TopicDescription_to_topic(coredx.DDS_DataReader_get_topicdescription(dr));
			topic = new Topic(this, top);
			topic.listener = null; /* No one should attach to this */
			topSetUser(SWIGTYPE_p__Topic.getCPtr(top), topic);
			toplist.add(topic);
			
			/* Create a new DataReader object */
			reader = new SubscriptionBuiltinTopicDataDataReader(this.builtinSubscriber, topic, dr);
			reader.listener = null; /* No one should attach to this */
			this.builtinSubscriber.drSetUser(SWIGTYPE_p__DataReader.getCPtr(dr), reader);
			this.builtinSubscriber.drlist.add(reader);
		}
	}

	/**
	 * core_dpAttachVM receives the native address before the native enable runs; the returned code
	 * comes only from the enable call.
	 */
	public ReturnCode_t enable() {
		core_dpAttachVM(SWIGTYPE_p__DomainParticipant.getCPtr(jni_dp));
		return ReturnCode_t.swigToEnum(coredx.DDS_DomainParticipant_enable(this.jni_dp));
	}

	/**
	 * A null qos returns RETCODE_BAD_PARAMETER without a native call; qos is filled from a fresh
	 * core struct only on RETCODE_OK, so after a failure it keeps its old values.
	 */
	public ReturnCode_t get_qos(DomainParticipantQos qos) {
		ReturnCode_t retcode = ReturnCode_t.RETCODE_BAD_PARAMETER;
		if (qos != null) {
			DDS_DomainParticipantQos coreqos = new DDS_DomainParticipantQos();
			retcode = ReturnCode_t.swigToEnum(coredx.DDS_DomainParticipant_get_qos(this.jni_dp, coreqos));
			if (retcode == ReturnCode_t.RETCODE_OK) qos.copyFromCore(coreqos);
		}
		return retcode;
	}

	/**
	 * A null qos returns RETCODE_BAD_PARAMETER; otherwise the QoS is converted with toCore and the
	 * native return code is passed through.
	 */
	public ReturnCode_t set_qos(DomainParticipantQos qos) {
		ReturnCode_t retcode = ReturnCode_t.RETCODE_BAD_PARAMETER;
		if (qos != null) {
			retcode = ReturnCode_t.swigToEnum(coredx.DDS_DomainParticipant_set_qos(this.jni_dp, qos.toCore()));
		}
		return retcode;
	}

	/**
	 * A null listener reaches native code as a null pointer. The Java field changes only when the
	 * native call returns RETCODE_OK, so after a failure get_listener still reports the previous
	 * listener.
	 */
	public ReturnCode_t set_listener(DomainParticipantListener a_listener, long mask) {
		SWIGTYPE_p_DDS_DomainParticipantListener coreListener = null;
		// dpListenerAlloc returns a native address for the Java listener; the false flag means
		// this Java wrapper does not own that memory.
		if (a_listener != null) 
			coreListener = new SWIGTYPE_p_DDS_DomainParticipantListener(
				DomainParticipantFactory.dpListenerAlloc(a_listener), false);
		ReturnCode_t retcode = ReturnCode_t.swigToEnum(
			coredx.DDS_DomainParticipant_set_listener(this.jni_dp, coreListener, mask));
		if (retcode == ReturnCode_t.RETCODE_OK) this.listener = a_listener;
		return retcode;
	}

	public DomainParticipantListener get_listener() {
		return this.listener;
	}

	/**
	 * Returns null when native creation fails, and nothing is added to publist then. A null qos is
	 * passed as null and a null listener as a wrapper with no native address.
	 */
	public Publisher create_publisher(PublisherQos qos, PublisherListener listener, long mask) {
		Publisher pub = null;
		DDS_PublisherQos coreqos = null;
		// Default wrapper with a zero native address, replaced only when a listener is given.
		SWIGTYPE_p_DDS_PublisherListener corelistener = new SWIGTYPE_p_DDS_PublisherListener();
		if (listener != null) 
			corelistener = new SWIGTYPE_p_DDS_PublisherListener(
				pubListenerAlloc(listener), false);

		if (qos != null) coreqos = qos.toCore();
		SWIGTYPE_p__Publisher coreobj = coredx.DDS_DomainParticipant_create_publisher_p(
			this.jni_dp,
			coreqos,
			corelistener,
			mask,
			null);
		// On success the wrapper keeps the Java listener, is passed to native code with pubSetUser
		// and recorded in publist before the optional enable.
		if (coreobj != null) {
			pub = new Publisher(this, coreobj);
			pub.listener = listener;
			pubSetUser(SWIGTYPE_p__Publisher.getCPtr(coreobj), pub);
			publist.add(pub);
			
			/* Enable publisher if the autoenable_created_entities QOS is set */
			DomainParticipantQos dpQos = new DomainParticipantQos();
			// The participant QoS is read on each creation, so a set_qos change to
			// autoenable_created_entities applies to publishers created afterwards.
			get_qos(dpQos);
			if (dpQos.entity_factory.autoenable_created_entities) {
				pub.enable();
			}
		}
		return pub;
	}

	/**
	 * Native deletion comes first; the wrapper leaves publist only on RETCODE_OK, so after a
	 * failed delete get_pub can still find it.
	 */
	public ReturnCode_t delete_publisher(Publisher pub) {
		ReturnCode_t retcode = ReturnCode_t.swigToEnum(
			coredx.DDS_DomainParticipant_delete_publisher(this.jni_dp, pub.jni_pub));
		if (retcode == ReturnCode_t.RETCODE_OK) {
            if (publist.contains(pub))
    		    publist.remove(pub);
			pub = null;
		}
		return retcode;
	}

	/**
	 * Linear scan of publist comparing native addresses: if p holds address 16 and the second
	 * entry's jni_pub also holds 16, the loop breaks on that entry. A miss resets pub to null, so
	 * no match, or a null p, returns null.
	 */
	private Publisher get_pub(SWIGTYPE_p__Publisher p) {
		Publisher pub = null;
		if (p != null) {
			long cPtr = SWIGTYPE_p__Publisher.getCPtr(p);
			Enumeration e = publist.elements();
			while (e.hasMoreElements()) {
				pub = (Publisher) e.nextElement();
				if (SWIGTYPE_p__Publisher.getCPtr(pub.jni_pub) == cPtr) break;
				pub = null;
			} 
		}
		return pub;
	}

	/**
	 * Same steps as create_publisher with subscriber types: null on native failure, and on success
	 * the wrapper is passed to subSetUser, stored in sublist and enabled when the participant QoS
	 * asks for it.
	 */
	public Subscriber create_subscriber(SubscriberQos qos, SubscriberListener listener, long mask) {
		Subscriber sub = null;
		DDS_SubscriberQos coreqos = null;
		SWIGTYPE_p_DDS_SubscriberListener corelistener = new SWIGTYPE_p_DDS_SubscriberListener();
		if (listener != null) corelistener = new SWIGTYPE_p_DDS_SubscriberListener(subListenerAlloc(listener), false);
		if (qos != null) coreqos = qos.toCore();
		SWIGTYPE_p__Subscriber coreobj = coredx.DDS_DomainParticipant_create_subscriber_p(
			this.jni_dp,
			coreqos,
			corelistener,
			mask,
			null);
		if (coreobj != null) {
			sub = new Subscriber(this, coreobj);
			sub.listener = listener;
			subSetUser(SWIGTYPE_p__Subscriber.getCPtr(coreobj), sub);
			sublist.add(sub);
			
			/* Enable subscriber if the autoenable_created_entities QOS is set */
			DomainParticipantQos dpQos = new DomainParticipantQos();
			get_qos(dpQos);
			if (dpQos.entity_factory.autoenable_created_entities) {
				sub.enable();
			}
		}
		return sub;
	}

	/**
	 * Removes the wrapper from sublist only when the native delete returns RETCODE_OK.
	 */
	public ReturnCode_t delete_subscriber(Subscriber sub) {
		ReturnCode_t retcode = ReturnCode_t.swigToEnum(
			coredx.DDS_DomainParticipant_delete_subscriber(this.jni_dp, sub.jni_sub));
		if (retcode == ReturnCode_t.RETCODE_OK) {
            if (sublist.contains(sub))
    		    sublist.remove(sub);
			sub = null;
		}
		return retcode;
	}

	/**
	 * Returns the sublist entry whose jni_sub holds the same native address as s, or null when
	 * none matches or s is null.
	 */
	private Subscriber get_sub(SWIGTYPE_p__Subscriber s) {
		Subscriber sub = null;
		if (s != null) {
			long cPtr = SWIGTYPE_p__Subscriber.getCPtr(s);
			Enumeration e = sublist.elements();
			while (e.hasMoreElements()) {
				sub = (Subscriber) e.nextElement();
				if (SWIGTYPE_p__Subscriber.getCPtr(sub.jni_sub) == cPtr) break;
				sub = null;
			} 
		}
		return sub;
	}


	/**
	 * a_type_name goes straight to native code and is not checked against typelist here; returns
	 * null when native creation fails.
	 */
	public Topic create_topic(String a_topic_name,
		String a_type_name,
		TopicQos qos,
		TopicListener listener,
		long mask)
	{
		Topic top = null;
		DDS_TopicQos coreqos = null;
		SWIGTYPE_p_DDS_TopicListener corelistener = new SWIGTYPE_p_DDS_TopicListener();

		if (listener != null) corelistener = new SWIGTYPE_p_DDS_TopicListener(topListenerAlloc(listener), false);

		if (qos != null) coreqos = qos.toCore();

		SWIGTYPE_p__Topic coreobj = coredx.DDS_DomainParticipant_create_topic_p(this.jni_dp, a_topic_name, a_type_name, coreqos, corelistener, mask, null);
		if (coreobj != null) {
			top = new Topic(this, coreobj);
			top.listener = listener;
			topSetUser(SWIGTYPE_p__Topic.getCPtr(coreobj), top);
			toplist.add(top);

			/* Enable topic if the autoenable_created_entities QOS is set */
			DomainParticipantQos dpQos = new DomainParticipantQos();
			get_qos(dpQos);
			if (dpQos.entity_factory.autoenable_created_entities) {
				top.enable();
			}
		}

		return top;
	}

	/**
	 * Copies filter_parameters into a native string sequence in Vector order, and a null Vector
	 * gives an empty sequence. Each element is cast to String, so a non-String element throws
	 * ClassCastException.
	 */
	public ContentFilteredTopic create_contentfilteredtopic(String name, Topic related_topic, String filter_expression, Vector filter_parameters) {
		ContentFilteredTopic cft = null;
		DDS_StringSeq params = new DDS_StringSeq();
		coredx.DDS_StringSeq_init(params);
		if (filter_parameters != null) {
			Enumeration en = filter_parameters.elements();
			while (en.hasMoreElements()) {
				coredx.DDS_StringSeq_add(params, (String)en.nextElement());
			}
		}

		SWIGTYPE_p__ContentFilteredTopic ct = 
			coredx.DDS_DomainParticipant_create_contentfilteredtopic(this.jni_dp, name, related_topic.jni_top, filter_expression, params);
		if (ct != null) {
			// The wrapper keeps the name and the related Java topic with the native address;
			// unlike the other factories, no SetUser call is made for it.
			cft = new ContentFilteredTopic(this, name, related_topic, ct);
			cftlist.add(cft);
		}
		params = null;
		return cft;
	}

	/**
	 * Removes the wrapper from cftlist only when the native delete returns RETCODE_OK.
	 */
	public ReturnCode_t delete_contentfilteredtopic(ContentFilteredTopic a_contentfilteredtopic) {
		ReturnCode_t retcode = ReturnCode_t.swigToEnum(
			coredx.DDS_DomainParticipant_delete_contentfilteredtopic(this.jni_dp, a_contentfilteredtopic.jni_cft));
		if (retcode == ReturnCode_t.RETCODE_OK) {
            if (cftlist.contains(a_contentfilteredtopic))
			    cftlist.remove(a_contentfilteredtopic);
			a_contentfilteredtopic=null;
		}
		return retcode;
	}

	public MultiTopic create_multitopic(String name, String type_name, String subscription_expression, Vector expression_parameters) {
		return null;
	}

	public ReturnCode_t delete_multitopic(MultiTopic a_multitopic) {
		return ReturnCode_t.RETCODE_UNSUPPORTED;
	}

	/**
	 * Removes from toplist only on RETCODE_OK; builtin topics also live in toplist, so a
	 * successful native delete of one drops its wrapper too.
	 */
	public ReturnCode_t delete_topic(Topic a_topic) {
		ReturnCode_t retcode = ReturnCode_t.swigToEnum(
			coredx.DDS_DomainParticipant_delete_topic(this.jni_dp, a_topic.jni_top));
		if (retcode == ReturnCode_t.RETCODE_OK) {
            if (toplist.contains(a_topic))
        	    toplist.remove(a_topic);
			a_topic = null;
		}
		return retcode;
	}

	/**
	 * Same scan as get_pub over toplist; it differs from get_topic_from_cptr only in taking a SWIG
	 * wrapper rather than a raw address.
	 */
	private Topic get_topic(SWIGTYPE_p__Topic p) {
		Topic t = null;
		if (p != null) {
			long cPtr = SWIGTYPE_p__Topic.getCPtr(p);
			Enumeration e = toplist.elements();
			while (e.hasMoreElements()) {
				t = (Topic) e.nextElement();
				if (SWIGTYPE_p__Topic.getCPtr(t.jni_top) == cPtr) break;
				t = null;
			} 
		}
		return t;
	}

	/**
	 * An address of 0 skips the scan and returns null.
	 */
	private Topic get_topic_from_cptr(long cPtr) {
		Topic t = null;
		if(cPtr != 0L ) {
			Enumeration e = toplist.elements();
			while (e.hasMoreElements()) {
				t = (Topic) e.nextElement();
				if (SWIGTYPE_p__Topic.getCPtr(t.jni_top) == cPtr) break;
				t = null;
			} 
		}
		return t;
	}

	/**
	 * Copies timeout into a core duration and asks native code for the topic. A topic already
	 * wrapped in toplist is returned as is, so repeated finds give the same Java object; otherwise
	 * a new wrapper is registered, stored and possibly enabled, with no listener set. timeout must
	 * be non-null.
	 */
	public Topic find_topic(String topic_name, Duration_t timeout) {
		DDS_Duration_t t = new DDS_Duration_t();
		Topic top = null;

		t.setSec(timeout.sec);
		t.setNanosec(timeout.nanosec);
		SWIGTYPE_p__Topic ct = coredx.DDS_DomainParticipant_find_topic(this.jni_dp, topic_name, t);
		if (ct != null) {
			top = get_topic(ct);
			if (top == null) {
				top = new Topic(this, ct);
				topSetUser(SWIGTYPE_p__Topic.getCPtr(ct), top);
				toplist.add(top);

				/* Enable topic if the autoenable_created_entities QOS is set */
				DomainParticipantQos dpQos = new DomainParticipantQos();
				get_qos(dpQos);
				if (dpQos.entity_factory.autoenable_created_entities) {
					top.enable();
				}			
			}
		}
		return top;
	}

	/**
	 * Resolves the native description and returns the toplist entry at the same address; a null
	 * native result gives address 0 and so null, and a description not wrapped in toplist, such as
	 * a content-filtered topic, also gives null.
	 */
	public TopicDescription lookup_topicdescription(String name) {
		SWIGTYPE_p__TopicDescription desc = coredx.DDS_DomainParticipant_lookup_topicdescription(this.jni_dp, name);
		return get_topic_from_cptr(SWIGTYPE_p__TopicDescription.getCPtr(desc));
	}

	public Subscriber get_builtin_subscriber() {
		return this.builtinSubscriber;
	}

	/**
	 * A null handle returns RETCODE_PRECONDITION_NOT_MET without a native call; otherwise
	 * handle.value goes to native code and its code is returned. The three ignore_* methods below
	 * keep the same rule.
	 */
	public ReturnCode_t ignore_participant(InstanceHandle_t handle) {
		if (handle != null) 
			return ReturnCode_t.swigToEnum(
				coredx.DDS_DomainParticipant_ignore_participant(this.jni_dp, handle.value));
		else
			return ReturnCode_t.RETCODE_PRECONDITION_NOT_MET;
	}

	public ReturnCode_t ignore_topic(InstanceHandle_t handle) {
		if (handle != null)
			return ReturnCode_t.swigToEnum(
				coredx.DDS_DomainParticipant_ignore_topic(this.jni_dp, handle.value));
		else
			return ReturnCode_t.RETCODE_PRECONDITION_NOT_MET;
	}

	public ReturnCode_t ignore_publication(InstanceHandle_t handle) {
		if (handle != null)
			return ReturnCode_t.swigToEnum(
				coredx.DDS_DomainParticipant_ignore_publication(this.jni_dp, handle.value));
		else
			return ReturnCode_t.RETCODE_PRECONDITION_NOT_MET;
	}

	public ReturnCode_t ignore_subscription(InstanceHandle_t handle) {
		if (handle != null)
			return ReturnCode_t.swigToEnum(
				coredx.DDS_DomainParticipant_ignore_subscription(this.jni_dp, handle.value));
		else
			return ReturnCode_t.RETCODE_PRECONDITION_NOT_MET;
	}

	public long get_domain_id() {
		return coredx.DDS_DomainParticipant_get_domain_id(this.jni_dp);
	}

	/**
	 * On RETCODE_OK the four entity lists are emptied, including the builtin topic wrappers in
	 * toplist, so later address lookups for them return null; typelist and builtinSubscriber stay,
	 * and on failure nothing changes.
	 */
	public ReturnCode_t delete_contained_entities() {
		ReturnCode_t retcode = ReturnCode_t.swigToEnum(
			coredx.DDS_DomainParticipant_delete_contained_entities(this.jni_dp));
		if (retcode == ReturnCode_t.RETCODE_OK) {
			this.publist.clear();
			this.sublist.clear(); 
			this.toplist.clear(); 
			this.cftlist.clear();
		}
		return retcode;
	}

	public ReturnCode_t assert_liveliness() {
		return ReturnCode_t.swigToEnum(coredx.DDS_DomainParticipant_assert_liveliness(this.jni_dp));
	}

	/**
	 * Like set_qos: a null qos gives RETCODE_BAD_PARAMETER, otherwise native code decides; the
	 * topic and subscriber variants below follow the same pattern.
	 */
	public ReturnCode_t set_default_publisher_qos(PublisherQos qos) {
		ReturnCode_t retcode = ReturnCode_t.RETCODE_BAD_PARAMETER;
		if (qos != null) {
			retcode = ReturnCode_t.swigToEnum(
				coredx.DDS_DomainParticipant_set_default_publisher_qos(this.jni_dp, qos.toCore()));
		}
		return retcode;
	}

	/**
	 * qos is written from the core struct only on RETCODE_OK, and a null qos returns
	 * RETCODE_BAD_PARAMETER.
	 */
	public ReturnCode_t get_default_publisher_qos(PublisherQos qos) {
		ReturnCode_t retcode = ReturnCode_t.RETCODE_BAD_PARAMETER;
		if (qos!= null) {
			DDS_PublisherQos coreqos = new DDS_PublisherQos();
			retcode = ReturnCode_t.swigToEnum(coredx.DDS_DomainParticipant_get_default_publisher_qos(this.jni_dp, coreqos));
			if (retcode == ReturnCode_t.RETCODE_OK) qos.copyFromCore(coreqos);
		}
		return retcode;
	}

	public ReturnCode_t set_default_subscriber_qos(SubscriberQos qos) {
		ReturnCode_t retcode = ReturnCode_t.RETCODE_BAD_PARAMETER;
		if (qos != null) {
			retcode = ReturnCode_t.swigToEnum(
				coredx.DDS_DomainParticipant_set_default_subscriber_qos(this.jni_dp, qos.toCore()));
		}
		return retcode;
	}

	public ReturnCode_t get_default_subscriber_qos(SubscriberQos qos) {
		ReturnCode_t retcode = ReturnCode_t.RETCODE_BAD_PARAMETER;
		if (qos!= null) {
			DDS_SubscriberQos coreqos = new DDS_SubscriberQos();
			retcode = ReturnCode_t.swigToEnum(coredx.DDS_DomainParticipant_get_default_subscriber_qos(this.jni_dp, coreqos));
			if (retcode == ReturnCode_t.RETCODE_OK) qos.copyFromCore(coreqos);
		}
		return retcode;
	}

	public ReturnCode_t set_default_topic_qos(TopicQos qos) {
		ReturnCode_t retcode = ReturnCode_t.RETCODE_BAD_PARAMETER;
		if (qos != null) {
			retcode = ReturnCode_t.swigToEnum(
				coredx.DDS_DomainParticipant_set_default_topic_qos(this.jni_dp, qos.toCore()));
		}
		return retcode;
	}

	public ReturnCode_t get_default_topic_qos(TopicQos qos) {
		ReturnCode_t retcode = ReturnCode_t.RETCODE_BAD_PARAMETER;
		if (qos != null) {
			DDS_TopicQos coreqos = new DDS_TopicQos();
			retcode = ReturnCode_t.swigToEnum(coredx.DDS_DomainParticipant_get_default_topic_qos(this.jni_dp, coreqos));
			if (retcode == ReturnCode_t.RETCODE_OK) qos.copyFromCore(coreqos);
		}
		return retcode;
	}

	/**
	 * Passes the raw participant address and the Java sequence straight to the native helper
	 * rather than through the coredx bindings; its int result is mapped to ReturnCode_t.
	 */
	public ReturnCode_t get_discovered_participants(InstanceHandleSeq participant_handles) {
		return ReturnCode_t.swigToEnum(
			core_get_discovered_participants(SWIGTYPE_p__DomainParticipant.getCPtr(this.jni_dp), participant_handles)
		);
	}

	/**
	 * RETCODE_PRECONDITION_NOT_MET covers three cases: data null, handle null, or a native address
	 * of 0 for that handle. With a non-zero address, data is filled from the core struct before
	 * the ownership wrapper below is made.
	 */
	public ReturnCode_t get_discovered_participant_data(ParticipantBuiltinTopicData data, InstanceHandle_t handle) {
		long cptr = 0L;
		if (data != null && handle != null) {
			cptr = core_get_participant_data(SWIGTYPE_p__DomainParticipant.getCPtr(this.jni_dp), handle.value);
			if (cptr != 0L) {
				data.copyFromCore(cptr);
				/* wrap the core data with ownership so it gets released */
				new DDS_ParticipantBuiltinTopicData(cptr, true);
				return ReturnCode_t.RETCODE_OK;
			}
		}
		return ReturnCode_t.RETCODE_PRECONDITION_NOT_MET;
	}

	public ReturnCode_t get_discovered_topics(Vector topic_handles) {
		return ReturnCode_t.RETCODE_UNSUPPORTED;
	}

	public ReturnCode_t get_discovered_topic_data(TopicBuiltinTopicData data, InstanceHandle_t handle) {
		return ReturnCode_t.RETCODE_UNSUPPORTED;
	}

	/**
	 * a_handle must be non-null; any non-zero native result counts as true.
	 */
	public boolean contains_entity(InstanceHandle_t a_handle) {
		return  (coredx.DDS_DomainParticipant_contains_entity(
					this.jni_dp, a_handle.value) != 0);
	}

	/**
	 * current_time must be non-null. It is written only when the native code returns
	 * DDS_RETCODE_OK, and it keeps its old values otherwise.
	 */
	public ReturnCode_t get_current_time(Time_t current_time) {
		int retcode;
		DDS_Time_t coretime = new DDS_Time_t(0, 0L);
		retcode = coredx.DDS_DomainParticipant_get_current_time(this.jni_dp, coretime);
		if (retcode == coredxConstants.DDS_RETCODE_OK) {
			// Converted through a Time_t and copied field by field, so the caller's object is
			// updated in place.
			Time_t time = new Time_t(coretime);
			current_time.sec = time.sec;
			current_time.nanosec = time.nanosec;
		}
		return ReturnCode_t.swigToEnum(retcode);
	}

	/**
	 * Registers ts under type_name, or under ts.get_type_name() when type_name is null: with a
	 * null name and get_type_name() returning "Foo", the type is registered as "Foo". On success
	 * the pair is appended to typelist, so registering one name twice gives two pairs and get_type
	 * returns the earlier one.
	 */
	public ReturnCode_t register_type(TypeSupport ts, String type_name) {
		long ptr = ts.getCTypeSupport();
		// The false flag means this wrapper does not own the native TypeSupport memory; it only
		// carries the address.
		SWIGTYPE_p__TypeSupport corePtr = new SWIGTYPE_p__TypeSupport(ptr, false);
		String ts_name = null;
		int retcode;
		if (type_name == null) {
			ts_name = ts.get_type_name();
		}
		else {
			ts_name = type_name;
		}

		retcode = coredx.DDS_DomainParticipant_register_type(this.jni_dp, corePtr, ts_name);
		if (retcode == coredxConstants.DDS_RETCODE_OK) {
			TypePair typePair = new TypePair(ts_name, ts);
			this.typelist.add(typePair);
		}
		return  ReturnCode_t.swigToEnum(retcode);
	}

	public int check_version(String product, String version, String min_version) {
		return  coredx.DDS_DomainParticipant_check_version(this.jni_dp, product, version, min_version);
	}

	/**
	 * typeName must be non-null, since equals is called on it; returns null when no registered
	 * name matches.
	 */
	TypeSupport get_type(String typeName) {
		TypeSupport support = null;
		Enumeration e = this.typelist.elements();
		while (e.hasMoreElements()) {
			TypePair pair = (TypePair)e.nextElement();
			if (typeName.equals(pair.type_name)) {
				support = pair.type_support;
				break;
			}
		 }
		 return support;
	}

	public ReturnCode_t add_tcp_transport() {
		return ReturnCode_t.RETCODE_UNSUPPORTED;
	}

	/**
	 * t must be non-null; its native transport handle is passed unchanged and the native code is
	 * returned.
	 */
	public ReturnCode_t add_transport(Transport t) {
		int rc = coredx.DDS_DomainParticipant_add_transport(this.jni_dp, t._transport);
		return ReturnCode_t.swigToEnum(rc);
	}

	/**
	 * Converts maxWait into a core duration the same way find_topic does; maxWait must be
	 * non-null.
	 */
	public ReturnCode_t do_work(Duration_t maxWait) {
		DDS_Duration_t _maxWait = new DDS_Duration_t();
		_maxWait.setSec(maxWait.sec);
		_maxWait.setNanosec(maxWait.nanosec);

		int rc = coredx.DDS_DomainParticipant_do_work(this.jni_dp, _maxWait);
		return ReturnCode_t.swigToEnum(rc);
	}

	/* Native implementations called via listener registration in APIs set_listener methods */

	/* Called via DomainParticipant */
	void on_inconsistent_topic_wrapper(Topic top, long statusPtr)
	{
		// Each wrapper below that takes statusPtr wraps that native address with ownership false,
		// so the status memory stays with native code, builds a Java status from it and calls the
		// matching method on listener.
		DDS_InconsistentTopicStatus core = new DDS_InconsistentTopicStatus(statusPtr, false);
		InconsistentTopicStatus status = new InconsistentTopicStatus(core);
		listener.on_inconsistent_topic(top, status);
	}

	/* Called via DataWriter */
	void on_offered_deadline_missed_wrapper(DataWriter writer, long statusPtr)
	{
		DDS_OfferedDeadlineMissedStatus core = new DDS_OfferedDeadlineMissedStatus(statusPtr, false);
		OfferedDeadlineMissedStatus status = new OfferedDeadlineMissedStatus(core);
		listener.on_offered_deadline_missed(writer, status);
	}

	/* Called via DataWriter */
	void on_offered_incompatible_qos_wrapper(DataWriter writer, long statusPtr)
	{
		DDS_OfferedIncompatibleQosStatus core = new DDS_OfferedIncompatibleQosStatus(statusPtr, false);
		OfferedIncompatibleQosStatus status = new OfferedIncompatibleQosStatus(core);
		listener.on_offered_incompatible_qos(writer, status);
	}

	/* Called via DataWriter */
	void on_liveliness_lost_wrapper(DataWriter writer, long statusPtr)
	{
		DDS_LivelinessLostStatus core = new DDS_LivelinessLostStatus(statusPtr, false);
		LivelinessLostStatus status = new LivelinessLostStatus(core);
		listener.on_liveliness_lost(writer, status);
	}

	/* Called via DataWriter */
	void on_publication_matched_wrapper(DataWriter writer, long statusPtr)
	{
		DDS_PublicationMatchedStatus core = new DDS_PublicationMatchedStatus(statusPtr, false);
		PublicationMatchedStatus status = new PublicationMatchedStatus(core);
		listener.on_publication_matched(writer, status);
	}

	/* Called via DataReader */
	void on_requested_deadline_missed_wrapper(DataReader reader, long statusPtr)
	{
		DDS_RequestedDeadlineMissedStatus core = new DDS_RequestedDeadlineMissedStatus(statusPtr, false);
		RequestedDeadlineMissedStatus status = new RequestedDeadlineMissedStatus(core);
		listener.on_requested_deadline_missed(reader, status);
	}

	/* Called via DataReader */
	void on_requested_incompatible_qos_wrapper(DataReader reader, long statusPtr)
	{
		DDS_RequestedIncompatibleQosStatus core = new DDS_RequestedIncompatibleQosStatus(statusPtr, false);
		RequestedIncompatibleQosStatus status = new RequestedIncompatibleQosStatus(core);
		listener.on_requested_incompatible_qos(reader, status);
	}

	/* Called via DataReader */
	void on_sample_rejected_wrapper(DataReader reader, long statusPtr)
	{
		DDS_SampleRejectedStatus core = new DDS_SampleRejectedStatus(statusPtr, false);
		SampleRejectedStatus status = new SampleRejectedStatus(core);
		listener.on_sample_rejected(reader, status);
	}

	/* Called via DataReader */
	void on_liveliness_changed_wrapper(DataReader reader, long statusPtr)
	{
		DDS_LivelinessChangedStatus core = new DDS_LivelinessChangedStatus(statusPtr, false);
		LivelinessChangedStatus status = new LivelinessChangedStatus(core);
		listener.on_liveliness_changed(reader, status);
	}

	/* Called via DataReader */
	void on_data_available_wrapper(DataReader reader)
	{
		// No status object here; only the reader is forwarded.
		listener.on_data_available(reader);
	}

	/* Called via DataReader */
	void on_subscription_matched_wrapper(DataReader reader, long statusPtr)
	{
		DDS_SubscriptionMatchedStatus core = new DDS_SubscriptionMatchedStatus(statusPtr, false);
		SubscriptionMatchedStatus status = new SubscriptionMatchedStatus(core);
		listener.on_subscription_matched(reader, status);
	}

	/* Called via DataReader */
	void on_sample_lost_wrapper(DataReader reader, long statusPtr)
	{
		DDS_SampleLostStatus core = new DDS_SampleLostStatus(statusPtr, false);
		SampleLostStatus status = new SampleLostStatus(core);
		listener.on_sample_lost(reader, status);
	}

	/* Called via Subscriber */
	void on_data_on_readers_wrapper(Subscriber subscriber)
	{
		// Only the subscriber is forwarded, with no status object.
		listener.on_data_on_readers(subscriber);
	}

	/**
	 * Native methods bound to this class; initMethodIds is called from the static block.
	 */
	private static native void initMethodIds();
	static native int  core_dpAttachVM(long jni_dp);
	static native long pubListenerAlloc(PublisherListener listener);
	static native long subListenerAlloc(SubscriberListener listener);
	static native long topListenerAlloc(TopicListener listener);
	public static native long createTypeSupport(TypeSupport dci, String type_name, String key_list);
	/**
	 * Each takes a native address as a long and the Java wrapper built for it; create_publisher,
	 * create_subscriber, create_topic, find_topic and initBuiltins call the matching one after
	 * building a wrapper.
	 */
	private native long pubSetUser(long ptr, Publisher pub);
	private native long subSetUser(long ptr, Subscriber sub);
	private native long topSetUser(long ptr, Topic top);
	/**
	 * Static helpers taking the raw participant address; get_discovered_participants and
	 * get_discovered_participant_data are their only callers in this class.
	 */
	private final static native int  core_get_discovered_participants(long jni_dp, InstanceHandleSeq participant_handles);
	private final static native long core_get_participant_data(long jni_dp, long value);
}
