/*
 * Covers registering type supports with a participant and then creating topics, readers and
 * writers over them. Both kinds are tested: the library's dynamic supports built from typecode
 * bytes, and a caller-written one backed by a native support. It also checks the typecode policy's
 * conversion to and from the core form, and the participant's comparison of dotted version
 * strings.
 */
package com.talvoria.coredx.DDS;

import static com.talvoria.coredx.DDS.Fixtures.*;
import static com.talvoria.coredx.DDS.ReturnCode_t.*;
import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.Vector;
import org.junit.Test;

public class TypesTest {
	/** A type support that a caller of the library writes, over a native one. */
	static class PointTypeSupport implements TypeSupport {
		/**
		 * Asks the participant for a native support tied to this object, passing the strings Point
		 * and id. getCTypeSupport hands it back, and a test expects it to be nonzero.
		 */
		private final long native_support = DomainParticipant.createTypeSupport(this, "Point", "id");

		public ReturnCode_t register_type(DomainParticipant participant, String type_name) {
			// A null type_name falls back to the support's own name, which is how the test below
			// registers Point.
			return participant.register_type(this, type_name);
		}

		public String get_type_name() {
			return "Point";
		}

		public long getCTypeSupport() {
			return native_support;
		}

		public DataReader create_datareader(Subscriber sub, TopicDescription description, SWIGTYPE_p__DataReader cdr) {
			return null;
		}

		public DataWriter create_datawriter(Publisher pub, Topic topic, SWIGTYPE_p__DataWriter cdw) {
			return null;
		}
	}

	@Test
	public void registerTypeByNameOrByTheSupportsName() {
		DomainParticipant dp = participant(40, "");
		DynamicTypeTypeSupport first = dynamicType((byte) 1), second = dynamicType((byte) 2);
		assertEquals(RETCODE_OK, dp.register_type(first, "Shape"));
		// Registering an existing name again does not replace it: get_type still returns first.
		assertEquals(RETCODE_OK, dp.register_type(second, "Shape"));
		// With a null name, the name comes from the support itself, here DynamicType.
		assertEquals(RETCODE_OK, dp.register_type(second, null));
		assertSame(first, dp.get_type("Shape"));
		assertSame(second, dp.get_type("DynamicType"));
		assertNotNull(dp.create_topic("S", "Shape", null, null, 0));
		// Point was never registered on this participant, so topic creation returns null.
		assertNull(dp.create_topic("P", "Point", null, null, 0));
	}

	@Test
	public void aCallersTypeSupportGetsANativeSupport() {
		DomainParticipant dp = participant(41, "");
		PointTypeSupport points = new PointTypeSupport();
		assertNotEquals(0, points.getCTypeSupport());
		assertEquals(RETCODE_OK, points.register_type(dp, null));
		assertNotNull(dp.create_topic("P", "Point", null, null, 0));
	}

	@Test
	public void dynamicTypeSupportFromATypecode() {
		DomainParticipant dp = participant(42, "");
		DynamicTypeTypeSupport support = dynamicType((byte) 0xF0, (byte) -1, (byte) 7);
		assertNotEquals(0, support.getCTypeSupport());
		assertEquals(RETCODE_OK, support.register_type(dp, "Dyn"));
		// No typecode bytes yields no native support, reported as 0, and registering it is
		// rejected as a bad parameter.
		DynamicTypeTypeSupport empty = dynamicType();
		assertEquals(0, empty.getCTypeSupport());
		assertEquals(RETCODE_BAD_PARAMETER, empty.register_type(dp, "Empty"));
	}

	@Test
	public void dynamicReadersAndWritersWrapTheHandedInHandle() {
		DomainParticipant dp = typed(43);
		Topic topic = dp.create_topic("T", "A", null, null, 0);
		DataReader builtin = dp.get_builtin_subscriber().lookup_datareader("DCPSParticipant");
		DynamicTypeTypeSupport support = dynamicType((byte) 1);
		// The new reader wraps the native handle taken from the builtin DCPSParticipant reader, so
		// both share jni_dr and the same instance handle.
		DataReader reader = support.create_datareader(dp.get_builtin_subscriber(), topic, builtin.jni_dr);
		assertTrue(reader instanceof DynamicTypeDataReader);
		assertSame(builtin.jni_dr, reader.jni_dr);
		assertEquals(builtin.get_instance_handle().value, reader.get_instance_handle().value);
		assertTrue(support.create_datawriter(dp.create_publisher(null, null, 0), topic, null) instanceof DynamicTypeDataWriter);
	}

	@Test
	public void typecodePolicyRoundTripsThroughTheCore() {
		TypecodeQosPolicy policy = new TypecodeQosPolicy();
		policy.value = new Vector<Byte>(Arrays.asList((byte) 0xF0, (byte) 0, (byte) 0x7F));
		policy.encoding = 2;
		TypecodeQosPolicy back = new TypecodeQosPolicy();
		// toCore followed by copyFromCore must keep both the byte sequence, including a byte with
		// its high bit set, and the encoding.
		back.copyFromCore(policy.toCore());
		assertEquals(policy.value, back.value);
		assertEquals(2, back.encoding);
	}

	@Test
	public void checkVersionComparesDottedNumbers() {
		DomainParticipant dp = participant(44, "");
		// Returns 1 when the first version is at least the second, comparing each dot-separated
		// part as a number. So 10.0 beats 9.9 even though it sorts lower as text, and equal
		// versions count as at least.
		assertEquals(1, dp.check_version("core", "4.1.0", "4.0.9"));
		assertEquals(1, dp.check_version("core", "10.0", "9.9"));
		assertEquals(1, dp.check_version("core", "4.1", "4.1"));
		// A shorter version sharing the longer one's prefix counts as lower, so 4.0 is below
		// 4.0.1.
		assertEquals(0, dp.check_version("core", "4.0", "4.0.1"));
		assertEquals(0, dp.check_version("core", "3.9.9", "4.0"));
	}
}
