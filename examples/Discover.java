/*
 * Makes one participant per name argument in the domain given first, each carrying the name's
 * bytes as user data. It then reads the last participant's built-in DCPSParticipant reader to
 * print each discovered name with its liveness, and finally prints that participant's count of
 * discovered participants. All the participants come from the one shared factory, and only the
 * last is kept, so what it reports are the others.
 */
import com.talvoria.coredx.DDS.*;

/**
 * Makes one participant per name in one domain, each with its name as user data, and prints what
 * the last one discovered. Arguments: a domain id, then one or more names.
 */
public class Discover {
	public static void main(String[] args) {
		DomainParticipantFactory factory = DomainParticipantFactory.get_instance();
		DomainParticipant last = null;
		for (int i = 1; i < args.length; i++) {
			DomainParticipantQos qos = new DomainParticipantQos();
			for (byte b : args[i].getBytes()) qos.user_data.value.add(b);
			last = factory.create_participant(Long.parseLong(args[0]), qos, null, 0);
		}
		ParticipantBuiltinTopicDataDataReader reader =
			(ParticipantBuiltinTopicDataDataReader) last.get_builtin_subscriber().lookup_datareader("DCPSParticipant");
		ParticipantBuiltinTopicDataSeq data = new ParticipantBuiltinTopicDataSeq();
		SampleInfoSeq infos = new SampleInfoSeq();
		if (reader.read(data, infos, coredxConstants.DDS_LENGTH_UNLIMITED, coredxConstants.DDS_ANY_SAMPLE_STATE,
				coredxConstants.DDS_ANY_VIEW_STATE, coredxConstants.DDS_ANY_INSTANCE_STATE) == ReturnCode_t.RETCODE_OK) {
			for (int i = 0; i < data.value.length; i++) {
				byte[] name = new byte[data.value[i].user_data.value.size()];
				for (int k = 0; k < name.length; k++) name[k] = data.value[i].user_data.value.get(k);
				// Only the exact alive instance state counts as alive; any other instance state
				// prints "not alive".
				boolean alive = infos.value[i].instance_state == coredxConstants.DDS_ALIVE_INSTANCE_STATE;
				System.out.println(new String(name) + (alive ? " alive" : " not alive"));
			}
			reader.return_loan(data, infos);
		}
		InstanceHandleSeq handles = new InstanceHandleSeq();
		last.get_discovered_participants(handles);
		System.out.println("discovered participants: " + handles.value.length);
	}
}
