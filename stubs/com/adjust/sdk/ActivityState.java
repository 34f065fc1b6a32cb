// Stand-in for the Adjust SDK's activity state (see Adjust): install uuid, adid and event count.
package com.adjust.sdk;

import java.io.Serializable;
import java.util.UUID;

public class ActivityState implements Serializable {
    String uuid = UUID.randomUUID().toString();
    String adid;
    int eventCount;
}
