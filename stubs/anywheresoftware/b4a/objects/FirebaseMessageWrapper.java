// Stand-in for the push-messaging service, which can't be had here: it records the topics subscribed to.
package anywheresoftware.b4a.objects;

import java.util.ArrayList;
import java.util.List;

public class FirebaseMessageWrapper {
	public final List<String> topics = new ArrayList<String>();

	public void SubscribeToTopic(String topic) {
		topics.add(topic);
	}
}
