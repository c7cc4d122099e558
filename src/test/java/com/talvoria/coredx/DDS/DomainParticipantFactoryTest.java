/*
 * Checks that the shared factory creates a participant bound to the requested domain, with a
 * builtin subscriber, and that deleting it returns OK.
 */
package com.talvoria.coredx.DDS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class DomainParticipantFactoryTest {
	@Test
	public void createsAParticipantInItsDomainAndDeletesIt() {
		DomainParticipantFactory factory = DomainParticipantFactory.get_instance();
		// Null QoS and null listener with a zero mask.
		DomainParticipant dp = factory.create_participant(11, null, null, 0);
		assertEquals(11, dp.get_domain_id());
		assertNotNull(dp.get_builtin_subscriber());
		assertEquals(ReturnCode_t.RETCODE_OK, factory.delete_participant(dp));
	}
}
